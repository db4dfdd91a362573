/*
 * Draws animated lightning on a transparent surface that follows the user's touch. onTouchEvent
 * records one or two finger positions and the isDraw flag. A press starts a looping sound and
 * vibration, and release stops them and broadcasts the position as an "onTouchUp" intent. A
 * background MyThread, started in surfaceCreated, redraws every frame from these shared fields,
 * sending bolts from the screen edges to the touch points or between two fingers. The static
 * ecLine holds the bolt color and is shared with MainActivity's color picker.
 */
package electric.screen.prank.brokencrack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class MySufaceView extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder holder;
	Context context;
	private MediaPlayer mediaPlayer;
	private boolean isDraw = false;
	private boolean isDrawGlass = false;
	private Paint mPaint;
	float touchX;
	float touchY;
	/**
	 * True while a second finger is down; drawLight then draws bolts between both points.
	 */
	boolean isMulti = false;

	float touchX1;
	float touchY1;
	/**
	 * Static, so all instances and MainActivity share one line; each constructor call replaces it.
	 */
	public static EcLine ecLine;

	Random random = new Random();
	private Vibrator vib;

	public MySufaceView(Context ctx) {
		super(ctx);
		this.context = ctx;

		setBackgroundColor(Color.TRANSPARENT);
		holder = getHolder();
		// A transparent format with a clear background lets the layout beneath show wherever no
		// bolt is drawn.
		holder.setFormat(PixelFormat.TRANSPARENT);
		holder.addCallback(this);
		mPaint = new Paint();
		mPaint.setColor(Color.BLUE);

		// Starts as a semi-opaque blue with ranColor on; the color picker later turns ranColor
		// off.
		ecLine = new EcLine(Color.argb(235, 74, 138, 255));
		ecLine.ranColor = true;

		vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int fingerNum = event.getPointerCount();
		// Masking drops the pointer index bits, so a second finger's down and up match the POINTER
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			isDraw = true;
			touchX = event.getX();
			touchY = event.getY();
			// A new player is created on every press, so the last press's player is released first.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = MediaPlayer.create(context, R.raw.sound1);
			mediaPlayer.seekTo(0);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
			// The pattern is 1 ms off and 80 ms on, repeating from index 0, so it buzzes until
			// vib.cancel on release or cancel.
			vib.vibrate(new long[] { 1, 80 }, 0);

			break;
		case MotionEvent.ACTION_UP:
			isDraw = false;
			mediaPlayer.stop();

			Intent intent = new Intent("onTouchUp");
			intent.putExtra("x", event.getX());
			intent.putExtra("y", event.getY());
			System.out.println(event.getX() + "---" + event.getY());
			// Broadcast receivers get the release point as float extras x and y.
			context.sendBroadcast(intent);

			vib.cancel();
			break;
		case MotionEvent.ACTION_MOVE:

			touchX = event.getX();
			touchY = event.getY();
			// Index 1 is read only while two or more pointers exist, since getX(1) needs that
			// pointer.
			if (fingerNum >= 2) {
				touchX1 = event.getX(1);
				touchY1 = event.getY(1);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture gets no up, so it stops the sound, vibration and drawing here.
			isDraw = false;
			mediaPlayer.stop();
			vib.cancel();
		case MotionEvent.ACTION_OUTSIDE:
			isMulti = false;
			touchX = event.getX();
			touchY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Drawing returns to single-point mode, taking index 0's coordinates.
			isMulti = false;
			touchX = event.getX();
			touchY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			isMulti = true;
			touchX1 = event.getX(1);
			touchY1 = event.getY(1);
			break;

		}

		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Render loop that runs until the surface is gone; lockCanvas returning null ends it.
	 */
	class MyThread implements Runnable {

		@Override
		public void run() {
			while (true) {
				Canvas localCanvas = holder.lockCanvas(null);
				if (localCanvas == null) {
					break;
				}

				// CLEAR wipes the previous frame's bolts, so the surface is fully transparent
				// while isDraw is false.
				localCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

				if (isDraw) {
					drawLight(localCanvas);
				}

				// Each pass posts one frame, with no delay between frames.
				holder.unlockCanvasAndPost(localCanvas);
			}
		}

		/**
		 * Each bolt gets a random depth from 0 to 69. A single touch gets eight bolts, two per
		 * edge, while two fingers get four bolts between them plus eight from the edges.
		 */
		private void drawLight(Canvas localCanvas) {
			if (isMulti) {
				// bolts between the two fingers
				int depth = random.nextInt(70);
				ecLine.drawLightning(touchX, touchY, touchX1, touchY1, depth, localCanvas, true, true);
				depth = random.nextInt(70);
				ecLine.drawLightning(touchX, touchY, touchX1, touchY1, depth, localCanvas, false, true);

				depth = random.nextInt(70);
				ecLine.drawLightning(touchX, touchY, touchX1, touchY1, depth, localCanvas, true, true);
				depth = random.nextInt(70);
				ecLine.drawLightning(touchX, touchY, touchX1, touchY1, depth, localCanvas, false, true);

				// the upper finger comes first
				if (touchY < touchY1) {
					// Example: touchY 100 and touchY1 400 pass the first finger as the upper
					// point, so it gets the top and right bolts.
					drawRightTopAndLeftBoom(localCanvas, touchX, touchX1, touchY, touchY1);
				} else {
					drawRightTopAndLeftBoom(localCanvas, touchX1, touchX, touchY1, touchY);
				}
			} else {

				// top edge
				int depth = random.nextInt(70);
				// A top-edge bolt starts at a random x with y 0; the other edges fix x or y to
				// their border the same way.
				ecLine.drawLightning(random.nextInt(getWidth()), 0, touchX, touchY, depth, localCanvas, false, true);

				depth = random.nextInt(70);
				ecLine.drawLightning(random.nextInt(getWidth()), 0, touchX, touchY, depth, localCanvas, false, false);

				// right edge
				depth = random.nextInt(70);
				ecLine.drawLightning(getWidth(), random.nextInt(getHeight()), touchX, touchY, depth, localCanvas, false, true);

				depth = random.nextInt(70);
				ecLine.drawLightning(getWidth(), random.nextInt(getHeight()), touchX, touchY, depth, localCanvas, false, true);

				// bottom edge
				depth = random.nextInt(70);
				ecLine.drawLightning(random.nextInt(getWidth()), getHeight(), touchX, touchY, depth, localCanvas, false, true);

				depth = random.nextInt(70);
				ecLine.drawLightning(random.nextInt(getWidth()), getHeight(), touchX, touchY, depth, localCanvas, false, false);

				// left edge
				depth = random.nextInt(70);
				ecLine.drawLightning(0, random.nextInt(getHeight()), touchX, touchY, depth, localCanvas, false, true);

				depth = random.nextInt(70);
				ecLine.drawLightning(0, random.nextInt(getHeight()), touchX, touchY, depth, localCanvas, false, false);
			}

		}

		/**
		 * The upper point gets bolts from the top and right edges and the lower one from the left
		 * and bottom edges, two each.
		 */
		private void drawRightTopAndLeftBoom(Canvas localCanvas, float touchXT, float touchXT1, float touchYT, float touchYT1) {
			// top edge to the first point
			int depth = random.nextInt(70);
			ecLine.drawLightning(random.nextInt(getWidth()), 0, touchXT, touchYT, depth, localCanvas, false, true);

			depth = random.nextInt(70);
			ecLine.drawLightning(random.nextInt(getWidth()), 0, touchXT, touchYT, depth, localCanvas, false, true);

			// right edge to the first point
			depth = random.nextInt(70);
			ecLine.drawLightning(getWidth(), random.nextInt(getHeight()), touchXT, touchYT, depth, localCanvas, false, true);

			depth = random.nextInt(70);
			ecLine.drawLightning(getWidth(), random.nextInt(getHeight()), touchXT, touchYT, depth, localCanvas, false, true);

			// left edge to the second point
			depth = random.nextInt(70);
			ecLine.drawLightning(0, random.nextInt(getHeight()), touchXT1, touchYT1, depth, localCanvas, false, true);

			depth = random.nextInt(70);
			ecLine.drawLightning(0, random.nextInt(getHeight()), touchXT1, touchYT1, depth, localCanvas, false, true);

			// bottom edge to the second point
			depth = random.nextInt(70);
			ecLine.drawLightning(random.nextInt(getWidth()), getHeight(), touchXT1, touchYT1, depth, localCanvas, false, true);

			depth = random.nextInt(70);
			ecLine.drawLightning(random.nextInt(getWidth()), getHeight(), touchXT1, touchYT1, depth, localCanvas, false, true);
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// A new thread starts each time the surface is created; the previous one stops once
		// lockCanvas returns null.
		new Thread(new MyThread()).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// The player is stopped but kept; the next press releases it before creating another.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

}
