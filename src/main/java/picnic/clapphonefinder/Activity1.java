/*
 * Main screen that turns clap detection on and off. Tapping the on/off button flips the "running"
 * flag in the shared preferences. When the screen-only option is off, it starts ClapDetectService
 * directly. When the option is on, it registers a screen on/off receiver that starts the service
 * at screen-off and stops it at screen-on, then sends the user to the home screen. Each start
 * posts ongoing notification 5, which opens Activity2, and each stop cancels it. onResume redraws
 * the mode text and the icon from the stored flags, so they match changes made elsewhere.
 */
package picnic.clapphonefinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.util.Random;

import unnamed.AdManager;
import unnamed.PrefKeys;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class Activity1 extends Activity {
	/**
	 * Both hold this activity so the anonymous listeners below can pass it where an Activity or
	 * Context is needed, since inside them this is the listener.
	 */
	private Activity activity = this;
	private Context context = this;
	private ImageView infoButton;
	private ImageView onOffButton;
	private ImageView optionsButton;
	private SharedPreferences prefs;
	private NativeAd nativeAd;
	/**
	 * Static and registered on the application context, so a later Activity1 instance can still
	 * unregister the receiver that an earlier instance left registered.
	 */
	private static BroadcastReceiver screenReceiver;
	private TextView screenInfo;

	/**
	 * The icon follows the stored running flag rather than the real service state; a missing key
	 * counts as off.
	 */
	private void updateOnOffIcon() {
		if (prefs.getBoolean("running", false))
			onOffButton.setImageResource(R.drawable.cxz);
		else
			onOffButton.setImageResource(R.drawable.awe);
	}

	/**
	 * Compares the full class name against every running service; Integer.MAX_VALUE asks for the
	 * whole list, so no entry is cut off. Returns false when nothing matches.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses notification id 5, the same id that Activity1, Activity2 and Activity3 cancel when
	 * detection stops. Tapping it opens Activity2 through a back stack built by TaskStackBuilder.
	 * Below Honeycomb nothing is posted, and a NoSuchMethodError from the builder is swallowed so
	 * the toggle still finishes.
	 */
	private void showNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			try {
				Notification.Builder mBuilder = new Notification.Builder(this)
						.setSmallIcon(R.drawable.logo_128).setContentTitle(this.getString(R.string.app_name))
						.setOngoing(true).setAutoCancel(true).setContentText("Waiting for clap");
				Intent resultIntent = new Intent(this, Activity2.class);
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
				stackBuilder.addNextIntent(resultIntent);
				// Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending intent and
				// refreshes it on each post instead of adding new ones.
				PendingIntent resultPendingIntent =
						stackBuilder.getPendingIntent(
								0,
								PendingIntent.FLAG_UPDATE_CURRENT
						);
				mBuilder.setContentIntent(resultPendingIntent);
				NotificationManager mNotificationManager =
						(NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.notify(5, mBuilder.build());
			}
			catch (NoSuchMethodError nsme) {
			}
	}

	/**
	 * Unregisters from the application context, where registerScreenReceiver registered it. If the
	 * call throws, for example because the receiver is not registered, the field is cleared. After
	 * a successful call the field keeps its old reference.
	 */
	private void unregisterScreenReceiver() {
		try {
			this.getApplicationContext().unregisterReceiver(screenReceiver);
		}
		catch (Exception e) {
			screenReceiver = null;
		}
	}

	/**
	 * Does nothing unless the running flag is already set, so the on/off handler must commit the
	 * flag before calling this.
	 */
	private void registerScreenReceiver() {
		if (prefs.getBoolean("running", false)) {
			// A receiver left from an earlier start is dropped first, so only one listens.
			unregisterScreenReceiver();
			// Screen on and off broadcasts reach only receivers registered in code, which is why
			// this receiver is built here and not declared statically.
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			screenReceiver = new BroadcastReceiver() {
				@SuppressWarnings("deprecation")
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// With the screen-only option and detection on, detection runs while the screen
					// is off: any running service is stopped first so start begins from a fresh
					// instance.
					if (action.equals(Intent.ACTION_SCREEN_OFF)) {
						if (prefs.getBoolean(
								PrefKeys.screenKey,
								PrefKeys.screenDefault
						) && prefs.getBoolean("running", false)) {
							{
								if (isServiceRunning(ClapDetectService.class)) {
									Intent intent2 = new Intent(
											getApplicationContext(),
											ClapDetectService.class
									);
									intent2.putExtra("action", "stop");
									startService(intent2);
									stopService(intent2);
								}
								Intent intent3 = new Intent(getApplicationContext(),
										ClapDetectService.class
								);
								intent3.putExtra("action", "start");
								startService(intent3);
							}
						}
					} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
						// At screen-on the service is stopped whenever screen-only mode is set,
						// even if running is false, so detection stays limited to screen-off
						// periods.
						if (prefs.getBoolean(
								PrefKeys.screenKey,
								PrefKeys.screenDefault
						)) {
							Intent intent2 = new Intent(getApplicationContext(), ClapDetectService.class);
							intent2.putExtra("action", "stop");
							startService(intent2);
							stopService(intent2);
						}
					}
				}
			};
			// Registered on the application context so it keeps listening after this activity is
			// left for the home screen.
			getApplicationContext().registerReceiver(screenReceiver, filter);
		}
	}

	/**
	 * The ad view is added to native_ad_fb2 only after the load succeeds. Errors, clicks and
	 * impressions are ignored, so a failed load leaves the container empty.
	 */
	private void loadNativeAd() {
		this.nativeAd = new NativeAd(this, AdManager.nativeIdMain);
		this.nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				View adView = NativeAdView.render(Activity1.this, nativeAd, NativeAdView.Type.HEIGHT_300);
				LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_fb2);
				nativeAdContainer.addView(adView);
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		nativeAd.loadAd();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().
				setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN
				);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// This file is named after the package, the same file Activity2 and Activity3 open, so the
		// running flag and the options are shared by all three screens.
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		setContentView(R.layout.open);
		AdManager.loadBanner(this, AdManager.bannerIdMain);
		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
		AdManager.attachBanner(this, adViewContainer);
		this.loadNativeAd();
		// The first launch stores "one" as true, so every later launch takes the first branch.
		if (prefs.getBoolean("one", false)) {
			prefs.getBoolean("rating", true);
			if (new Random().nextBoolean() || !new Random().nextBoolean()) {
			}
		}
		else
			prefs.edit().putBoolean("one", true).commit();

		optionsButton = (ImageView) findViewById(R.id.options);
		optionsButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Activity2 is started first; the interstitial shows over it only when
						// AdManager reports it ready.
						startActivity(new Intent(context, Activity2.class));
						if (AdManager.interstitial.isReady())
							AdManager.interstitial.show();
					}
				}
				);

		onOffButton = (ImageView) findViewById(R.id.onoff);
		onOffButton.setOnClickListener(
				new View.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						// Flips the running flag. commit writes it before returning, so the reads
						// below see the new value.
						prefs.edit()
								.putBoolean(
										"running",
										!prefs.getBoolean("running", false)
								)
								.commit();

						// Turning off removes the screen receiver, then hands the service the stop
						// action through startService before stopService ends it, then cancels
						// notification 5.
						if (!prefs.getBoolean("running", false)) {
							unregisterScreenReceiver();
							Intent intent = new Intent(getApplicationContext(), ClapDetectService.class);
							intent.putExtra("action", "stop");
							startService(intent);
							stopService(intent);
							try {
								NotificationManager mNotifyMgr =
										(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
								mNotifyMgr.cancel(5);
							}
							catch (Exception exception) {
							}
						}
						else {
							// Turning on in screen-only mode does not start the service here: the
							// receiver starts it at the next screen-off. Otherwise the service
							// starts at once with the start action.
							if (prefs.getBoolean(
									PrefKeys.screenKey,
									PrefKeys.screenDefault
							)) {
								registerScreenReceiver();
								showNotification();
								Intent startMain = new Intent(Intent.ACTION_MAIN);
								startMain.addCategory(Intent.CATEGORY_HOME);
								startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(startMain);
							}
							else {
								Intent intent = new Intent(getApplicationContext(),
										ClapDetectService.class
								);
								intent.putExtra("action", "start");
								startService(intent);
								showNotification();
							}
						}
						// The icon is redrawn after the toggle, and an interstitial is requested
						// on every tap whether detection went on or off.
						updateOnOffIcon();
						AdManager.showInterstitialAd(activity, AdManager.interstitialId);
					}
				}
				);
		infoButton = (ImageView) findViewById(R.id.info);
		infoButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new AlertDialog.Builder(context)
								.setTitle("FAQ")
								.setMessage(
										"1. What if this app for?\nIf you can't find your phone this app can help you. Whistle to turn on the alert and find phone!\n\n2. Does it work in silent mode?\nYes, this app can turn on sound alert even if phone is in silent mode.\n\n3. App is not working. Why?\nOpen OPTIONS and set higher SENSITIVITY."
								).
								setPositiveButton(
										android.R.string.yes,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int arg1) {
											}
										}
								).setIcon(android.R.drawable.ic_dialog_alert).show();
					}
				}
		);
	}

	/**
	 * Destroys the AdManager interstitial, which is static and shared, as well as this screen's
	 * native ad.
	 */
	@Override
	protected void onDestroy() {
		{
			if (AdManager.interstitialAd != null) {
				AdManager.interstitialAd.destroy();
			}
		}
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on every resume so the text and the on/off icon follow the stored state, such as a
		// screen-only change made in Activity2.
		screenInfo = (TextView) findViewById(R.id.screeninfo);
		if (prefs.getBoolean(
				PrefKeys.screenKey,
				PrefKeys.screenDefault
		)) {
			screenInfo.setText("Works only when screen is OFF");
		}
		else
			screenInfo.setText("Works no matter if screen is ON or OFF");
		updateOnOffIcon();
		super.onResume();
	}
}
