/*
 * Starts FutureServer, then sets its latest and oldest released versions together under the lock
 * on FutureServer.running, so nothing else that takes that lock sees one changed without the
 * other.
 */
package com.alronix.future.server;

/** The versions the server stand-in has released (the app sends its own, 1.6.3), as a test sets them. */
public class Releases {
    public static void set(String latest, String oldest) {
        Answer.server();
        synchronized (FutureServer.running) {
            FutureServer.running.versions.latest = latest;
            FutureServer.running.versions.oldest = oldest;
        }
    }
}
