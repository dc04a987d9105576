/*
 * Options screen for the sound, vibrate, screen-only and flash switches and the alarm volume, all
 * kept in the package-named shared preferences. A change to any switch writes its key, clears the
 * running flag and stops ClapDetectService and notification 5. Detection must then be turned on
 * again from Activity1 so the new settings take effect. The volume bar writes its value without
 * stopping detection. Banner and native ads load on create, and an interstitial may show when
 * leaving.
 */
package picnic.clapphonefinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.PrefKeys;
import unnamed.SeekbarChangeListener;

@SuppressWarnings("deprecation")
@SuppressLint({"DefaultLocale", "NewApi", "Instantiatable"})
public class Activity2 extends Activity {
	private CheckBox flashCheck;
	private Context context = this;
	private TextView sensitivityLabel;
	private CrystalSeekbar volumeSeekbar;
	private SharedPreferences prefs;
	private CheckBox screenCheck;
	private CheckBox soundCheck;
	private CheckBox vibrateCheck;
	private List<String> titleList = new ArrayList<>();
	private List<Uri> uriList = new ArrayList<>();
	private TextView appNameText;
	private NativeAd nativeAd;

	// Sets the sound box and shows or hides the sensitivity label and volume bar from the stored
	// sound flag. It runs before the sound listener is attached, so this setChecked neither writes
	// prefs nor stops detection.
	private void updateSoundControls() {
		if (prefs.getBoolean(
				PrefKeys.soundKey,
				PrefKeys.soundDefault
		)) {
			soundCheck.setChecked(true);
			sensitivityLabel.setVisibility(View.VISIBLE);
			volumeSeekbar.setVisibility(View.VISIBLE);
		}
		else {
			soundCheck.setChecked(false);
			// INVISIBLE keeps the views' space in the layout, so hiding them does not move the
			// controls below.
			sensitivityLabel.setVisibility(View.INVISIBLE);
			volumeSeekbar.setVisibility(View.INVISIBLE);
		}
	}

	// The same stop sequence Activity1 uses: the service gets the stop action through
	// startService, is then stopped, and notification 5 is cancelled.
	private void stopDetection() {
		Intent stopIntent = new Intent(getApplicationContext(), ClapDetectService.class);
		stopIntent.putExtra("action", "stop");
		startService(stopIntent);
		stopService(stopIntent);
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(5);
	}

	// The ad is rendered into native_ad_fb3 only after it loads; a failed load leaves the
	// container empty.
	private void loadNativeAd() {
		this.nativeAd = new NativeAd(this, AdManager.nativeIdOptions);
		this.nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				View adView = NativeAdView.render(Activity2.this, nativeAd, NativeAdView.Type.HEIGHT_300);
				LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_fb3);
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

	// A ready interstitial is shown first, then the default back handling finishes this activity.
	@Override
	public void onBackPressed() {
		if (AdManager.interstitial.isReady())
			AdManager.interstitial.show();
		super.onBackPressed();
	}

	@SuppressLint({"NewApi", "Instantiatable"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().
				setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN
				);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.options);
		AdManager.loadBanner(this, AdManager.bannerIdOptions);

		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adView111);
		AdManager.attachBanner(this, adViewContainer);
		this.loadNativeAd();

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Regular.ttf");
		appNameText = (TextView) findViewById(R.id.txtappname);
		appNameText.setTypeface(typeFace);
		prefs = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
		flashCheck = (CheckBox) this.findViewById(R.id.flash);
		vibrateCheck = (CheckBox) this.findViewById(R.id.vibr);
		soundCheck = (CheckBox) this.findViewById(R.id.sound);
		screenCheck = (CheckBox) this.findViewById(R.id.screen);
		sensitivityLabel = (TextView) this.findViewById(R.id.b);
		volumeSeekbar = (CrystalSeekbar) findViewById(R.id.vol);
		// Reads prefs and the sound views, so it must stay after their lookups above.
		updateSoundControls();
		soundCheck.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						prefs.edit().putBoolean(
								PrefKeys.soundKey,
								isChecked
						).commit();
						// Changing a setting turns detection off: the stored state is reset and the
						// service and its notification are stopped.
						prefs.edit().putBoolean("running", false).commit();
						stopDetection();

						if (isChecked) {
							sensitivityLabel.setVisibility(View.VISIBLE);
							volumeSeekbar.setVisibility(View.VISIBLE);
						}
						else {
							sensitivityLabel.setVisibility(View.INVISIBLE);
							volumeSeekbar.setVisibility(View.INVISIBLE);
						}
					}
				}
		);

		// Each box is set from its stored value before its listener is attached, so the initial
		// setChecked writes nothing and does not stop detection.
		if (this.prefs.getBoolean(
				PrefKeys.vibrateKey,
				PrefKeys.vibrateDefault
		))
			vibrateCheck.setChecked(true);
		else
			vibrateCheck.setChecked(false);
		vibrateCheck.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						prefs.edit().putBoolean(
								PrefKeys.vibrateKey,
								isChecked
						).commit();
						prefs.edit().putBoolean("running", false).commit();
						stopDetection();
					}
				}
		);

		if (this.prefs.getBoolean(
				PrefKeys.screenKey,
				PrefKeys.screenDefault
		))
			screenCheck.setChecked(true);
		else
			screenCheck.setChecked(false);
		screenCheck.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						prefs.edit().putBoolean(
								PrefKeys.screenKey,
								isChecked
						).commit();
						prefs.edit().putBoolean("running", false).commit();
						stopDetection();
					}
				}
		);

		// Without a camera flash the box is hidden and gets no listener, so the flash key keeps
		// its stored or default value.
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			if (this.prefs.getBoolean(
					PrefKeys.flashKey,
					PrefKeys.flashDefault
			))
				flashCheck.setChecked(true);
			else
				flashCheck.setChecked(false);
			flashCheck.setOnCheckedChangeListener(
					new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							prefs.edit().putBoolean(
									PrefKeys.flashKey,
									isChecked
							).commit();
							prefs.edit().putBoolean("running", false).commit();
							stopDetection();
						}
					}
			);
		}
		else
			flashCheck.setVisibility(View.INVISIBLE);

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Opens a fresh Activity1 and finishes this screen instead of returning
						// through the back stack; a ready interstitial then shows on top.
						startActivity(new Intent(context, Activity1.class));
						finish();
						if (AdManager.interstitial.isReady())
							AdManager.interstitial.show();
					}
				}
		);
		// The thumb starts at 3 and is not set from the stored volume here. Each change stores the
		// integer part, so 7.8 is saved as 7; Activity3 passes that value to setStreamVolume.
		volumeSeekbar.setMinStartValue(3.0F);
		volumeSeekbar.setOnSeekbarChangeListener(
				new SeekbarChangeListener() {
					@Override
					public void onValueChanged(Number value) {
						prefs.edit().putInt(PrefKeys.volumeKey, value.intValue()).commit();
					}
				}
		);
	}

	@Override
	protected void onDestroy() {
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}
}
