/*
 * Checks Activity1, the main screen. It covers the buttons, screen-mode text and ads, and how the
 * on/off button starts and stops ClapDetectService together with notification 5. It also covers
 * screen-only mode driven by screen broadcasts, the FAQ dialog, and when dialogs from ads appear.
 * State is set up and read back through the shared preferences file named after the package.
 * Robolectric only records started and stopped services, so the tests read those intents one at a
 * time in order.
 */
package picnic.clapphonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private Application app;
	private SharedPreferences prefs;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// AdManager's statics outlive a test; each test starts with no interstitial loaded.
		AdManager.interstitialAd = null;
	}

	@Test
	public void opensWithButtonsScreenTextAndAds() {
		ActivityController<Activity1> controller = Robolectric.buildActivity(Activity1.class).setup();
		Activity1 main = controller.get();
		assertTrue(main.findViewById(R.id.onoff).isShown());
		assertTrue(main.findViewById(R.id.options).isShown());
		assertTrue(main.findViewById(R.id.info).isShown());
		TextView screenInfo = main.findViewById(R.id.screeninfo);
		assertEquals("Works no matter if screen is ON or OFF", screenInfo.getText().toString());
		assertTrue(((ViewGroup) main.findViewById(R.id.adViewContainer_Banner)).getChildAt(0) instanceof AdView);
		// The native ad container must hold exactly one child after setup.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.native_ad_fb2)).getChildCount());

		// R.drawable.awe shows while detection is off, and R.drawable.cxz shows while it runs.
		assertEquals(R.drawable.awe, shadowOf(((ImageView) main.findViewById(R.id.onoff)).getDrawable()).getCreatedFromResId());

		prefs.edit().putBoolean(PrefKeys.screenKey, true).putBoolean("running", true).commit();
		// Preferences changed outside the activity show up only after a pause and resume.
		controller.pause().resume();
		assertEquals("Works only when screen is OFF", screenInfo.getText().toString());
		assertEquals(R.drawable.cxz, shadowOf(((ImageView) main.findViewById(R.id.onoff)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void onOffStartsAndStopsDetection() {
		Activity1 main = Robolectric.setupActivity(Activity1.class);
		ImageView onOff = main.findViewById(R.id.onoff);

		// The first click records a "start" command and posts notification 5 reading "Waiting for
		// clap" that opens Activity2, and the button switches to the running image.
		onOff.performClick();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(ClapDetectService.class.getName(), start.getComponent().getClassName());
		assertEquals("start", start.getStringExtra("action"));
		Notification notification = shadowOf(notifications).getNotification(5);
		assertEquals("Waiting for clap", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Activity2.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(R.drawable.cxz, shadowOf(onOff.getDrawable()).getCreatedFromResId());

		// The second click sends "stop", stops the service, cancels the notification and restores
		// the off image.
		onOff.performClick();
		assertEquals("stop", shadowOf(app).getNextStartedService().getStringExtra("action"));
		assertEquals(ClapDetectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(notifications).getNotification(5));
		assertEquals(R.drawable.awe, shadowOf(onOff.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void screenOnlyModeListensWhileScreenIsOff() {
		// Screen-only mode is stored before setup, so the activity starts in it.
		prefs.edit().putBoolean(PrefKeys.screenKey, true).commit();
		Activity1 main = Robolectric.setupActivity(Activity1.class);

		main.findViewById(R.id.onoff).performClick();
		// In screen-only mode, turning on sends the user home and posts the notice, but starts no
		// service yet.
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(shadowOf(notifications).getNotification(5) != null);
		assertNull(shadowOf(app).getNextStartedService());

		// Screen off starts listening; screen on sends "stop" and stops the service.
		screen(Intent.ACTION_SCREEN_OFF);
		assertEquals("start", shadowOf(app).getNextStartedService().getStringExtra("action"));
		screen(Intent.ACTION_SCREEN_ON);
		assertEquals("stop", shadowOf(app).getNextStartedService().getStringExtra("action"));
		assertEquals(ClapDetectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// Turning off sends "stop", and after that a screen-off broadcast starts nothing.
		main.findViewById(R.id.onoff).performClick();
		assertEquals("stop", shadowOf(app).getNextStartedService().getStringExtra("action"));
		screen(Intent.ACTION_SCREEN_OFF);
		assertNull(shadowOf(app).getNextStartedService());

		// An option changed while listening turns detection off; turning it on again listens once.
		main.findViewById(R.id.onoff).performClick();
		// Clicking the vibrate box on the options screen counts as an option change.
		Robolectric.setupActivity(Activity2.class).findViewById(R.id.vibr).performClick();
		assertNull(shadowOf(notifications).getNotification(5));
		// Clears the recorded starts, so only starts from the broadcasts below are seen.
		shadowOf(app).clearStartedServices();
		screen(Intent.ACTION_SCREEN_OFF);
		assertNull(shadowOf(app).getNextStartedService());
		main.findViewById(R.id.onoff).performClick();
		screen(Intent.ACTION_SCREEN_OFF);
		assertEquals("start", shadowOf(app).getNextStartedService().getStringExtra("action"));
		// A single screen-off broadcast must record exactly one start.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void infoOpensFaq() {
		Activity1 main = Robolectric.setupActivity(Activity1.class);
		main.findViewById(R.id.info).performClick();
		AlertDialog faq = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(faq.isShowing());
		assertEquals("FAQ", shadowOf(faq).getTitle().toString());
	}

	@Test
	public void interstitialShowsOnOptionsOnOffAndBackWhenReady() {
		Activity1 main = Robolectric.setupActivity(Activity1.class);
		// The first options click shows no dialog; after that, each on/off click, options click,
		// back button and back press shows one more.
		main.findViewById(R.id.options).performClick();
		assertEquals(0, ShadowDialog.getShownDialogs().size());

		main.findViewById(R.id.onoff).performClick();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		main.findViewById(R.id.onoff).performClick();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		main.findViewById(R.id.options).performClick();
		assertEquals(3, ShadowDialog.getShownDialogs().size());

		// Built from the intent that the last options click started.
		Activity2 options = Robolectric.buildActivity(Activity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
		options.findViewById(R.id.back).performClick();
		assertEquals(4, ShadowDialog.getShownDialogs().size());
		options.onBackPressed();
		assertEquals(5, ShadowDialog.getShownDialogs().size());
	}

	private void screen(String action) {
		// Idles the main looper so registered receivers run before the caller reads the recorded
		// services.
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
