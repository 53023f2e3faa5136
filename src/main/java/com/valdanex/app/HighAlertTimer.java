/*
 * Runs the action chosen for high-intensity noise when this countdown expires. It stamps the
 * trigger time in HomeActivity.sleepEndTime and stores a formatted duration from eventStartTime.
 * Once monitoring has lasted at least 5 seconds, it dispatches on HomeActivity.highAction to place
 * a call, send an email or push alert, or play a parent message or lullaby. All times are strings
 * in one SimpleDateFormat pattern, so currentTimestamp() and every stored time must match it. The
 * email and push throttle times live on the activity and are shared with the medium and low
 * timers, so one two-minute window covers each channel across all three intensities.
 */
package com.valdanex.app;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;

/*
 * This class triggers subsequent high intensity alerts if the noise levels remain at 'high' level
 */
class HighAlertTimer extends CountDownTimer {

    /**
     * Activity whose fields hold all alert state read and written here; the timer keeps no state
     * of its own.
     */
    private final HomeActivity activity;

    /**
     * millisInFuture is the delay before onFinish runs. countDownInterval only paces onTick, which
     * does nothing here. Nothing runs until start() is called on the timer.
     */
    public HighAlertTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = homeActivity;
    }

    /**
     * Ticks are ignored; only expiry in onFinish acts.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        System.out.println("in timer High Fired");
        try {
            // Set first because EmailSendTask and NotificationSendTask read this static field when
            // they run, and it also ends the measured duration. StopMonitorClickListener uses a
            // non-null value as the start of the sleep record it writes on stop.
            HomeActivity.sleepEndTime = activity.currentTimestamp();
            System.out.println("High triggered at:" + HomeActivity.sleepEndTime);
            System.out.println("baby slept from " + HomeActivity.monitorStartTime + " to " + HomeActivity.sleepEndTime);
            System.out.println("High selected action" + HomeActivity.highAction);

            // A fresh formatter is made on each expiry. Any string parsed below that does not
            // match this pattern throws, and the catch at the end prints it and skips every later
            // step.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy_HH.mm.ss");
            // A null eventStartTime makes parse throw, so the call ends in the catch before any
            // action runs.
            activity.highDuration = activity.formatDuration(dateFormat.parse(HomeActivity.eventStartTime), dateFormat.parse(HomeActivity.sleepEndTime));

            // Set monitoring parameters
            activity.startDate = dateFormat.parse(HomeActivity.monitorStartTime);

            // Set current date
            activity.endDate = dateFormat.parse(activity.currentTimestamp());

            // Act only once monitoring has run for at least 5 seconds
            long difference = activity.endDate.getTime() - activity.startDate.getTime();
            // Example: monitoring started at 10.00.00 and the time is now 10.00.03, so the
            // difference is 3000 ms and nothing is sent. At 10.00.05 it reaches 5000 and the
            // chosen action runs.
            if (difference >= 5000) {
                // A highAction outside 0 to 4 matches no case, so only the duration and date
                // fields change.
                switch (HomeActivity.highAction) {
                    case 0: // phone call
                        // Skipped when phoneNumber equals the 'none' resource text, ignoring case,
                        // or is empty. callStarted then stops a second call while one is flagged.
                        if (!HomeActivity.phoneNumber.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_none)) && HomeActivity.phoneNumber.length() != 0) {
                            if (!activity.callStarted) {
                                HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_phonecallmade);

                                // Make call
                                activity.callPhone(HomeActivity.phoneNumber);

                                // Record alert details
                                activity.saveHighEvent();
                            }
                        }
                        break;
                    case 1: // email
                        if (!HomeActivity.emailAddress.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_none)) && HomeActivity.emailAddress.length() != 0) {

                            // Throttle example: the last email was at 10.00.00 and this trigger is
                            // at 10.01.30, so the trigger is 90000 ms past it, below the 120000
                            // needed, and nothing is sent. At 10.02.00 the gap reaches 120000 and
                            // the email goes.
                            activity.emailTriggerDate = dateFormat.parse(HomeActivity.sleepEndTime);
                            // lastEmailAlertTime must parse with the same pattern, or the branch
                            // throws.
                            activity.lastEmailAlertDate = dateFormat.parse(activity.lastEmailAlertTime);

                            // Regulation threshold: 2 mins. The difference in minutes between last sound trigger and current trigger must be at least 2 mins.
                            if ((activity.emailTriggerDate.getTime()) >= (activity.lastEmailAlertDate.getTime()) + 1000 * 60 * 2) {
                                System.out.println("Trigged Time is greater than last triggered time. Triggered Time:" + activity.emailTriggerDate.getTime() + " & last triggered Time:" + activity.lastEmailAlertDate.getTime());
                                HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_emailsent);

                                // Create background thread
                                EmailSendTask emailSendTask = new EmailSendTask(activity);

                                // Send an email alert
                                emailSendTask.execute();

                                // Record alert details
                                activity.saveHighEvent();
                                // Moved forward only after a send, so skipped triggers do not push
                                // the next allowed email further out.
                                activity.lastEmailAlertTime = HomeActivity.sleepEndTime;
                            } else {
                                System.out.println("Trigged Time is lesser than last triggered time. Triggered Time:" + activity.emailTriggerDate.getTime() + " & last triggered Time:" + activity.lastEmailAlertDate.getTime());
                            }
                        }
                        break;
                    case 2: // push notification
                        // Runs for any notificationState other than the 'off' resource text,
                        // ignoring case.
                        if (!HomeActivity.notificationState.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_notioff))) {

                            // Uses the same two-minute rule as email, but with its own
                            // lastPushAlertTime, so an email never delays a push.
                            activity.pushTriggerDate = dateFormat.parse(HomeActivity.sleepEndTime);
                            // lastPushAlertTime tracks the last push alert, separately from the email
                            // window.
                            activity.lastPushAlertDate = dateFormat.parse(activity.lastPushAlertTime);

                            // Regulation threshold: 2 mins difference between current trigger and last alert trigger
                            if ((activity.pushTriggerDate.getTime()) >= (activity.lastPushAlertDate.getTime()) + 1000 * 60 * 2) {
                                System.out.println("Notification Trigged Time is greater than last triggered time. Triggered Time:" + activity.pushTriggerDate.getTime() + " & last triggered Time:" + activity.lastPushAlertDate.getTime());
                                HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_notificationsent);

                                // Create background thread
                                NotificationSendTask notificationSendTask = new NotificationSendTask(activity);

                                // Send alert as push notification
                                notificationSendTask.execute();

                                // Log details of the alert notification
                                activity.saveHighEvent();
                                // Like the email time, this is updated only when a push was
                                // actually started.
                                activity.lastPushAlertTime = HomeActivity.sleepEndTime;
                            } else {
                                System.out.println("Trigged Time is lesser than last triggered time. Triggered Time:" + activity.pushTriggerDate.getTime() + " & last triggered Time:" + activity.lastPushAlertDate.getTime());
                            }
                        }
                        break;
                    case 3: // parent's voice message
                        if (!HomeActivity.parentMessageSelection.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_none)) && !HomeActivity.parentMessageSelection.equalsIgnoreCase("")) {
                            // No new playback starts while playing is true. The completion
                            // listeners clear playing when the media ends, so a later expiry can
                            // play again.
                            if (!activity.playing) {
                                HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_parentmsgplayed);
                                activity.playParentMessage(HomeActivity.parentMessageSelection);
                                activity.saveHighEvent();
                            }
                        }
                        break;
                    case 4: // lullaby
                        if (!HomeActivity.lullabySelection.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_none)) && !HomeActivity.lullabySelection.equalsIgnoreCase("")) {
                            // A selection equal to 'none' or empty is ignored, and playback never
                            // overlaps a running one.
                            if (!activity.playing) {
                                HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_lullabyplayed);
                                activity.playLullaby(HomeActivity.lullabySelection);
                                activity.saveHighEvent();
                            }
                        }
                        break;
                }
            }


        } catch (Exception e) {
            // Any failure is only printed. Fields assigned before the failure, such as
            // sleepEndTime, keep their new values.
            e.printStackTrace();
        }
    }

}
