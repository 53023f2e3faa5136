/*
 * Opens the ImportMusic picker and finishes ImportLullabyActivity, so the picker replaces this
 * screen instead of stacking on top of it.
 */
package com.valdanex.settings;

import android.content.Intent;
import android.view.View;

class ImportLullabyMusicListener implements View.OnClickListener
{
    final ImportLullabyActivity activity;
    
    ImportLullabyMusicListener(ImportLullabyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, ImportMusic.class));
        // ImportMusicBackListener later starts a fresh ImportLullabyActivity on the way back.
        activity.finish();
    }
    
}
