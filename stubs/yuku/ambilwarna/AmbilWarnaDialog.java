/*
 * Stand-in for the AmbilWarna colour picker library, which no registry here serves: a dialog with
 * a swatch of the current choice and red, green and blue sliders; the alpha of the starting colour
 * is kept.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog dialog;
	private int color;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		this.color = color;
		final View swatch = new View(context);
		swatch.setMinimumHeight(120);
		swatch.setBackgroundColor(color);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(swatch);
		// The loop adds the red (shift 16), green (8) and blue (0) sliders after the swatch. The
		// AmbilWarna library shows a hue bar and a saturation-value square instead, so a lookup of
		// sliders by child index holds only for this stub.
		for (int shift = 16; shift >= 0; shift -= 8) {
			final int channel = shift;
			SeekBar bar = new SeekBar(context);
			bar.setMax(255);
			bar.setProgress((color >> channel) & 0xff);
			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					AmbilWarnaDialog.this.color = (AmbilWarnaDialog.this.color & ~(0xff << channel)) | (progress << channel);
					swatch.setBackgroundColor(AmbilWarnaDialog.this.color);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			layout.addView(bar);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}
