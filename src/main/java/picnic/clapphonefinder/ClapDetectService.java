/*
 * Listens to the microphone on a background thread and opens Activity3 when it hears a short,
 * sharp sound that rises above a loud threshold and drops back to quiet within 150 ms. Commands
 * arrive as an "action" extra: "start" builds an AudioRecord and starts the thread, and "stop" or
 * service destruction ends it. The thread and the service share the recorder and the volatile
 * listening flag. Clearing listening ends the loop, and stopListening must join the thread before
 * it releases the recorder.
 */
package picnic.clapphonefinder;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.IBinder;

public class ClapDetectService extends Service {
	private static final int SAMPLE_RATE = 8000;
	// Peaks are taken over 10 ms windows. A clap is a peak of LOUD or more that falls below QUIET
	// within CLAP_WINDOWS windows (150 ms); sound that stays loud longer is not a clap.
	private static final int WINDOW = SAMPLE_RATE / 100;
	private static final int LOUD = 10000;
	private static final int QUIET = 2000;
	private static final int CLAP_WINDOWS = 15;
	private AudioRecord recorder;
	private Thread thread;
	private volatile boolean listening;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent.getStringExtra("action");
		// The null check keeps a second "start" from creating another recorder and thread while
		// one is already running.
		if ("start".equals(action) && recorder == null)
			startListening();
		else if ("stop".equals(action))
			stopListening();
		// If the process is killed, the service is not restarted, so listening resumes only on a
		// new "start" command.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		stopListening();
		super.onDestroy();
	}

	private void startListening() {
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		// The thread reads this local copy rather than the field, because stopListening sets the
		// field to null.
		final AudioRecord record = recorder;
		// The buffer size is in bytes, and each 16-bit sample takes two, so the array holds
		// bufferSize / 2 shorts.
		final short[] buffer = new short[bufferSize / 2];
		recorder.startRecording();
		listening = true;
		thread = new Thread() {
			@Override
			public void run() {
				// These counters live outside the read loop, so a 10 ms window can span two read
				// calls; window counts the windows seen since start, and loudSince is the window
				// where the current loud stretch began, or -1 when none is open.
				int peak = 0, count = 0, window = 0, loudSince = -1;
				while (listening) {
					int read = record.read(buffer, 0, buffer.length);
					for (int i = 0; i < read; i++) {
						peak = Math.max(peak, Math.abs(buffer[i]));
						// The window's peak is judged only once all 80 samples are in.
						if (++count < WINDOW)
							continue;
						if (peak >= LOUD) {
							// Only the first loud window of a stretch is kept, so the duration is
							// measured from the onset.
							if (loudSince < 0)
								loudSince = window;
						}
						else if (peak < QUIET && loudSince >= 0) {
							// Example: loud at window 40 and quiet at window 52 gives 12, which is
							// at most 15, so it counts as a clap; quiet at window 60 gives 20,
							// which is too long. A peak between QUIET and LOUD changes nothing and
							// keeps the stretch open.
							if (window - loudSince <= CLAP_WINDOWS) {
								// Clearing the flag keeps the outer loop from reading again after
								// the activity starts.
								listening = false;
								// The service context has no activity task, so
								// FLAG_ACTIVITY_NEW_TASK is required to start the screen from
								// here.
								startActivity(new Intent(getApplicationContext(), Activity3.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
								return;
							}
							// The sound lasted too long to be a clap, so the stretch is dropped
							// and the next loud window starts a new one.
							loudSince = -1;
						}
						window++;
						count = 0;
						peak = 0;
					}
				}
			}
		};
		thread.start();
	}

	private void stopListening() {
		// The flag is cleared first, so the loop exits after its current read once stop() returns.
		listening = false;
		if (recorder != null) {
			recorder.stop();
			try {
				// The recorder is released only once the listening thread no longer reads it.
				thread.join();
			}
			catch (InterruptedException e) {
			}
			recorder.release();
			recorder = null;
		}
	}
}
