/*
 * Drives Activity3 under Robolectric and checks the alarm it raises: a looping vibration, a
 * looping ringtone at the stored volume, the camera torch, a background that blinks, and the
 * shutdown of clap detection. setUp stores every output as on with volume 5 and "running" true,
 * and posts notification 5. It also hooks ShadowMediaPlayer so the test can reach the player the
 * activity creates. Each test assigns the activity it builds to alarm, and tearDown destroys that
 * one, so every test must set alarm before it ends or tearDown fails on null.
 */
package picnic.clapphonefinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class AlarmScreenTest {
	private Application app;
	private SharedPreferences prefs;
	private NotificationManager notifications;
	private MediaPlayer player;
	private ActivityController<Activity3> alarm;

	/** Media store with two ringtones, ids 7 and 9, for RingtoneManager's queries. */
	public static class Ringtones extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The columns follow the projection that RingtoneManager asks for. MatrixCursor
			// rejects a row whose length differs from the column count, so these four-value rows
			// fit only a four-column projection.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only the internal audio table has rows; any other uri gets an empty cursor with the
			// requested columns.
			if (uri.equals(android.provider.MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) {
				// Row order gives index 0 to id 7 and index 1 to id 9, which
				// chosenRingtonePlaysByIndex relies on.
				cursor.addRow(new Object[] {7, "Bell", "Bell", "bell"});
				cursor.addRow(new Object[] {9, "Chime", "Chime", "chime"});
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
		// All three outputs are on and the volume is 5, so the first test can check each of them;
		// "running" starts true so the alarm can be seen to clear it.
		prefs.edit().putBoolean(PrefKeys.soundKey, true).putBoolean(PrefKeys.vibrateKey, true)
				.putBoolean(PrefKeys.flashKey, true).putInt(PrefKeys.volumeKey, 5).putBoolean("running", true).commit();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posted up front so the alarm can be seen to cancel id 5.
		notifications.notify(5, new Notification());
		// Every data source reports 1000 ms of media with no preparation delay, so setDataSource,
		// prepare and start work for any uri in the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// This captures each MediaPlayer as it is made, so after a second activity build player
		// holds the newest one.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
	}

	@After
	public void tearDown() {
		// Activity3 keeps its alarm in statics; destroying it releases them for the next test.
		alarm.pause().stop().destroy();
	}

	@Test
	public void alarmRingsVibratesLightsBlinksAndEndsDetection() throws Exception {
		alarm = Robolectric.buildActivity(Activity3.class).setup();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern {0, 500, 500} means no delay, 500 ms on and 500 ms off; repeat index 0 loops
		// it from the start.
		assertArrayEquals(new long[] {0, 500, 500}, shadowOf(vibrator).getPattern());
		assertEquals(0, shadowOf(vibrator).getRepeat());
		// With no ringtone index stored, the default ringtone uri is what plays.
		assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), shadowOf(player).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertTrue(player.isLooping());
		// STREAM_MUSIC is set to the stored volume of 5.
		assertEquals(5, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
		Camera camera = torch();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());

		// The alarm turns detection off: it sets "running" to false, sends a "stop" command, stops
		// the service and cancels notification 5.
		assertFalse(prefs.getBoolean("running", true));
		assertEquals("stop", shadowOf(app).getNextStartedService().getStringExtra("action"));
		assertEquals(ClapDetectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(notifications).getNotification(5));

		// The blink must reach black and then white, each within waitForBackground's limit.
		View background = alarm.get().findViewById(R.id.all);
		waitForBackground(background, Color.BLACK);
		waitForBackground(background, Color.WHITE);
	}

	@Test
	public void chosenRingtonePlaysByIndex() {
		// Registers Ringtones under the "media" authority, so RingtoneManager's cursor gets the
		// two rows.
		Robolectric.setupContentProvider(Ringtones.class, "media");
		// Index 1 picks the second row, id 9, so the played uri ends in /9.
		prefs.edit().putInt(PrefKeys.ringtoneKey, 1).commit();
		alarm = Robolectric.buildActivity(Activity3.class).setup();
		assertEquals(DataSource.toDataSource(app, Uri.parse("content://media/internal/audio/media/9")), shadowOf(player).getDataSource());
	}

	@Test
	public void tapOpensMainScreenAndBackReleasesAlarm() throws Exception {
		alarm = Robolectric.buildActivity(Activity3.class).setup();
		// A tap starts Activity1 and finishes the alarm.
		alarm.get().findViewById(R.id.all).performClick();
		assertEquals(Activity1.class.getName(), shadowOf(alarm.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(alarm.get().isFinishing());
		// Destroyed here so the second build starts from released statics, just as tearDown does
		// between tests.
		alarm.pause().stop().destroy();

		alarm = Robolectric.buildActivity(Activity3.class).setup();
		Camera camera = torch();
		// Back cancels the vibration, releases the player (shadow state END) and releases the
		// camera.
		alarm.get().onBackPressed();
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isCancelled());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(shadowOf(camera).isReleased());
	}

	/** The camera that Activity3 holds for the torch; no public way shows it. */
	private static Camera torch() throws Exception {
		// This is read as a static with get(null); an instance field of that name would make get
		// throw.
		Field field = Activity3.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(null);
	}

	private static void waitForBackground(View view, int color) throws InterruptedException {
		// The loop makes up to 300 rounds of 10 ms, about 3 s, and idles the main looper each time
		// so posted blink steps run. The cast requires the background to be a ColorDrawable.
		for (int i = 0; i < 300 && ((ColorDrawable) view.getBackground()).getColor() != color; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(color, ((ColorDrawable) view.getBackground()).getColor());
	}
}
