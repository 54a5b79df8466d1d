/*
 * Stand-in for org.webrtc.PeerConnection (Google WebRTC for Android, not served by a registry):
 * the signalling half of a peer connection, without media or network. Offers and answers are SDP
 * text with one m= line per media kind and an a=msid line per local track; setting the remote
 * description adds its streams (onAddStream); setting the local one gathers a host candidate per
 * m= line (onIceCandidate). Observers are called at once, on the caller's thread.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PeerConnection {

    public static class IceServer {
        final String uri;

        IceServer(String uri) {
            this.uri = uri;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;

            Builder(String uri) {
                this.uri = uri;
            }

            public IceServer createIceServer() {
                return new IceServer(uri);
            }
        }
    }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    private static final String[] KINDS = {"audio", "video"};

    final RTCConfiguration configuration;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean closed;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    /**
     * An m= line for each kind that a local track sends or the constraints ask to receive.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        List<String> kinds = new ArrayList<>();
        for (String kind : KINDS) {
            boolean receive = constraints.isTrue("offerToReceive" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
            if (receive || !localTracks(kind).isEmpty()) {
                kinds.add(kind);
            }
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe(kinds)));
    }

    /**
     * The m= lines of the remote offer, with the local tracks of each kind.
     */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer to answer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe(new ArrayList<>(mediaOf(remoteDescription).keySet()))));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (closed) {
            sdpObserver.onSetFailure("closed");
            return;
        }
        // Any description is accepted, whatever its type or the current state; WebRTC fails, for
        // example, a local answer when no remote offer has been set.
        localDescription = description;
        sdpObserver.onSetSuccess();
        int index = 0;
        for (String kind : mediaOf(description).keySet()) {
            observer.onIceCandidate(new IceCandidate(kind, index, "candidate:" + (index + 1) + " 1 udp 2122260223 127.0.0.1 9 typ host"));
            index++;
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (closed) {
            sdpObserver.onSetFailure("closed");
            return;
        }
        remoteDescription = description;
        sdpObserver.onSetSuccess();
        // Each call makes new stream objects from the text and reports every one through
        // onAddStream, even streams that an earlier remote description already had; WebRTC reports
        // only streams that are new.
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        for (Map.Entry<String, List<String[]>> media : mediaOf(description).entrySet()) {
            for (String[] msid : media.getValue()) {
                MediaStream stream = streams.get(msid[0]);
                if (stream == null) {
                    stream = new MediaStream(msid[0]);
                    streams.put(msid[0], stream);
                }
                if (media.getKey().equals("audio")) {
                    stream.addTrack(new AudioTrack(msid[1]));
                } else {
                    stream.addTrack(new VideoTrack(msid[1]));
                }
            }
        }
        for (MediaStream stream : streams.values()) {
            observer.onAddStream(stream);
        }
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // Stores the candidate without parsing it, even before any remote description; WebRTC's
        // addIceCandidate fails without a remote description.
        return !closed && remoteCandidates.add(candidate);
    }

    public void close() {
        // createOffer and createAnswer do not check this flag and still succeed after close;
        // WebRTC reports onCreateFailure on a closed connection.
        closed = true;
        localStreams.clear();
    }

    private List<String[]> localTracks(String kind) {
        List<String[]> tracks = new ArrayList<>();
        for (MediaStream stream : localStreams) {
            for (MediaStreamTrack track : kind.equals("audio") ? stream.audioTracks : stream.videoTracks) {
                tracks.add(new String[]{stream.id, track.id()});
            }
        }
        return tracks;
    }

    private String describe(List<String> kinds) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.identityHashCode(this)).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (String kind : kinds) {
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(kind).append("\r\n");
            for (String[] track : localTracks(kind)) {
                sdp.append("a=msid:").append(track[0]).append(' ').append(track[1]).append("\r\n");
            }
        }
        return sdp.toString();
    }

    /**
     * The media kinds of an SDP text in order, each with its (stream, track) ids.
     */
    private static Map<String, List<String[]>> mediaOf(SessionDescription description) {
        Map<String, List<String[]>> media = new LinkedHashMap<>();
        List<String[]> current = null;
        for (String line : description.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                current = new ArrayList<>();
                media.put(line.substring(2).split(" ")[0], current);
            } else if (line.startsWith("a=msid:") && current != null) {
                current.add(line.substring("a=msid:".length()).split(" ", 2));
            }
        }
        return media;
    }
}
