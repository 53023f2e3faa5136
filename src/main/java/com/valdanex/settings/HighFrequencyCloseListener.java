/*
 * Closes HighFrequencyActivity when the attached view is clicked.
 */
package com.valdanex.settings;

import android.view.View;

class HighFrequencyCloseListener implements View.OnClickListener
{
    final HighFrequencyActivity activity;
    
    HighFrequencyCloseListener(HighFrequencyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
