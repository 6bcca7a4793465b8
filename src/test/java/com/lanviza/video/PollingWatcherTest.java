package com.lanviza.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screen watcher the `video` option starts where the device has no log file to read.
 */
@RunWith(RobolectricTestRunner.class)
public class PollingWatcherTest {

    @Test
    public void windowThatOpensIsReportedUnlessPaused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicInteger changes = new AtomicInteger();
        PollingWatcher watcher = new PollingWatcher(new WatcherListener() {
            @Override
            public void onScreenChanged() {
                changes.incrementAndGet();
            }
        });
        watcher.start();
        Thread.sleep(500);
        assertEquals(0, changes.get());

        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Saved").show();
        long end = System.currentTimeMillis() + 5000;
        while (changes.get() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, changes.get());

        watcher.pause();
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        assertEquals(1, changes.get());
    }
}
