package com.valdanex.app;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The Recording Task class extends AsyncTask class. This class reads the audio data from the
 * default audio source with AudioRecord, writes the short samples into the recording file and
 * publishes the audio level, which updates the progress bar and starts or cancels the low, medium
 * and high alert timers. The AsyncTask class allows to perform background operations and publish
 * results on the UI thread without having to manipulate threads and/or handlers
 */

class RecordingTask extends AsyncTask<Void, Integer, Void> {

    /**
     * The activity owns the recorder, the alert timers, the fired flags and the level. This task
     * reads and writes them from both the worker thread and the UI thread.
     */
    final HomeActivity activity;

    RecordingTask(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    // Runs on a separate spawned thread so it doesn't freeze UI
    protected Void recordAudio(Void... params) {
        // Runs on the worker thread through doInBackground. getState() == 1 is
        // AudioRecord.STATE_INITIALIZED. If initialization failed, nothing is read, but stop() and
        // release() are still reached. Any Throwable is logged, and null is returned, and
        // onRecordingDone then stops the monitoring.
        try {
            // This is where audio will be stored by AudioRecord.read
            DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(
                    new FileOutputStream(activity.recordingPath)));

            // Minimum buffer size for the configured format
            int buffersize = AudioRecord.getMinBufferSize(activity.sampleRate,
                    activity.channelConfig,
                    activity.encoding);

            // Creates AudioRecord object
            activity.recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                    activity.sampleRate,
                    activity.channelConfig,
                    activity.encoding,
                    buffersize);

            // If the recorder is initialized start recording
            if (activity.recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                // Where short data (audio level) will be stored
                short[] buffer = new short[buffersize];
                // Number of shorts read
                int shortsRead;
                // Start Recording
                activity.recorder.startRecording();

                // Checked once per read, so clearing AppState.monitoring ends the loop only after
                // the current read returns.
                while (AppState.monitoring) {
                    // Read audio into the buffer and save number of shorts read
                    shortsRead = activity.recorder.read(buffer, 0, buffer.length);
                    // read() returns the number of shorts read, or a negative error code. On an
                    // error code no sample is written or checked.
                    for (int i = 0; i < shortsRead; i++) {
                        // Write the sample into the recording file
                        dos.writeShort(buffer[i]);
                    }
                    for (int i = 0; i < shortsRead; i++) {
                        // Only positive samples update the level. Zero and negative samples leave
                        // audioLevel at its last positive value, so -300 after 1200 is still
                        // seen as 1200.
                        if (buffer[i] > 0) {
                            activity.audioLevel = buffer[i];
                            // Publish the level to the UI thread
                            publishProgress(activity.audioLevel);
                        }

                        // If the audio level is between low level and medium level
                        if (activity.audioLevel > HomeActivity.lowLevel
                                && activity.audioLevel < HomeActivity.mediumLevel) {
                            // Reached only when the level lies strictly inside a band; a level
                            // equal to lowLevel, mediumLevel or highLevel matches none. The break
                            // leaves the checks of this buffer, whose samples are all written
                            // already, and the outer loop reads the next one.
                            publishProgress(activity.audioLevel);
                            System.out.println(activity.audioLevel);
                            break;
                        } else if (activity.audioLevel > HomeActivity.mediumLevel
                                && activity.audioLevel < HomeActivity.highLevel) {
                            publishProgress(activity.audioLevel);
                            break;
                        } else if (activity.audioLevel > HomeActivity.highLevel) {
                            publishProgress(activity.audioLevel);
                            break;
                        }
                    }
                }

            }
            // Stops the recording
            activity.recorder.stop();
            // Release the Audio recorder object to avoid all issues
            activity.recorder.release();
            dos.close();
        } catch (Throwable t) {
            Log.e("AudioRecord", "Recording Failed");
            t.printStackTrace();
        }
        return null;
    }

    // A recording that ends while monitoring is still on has failed, so monitoring is stopped
    protected void onRecordingDone(Void v) {
        if (AppState.monitoring) activity.stopButton.performClick();
    }

    // Updates the progress bar and starts or cancels the low, medium and high timers
    // depending on the level
    protected void updateLevel(Integer... progress) {
        // Runs on the UI thread. The bands below test activity.audioLevel, not progress[0], so
        // they see the latest level the worker set. Levels still queued when monitoring stops
        // start no timer and log no noise.
        if (!AppState.monitoring) return;
        activity.noiseProgress.setProgress(progress[0]);

        // The following code should be run only the progress is below the
        // lowLevel
        if (activity.audioLevel < HomeActivity.lowLevel) {
            // A timer is cancelled only when its flag says it was started, so a timer that was
            // never created does not keep the others running.
            try {

                // cancels the low timer

                if (activity.lowFired) activity.lowTimer.cancel();

                activity.lowFired = false;

                // cancels the medium timer

                if (activity.mediumFired) activity.mediumTimer.cancel();

                activity.mediumFired = false;

                // cancels the high timer

                if (activity.highFired) activity.highTimer.cancel();

                activity.highFired = false;

            } catch (Exception e) {
                // a timer may not have been created yet
            }

            // Log the noise event that has just ended
            if (activity.wasSilenced == true) {
                // At most one noise event is logged per quiet period. Every band update sets
                // wasSilenced, and only this branch and the start of monitoring clear it.
                activity.wasSilenced = false;
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yy_HH.mm.ss");
                // Both end times get the same timestamp. The stored row uses lullabyEndTime as its
                // end time and its event date.
                HomeActivity.lullabyEndTime = activity.currentTimestamp();
                HomeActivity.sleepEndTime = activity.currentTimestamp();
                System.out.println("eventstarttime:" + HomeActivity.eventStartTime);
                System.out.println("eventendtime:" + HomeActivity.lullabyEndTime);
                try {
                    // Both strings must match dd-MMM-yy_HH.mm.ss. On a ParseException,
                    // durationText is not updated.
                    HomeActivity.durationText = activity.formatDuration(
                            df.parse(HomeActivity.eventStartTime),
                            df.parse(HomeActivity.lullabyEndTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                System.out.println("Event Duration:" + HomeActivity.durationText + " size:"
                        + HomeActivity.durationText.length());
                // An empty duration skips the insert. Flag 1 is shown as a Noise row by
                // EventListAdapter.
                if (!HomeActivity.durationText.equalsIgnoreCase("")) {
                    activity.eventLogger.insertEvent(new EventRecord(
                            1,
                            activity.getResources().getString(R.string.db_noise),
                            HomeActivity.eventStartTime,
                            HomeActivity.lullabyEndTime,
                            HomeActivity.durationText,
                            HomeActivity.lullabyEndTime,
                            HomeActivity.monitorStartTime));
                    // Moves the start to this end so the next event does not start before it.
                    HomeActivity.eventStartTime = HomeActivity.lullabyEndTime;
                }
            }

        }

        if (activity.audioLevel > HomeActivity.lowLevel
                && activity.audioLevel < HomeActivity.mediumLevel) {
            System.out.println("low");
            // Set only by the first loud update after a quiet level, so the logged start is the
            // time the noise began.
            if (!activity.wasSilenced) HomeActivity.eventStartTime = activity.currentTimestamp();

            activity.wasSilenced = true;

            // cancels the medium timer if it is running
            if (activity.mediumFired == true) {
                try {
                    activity.mediumTimer.cancel();

                    activity.mediumFired = false;

                    System.out.println("mediumtimer cancelled and low will fire.");

                } catch (Exception e) {
                }
            }

            // cancels the high timer if it is running

            if (activity.highFired == true) {
                try {
                    activity.highTimer.cancel();

                    activity.highFired = false;

                    System.out.println("hightimer cancelled and low will fire.");

                } catch (Exception e) {
                }

            }

            // if the low timer hasn't fired yet in this round of monitoring
            // start the low timer and turn the low timer boolean to true

            if (activity.lowFired == false) {

                // The flag stays true until a quiet level or another band cancels this timer, so
                // repeated low updates start it only once. triggered is set whenever any alert
                // timer starts.
                activity.lowFired = true;

                activity.triggered = true;

                // Length is in milliseconds with a one-second tick; lowSeconds of 5 gives 5000 ms.
                activity.lowTimer = new LowAlertTimer(activity, HomeActivity.lowSeconds * 1000,
                        1000);

                activity.lowTimer.start();
            }
        }

        if (activity.audioLevel > HomeActivity.mediumLevel
                && activity.audioLevel < HomeActivity.highLevel) {
            if (!activity.wasSilenced) HomeActivity.eventStartTime = activity.currentTimestamp();

            activity.wasSilenced = true;

            // cancels the low timer if it is running
            if (activity.lowFired == true) {
                try {
                    activity.lowTimer.cancel();

                    activity.lowFired = false;
                    System.out.println("lowtimer cancelled and medium will fire.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // cancels the high timer if it is running

            if (activity.highFired == true) {
                try {
                    activity.highTimer.cancel();

                    activity.highFired = false;

                    System.out.println("hightimer cancelled and medium will fire.");

                } catch (Exception e) {
                }

            }

            // if the medium timer hasn't fired yet in this round of monitoring
            // start the medium timer and turn the medium timer boolean to true

            if (activity.mediumFired == false) {

                activity.mediumFired = true;

                activity.triggered = true;

                // Same scheme as the low timer: mediumSeconds of 10 gives 10000 ms, ticking each
                // second.
                activity.mediumTimer = new MediumAlertTimer(activity,
                        HomeActivity.mediumSeconds * 1000, 1000);

                activity.mediumTimer.start();
            }
            System.out.println("medium");
        }

        // high alarm level
        if (activity.audioLevel > HomeActivity.highLevel) {
            if (!activity.wasSilenced) HomeActivity.eventStartTime = activity.currentTimestamp();

            activity.wasSilenced = true;

            // cancels the medium timer if it is running
            if (activity.mediumFired == true) {
                try {
                    activity.mediumTimer.cancel();

                    activity.mediumFired = false;
                    System.out.println("mediumtimer cancelled high will fire.");

                } catch (Exception e) {
                }
            }

            // cancels the low timer if it is running

            if (activity.lowFired == true) {
                try {
                    activity.lowTimer.cancel();

                    activity.lowFired = false;

                    System.out.println("lowtimer cancelled and high will fire.");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // if the high timer hasn't fired yet in this round of monitoring
            // start the high timer and turn the high timer boolean to true

            if (activity.highFired == false) {

                activity.highFired = true;

                activity.highTimer = new HighAlertTimer(activity, HomeActivity.highSeconds * 1000,
                        1000);

                activity.highTimer.start();

                activity.triggered = true;

            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // AsyncTask runs this off the UI thread. Each publishProgress from here is delivered to
        // onProgressUpdate on the UI thread.
        return recordAudio(params);

    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread after recordAudio returns.
        onRecordingDone(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Called on the UI thread for each publishProgress; only progress[0] is used.
        updateLevel(progress);
    }
}
