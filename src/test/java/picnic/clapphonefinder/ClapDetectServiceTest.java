/*
 * Runs ClapDetectService against synthetic audio. feed installs a ShadowAudioRecord source that
 * returns sample n from a function, counts samples in samplesRead and remembers the recorder the
 * service created. Tests start the service with a "start" command and then poll, because reading
 * happens away from the test thread: waitForStartedActivity waits for the alarm launch, and
 * waitForSamples waits for reading to progress. assertReleasedAndNotRead checks that the recorder
 * is uninitialized and that no samples are read during a further 100 ms.
 */
package picnic.clapphonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.LongUnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class ClapDetectServiceTest {
	/**
	 * Within the short range, so the cast in feed keeps values of plus and minus 20000 unchanged.
	 */
	private static final int LOUD = 20000;
	/** Half a second of quiet, a 50 ms burst, then quiet again (8000 samples a second). */
	private static final LongUnaryOperator CLAP = n -> n >= 4000 && n < 4400 ? (n % 2 == 0 ? LOUD : -LOUD) : 0;
	private static final LongUnaryOperator SILENCE = n -> 0;
	/** Two seconds of loud sound, then quiet. */
	private static final LongUnaryOperator STEADY_LOUD = n -> n < 16000 ? (n % 2 == 0 ? LOUD : -LOUD) : 0;

	private Application app;
	/**
	 * Atomic because the source is called on whatever thread reads the recorder while the test
	 * thread polls.
	 */
	private final AtomicReference<AudioRecord> recorder = new AtomicReference<>();
	private final AtomicLong samplesRead = new AtomicLong();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void clapOpensAlarmScreenInNewTask() throws Exception {
		feed(CLAP);
		ServiceController<ClapDetectService> service = run(command("start"));
		Intent alarm = waitForStartedActivity();
		assertEquals(Activity3.class.getName(), alarm.getComponent().getClassName());
		// The service has no activity to launch from, so the launch must ask for a new task.
		assertTrue((alarm.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		service.destroy();
	}

	@Test
	public void silenceOrSteadyLoudSoundOpensNothing() throws Exception {
		for (LongUnaryOperator sound : new LongUnaryOperator[] {SILENCE, STEADY_LOUD}) {
			// Reset so that the 40000-sample target counts from this sound's first sample.
			samplesRead.set(0);
			feed(sound);
			ServiceController<ClapDetectService> service = run(command("start"));
			// Five seconds of sound, well past the end of the loud part.
			waitForSamples(40000);
			service.destroy();
			// Neither silence nor a two-second loud stretch may count as a clap.
			assertNull(shadowOf(app).getNextStartedActivity());
		}
	}

	@Test
	public void stopOrDestroyEndsListeningAndReleasesRecorder() throws Exception {
		feed(SILENCE);
		ServiceController<ClapDetectService> service = run(command("start"));
		// Waits until reading has begun, then delivers "stop" to the same instance with start id
		// 2.
		waitForSamples(1);
		service.withIntent(command("stop")).startCommand(0, 2);
		assertReleasedAndNotRead();

		service = run(command("start"));
		// samplesRead is not reset, so the target is one sample past what was already read.
		waitForSamples(samplesRead.get() + 1);
		service.destroy();
		assertReleasedAndNotRead();
	}

	@Test
	public void clapWhileOnOpensAlarmThatEndsDetection() throws Exception {
		feed(CLAP);
		// Turning detection on from the main screen records a start intent, and run delivers it to
		// a new service.
		Activity1 main = Robolectric.setupActivity(Activity1.class);
		main.findViewById(R.id.onoff).performClick();
		ServiceController<ClapDetectService> service = run(shadowOf(app).getNextStartedService());

		// The alarm is built from the intent the service launched.
		ActivityController<Activity3> alarm = Robolectric.buildActivity(Activity3.class, waitForStartedActivity()).setup();
		SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("running", true));
		Intent stop = shadowOf(app).getNextStartedService();
		assertEquals("stop", stop.getStringExtra("action"));
		assertEquals(ClapDetectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Robolectric only records the stop intent, so it is delivered to the service by hand.
		service.withIntent(stop).startCommand(0, 2);
		service.destroy();
		assertReleasedAndNotRead();
		alarm.pause().stop().destroy();
	}

	/** Serves sound(n) as sample n of what the service's recorder reads. */
	private void feed(LongUnaryOperator sound) {
		ShadowAudioRecord.setSourceProvider(record -> {
			recorder.set(record);
			return new ShadowAudioRecord.AudioRecordSource() {
				@Override
				public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
					// The source fills the requested range and returns its full size, so every
					// read succeeds and the counter advances by sizeInShorts.
					for (int i = 0; i < sizeInShorts; i++)
						audioData[offsetInShorts + i] = (short) sound.applyAsLong(samplesRead.getAndIncrement());
					return sizeInShorts;
				}
			};
		});
	}

	private Intent command(String action) {
		return new Intent(app, ClapDetectService.class).putExtra("action", action);
	}

	private static ServiceController<ClapDetectService> run(Intent intent) {
		// Calls create, then onStartCommand with flags 0 and start id 1.
		return Robolectric.buildService(ClapDetectService.class, intent).create().startCommand(0, 1);
	}

	private Intent waitForStartedActivity() throws InterruptedException {
		Intent started = shadowOf(app).getNextStartedActivity();
		// Tries up to 500 times at 10 ms each, about 5 s, and returns null if nothing was started.
		for (int i = 0; i < 500 && started == null; i++) {
			Thread.sleep(10);
			started = shadowOf(app).getNextStartedActivity();
		}
		return started;
	}

	private void waitForSamples(long count) throws InterruptedException {
		// Uses the same 5 s bound, then fails if the count was not reached.
		for (int i = 0; i < 500 && samplesRead.get() < count; i++)
			Thread.sleep(10);
		assertTrue(samplesRead.get() >= count);
	}

	private void assertReleasedAndNotRead() throws InterruptedException {
		// A released shadow recorder reports STATE_UNINITIALIZED; recorder holds the last one the
		// service made.
		assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.get().getState());
		long read = samplesRead.get();
		// An unchanged count after 100 ms shows that nothing is still reading.
		Thread.sleep(100);
		assertEquals(read, samplesRead.get());
	}
}
