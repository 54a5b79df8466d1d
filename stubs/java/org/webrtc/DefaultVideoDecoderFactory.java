/*
 * Stand-in for org.webrtc.DefaultVideoDecoderFactory (Google WebRTC for Android, not served by a registry):
 * the default video decoders.
 */
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    /**
     * eglContext is ignored here.
     */
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
