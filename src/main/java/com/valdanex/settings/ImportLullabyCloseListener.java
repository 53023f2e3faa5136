/*
 * Finishes ImportLullabyActivity when clicked.
 */
package com.valdanex.settings;

import android.view.View;

class ImportLullabyCloseListener implements View.OnClickListener

{
    final ImportLullabyActivity activity;
    
    ImportLullabyCloseListener(ImportLullabyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
    
}
