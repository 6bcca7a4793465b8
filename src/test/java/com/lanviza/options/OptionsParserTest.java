package com.lanviza.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsParserTest {

    private static NetworkMonitor parse(String options) {
        return new OptionsParser(RuntimeEnvironment.getApplication()).parseOptions(options.split(","));
    }

    @Test
    public void tokensMatchExactlyAndLaterOnesWin() {
        NetworkMonitor options = parse("memory,video, shake,data-only-wifi");
        assertTrue(options.isMemoryEnabled());
        assertTrue(options.isVideoEnabled());
        assertFalse(options.isShakeForFeedback());
        assertTrue(options.isDataOnlyWifiEnabled());
        assertTrue(options.isVideoOnlyWifiEnabled());

        assertEquals(1000L, parse("screenshot-interval=2,screenshot-interval=1").getScreenshotInterval());
    }

    @Test
    public void valuedTokensAreReadAndClamped() {
        NetworkMonitor low = parse("video-quality=low,screenshot-interval=0.2,session-length=20m");
        assertEquals(32, low.getJpegQuality());
        assertEquals(0.5f, low.getScale(), 0f);
        assertEquals(500L, low.getScreenshotInterval());
        assertEquals(20 * 60 * 1000L, low.getSessionLengthCap());

        NetworkMonitor other = parse("video-quality=best,screenshot-interval=9,session-length=unlimited");
        assertEquals(80, other.getJpegQuality());
        assertEquals(5000L, other.getScreenshotInterval());
        assertEquals(-1L, other.getSessionLengthCap());

        NetworkMonitor defaults = parse("session-length=soon,screenshot-interval=x");
        assertEquals(15 * 60 * 1000L, defaults.getSessionLengthCap());
        assertEquals(1000L, defaults.getScreenshotInterval());
        assertEquals(15 * 60 * 1000L, parse("session-length=1.5m").getSessionLengthCap());
    }
}
