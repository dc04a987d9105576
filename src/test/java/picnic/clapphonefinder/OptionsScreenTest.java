/*
 * Checks Activity2, the options screen. Its boxes mirror the stored preferences, and each click
 * flips one preference and stops detection if it was running. The volume label and bar show only
 * while sound is on, and the flash box hides when the device has no camera flash. The seek bar
 * stores the volume the user picks, and back returns to Activity1.
 */
package picnic.clapphonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class OptionsScreenTest {
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
	}

	@Test
	public void showsAndStoresEachSetting() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		// Mixed values, so each box's starting state is checked against its own key.
		prefs.edit().putBoolean(PrefKeys.soundKey, false).putBoolean(PrefKeys.vibrateKey, true)
				.putBoolean(PrefKeys.screenKey, true).putBoolean(PrefKeys.flashKey, false).commit();
		Activity2 options = Robolectric.setupActivity(Activity2.class);
		View label = options.findViewById(R.id.b);
		View seekbar = options.findViewById(R.id.vol);
		assertFalse(((CheckBox) options.findViewById(R.id.sound)).isChecked());
		assertTrue(((CheckBox) options.findViewById(R.id.vibr)).isChecked());
		assertTrue(((CheckBox) options.findViewById(R.id.screen)).isChecked());
		assertFalse(((CheckBox) options.findViewById(R.id.flash)).isChecked());
		// With sound off, the volume label and bar start hidden.
		assertEquals(View.INVISIBLE, label.getVisibility());
		assertEquals(View.INVISIBLE, seekbar.getVisibility());

		for (int box : new int[] {R.id.sound, R.id.vibr, R.id.screen, R.id.flash}) {
			// "running" is set again before each click, so every box must on its own turn it off
			// and stop the service.
			prefs.edit().putBoolean("running", true).commit();
			options.findViewById(box).performClick();
			assertFalse(prefs.getBoolean("running", true));
			assertEquals("stop", shadowOf(app).getNextStartedService().getStringExtra("action"));
			assertEquals(ClapDetectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		}
		// Each box was clicked once, so every stored value is now the opposite of its start.
		assertTrue(prefs.getBoolean(PrefKeys.soundKey, false));
		assertFalse(prefs.getBoolean(PrefKeys.vibrateKey, true));
		assertFalse(prefs.getBoolean(PrefKeys.screenKey, true));
		assertTrue(prefs.getBoolean(PrefKeys.flashKey, false));
		assertEquals(View.VISIBLE, label.getVisibility());
		assertEquals(View.VISIBLE, seekbar.getVisibility());

		// Turning sound off again hides the label and bar.
		options.findViewById(R.id.sound).performClick();
		assertEquals(View.INVISIBLE, label.getVisibility());
		assertEquals(View.INVISIBLE, seekbar.getVisibility());
	}

	@Test
	public void flashBoxHiddenWithoutCameraFlash() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
		Activity2 options = Robolectric.setupActivity(Activity2.class);
		assertEquals(View.INVISIBLE, options.findViewById(R.id.flash).getVisibility());
	}

	@Test
	public void seekbarStoresTheValueTheUserPicks() {
		Activity2 options = Robolectric.setupActivity(Activity2.class);
		SeekBar seekbar = options.findViewById(R.id.vol);
		// With no volume stored, the bar starts at 3.
		assertEquals(3, seekbar.getProgress());

		// The user touches the bar at three quarters of its width.
		float x = seekbar.getWidth() * 0.75f;
		float y = seekbar.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(seekbar.getProgress() > 50);
		// Whatever value the touch settled on is the value stored under volumeKey.
		assertEquals(seekbar.getProgress(), prefs.getInt(PrefKeys.volumeKey, -1));
	}

	@Test
	public void backOpensMainScreenAndFinishes() {
		Activity2 options = Robolectric.setupActivity(Activity2.class);
		options.findViewById(R.id.back).performClick();
		assertEquals(Activity1.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		assertTrue(options.isFinishing());
	}
}
