/*
 * Alarm screen shown when a clap is detected. Each resume vibrates, plays a looping ringtone at
 * the stored volume, lights the camera torch and blinks the background, each as the stored options
 * allow. It also clears the running flag and stops ClapDetectService and notification 5. The
 * vibrator, camera, player and preferences are static, so releaseAlarm frees whatever any instance
 * started. That release runs on tap, back and destroy, and 4 seconds after a pause unless the
 * screen resumed meanwhile.
 */
package picnic.clapphonefinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefKeys;

@SuppressWarnings("unused")
@SuppressLint("NewApi")
public class Activity3 extends Activity {
	/**
	 * A null value means not started. onResume and turnOnFlash create a resource only when its
	 * field is null, so another resume does not start a second one.
	 */
	private static Vibrator vibrator;
	private static Camera camera;
	private static MediaPlayer mediaPlayer;
	private static SharedPreferences prefs;
	private static boolean flashing = false;
	private static boolean active = false;
	private List<Uri> uriList = new ArrayList<Uri>();
	private List<String> titleList = new ArrayList<String>();
	private static RelativeLayout rootLayout;
	private Window window;
	private boolean paused = false;
	private Thread blinkThread;

	@SuppressWarnings("deprecation")
	private void turnOnFlash() {
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			if (camera == null) {
				try {
					if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
						camera = Camera.open();
						Camera.Parameters p = camera.getParameters();
						p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(p);
						camera.startPreview();
					}
				}
				catch (Exception e) {
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void releaseAlarm() {
		try {
			vibrator.cancel();
			vibrator = null;
		}
		catch (Exception exception) {
		}
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		catch (Exception e) {
		}
		try {
			if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
		catch (Exception e) {
		}
	}

	public void loadRingtones() {
		RingtoneManager manager = new RingtoneManager(this);
		manager.setType(RingtoneManager.TYPE_RINGTONE);
		Cursor cursor = manager.getCursor();
		while (cursor.moveToNext()) {
			String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
			Uri uri = Uri.parse(cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + cursor.getString(RingtoneManager.ID_COLUMN_INDEX));
			uriList.add(uri);
			titleList.add(title);
		}
	}

	@Override
	public void onBackPressed() {
		releaseAlarm();
		// Started from the application context, so NEW_TASK is required. SINGLE_TOP reuses
		// Activity1 when it is already on top.
		startActivity(new Intent(getApplicationContext(), Activity1.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().
				setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN
				);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.alarm);
		prefs = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
		rootLayout = (RelativeLayout) this.findViewById(R.id.all);
		// A tap anywhere on the alarm screen stops the alarm and returns to Activity1.
		rootLayout.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						releaseAlarm();
						startActivity(
								new Intent(
										getApplicationContext(),
										Activity1.class
								).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
						);
						finish();
					}
				}
		);
	}

	@Override
	protected void onDestroy() {
		releaseAlarm();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Clearing active ends the blinking thread loop; the interrupt ends it even if onResume
		// sets active again before the thread wakes.
		active = false;
		blinkThread.interrupt();
		paused = true;
		// If onResume has not run within 4000 ms, paused is still true and the alarm is released;
		// a pause followed by a quick resume keeps it going.
		final Handler handler = new Handler();
		handler.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						if (paused)
							releaseAlarm();
					}
				},
				4000
		);
		super.onPause();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("Wakelock")
	@Override
	protected void onResume() {
		// These flags let the alarm appear over the lock screen, dismiss a non-secure keyguard and
		// turn the screen on.
		window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		active = true;
		if (prefs.getBoolean(
				PrefKeys.vibrateKey,
				PrefKeys.vibrateDefault
		) && vibrator == null) {
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// No delay, then 500 ms on and 500 ms off; repeat index 0 loops the pattern until
			// cancel is called.
			long pattern[] = {0, 500, 500};
			vibrator.vibrate(pattern, 0);
		}
		this.loadRingtones();
		if (prefs.getBoolean(
				PrefKeys.soundKey,
				PrefKeys.soundDefault
		)) {
			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Uses the stored volume, or the stream maximum when none is stored (for example 15 on
			// a stream whose maximum is 15). Flag 0 shows no volume panel.
			audio.setStreamVolume(
					AudioManager.STREAM_MUSIC,
					prefs.getInt(PrefKeys.volumeKey, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
					0
			);
			try {
				// -1 means no ringtone was chosen, so the default ringtone is played. An index
				// outside uriList, or a player that fails to be created or started, lands in the
				// catch and the alarm runs silent.
				int position = prefs.getInt(PrefKeys.ringtoneKey, -1);
				Uri uri;
				if (position == -1)
					uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				else
					uri = uriList.get(position);
				if (mediaPlayer == null) {
					mediaPlayer = MediaPlayer.create(getApplicationContext(), uri);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
			}
			catch (Exception exception) {
			}
		}

		if (prefs.getBoolean(
				PrefKeys.flashKey,
				PrefKeys.flashDefault
		))
			this.turnOnFlash();

		// blink the background between black and white while the alarm is shown
		blinkThread = new Thread() {
			@Override
			public void run() {
				// Each pass sleeps 100 ms and then swaps the color, so a full black and white
				// cycle takes 200 ms. An interrupt during the sleep throws and breaks the loop.
				while (active) {
					try {
						Thread.sleep(100);
						runOnUiThread(
								new Runnable() {
									@Override
									public void run() {
										if (flashing)
											rootLayout.setBackgroundColor(Color.BLACK);
										else
											rootLayout.setBackgroundColor(Color.WHITE);
										flashing = !flashing;
									}
								}
						);
					}
					catch (Exception exception) {
						break;
					}
				}
			}
		};
		blinkThread.start();
		// Detection is switched off as soon as the alarm shows, so Activity1 displays off and the
		// service stops listening.
		prefs.edit().putBoolean("running", false).commit();
		Intent stopIntent = new Intent(getApplicationContext(), ClapDetectService.class);
		stopIntent.putExtra("action", "stop");
		startService(stopIntent);
		stopService(stopIntent);
		try {
			NotificationManager mNotifyMgr =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotifyMgr.cancel(5);
		}
		catch (Exception exception) {
		}
		// Cleared last, so a delayed release posted by an earlier pause finds paused false and
		// does nothing.
		paused = false;
		super.onResume();
	}
}
