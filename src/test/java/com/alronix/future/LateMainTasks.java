/*
 * Robolectric calls this hook before each test sets up its application state, and the hook keeps
 * emptying the main looper queue until a pass finds it empty.
 */
package com.alronix.future;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Before each test sets up (a Robolectric plugin, META-INF/services): drops what a finished test's background work
 * (a late server answer, say) posted to the main looper after that test ended, until no more comes (half a second
 * at most). Left there, it would run while Robolectric sets up the next test, before that test's application exists,
 * and fail it.
 */
public class LateMainTasks implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Looper main = Looper.getMainLooper();
        // Nothing is drained if no main looper has been prepared yet.
        if (main == null) return;
        int passes = 0;
        do {
            // resetLoopers drops everything pending, so each pass removes what arrived during the
            // previous 20 ms sleep.
            ShadowPausedLooper.resetLoopers();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (ReflectionHelpers.getField(main.getQueue(), "mMessages") != null && ++passes < 25);
    }
}
