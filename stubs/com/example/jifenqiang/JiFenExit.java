/*
 * Stand-in for the offerwall SDK, which no registry here serves: it fetches no offers; showMore
 * shows a plain exit panel whose entries call back the host.
 */
package com.example.jifenqiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import electric.screen.prank.brokencrack.setInterface;

public class JiFenExit {
	private final Activity activity;
	private setInterface inter;

	public JiFenExit(Activity activity, String url) {
		this.activity = activity;
	}

	public void addJFQ() {
	}

	public void setInter(setInterface inter) {
		this.inter = inter;
	}

	public void showMore() {
		new AlertDialog.Builder(activity)
				.setItems(new String[] { "More apps", "Change colour", "Rate", "Exit" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							inter.clickAD();
						} else if (which == 1) {
							inter.clickChange();
							inter.setColor();
						} else if (which == 2) {
							inter.clickRate();
						} else {
							inter.clickExit();
							activity.finish();
						}
					}
				}).show();
		inter.jfShow();
	}
}
