/*
 * Lists the .wav and .mp3 files known to the media store so one can be picked as the lullaby.
 * onCreate sets up the lists and the player, and loads files only when external storage is
 * mounted. The load gathers paths from external and then internal audio, sorts them, builds one
 * list row per path, and restores the checked row from the "Lullaby" preferences. Row clicks and
 * the back and play buttons go to separate listener classes given this activity, and the shared
 * player is stopped on back and released on destroy.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

import java.util.ArrayList;
import java.util.Collections;

public class ImportMusic extends Activity {

	ListView musicList ;
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	MediaPlayer player;
	Cursor externalCursor, internalCursor;
	/**
	 * Row counts and DATA column indices of the two media store cursors.
	 */
	int externalCount, internalCount, externalDataColumn, internalDataColumn; 
	ArrayList storageNames, cachedNames, cachedPaths, cachedItems, musicPaths;
    String storageState, selectedPath;
    /**
     * Row i of musicItems names entry i of musicPaths, so a list position maps straight to a path.
     */
    ArrayList<LullabyItem> musicItems;
    LullabyListAdapter adapter;
    ImageView backButton, playButton;
    boolean isPlaying = false;
	int selectedPos;
	
	
	
    /**
     * Expects musicPaths to be empty and musicList set, as onCreate arranges; it appends to
     * musicPaths, so a second call would list each file twice.
     */
    private void loadMusicFiles() {
    	
    	System.gc();
    			
    	String[] proj = {MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.SIZE
            };
    	
    			
    			// managedQuery hands the cursor's lifecycle to the activity, and with no selection
    			// or sort order every audio row of the URI comes back.
    			externalCursor = managedQuery(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
						proj, null, null, null);
    			externalCount = externalCursor.getCount();		
        		
    			for(int externalIndex=0;externalIndex<externalCount;externalIndex++) {             				        			
    				
    				
	        			externalDataColumn = externalCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
	        			
	        			
	        			// The cursor starts before the first row, so moving first makes pass i
	        			// read row i.
	        			externalCursor.moveToNext();        			
	        			
	        			
	        			String externalPath = externalCursor.getString(externalDataColumn);
	        			
					
					
	        			
	        			// The extension test ignores case, so ".MP3" passes. A path without '.'
	        			// is left out.
	        			if( externalPath.toLowerCase().endsWith(".wav") ||
	        				externalPath.toLowerCase().endsWith(".mp3") ){
	        					
	        					musicPaths.add(externalPath);
	        				}
	        				
	        				
	        				
		        		} 	//for external loop		   
    	
    			
    			internalCursor = managedQuery(android.provider.MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 
						proj, null, null, null);
    			internalCount = internalCursor.getCount();		
        		
    			for(int internalIndex=0;internalIndex<internalCount;internalIndex++) {             				        			
    				
    				
	        			internalDataColumn = internalCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
	        			
	        			
	        			internalCursor.moveToNext();        			
	        			
	        			
	        			String internalPath = internalCursor.getString(internalDataColumn);
	        			
					
					
	        			
	        			// Same case-insensitive extension filter as the external loop.
	        			if( internalPath.toLowerCase().endsWith(".wav") ||
	        				internalPath.toLowerCase().endsWith(".mp3") ){
	        					
	        					musicPaths.add(internalPath);
	        				}   				
    			} 	//for internal loop 
    			
        
    			
    			// Sorted before the names are built, so rows and paths keep the same order.
    			Collections.sort(musicPaths, new FileNameComparator(ImportMusic.this));
    			musicItems = new ArrayList<LullabyItem>();
               	for(int i = 0 ; i < musicPaths.size() ; i++) {
					
		        					String importPath = (String) musicPaths.get(i);
		        					// Name between the last slash and the last dot, e.g.
		        					// /sdcard/Music/Rain.wav gives Rain.
		        					String importName = importPath.substring(importPath.lastIndexOf("/") + 1,importPath.lastIndexOf("."));
		        					System.out.println("music file:"+importName);
		        					musicItems.add(new LullabyItem(importName));
		        							
		        					
		        					
                }
              	
            	
    			
    			adapter = new LullabyListAdapter(this, musicItems);
               	musicList.setAdapter(adapter);
    			
               	// The saved value is a row index into this sorted list, not a path, and it is -1
               	// when nothing was saved.
               	selectedPos = ImportMusic.prefs.getInt("Selected_Music_File_Pos", -1);
               	System.out.println("from shared selected pos:"+selectedPos);
               	musicList.setItemChecked(selectedPos, true);
               	musicList.setSelection(selectedPos);
               	musicList.smoothScrollToPosition(selectedPos,selectedPos); 
               	musicList.setOnItemClickListener(new MusicItemClickListener(ImportMusic.this));
    			   			
        		
    }
    
    
    /**
     * Stops and frees the player only while it plays. The catch lets the return to the import
     * screen go ahead even if the player was already released or set to null, and finish drops
     * this screen from the back stack.
     */
    public void onBackPressed() {
    	try{
        if(player.isPlaying()) {
       	 	player.stop();	
       	 	player.release();
       		player = null;
       		isPlaying = false;
       		
       		playButton.setImageResource(R.drawable.play_2);
        }
    	}catch(Exception e){}
        startActivity(new Intent(ImportMusic.this,ImportLullabyActivity.class));
        finish();
      }	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.import_music);
		
		musicList = (ListView) findViewById(R.id.lstvw_music);
		backButton = (ImageView) findViewById(R.id.imgvwback_imprtlullabylist_back);
		playButton = (ImageView) findViewById(R.id.imgvw_imprtlullabylist_play);
		musicList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Created up front so the back handler and onDestroy always find a player on first use.
		player = new MediaPlayer();
		cachedPaths = new ArrayList();
    	cachedNames = new ArrayList();
    	cachedItems = new ArrayList();
    	musicPaths = new ArrayList();
    	storageNames = new ArrayList();
    	storageNames.add(0, "Phone Memory");
    	storageNames.add(1, "SD Card");
    	prefs = getSharedPreferences("Lullaby", MODE_PRIVATE);
    	
    	storageState = Environment.getExternalStorageState();
    	
    	System.out.println("storage state:"+storageState);
    	
    	// Without mounted storage no adapter is set, and the list stays empty.
    	if(storageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
    		
    		loadMusicFiles();
    		
    	}
    	
    	
    	backButton.setOnClickListener(new ImportMusicBackListener(ImportMusic.this));
    	playButton.setOnClickListener(new ImportMusicPlayListener(ImportMusic.this));
    	
    	
	}
	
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
	
	public void onDestroy() {
		
		super.onDestroy();
		
		// Back releases the player only while it plays, so a player still held, such as the one
		// onCreate made when nothing was played, is released here.
		if(player != null) {
			player.release();
		}
	}
	
}
