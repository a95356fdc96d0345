/*
 * Starts CountDownTimer on a bare TextView and moves the main looper's clock by hand to check the
 * button's state partway through the count and after it ends.
 */
package com.alronix.future.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {
    /* the SMS code button can't be pressed again while it counts down, and comes back when the minute is over */
    @Test
    public void verifyButtonCountsDownThenComesBack() {
        TextView button = new TextView(ApplicationProvider.getApplicationContext());
        new CountDownTimer(60 * 1000, 1000, button).start();
        // After 1.5 s of a 60 s count with 1 s ticks, the first tick has shown 59 s left and the
        // button is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(button.isEnabled());
        assertEquals("59s", button.getText().toString());

        // Another 60 s runs past the end, so the finish has re-enabled the button and set the
        // retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }
}
