/*
 * Hosts the full-screen lightning view and sets up the services around it. onCreate starts the ad
 * SDKs, push registration and the JiFenExit object, adds MySufaceView to the content layout, then
 * schedules an interstitial load three seconds later. The menu key and the setColor callback both
 * open a color picker that writes into the view's static ecLine. Lifecycle and interface callbacks
 * forward to the ad and analytics libraries.
 */
package electric.screen.prank.brokencrack;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.example.jifenqiang.JiFenExit;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.umeng.analytics.MobclickAgent;

import yuku.ambilwarna.AmbilWarnaDialog;

public class MainActivity extends Activity implements setInterface {
	public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;
	private RelativeLayout content;
	AmbilWarnaDialog dialog = null;
	MySufaceView mainView = null;
	private InterstitialAd interstitial;

	private JiFenExit jf;
	private String jf_url = "http://api.offerwall.example/api/i.php?cid=004003";

	/**
	 * Non-null only while a server registration is running; onPostExecute clears it and onDestroy
	 * cancels it if still set.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;

	private Handler mHandler = new Handler();
	
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The SDK is initialized here so that showSplash and showSlider can use it.
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		
		// The layout must be set before findViewById can find R.id.content.
		setContentView(R.layout.activity_main);
		
		
		StartAppAd.showSlider(this);

		addGCM();

		// jifen ad
		jf = new JiFenExit(this, jf_url);
		jf.addJFQ();
		jf.setInter(this);

		content = findViewById(R.id.content);

		RelativeLayout.LayoutParams crParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		crParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// Building the view also replaces the static MySufaceView.ecLine, which showSet reads, so
		// the picker works only after this line.
		mainView = new MySufaceView(this);
		content.addView(mainView, crParams);

		// Runs on the main thread 3000 ms after onCreate, and each new activity instance schedules
		// its own load.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadInterstitial("YOUR_ADMOB_INTERSTITIAL_ID");
			}
		}, 3000);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showSet();
		}
		// The menu key still goes to super after the picker opens, so default key handling is
		// kept.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置颜色
	 */
	public void showSet() {
		// The picker starts at the line's current color; OK switches off random coloring and
		// applies the choice, and Cancel leaves both unchanged.
		dialog = new AmbilWarnaDialog(this, MySufaceView.ecLine.getCurrentColor(), new AmbilWarnaDialog.OnAmbilWarnaListener() {

			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				MySufaceView.ecLine.ranColor = false;
				MySufaceView.ecLine.updateColor(color);

			}

			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}
		});
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// Failures from the push library while shutting down are ignored so super.onDestroy still
		// runs.
		try {
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	// push
	public void addGCM() {
		// google service
		CheckPackage cp = new CheckPackage();
		// Push setup is skipped when isInstall reports the services framework package absent.
		if (!cp.isInstall("com.google.android.gsf", this)) {
			return;
		}

		// get token registerid for app
		final String regId = GCMRegistrar.getRegistrationId(this);

		// if no id register
		if (regId.equals("")) {
			// An empty id means no registration yet, so the device registers with the sender;
			// otherwise the stored id is sent to the server in the background.
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		} else {// id != null
			final Context activity = this;
			mRegisterTask = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					boolean registered = ServerUtilities.register(activity, regId);
					// A failed server registration also undoes the device-side registration.
					if (!registered) {
						GCMRegistrar.unregister(activity);
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// Clearing the field keeps onDestroy from cancelling a task that has already
					// finished.
					mRegisterTask = null;
				}

			};
			mRegisterTask.execute(null, null, null);

		}
	}

	private void loadInterstitial(String adMobInsertID) {
		// Each call builds a fresh ad object, replacing any earlier one.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adMobInsertID);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad is shown as soon as it loads, with no further trigger.
				displayInterstitial();
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	public void displayInterstitial() {
		// Needs loadInterstitial to have run, since only it assigns interstitial; an ad that has
		// not loaded yet is silently skipped.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void setColor() {
		showSet();
	}

	@Override
	public void onBackPressed() {
		// Back goes only to jf.showMore; super is not called, so the default finish does not
		// happen here.
		jf.showMore();
	}
	
	private boolean first = true;
	@Override
	public void onResume() {
		super.onResume();
		// The ad and analytics libraries get every resume, paired with the calls in onPause.
		startAppAd.onResume();
		MobclickAgent.onResume(this);
		// first belongs to the instance, so a_start is logged once per activity creation, not on
		// every resume.
		if (first) {
			MobclickAgent.onEvent(this, "a_start");
			first = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void jfShow() {
		MobclickAgent.onEvent(this, "a_show");

	}

	@Override
	public void clickAD() {
		MobclickAgent.onEvent(this, "a_ad");
	}

	@Override
	public void clickChange() {
		MobclickAgent.onEvent(this, "a_change");
		System.out.println("change");
	}

	@Override
	public void clickRate() {
		MobclickAgent.onEvent(this, "a_rate");
	}

	@Override
	public void clickExit() {
		MobclickAgent.onEvent(this, "a_exit");
	}
}
