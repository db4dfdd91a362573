/*
 * Robolectric tests of MainActivity: the lightning view placed in the content frame, the colour
 * dialog opened by the menu key, the panel opened by the back key, and the delayed interstitial.
 * Each test sets up a fresh activity. Several tests read MySufaceView.ecLine, a static field that
 * every activity in the same process shares.
 */
package electric.screen.prank.brokencrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void startPutsTheLightningViewIntoContent() {
		ViewGroup content = activity.findViewById(R.id.content);
		assertSame(activity.mainView, content.getChildAt(0));
		assertNotNull(MySufaceView.ecLine);
	}

	/**
	 * Opens the colour dialog with the menu key and moves the red slider to 200 before any button
	 * is pressed.
	 */
	private AlertDialog openColourDialog() {
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Swatch first, then the red, green and blue sliders.
		ViewGroup sliders = (ViewGroup) shadowOf(dialog).getView();
		((SeekBar) sliders.getChildAt(1)).setProgress(200);
		return dialog;
	}

	@Test
	public void menuKeyColourDialogOkSetsColourAndCancelChangesNothing() {
		int start = MySufaceView.ecLine.getCurrentColor();
		openColourDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs any work the click posted before the colour is checked.
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(start, MySufaceView.ecLine.getCurrentColor());
		// Cancel leaves random colouring on, so a fresh start has ranColor set.
		assertTrue(MySufaceView.ecLine.ranColor);

		openColourDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		// The stub dialog keeps the other channels, so the expected value means the starting
		// colour had alpha 235, green 138 and blue 255; OK changes only red to 200 and turns
		// random colouring off.
		assertEquals(Color.argb(235, 200, 138, 255), MySufaceView.ecLine.getCurrentColor());
		assertFalse(MySufaceView.ecLine.ranColor);
	}

	@Test
	public void backKeyPanelChangeOpensColourDialogAndExitFinishes() {
		activity.onBackPressed();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(activity.isFinishing());
		// In the stub panel, item 1 is "Change colour", which calls clickChange and then setColor
		// and leaves the activity's dialog field set.
		shadowOf(panel).clickOnItem(1);
		assertNotNull(activity.dialog);

		activity.onBackPressed();
		// Item 3 is "Exit"; the stub finishes the activity after calling clickExit.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void interstitialShowsThreeSecondsAfterStart() {
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Advancing the main looper three seconds makes the stub interstitial open as a plain
		// dialog.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
