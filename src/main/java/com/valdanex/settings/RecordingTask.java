package com.valdanex.settings;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Reads microphone samples in the background until isRecording turns false. Each sample is
 * pushed to the seek bar's secondary progress.
 */
class RecordingTask extends AsyncTask{
	final MediumFrequencyActivity activity;
	RecordingTask(MediumFrequencyActivity act){
		this.activity = act;
	}
	
	protected Void recordAudio(Void... unused) {
		activity.isRecording = true;
		AudioRecord record = null;
		try {

			// getMinBufferSize and AudioRecord take sample rate, channel config and audio format
			// in that order. These three fields fill those roles.
			int bufferSize = AudioRecord.getMinBufferSize(activity.sampleRate, activity.channelConfig, activity.audioFormat);
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, activity.sampleRate, activity.channelConfig, activity.audioFormat,
					bufferSize);
			short[] buffer = new short[bufferSize];
			record.startRecording();
			// Only the toggle clearing isRecording stops this loop. A negative read result skips
			// the inner loop.
			while (activity.isRecording) {
				int bufferReadResult = record.read(buffer, 0, bufferSize);
				for (int i = 0; i < bufferReadResult; i++) {
					// Samples are signed 16-bit values, from -32768 to 32767.
					activity.noiseSeekBar.setSecondaryProgress(buffer[i]);
					activity.sample = buffer[i];
					System.out.println(buffer[i]);
					publishProgress(new Integer[0]);
					}
			}
			record.stop();
			record.release();
		} catch (Throwable t) {
			Log.e("AudioRecord", "Recording Failed");
			// release also stops the recorder, so the microphone is freed after a failure too.
			if (record != null) {
				record.release();
			}
			}
		return null;
		}

	/**
	 * Runs on the UI thread through onPostExecute.
	 */
	protected void onRecordingStopped(Void unused) {
		activity.secondsSpinner.setEnabled(true);
		activity.actionList.setEnabled(true);
	}
	@Override
	protected Object doInBackground(Object... params) {
		return recordAudio((Void[]) params);
	}
	@Override
	protected void onPostExecute(Object result) {
	onRecordingStopped((Void) result);
	}
		
	}
