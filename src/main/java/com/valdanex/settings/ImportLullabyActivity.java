/*
 * Shows the lullaby currently stored in the "Lullaby" preferences and wires the back, clear and
 * import buttons to separate listener classes that receive this activity. The stored path is
 * trimmed to a bare name for display. When only the placeholder is stored, the name is hidden and
 * the clear button disabled.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.AppState;
import com.valdanex.app.R;

import java.util.ArrayList;

public class ImportLullabyActivity extends Activity {

	
	Button importButton;
	ImageView backButton, clearButton;
	TextView songNameText;
	/**
	 * Static, so one value is shared by all instances; it is reopened on each onCreate.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	String importedSong, pendingSong;
	
	ArrayList fileNames = null;
	ArrayList filePaths = null;
	MediaPlayer player;
	boolean isPlaying = false;
	int position = 0;
	
	 /**
	  * Computed once, when the class loads.
	  */
	 final static String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		setContentView(R.layout.importlullaby_activity);
		
		
		importButton = (Button) findViewById(R.id.btn_importfrommusic);
		songNameText = (TextView) findViewById(R.id.txtvw_importedsong);
		backButton = (ImageView) findViewById(R.id.imgvwback_imprtlullaby_settings);
		clearButton = (ImageView) findViewById(R.id.imgvw_imprtlullaby_clear);
		
		prefs = getSharedPreferences("Lullaby", MODE_PRIVATE);
		
		importedSong = AppState.ringtoneName;
		pendingSong = AppState.ringtoneUri;
		position = AppState.alertLevel;
		
		// The placeholder text is the default for a missing key, so getting it back means no
		// lullaby was saved.
		importedSong = prefs.getString("Selected_Music_File_Data",getResources().getString(R.string.txtvw_sounds_import_lullaby_info));
		
		System.out.println("imported song in shared:"+importedSong);
		
		

		backButton.setOnClickListener(new ImportLullabyCloseListener(this));
		
		clearButton.setOnClickListener(new ImportLullabyClearListener(this));
		
		importButton.setOnClickListener(new ImportLullabyMusicListener(this));
		
		if(!importedSong.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_import_lullaby_info)))
		{
			// Name between the last slash and the last dot, e.g. /sdcard/Music/Sleep.mp3 is shown
			// as Sleep.
			String importSongName = importedSong.substring(importedSong.lastIndexOf("/") + 1,importedSong.lastIndexOf("."));
			songNameText.setText(importSongName);
			clearButton.setEnabled(true);
			songNameText.setVisibility(TextView.VISIBLE);
		}
		
		else
		{
			songNameText.setVisibility(TextView.INVISIBLE);
			songNameText.setText("");
			clearButton.setEnabled(false);
		}
	}
	
/**
 * The analytics session spans onStart to onStop.
 */
public void onStart() {
		
		super.onStart();
		
		//start session
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
		
	}
	
	public void onStop() {
		
		
		super.onStop();
		
		

		//stop session
		AnalyticsHelper.endSession(this);
	}
	
	
}
