package com.jalravik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalravik.android.prefs.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoubleApplicationTest {

    @Test
    public void onCreateRunsItsInitSteps() {
        DoubleApplication app = (DoubleApplication) RuntimeEnvironment.getApplication();

        assertNotNull(app.getTracker());
        PreferenceStore.getInstance().setUserId(42);
        assertEquals(42, PreferenceStore.getInstance().getUserId());
    }
}
