/*
 * Timer task that counts the remainingSeconds field of DownloadSuccessActivity down once per tick.
 * When the count reaches zero it finishes the activity, then cancels and clears its timer.
 */
package app.ui.listener;

import com.obsavel.videodownload.mvvm.ui.activity.DownloadSuccessActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownCloseTask extends TimerTask {
    public final DownloadSuccessActivity activity;

    public CountdownCloseTask(DownloadSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ticks arrive on the Timer's own thread, so the read, the write and the finish call are
        // routed through runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                DownloadSuccessActivity downloadSuccessActivity = activity;
                int remainingSeconds = downloadSuccessActivity.remainingSeconds;
                // A negative count leaves the screen untouched on every tick.
                if (remainingSeconds < 0) {
                    return;
                }
                // Example: with remainingSeconds at 2, the next ticks set 1 and then 0, and the
                // third tick finishes the activity.
                if (remainingSeconds == 0) {
                    downloadSuccessActivity.finish();
                    // Cancelling the timer stops further ticks after the activity is finished.
                    Timer timer = downloadSuccessActivity.timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Starting at 10, the ticks count down to 0, and the eleventh tick closes the
                    // screen.
                    downloadSuccessActivity.timer = null;
                } else {
                    downloadSuccessActivity.remainingSeconds = remainingSeconds - 1;
                }
            }
        });
    }
}
