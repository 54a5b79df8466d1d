/*
 * Stand-in for org.webrtc.DefaultVideoEncoderFactory (Google WebRTC for Android, not served by a registry):
 * the default video encoders.
 */
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    /**
     * All three arguments are ignored.
     */
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
