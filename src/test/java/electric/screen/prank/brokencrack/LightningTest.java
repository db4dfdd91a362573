/*
 * Robolectric tests of three parts: the touch surface's sound, vibration and broadcast on press
 * and release, EcLine's colouring of the segments it draws, and SoundManager's playback through a
 * SoundPool. The surface and sound tests read the private fields mediaPlayer, isDraw and
 * mSoundPool by reflection, so renaming those fields breaks them. The drawing test replaces
 * Canvas.drawLine with a recorder instead of rendering pixels.
 */
package electric.screen.prank.brokencrack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LightningTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void touchPlaysAndVibratesUntilReleaseOrCancelThenBroadcastsThePoint() {
		// Robolectric's shadow player needs media info registered for a data source before it can
		// use that source; this gives the raw resource URI a 250 ms duration and no preparation
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.sound1),
				new ShadowMediaPlayer.MediaInfo(250, 0));
		MySufaceView view = new MySufaceView(app);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		MediaPlayer sound = ReflectionHelpers.getField(view, "mediaPlayer");
		assertTrue(sound.isPlaying());
		assertTrue(sound.isLooping());
		assertTrue(shadowOf(vibrator).isVibrating());
		// The pattern waits 1 ms, then vibrates for 80 ms.
		assertArrayEquals(new long[] { 1, 80 }, shadowOf(vibrator).getPattern());

		view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 30, 40, 0));
		// Release stops the player but keeps the same instance in the field.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(sound).getState());
		assertTrue(shadowOf(vibrator).isCancelled());
		// The broadcast carries the release point (30, 40), not the press point (10, 20).
		Intent up = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("onTouchUp", up.getAction());
		assertEquals(30f, up.getFloatExtra("x", 0), 0);
		assertEquals(40f, up.getFloatExtra("y", 0), 0);

		view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 10, 20, 0));
		// A second press ends the previous player, then puts a new player in the field, which is
		// read again below.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		MediaPlayer next = ReflectionHelpers.getField(view, "mediaPlayer");
		// Cancel behaves like release here: playback and vibration stop and isDraw is cleared.
		view.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_CANCEL, 10, 20, 0));
		assertFalse(next.isPlaying());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertFalse(ReflectionHelpers.<Boolean>getField(view, "isDraw"));
	}

	/** Colours of the segments drawn on the canvas. */
	private final List<Integer> drawn = new ArrayList<>();
	/**
	 * Records each segment's paint colour instead of drawing it.
	 */
	private final Canvas canvas = new Canvas() {
		@Override
		public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
			drawn.add(paint.getColor());
		}
	};

	@Test
	public void boltIsDrawnInCurrentColourAndRandomColourChangesIt() {
		EcLine line = new EcLine(Color.RED);
		// Depth 0 is below the threshold of 2, so exactly one straight segment is drawn.
		line.drawLightning(0, 0, 100, 100, 0, canvas, false, false);
		assertEquals(1, drawn.size());
		// Depth 60 halves through 30, 15, 7.5 and 3.75 to 1.875 before drawing, which gives at
		// least 2^5 = 32 segments plus any forks, so more than 2 holds whatever the random values
		// are.
		line.drawLightning(0, 0, 100, 100, 60, canvas, true, true);
		assertTrue(drawn.size() > 2);
		for (int colour : drawn) {
			assertEquals(Color.RED, colour);
		}

		line.ranColor = true;
		line.drawLightning(0, 0, 100, 100, 0, canvas, false, false);
		int first = line.getCurrentColor();
		line.drawLightning(0, 0, 100, 100, 0, canvas, false, false);
		// Each bolt picks new random channels, so the two colours can match only if all three
		// random channels repeat.
		assertNotEquals(first, line.getCurrentColor());
		// The colour is chosen before drawing, so the bolt's last segment has the colour that is
		// now current.
		assertEquals(line.getCurrentColor(), (int) drawn.get(drawn.size() - 1));
	}

	@Test
	public void soundManagerPlaysAddedAndLoadedSounds() {
		SoundManager sounds = new SoundManager();
		sounds.initSounds(app);
		SoundPool pool = ReflectionHelpers.getField(sounds, "mSoundPool");
		sounds.playSound2(R.raw.sound1);
		// A sound that has not finished loading plays nothing at once.
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.sound1));
		shadowOf(pool).notifyResourceLoaded(R.raw.sound1, true);
		// Marking the sound loaded gives exactly one playback, so the earlier request was held
		// until the load finished.
		assertEquals(1, shadowOf(pool).getResourcePlaybacks(R.raw.sound1).size());

		// Key 1 is mapped to the same resource, so playing it raises that resource's playback
		// count to 2.
		sounds.addSound(1, R.raw.sound1);
		sounds.playSound(1);
		assertEquals(2, shadowOf(pool).getResourcePlaybacks(R.raw.sound1).size());
	}
}
