package com.valdanex.app;

import android.content.Intent;

import com.valdanex.setupscreens.SetupScreenMain;

/**
 * The Redirect class will direct to next activity after finishing
 * splash screen
 */
class SplashRedirect implements Runnable {

    final SplashScreenActivity activity;

    SplashRedirect(SplashScreenActivity splashActivity){
        activity = splashActivity;

    }

    /**
     * Runs once, when the splash delay ends.
     */
    @Override
    public void run() {

        //After splash is done, the current window should close
        activity.finish();

        //If launched First time,redirect to Setup screens
        if (!activity.launchedFirstTime) {

            //marks the app as launched
            activity.launchedFirstTime = true;
            // The flag is stored as true and committed before leaving. Only a launch that reads it
            // as false reaches the setup screens; later launches go to HomeActivity.
            SplashScreenActivity.splashEditor = SplashScreenActivity.splashPrefs.edit();
            SplashScreenActivity.splashEditor.putBoolean("App Launched First Time", activity.launchedFirstTime);
            SplashScreenActivity.splashEditor.commit();

            //Navigates to Setup Screens and needs to be closed
            Intent setupScreenActivityIntent = new Intent(activity,SetupScreenMain.class);

            activity.startActivity(setupScreenActivityIntent);
            activity.finish();

        } else {
            //After splash, redirect to Home screen
            Intent homeActivityIntent = new Intent(activity,HomeActivity.class);

            activity.startActivity(homeActivityIntent);
        }

    }

}
