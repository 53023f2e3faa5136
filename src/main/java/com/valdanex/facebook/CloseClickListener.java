/*
 * Finishes the owning FacebookActivity when its back image is clicked.
 */
package com.valdanex.facebook;

import android.view.View;

//Closes activity on clicking button
class CloseClickListener implements View.OnClickListener
{
	final FacebookActivity activity;
	
	CloseClickListener(FacebookActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) 
    {
        activity.finish();
    }
	
}
