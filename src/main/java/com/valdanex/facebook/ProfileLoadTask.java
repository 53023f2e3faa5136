/*
 * Shows a progress dialog, loads the profile name in the background and then puts it on the
 * activity's label. onPreExecute runs first and creates the dialog. doInBackground calls
 * refreshProfile, and onPostExecute dismisses the dialog and sets the label from the stored name.
 */
package com.valdanex.facebook;

import android.app.Dialog;
import android.os.AsyncTask;

import com.valdanex.app.R;

//Show logged-in user's profile name
	class ProfileLoadTask extends AsyncTask<Void, Void, Void>
	{
		final FacebookActivity activity;
		
		ProfileLoadTask(FacebookActivity activity)
		{
			this.activity = activity;
		}
		
		@Override
	    protected Void doInBackground(Void... voids) 
	    {
            activity.refreshProfile();
            return null;
	    }
		
		@Override
	    protected void onPostExecute(Void voids) 
	    {
			// The dialog is dismissed only if it exists and is still showing.
			if(activity.progressDialog!=null)
			{
				if(activity.progressDialog.isShowing())
				{
					activity.progressDialog.dismiss();
				}
			}
	        //Show profile name
			try
			{
				// Reads the name stored by refreshProfile; null means no profile was fetched.
				if(activity.profileName == null)
					activity.nameLabel.setText("Not Connected");
				else
					activity.nameLabel.setText("Connected as : "+activity.profileName);
			}
			catch(Exception e)
			{
				
			}
			super.onPostExecute(voids);
	    }
		
		@Override
		protected void onPreExecute()
		{
			//Show progress dialog
			activity.progressDialog = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar);
			activity.progressDialog.setContentView(R.layout.progress_dialog);
			activity.progressDialog.show();
			super.onPreExecute();
		}
	}
