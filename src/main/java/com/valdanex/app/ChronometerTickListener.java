package com.valdanex.app;

import android.widget.Chronometer;

/*
 * This class overrides the onChronometerTick() to implement the logic on Chronometer object change
 */
class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

    private final HomeActivity activity;

    ChronometerTickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Pads the chronometer text to HH:MM:SS. "05:12" (5 chars) becomes "00:05:12" and "1:05:12" (7
     * chars) becomes "01:05:12". Any other length is shown unchanged.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Get monitoring time
        activity.monitoringTime = chronometer.getText();


        // Format monitoring duration & set it in the appropriate TextView
        if (activity.monitoringTime.length() == 5) {
            activity.progressTimeText.setText("00:" + activity.monitoringTime);
        } else if (activity.monitoringTime.length() == 7) {
            activity.progressTimeText.setText("0" + activity.monitoringTime);
        } else {
            activity.progressTimeText.setText(activity.monitoringTime);
        }
    }

}
