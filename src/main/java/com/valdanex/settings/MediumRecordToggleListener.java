package com.valdanex.settings;

import android.view.View;

import com.valdanex.app.R;

class MediumRecordToggleListener implements View.OnClickListener{
	final MediumFrequencyActivity activity;
	MediumRecordToggleListener(MediumFrequencyActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View view) {
		
		// The first tap starts a RecordingTask and locks the spinner and action list. The next tap
		// clears isRecording, which ends the task's read loop. The controls unlock in
		// onPostExecute.
		if(!activity.isRecording){
			activity.isRecording = true;
			activity.recordingTask = new RecordingTask(activity);
			activity.recordingTask.execute(new Void[0]);
			activity.secondsSpinner.setEnabled(false);
			activity.actionList.setEnabled(false);
			}
		else{
			activity.isRecording = false;
			activity.testNoiseImage.setImageResource(R.drawable.noise_1);

		}
		
	}

}
