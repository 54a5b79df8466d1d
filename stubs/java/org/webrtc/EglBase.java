/*
 * Stand-in for org.webrtc.EglBase (Google WebRTC for Android, not served by a registry):
 * the EGL context that renderers and codecs share; nothing is drawn here.
 */
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    /**
     * Creates no EGL context, unlike WebRTC's.
     */
    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
