/*
 * Samples the microphone on a background thread and shows a scaled level on BabyNoiseLevelNew's
 * progress bar and text. doInBackground sets activity.isTesting true on entry and records until it
 * becomes false. It then stops and releases the recorder, and onPostExecute dismisses
 * progressDialog.
 */
package com.valdanex.settings;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.util.Log;

class NoiseRecordTask extends AsyncTask<Void, Integer, Void> {

	final BabyNoiseLevelNew activity;

	NoiseRecordTask(BabyNoiseLevelNew activity) {
		this.activity = activity;
	}

	protected Void doInBackground(Void... params) {

		activity.isTesting = true;

		AudioRecord recorder = null;
		try {
			// The buffer is sized from the minimum the device reports for the activity's rate,
			// channel and format.
			int bufferSize = AudioRecord.getMinBufferSize(activity.sampleRate, activity.channelConfig,
					activity.audioFormat);

			recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, activity.sampleRate, activity.channelConfig,
					activity.audioFormat, bufferSize);
			short[] buffer = new short[bufferSize];

			recorder.startRecording();

			int bufferReadResult;

			while (activity.isTesting) {
				bufferReadResult = recorder.read(buffer, 0, buffer.length);
				for (int i = 0; i < bufferReadResult; i++) {
					activity.level = buffer[i];
					// Integer division truncates toward zero, so a sample of -3250 becomes -20 and
					// is published as 20.
					activity.level = activity.level / 160;
					publishProgress(Math.abs(activity.level));
				}
			}

			recorder.stop();
			recorder.release();
		} catch (Throwable t) {
			Log.e("AudioRecord", "Recording Failed");
		}
		return null;
	}

	protected void onPostExecute(Void result) {
		activity.progressDialog.dismiss();
	}

	protected void onProgressUpdate(Integer... progress) {
		activity.noiseProgressBar.setProgress(progress[0]);
		activity.levelText.setText(String.valueOf(progress[0]));
	}
}
