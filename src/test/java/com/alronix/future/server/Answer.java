/*
 * A RequestMultiplyCallBack that records whichever of onSuccess or onFail arrives and lets a test
 * block until it does. get and failure both spin in until, which keeps idling Robolectric's main
 * looper so callbacks posted there can run, then assert which outcome came. server sets the app's
 * AES key and starts FutureServer before a test makes any request.
 */
package com.alronix.future.server;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.AES;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** A data source's callback in a test: waits for the server stand-in's answer (io thread, then the main looper). */
public class Answer<T> implements RequestMultiplyCallBack<T> {
    private T data;
    private ApiException fail;
    private boolean done;

    /** Starts the server stand-in (it sets future.host) and gives the app its path key, as SplashAct does. */
    public static void server() {
        AES.sKey = "f7a1c3e5b9d20486"; // native-lib's stringFromJNI()
        FutureServer.start();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails the test once the 10 s deadline passes instead of hanging. The condition is
            // checked before each idle, so an answer that is already in costs no wait.
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // Parks 5 ms between idles so the io thread can make progress before the looper is run
            // again.
            LockSupport.parkNanos(5_000_000);
        }
    }

    @Override
    public void onSuccess(T t) {
        data = t;
        done = true;
    }

    @Override
    public void onFail(ApiException e) {
        fail = e;
        done = true;
    }

    /** The data of a successful answer. */
    public T get() {
        until(() -> done);
        // The message carries the failure's code and text; with no failure the message is null and
        // the assertion passes.
        assertNull(fail == null ? null : fail.getCode() + " " + fail.getMsg(), fail);
        return data;
    }

    /** The status of a refused answer, as onFail hands it on. */
    public int failure() {
        until(() -> done);
        assertNotNull("answered " + data, fail);
        return fail.getCode();
    }
}
