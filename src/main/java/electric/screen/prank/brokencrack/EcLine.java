package electric.screen.prank.brokencrack;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws jagged lightning bolts by midpoint displacement in one colour, or in a new random colour
 * for every bolt while ranColor is on.
 */
public class EcLine {
	public boolean ranColor;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random random = new Random();

	public EcLine(int color) {
		paint.setColor(color);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public int getCurrentColor() {
		return paint.getColor();
	}

	public void updateColor(int color) {
		paint.setColor(color);
	}

	/**
	 * Draws one bolt from (x1, y1) to (x2, y2). depth is how far, in pixels, the bolt may stray
	 * from the straight line; 0 draws a straight line. A thick bolt is drawn with a wider stroke; a
	 * branching bolt may fork off short side bolts.
	 */
	public void drawLightning(float x1, float y1, float x2, float y2, int depth, Canvas canvas, boolean thick,
			boolean branching) {
		// The colour is picked once per bolt, before drawing, so all segments and forks of one
		// bolt share it.
		if (ranColor) {
			updateColor(Color.argb(235, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
		}
		paint.setStrokeWidth(thick ? 5 : 2);
		drawSegment(x1, y1, x2, y2, depth, canvas, branching);
	}

	private void drawSegment(float x1, float y1, float x2, float y2, float displace, Canvas canvas, boolean branching) {
		// displace halves at each level, so depth 60 goes 60, 30, 15, 7.5, 3.75, 1.875 and ends in
		// 32 straight pieces plus forks.
		if (displace < 2) {
			canvas.drawLine(x1, y1, x2, y2, paint);
			return;
		}
		// The midpoint moves up to half of displace either way on each axis.
		float midX = (x1 + x2) / 2 + (random.nextFloat() - 0.5f) * displace;
		float midY = (y1 + y2) / 2 + (random.nextFloat() - 0.5f) * displace;
		drawSegment(x1, y1, midX, midY, displace / 2, canvas, branching);
		drawSegment(midX, midY, x2, y2, displace / 2, canvas, branching);
		if (branching && random.nextInt(4) == 0) {
			// A fork leaves the midpoint in the bolt's direction and does not fork again.
			drawSegment(midX, midY, midX + (x2 - x1) / 3 + (random.nextFloat() - 0.5f) * displace,
					midY + (y2 - y1) / 3 + (random.nextFloat() - 0.5f) * displace, displace / 2, canvas, false);
		}
	}
}
