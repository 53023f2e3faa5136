package com.valdanex.app;

import android.media.AudioManager;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/*
 * This class overrides the onClick() to implement the logic on a click of 'Stop' button
 */
class StopMonitorClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    StopMonitorClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Ends a monitoring session: stops the timer, wake lock and any playback, logs one sleep
     * event, resets the ringer, cancels one alert timer and returns the screen to its idle layout.
     */
    @Override
    public void onClick(View view) {
        // Disable monitoring flag
        AppState.monitoring = false;

        if (!AppState.monitoring) {
            // Stop timer
            activity.recordingChronometer.stop();

            // Exceptions here are swallowed. If release() throws, the status cancel and text
            // hiding in this block are skipped, but the rest of onClick still runs.
            try {
                // Release the wake lock
                activity.wakeLock.release();

                // Cancel timers for 'alert-status' on screen
                activity.monitorStartTimer.cancel();
                activity.monitorStartText.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
            try {
                // Stop media files if playing
                if (activity.playing) {
                    activity.player.stop();
                    activity.player.release();
                    // Clearing the reference and the playing flag lets a later alert create a new
                    // player.
                    activity.player = null;
                    activity.playing = false;
                }
            } catch (Exception e) {
            }

            // Create SimpleDateFormat object to handle dates
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy_HH.mm.ss");

            // Save the sleep end timestamp
            HomeActivity.lastTimestamp = activity.currentTimestamp();

            // Get monitoring start time
            HomeActivity.monitorStartTime = HomeActivity.prefs.getString("MonitorStartTime", "");
            System.out.println("Start Time:" + HomeActivity.monitorStartTime + " & length is" + HomeActivity.monitorStartTime.length() + " & Stop Time:" + HomeActivity.lastTimestamp);

            // A saved start time of 4 characters or fewer, including the empty default, means no
            // session start was stored, so no sleep event is logged.
            if (HomeActivity.monitorStartTime.length() > 4) {
                // If no alert fired, sleepEndTime is null and the event runs from monitoring start
                // to now. Otherwise it runs from the last alert to now.
                if (HomeActivity.sleepEndTime == null) {
                    HomeActivity.lullabyEndTime = HomeActivity.lastTimestamp;
                    HomeActivity.eventEndTime = activity.currentTimestamp();
                    HomeActivity.eventStartTime = HomeActivity.monitorStartTime;
                    try {
                        System.out.println("in if,Triggered time is " + HomeActivity.sleepEndTime);

                        System.out.println("event start time:" + HomeActivity.eventStartTime + " & event end time:" + HomeActivity.lullabyEndTime);
                        // Both values use the formatter's pattern. A parse failure is ignored and
                        // leaves durationText holding its earlier value.
                        HomeActivity.durationText = activity.formatDuration(dateFormat.parse(HomeActivity.eventStartTime), dateFormat.parse(HomeActivity.lullabyEndTime));
                    } catch (ParseException e) {
                    } catch (Exception e) {
                    }

                    // Record details of the monitoring instance, to be stored in database and later retrieved through the 'Events' screen
                    if (HomeActivity.durationText.equalsIgnoreCase("")) {
                        // An empty duration is logged as "1 sec(s)" rather than left blank.
                        activity.eventLogger.insertEvent(new EventRecord(0, activity.getResources().getString(R.string.db_sleep),
                                HomeActivity.eventStartTime,
                                HomeActivity.lullabyEndTime, "1 sec(s)",
                                HomeActivity.eventEndTime, HomeActivity.monitorStartTime));
                    } else {
                        activity.eventLogger.insertEvent(new EventRecord(0, activity.getResources().getString(R.string.db_sleep),
                                HomeActivity.eventStartTime,
                                HomeActivity.lullabyEndTime,
                                HomeActivity.durationText,
                                HomeActivity.eventEndTime,
                                HomeActivity.monitorStartTime));
                    }
                } else {

                    try {
                        System.out.println("Triggered time is " + HomeActivity.sleepEndTime);
                        // Duration runs from the last alert to the stop time. A parse failure
                        // leaves the earlier durationText in place.
                        HomeActivity.durationText = activity.formatDuration(dateFormat.parse(HomeActivity.sleepEndTime), dateFormat.parse(HomeActivity.lastTimestamp));
                    } catch (ParseException e) {
                    } catch (Exception e) {
                    }

                    // Record details of the monitoring instance, to be stored in database and later retrieved through the 'Events' screen
                    HomeActivity.eventStartTime = HomeActivity.sleepEndTime;
                    HomeActivity.lullabyEndTime = HomeActivity.lastTimestamp;
                    HomeActivity.eventEndTime = activity.currentTimestamp();
                    if (HomeActivity.durationText.equalsIgnoreCase("")) {
                        activity.eventLogger.insertEvent(new EventRecord(0, activity.getResources().getString(R.string.db_sleep),
                                HomeActivity.eventStartTime,
                                HomeActivity.lullabyEndTime, "1 sec(s)",
                                HomeActivity.eventEndTime, HomeActivity.monitorStartTime));
                    } else {
                        activity.eventLogger.insertEvent(new EventRecord(0, activity.getResources().getString(R.string.db_sleep),
                                HomeActivity.eventStartTime,
                                HomeActivity.lullabyEndTime,
                                HomeActivity.durationText,
                                HomeActivity.eventEndTime,
                                HomeActivity.monitorStartTime));
                    }
                }
            }
        }
        // This runs whether or not an event was logged. When auto-silent is on, the ringer is set
        // to normal, whatever mode it had before.
        try {
            // Reset auto-silent configuration
            System.out.println("Start:" + activity.autoSilent);
            if (activity.autoSilent)
                activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        } catch (Exception e) {
        }

        // Only the first set flag is cleared and its timer cancelled, checking high, then
        // medium, then low. Any other set flag stays set.
        try {
            // Cancel alert broadcaster
            if (activity.highFired) {
                activity.highFired = false;

                //disable broadcasting of 'high' intensity sounds
                activity.highTimer.cancel();
            } else if (activity.mediumFired) {
                activity.mediumFired = false;

                //disable broadcasting of 'medium' intensity sounds
                activity.mediumTimer.cancel();
            } else if (activity.lowFired) {
                activity.lowFired = false;
                activity.lowTimer.cancel();
            }
        } catch (Exception e) {
        }

        // Restore the default background
        activity.screenLayout.setBackgroundResource(R.drawable.baby_awk_03);

        // Show the start and about buttons
        activity.startButton.setVisibility(View.VISIBLE);
        activity.aboutButton.setVisibility(View.VISIBLE);
        activity.eventsButton.setVisibility(View.VISIBLE);
        activity.settingsButton.setVisibility(View.VISIBLE);
        activity.eventsButton.setVisibility(View.VISIBLE);

        //hide the monitoring progress section
        activity.noiseProgress.setVisibility(View.GONE);
        activity.progressTimeText.setVisibility(View.GONE);
        // The stop button keeps its place in the layout (INVISIBLE), while the progress views are
        // removed (GONE).
        activity.stopButton.setVisibility(View.INVISIBLE);
    }
}
