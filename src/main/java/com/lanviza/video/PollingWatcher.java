package com.lanviza.video;

import android.view.View;

import com.lanviza.util.ViewFinder;

import java.util.Arrays;

/**
 * Looks at the app's windows a few times a second; a window that opens or closes is a change.
 */
public class PollingWatcher extends ScreenWatcher {

    private static final long POLL_MS = 200L;

    public PollingWatcher(WatcherListener listener) {
        super(listener);
    }

    @Override
    protected void watch() {
        View[] last = ViewFinder.findViews();
        while (true) {
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
            View[] now = ViewFinder.findViews();
            if (!Arrays.equals(now, last)) {
                last = now;
                changed();
            }
        }
    }
}
