/*
 * Forwards each click on the post button to FacebookActivity.onPostClicked.
 */
package com.valdanex.facebook;

import android.view.View;

//Send post on clicking button
class PostClickListener implements View.OnClickListener
{
	final FacebookActivity activity;
	
	PostClickListener(FacebookActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) 
    {
        activity.onPostClicked();
    }
}
