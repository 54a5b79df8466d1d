/*
 * Stand-in for org.webrtc.VideoTrack (Google WebRTC for Android, not served by a registry):
 * a video track that hands its frames to the sinks added to it; with no camera or network\n * media here, no frame arrives.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack(String id) {
        super(id, "video");
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}
