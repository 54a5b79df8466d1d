/*
 * Stand-in for com.google.vr.cardboard.ThreadUtils (Google VR SDK, not served by Maven Central):
 * only runOnUiThread, which VideoCallFragment calls.
 */
package com.google.vr.cardboard;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs the task at once on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
