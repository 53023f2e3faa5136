/*
 * Runs the action chosen for medium-intensity noise when this countdown expires. It stamps
 * sleepEndTime, stores mediumDuration from eventStartTime, and, once monitoring has lasted at
 * least 5 seconds, dispatches on HomeActivity.mediumAction. Each case first breaks out when its
 * target is unset and then acts, rather than nesting the action inside a positive check. Email and
 * push alerts run on AsyncTask threads and are limited to one per two minutes per channel. The
 * limit uses activity time fields that the low and high timers also advance. Each successful
 * action is logged through saveMediumEvent after triggeredEvent names it.
 */
package com.valdanex.app;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/*
 * This class triggers subsequent medium intensity alerts if the noise levels remain at 'medium' level
 */
class MediumAlertTimer extends CountDownTimer {

    /**
     * Shared activity that carries every flag and time used here.
     */
    private final HomeActivity activity;

    /**
     * The expiry delay is millisInFuture. countDownInterval only drives the empty onTick, and
     * nothing happens until start() is called.
     */
    public MediumAlertTimer(HomeActivity homeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = homeActivity;
    }

    /**
     * Per-tick progress is unused; only expiry matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * Stamps this trigger in sleepEndTime and runs the chosen medium action. A ParseException from
     * any timestamp, like any other exception, is printed and skips every later step.
     */
    @Override
    public void onFinish() {
        System.out.println("in timer Medium Fired");
        try {

            // Both send tasks read this static field in the background, so it must be set before
            // either is started below.
            HomeActivity.sleepEndTime = activity.currentTimestamp();

            System.out.println("Medium triggered at:" + HomeActivity.sleepEndTime);
            System.out.println("baby slept from " + HomeActivity.monitorStartTime + " to " + HomeActivity.sleepEndTime);

            System.out.println("medium selected action" + HomeActivity.mediumAction);

            // Pattern has second resolution, so two triggers in the same second parse to equal
            // times.
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yy_HH.mm.ss");
            // A null or mismatched eventStartTime throws here, so no action runs on that expiry.
            activity.mediumDuration = activity.formatDuration(df.parse(HomeActivity.eventStartTime), df.parse(HomeActivity.sleepEndTime));

            // Set monitoring parameters
            activity.startDate = df.parse(HomeActivity.monitorStartTime);

            // Set current date
            activity.endDate = df.parse(activity.currentTimestamp());

            // Act only once monitoring has run for at least 5 seconds
            long difference = activity.endDate.getTime() - activity.startDate.getTime();
            // Example: monitoring began at 10.00.00; an expiry at 10.00.02 gives 2000 ms and is
            // ignored, while one at 10.00.06 gives 6000 ms and acts.
            if (difference >= 5000) {

                // mediumAction outside 0 to 4 falls through with no action and no saved event.
                switch (HomeActivity.mediumAction) {
                    case 0: // phone call
                        // The break leaves the switch when no usable number is set: an empty value
                        // or the 'none' resource text, ignoring case.
                        if (HomeActivity.phoneNumber.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_none)) || HomeActivity.phoneNumber.length() == 0)
                            break;
                        // While callStarted is true, no second call is placed or logged.
                        if (!activity.callStarted) {
                            HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_phonecallmade);

                            // Make call
                            activity.callPhone(HomeActivity.phoneNumber);

                            // Record alert details
                            activity.saveMediumEvent();
                        }
                        break;
                    case 1: // email

                        if (HomeActivity.emailAddress.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_none)) || HomeActivity.emailAddress.length() == 0) {
                            break;
                        }
                        // Trigger and last-email times are both parsed, so lastEmailAlertTime must
                        // already hold text in this pattern, or parse throws and the branch ends
                        // in the catch.
                        activity.emailTriggerDate = df.parse(HomeActivity.sleepEndTime);
                        activity.lastEmailAlertDate = df.parse(activity.lastEmailAlertTime);

                        // Regulation threshold: 2 mins. The difference between current trigger and last trigger time must at least be 2 mins
                        if ((activity.emailTriggerDate.getTime()) >= (activity.lastEmailAlertDate.getTime()) + 1000 * 60 * 2) {
                            // Reached when the trigger is at least 120000 ms after the last email.
                            // For example, last 10.00.00 and now 10.02.10 gives a 130000 ms gap.
                            System.out.println("Trigged Time is greater than last triggered time. Triggered Time:" + activity.emailTriggerDate.getTime() + " & last triggered Time:" + activity.lastEmailAlertDate.getTime());
                            HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_emailsent);

                            // Create background thread
                            EmailSendTask emailSendTask = new EmailSendTask(activity);

                            // Send alert through email
                            emailSendTask.execute();

                            // Record alert details
                            activity.saveMediumEvent();
                            // Advanced only on a send; the low and high timers read this same
                            // field, so the window spans all intensities.
                            activity.lastEmailAlertTime = HomeActivity.sleepEndTime;
                        } else {
                            System.out.println("Trigged Time is lesser than last triggered time. Triggered Time:" + activity.emailTriggerDate.getTime() + " & last triggered Time:" + activity.lastEmailAlertDate.getTime());

                        }

                        break;
                    case 2: // push notification
                        // An 'off' notification state, ignoring case, leaves the switch before any
                        // parsing.
                        if (HomeActivity.notificationState.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_notioff)))
                            break;
                        activity.pushTriggerDate = df.parse(HomeActivity.sleepEndTime);
                        // lastPushAlertTime must parse with the same pattern, or the branch ends
                        // with the error printed.
                        activity.lastPushAlertDate = df.parse(activity.lastPushAlertTime);

                        // Regulation threshold: 2 mins. The difference between current trigger and last trigger time must at least be 2 mins
                        if ((activity.pushTriggerDate.getTime()) >= (activity.lastPushAlertDate.getTime()) + 1000 * 60 * 2) {
                            System.out.println("Notification Trigged Time is greater than last triggered time. Triggered Time:" + activity.pushTriggerDate.getTime() + " & last triggered Time:" + activity.lastPushAlertDate.getTime());
                            HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_notificationsent);

                            // Create background thread
                            NotificationSendTask notificationSendTask = new NotificationSendTask(activity);

                            // Send alert through push notifications
                            notificationSendTask.execute();

                            // Record alert details
                            activity.saveMediumEvent();
                            // Updated only when a push starts, so suppressed triggers do not
                            // lengthen the wait.
                            activity.lastPushAlertTime = HomeActivity.sleepEndTime;
                        } else {
                            System.out.println("Trigged Time is lesser than last triggered time. Triggered Time:" + activity.pushTriggerDate.getTime() + " & last triggered Time:" + activity.lastPushAlertDate.getTime());
                        }
                        break;
                    case 3: // parent's voice message
                        // An empty or 'none' selection leaves the switch with nothing logged.
                        if (HomeActivity.parentMessageSelection.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_none)) || HomeActivity.parentMessageSelection.equalsIgnoreCase("")) {
                            break;
                        }
                        // No new message starts while playing is set; the completion listeners
                        // clear it after playback ends.
                        if (!activity.playing) {
                            HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_parentmsgplayed);
                            activity.playParentMessage(HomeActivity.parentMessageSelection);
                            activity.saveMediumEvent();
                        }
                        break;
                    case 4: // lullaby

                        // Same guard as the parent message: an empty or 'none' lullaby selection
                        // does nothing.
                        if (HomeActivity.lullabySelection.equalsIgnoreCase(activity.getResources().getString(R.string.txtvw_none)) || HomeActivity.lullabySelection.equalsIgnoreCase("")) {
                            break;
                        }
                        if (!activity.playing) {
                            HomeActivity.triggeredEvent = activity.getResources().getString(R.string.db_lullabyplayed);
                            activity.playLullaby(HomeActivity.lullabySelection);
                            activity.saveMediumEvent();
                        }
                        break;
                }

            }
        } catch (ParseException parseException) {
            // ParseException must be caught before its superclass Exception. Both handlers only
            // print the trace, and fields set earlier keep their values.
            parseException.printStackTrace();
        } catch (Exception e) {
            // Any other failure, such as a null selection string or resource lookup error, ends
            // the call the same way.
            e.printStackTrace();
        }

    }

}
