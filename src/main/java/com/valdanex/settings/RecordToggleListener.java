/*
 * Record/stop toggle for the record screen, driven by the recording flag. Starting builds a
 * numbered, time-stamped file path under the messages directory, shows the name and time, asks the
 * activity to record there and switches the controls to recording mode, undoing the number if
 * recording does not start. Stopping releases the recorder, resets the controls, saves the file
 * name as the selected message in preferences, shows a toast with the number and closes the
 * screen.
 */
package com.valdanex.settings;

import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.valdanex.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class RecordToggleListener implements OnClickListener {
	final RecordParentMessageActivity owner;
	RecordToggleListener(RecordParentMessageActivity owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		
		System.out.println("time started");
		if(!owner.recording){
			owner.recording=true;
			// One underscore separates date from time and dots separate the time parts, the layout
			// PlayToggleListener splits on.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yy_HH.mm.ss");
			String dateTime = simpleDateFormat.format(new Date());
			System.out.println("before increment:"+owner.messageNumber);
			// The number is raised before use, so messageNumber 4 gives "/Message 5_" followed by
			// the date and time and ".amr".
			owner.messageNumber++;
			System.out.println("after increment:"+owner.messageNumber);
			// The leading slash joins the name to the directory path below.
			String sound_file_name = "/Message "+owner.messageNumber+"_"+dateTime+".amr";
			
			owner.nameText.setVisibility(View.VISIBLE);
			owner.dateText.setVisibility(View.VISIBLE);
			owner.nameText.setText("Message "+owner.messageNumber);
			// The stamp "dd-MMM-yy_HH.mm.ss" splits at its underscore into "dd-MMM-yy" and
			// "HH.mm.ss" for display.
			String date=dateTime.substring(0, dateTime.indexOf("_"));
			String time=dateTime.substring(dateTime.indexOf("_")+1, dateTime.length());
			owner.dateText.setText(date+" "+time);
			// The full path is kept in selectedParentMessage, which the stop branch and the play
			// toggle read.
			owner.selectedParentMessage=owner.messagesDir.getAbsolutePath()+sound_file_name;
			if(!owner.startRecording(owner.selectedParentMessage)){
				// Nothing is recording: the button stays on Record and the number is not used.
				owner.recording=false;
				owner.messageNumber--;
				return;
			}
			owner.recordButton.setBackgroundResource(R.drawable.stop_50x50);
			owner.stopText.setText("Stop");
			owner.recordTimer.setVisibility(View.VISIBLE);
			owner.recordingLabel.setVisibility(View.VISIBLE);
			owner.playButton.setEnabled(false);
			// The base is set to the current elapsed time before start, so the timer counts from
			// zero.
			owner.recordTimer.setBase(SystemClock.elapsedRealtime());
			owner.recordTimer.start();
			owner.listButton.setEnabled(false);
		
			
		}
		else{
			//stop recording
			owner.recording=false;
			owner.recorder.stop();
			owner.recorder.release();
			owner.recorder=null;
			owner.recordButton.setBackgroundResource(R.drawable.record_start_50x50);
			owner.stopText.setText(owner.getResources().getString(R.string.txtvw_start_record));
			owner.recordTimer.stop();
			owner.playButton.setEnabled(false);
			owner.recordingLabel.setVisibility(View.INVISIBLE);
			owner.recordTimer.setVisibility(View.INVISIBLE);
			owner.nameText.setVisibility(View.INVISIBLE);
			owner.dateText.setVisibility(View.INVISIBLE);
			owner.listButton.setEnabled(true);
			owner.playButton.setEnabled(true);
			System.out.println("recorded file name with path:"+owner.selectedParentMessage);
			// Only the part after the last slash is saved, so ".../Message 5_x.amr" gives "Message
			// 5_x.amr".
			String fileName=owner.selectedParentMessage.substring(owner.selectedParentMessage.lastIndexOf("/")+1, owner.selectedParentMessage.length());
			System.out.println("file name:"+fileName);
			//save this file name to shared preferences
			owner.prefsEditor=owner.parentVoicePrefs.edit();
			owner.prefsEditor.putString("SelectedParentMessage", fileName);
			owner.prefsEditor.commit();
			// The toast shows the current messageNumber, the one this recording was named with.
			String toast=String.format(owner.getResources().getString(R.string.toast_selected_msg),owner.messageNumber);
			Toast.makeText(owner.getApplicationContext(), toast , Toast.LENGTH_SHORT).show();
			owner.finish();
			
		}
		
	}
}
