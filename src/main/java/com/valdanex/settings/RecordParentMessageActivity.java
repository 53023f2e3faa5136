/*
 * Records parent voice messages with MediaRecorder and lists the saved message files for the rest
 * of the settings screens. onCreate prepares the directories and shows the name of the message
 * saved under "SelectedParentMessage". It then lists the files in AppState.messagesDirectory,
 * sorted by ParentMessageComparator, and takes the starting message number from the first name.
 * The play, record, back and list buttons are handled by listener objects given this activity.
 * Leaving the screen finishes it, and onDestroy stops any recording still running.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.AppState;
import com.valdanex.app.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Screen for recording and playing back parent messages.
 **/
public class RecordParentMessageActivity extends Activity {
	
	/**
	 * onDestroy calls recorder.stop only while recording is true, so it must be true exactly while
	 * a started recorder exists.
	 */
	boolean recording=false, playing=false;
	ImageView backButton, listButton;
	Button recordButton,playButton;
	MediaRecorder recorder;
	SharedPreferences prefs, parentVoicePrefs;
	SharedPreferences.Editor prefsEditor;
	Chronometer recordTimer;
	/**
	 * Holds the value AppState.messagesDirectory had when this class was initialized.
	 */
	static final String storageDir = AppState.messagesDirectory;
	File baseDir, parentMessageDir, messagesDir;
	TextView stopText, recordingLabel, playStopText, nameText,dateText;
	MediaPlayer player;
	String storageState, lastMessage;
	ArrayList messages, listedMessages;
	int messageNumber, lastNumber;
	/**
	 * Static, so it is shared across instances; the play button is enabled only when it is
	 * non-empty.
	 */
	static String selectedParentMessage="";
	/* 
	 * When a parent message is to be recorded,
	 * a MediaRecorder is set up and started
	 */
	final boolean startRecording(String messageName) {
		// The setters run in the order MediaRecorder requires: the source first, then the output
		// format, which must come before the output file and the encoder.
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC); 
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setOutputFile(messageName);                                  
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		try { 
		    recorder.prepare();
		    recorder.start();
		    // True only when both prepare and start succeed; the recorder is then left running for
		    // the caller to stop.
		    return true;
		} catch (IllegalStateException e) {
		    e.printStackTrace();
		} catch (IOException e) {
		    e.printStackTrace();
		}catch (Exception e) {
		    e.printStackTrace();
		}
		// prepare() or start() failed, e.g. the microphone is busy: nothing is recorded.
		recorder.release();
		recorder = null;
		return false;
	}
	/**
	 * Creates the directory if it is missing, with mkdir creating only the last level. It then
	 * returns the file names sorted by ParentMessageComparator; an empty directory yields an empty
	 * list.
	 */
	protected ArrayList listMessages(String path) {
		ArrayList names = new ArrayList();
        File storageDir = new File(path);
        String fileName;
        storageDir.mkdir();
        File[] fileList;
        fileList = storageDir.listFiles();
        if (fileList.length != 0) {
        	for (int i = 0; i < fileList.length; i++) {
        		System.out.println(fileList[i].getName());
        		fileName=fileList[i].getName();               
        		System.out.println("time:"+fileName);
        		// Because i always equals the list's current size, this is an append.
        		names.add(i, fileName);
        		}
        	Collections.sort(names,new ParentMessageComparator(this));
        }
        return names;    	
	}
	@Override
	public void onStart() {
		super.onStart();
		AnalyticsHelper.startSession(RecordParentMessageActivity.this, "YOUR_ANALYTICS_KEY");
	}
	@Override
	public void onPause() {
		super.onPause();
		// Finishing on pause means leaving the screen always ends it, and onDestroy then runs.
		finish();
	}
	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(RecordParentMessageActivity.this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// onPause finishes the screen, so a recording still running when it was left is stopped
		// here, which completes its file, and the recorder is released, as the back button does.
		if(recording){
			recording=false;
			recorder.stop();
			recorder.release();
			recorder=null;
		}
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recordparentmessage_activity);
        prefs=getSharedPreferences("Record Parent's Message", MODE_PRIVATE);
        parentVoicePrefs = getSharedPreferences("Parent's Voice", MODE_PRIVATE);
        
		ContextWrapper cw = new ContextWrapper(getApplicationContext());
		// getDir creates the private directory when it does not exist.
		baseDir = cw.getDir("Monitor my Baby", Context.MODE_PRIVATE);
		if(baseDir.isDirectory()) {
			parentMessageDir = cw.getDir("Parent's Message", Context.MODE_PRIVATE);
		} 
		System.out.println(baseDir.getAbsolutePath());
		System.out.println(parentMessageDir.getAbsolutePath());
		recordButton = (Button) findViewById(R.id.btn_recstartstop);
		stopText = (TextView) findViewById(R.id.txtvw_record_stop);
		listButton = (ImageView) findViewById(R.id.imgvw_list_msg);
		backButton = (ImageView) findViewById(R.id.imgvwback_recparentmsg_settings);
		recordTimer = (Chronometer) findViewById(R.id.chronoRecParentVoiceTime);
		recordingLabel = (TextView) findViewById(R.id.txtvw_recparentvoice);
		playButton = (Button) findViewById(R.id.btn_playstartstop);
		playStopText = (TextView) findViewById(R.id.txtvw_play_stop);
		nameText = (TextView) findViewById(R.id.txtvw_rec_name);
		dateText = (TextView) findViewById(R.id.txtvw_rec_date);
		player = new MediaPlayer();
		nameText.setVisibility(View.VISIBLE);
		// prefs now refers to the same "Parent's Voice" file as parentVoicePrefs, and the earlier
		// "Record Parent's Message" handle is replaced.
		prefs = getSharedPreferences("Parent's Voice", MODE_PRIVATE);
		String savedMessage = prefs.getString("SelectedParentMessage", "");
		System.out.println("selected parent msg:"+savedMessage);
		if(!savedMessage.equalsIgnoreCase("")) {
			// Shows the part before the first "_": "Msg 4_xx_12345.m4a" displays "Msg 4". Any
			// saved value must contain "_".
			nameText.setText(savedMessage.substring(0, savedMessage.indexOf("_")));
		} else {
			nameText.setText("");
		}
		recordTimer.setVisibility(View.INVISIBLE);
		recordingLabel.setVisibility(View.INVISIBLE);
		messages = new ArrayList();
		if(selectedParentMessage.equalsIgnoreCase("")) {
			playButton.setEnabled(false);
		} else {
			playButton.setEnabled(true);
		}
		// The messages directory, with its parents, is created only while external storage is
		// mounted.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		System.out.println("Sd card emulated");
    		messagesDir = new File(storageDir);
    		if (!messagesDir.isDirectory()) {
    				messagesDir.mkdirs();
    				if(messagesDir.isDirectory()) {
    					System.out.println("path of audio messages folder"+messagesDir.getAbsolutePath());
    				}
    		}
    	} else {
    		System.out.println("Sd card not emulated");
    	}
		backButton.setOnClickListener(new RecordBackListener(this));
		storageState = Environment.getExternalStorageState();
		// When storage is not mounted, messages stays empty and messageNumber becomes 0.
		if (storageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			messages = listMessages(messagesDir.getAbsolutePath());
		}
		if(messages.size()>0) {
			lastMessage = (String) messages.get(0);
			System.out.println("size of parentmsg list:"+messages.size()+" value at 0th position:"+lastMessage);
			// The first sorted name is treated as the last message. Its number lies between the
			// first space and the first "_", so "Msg 4_xx_12345.m4a" gives 4. A non-numeric part
			// throws NumberFormatException, which is not caught.
			lastNumber = Integer.parseInt(lastMessage.substring(lastMessage.indexOf(" ")+1, lastMessage.indexOf("_")));
			messageNumber = lastNumber;
			System.out.println("Last parent msg:"+lastMessage+" & last parentmsg num:"+lastNumber+" & msgnum:"+messageNumber);
		} else  {
			messageNumber=0;
		}
		playButton.setOnClickListener(new PlayToggleListener(this));
		recordButton.setOnClickListener(new RecordToggleListener(this));
        listButton.setOnClickListener(new ShowListListener(this));
	}
}
