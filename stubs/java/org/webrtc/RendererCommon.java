/*
 * Stand-in for org.webrtc.RendererCommon (Google WebRTC for Android, not served by a registry):
 * the renderer event listener type.
 */
package org.webrtc;

public class RendererCommon {
    /**
     * No callbacks, unlike WebRTC's.
     */
    public interface RendererEvents {
    }
}
