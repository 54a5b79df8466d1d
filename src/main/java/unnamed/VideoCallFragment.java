/*
 * Runs a one-to-one WebRTC video call with a contact taken from the fragment arguments, using the
 * messenger service for signaling. onCreateView prepares two renderers on a shared EGL context and
 * asks for call permissions. The permission callback runs startLocalMedia, which builds the
 * PeerConnectionFactory, the camera and microphone tracks, and then calls answerOrCall. That
 * method answers an offer passed in the arguments, or otherwise creates a new offer. Local
 * descriptions and ICE candidates are sent through the messenger service; a remote description and
 * remote candidates are applied in onSessionDescriptionSent and onIceCandidateReceived. Ending the
 * call or destroying the fragment stops and disposes the camera capturer.
 */
package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.vr.cardboard.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.messenger.INMessengerActivity;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INSessionDescription;

public class VideoCallFragment extends BaseCallFragment {

    /**
     * The peer for every description and candidate sent through the messenger service.
     */
    INContact contact;
    /**
     * Non-null when the arguments carry a received offer; answerOrCall then answers it instead of
     * placing a call.
     */
    INSessionDescription sessionDescription;
    /**
     * Built in startLocalMedia, and needed by createPeerConnection before any call can be set up.
     */
    PeerConnectionFactory peerConnectionFactory;
    MediaConstraints audioConstraints;
    MediaConstraints videoConstraints;
    MediaConstraints offerConstraints;
    VideoSource videoSource;
    VideoTrack videoTrack;
    /**
     * Null when no camera yields a capturer and after releaseCapturer; each use checks for null.
     */
    VideoCapturer videoCapturer;
    AudioSource audioSource;
    AudioTrack audioTrack;
    SurfaceViewRenderer localView;
    SurfaceViewRenderer remoteView;
    Button startCallButton;
    Button endCallButton;
    List<PeerConnection.IceServer> iceServers;
    /**
     * Non-null from the first createPeerConnection until onEndCallClick clears it; startCall uses
     * it to avoid building a second connection.
     */
    PeerConnection peerConnection;
    /**
     * One EGL context shared by both renderers and the encoder and decoder factories.
     */
    EglBase eglBase;
    /**
     * The only ICE server configured; no TURN server is added.
     */
    String stunServerUrl = "stun:stun.l.google.com:19302";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((INMessengerActivity) getActivity()).setToolbarTitle(R.string.video_call);
        View view = inflater.inflate(R.layout.fragment_videocall, container, false);

        // getArguments() must be non-null here; a missing key leaves contact or sessionDescription
        // null.
        contact = getArguments().getParcelable("contact");
        sessionDescription = getArguments().getParcelable("sessionDescription");

        startCallButton = (Button) view.findViewById(R.id.start_call);
        // Manual start; once a peer connection exists, for example after answering, startCall
        // ignores it.
        startCallButton.setOnClickListener(view1 -> VideoCallFragment.this.onStartCallClick(view1));

        endCallButton = (Button) view.findViewById(R.id.end_call);
        endCallButton.setOnClickListener(view1 -> VideoCallFragment.this.onEndCallClick(view1));

        localView = (SurfaceViewRenderer) view.findViewById(R.id.local_gl_surface_view);
        remoteView = (SurfaceViewRenderer) view.findViewById(R.id.remote_gl_surface_view);
        eglBase = EglBase.create();
        // Both renderers must be initialized on the shared context before any video track is
        // attached as a sink.
        localView.init(eglBase.getEglBaseContext(), null);
        remoteView.init(eglBase.getEglBaseContext(), null);
        localView.setZOrderMediaOverlay(true);
        remoteView.setZOrderMediaOverlay(true);

        // Local media, and then the call, start once call permissions are granted.
        INCore.getInstance().getPermissionsManager(this)
                .requestCallPermissions(result -> VideoCallFragment.this.startLocalMedia(result));

        return view;
    }

    /**
     * Both branches call createPeerConnection, which needs peerConnectionFactory and the local
     * tracks from startLocalMedia.
     */
    private void answerOrCall() {
        // Chooses between answering and calling based on whether an offer arrived in the
        // arguments.
        if (sessionDescription != null) {
            // Incoming call: answer the received offer
            createPeerConnection();
            try {
                // The remote offer is set before createAnswer, so the answer can be built against
                // the offer's media.
                peerConnection.setRemoteDescription(new LoggingSdpObserver(), new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm(sessionDescription.Type),
                        sessionDescription.Description
                ));
                peerConnection.createAnswer(new LoggingSdpObserver() {
                    @Override
                    public void onCreateSuccess(SessionDescription sessionDescription) {
                        super.onCreateSuccess(sessionDescription);
                        // The created answer becomes the local description and is sent to the
                        // contact; the empty completion ignores the send result.
                        peerConnection.setLocalDescription(new LoggingSdpObserver(), sessionDescription);
                        INCore.getInstance().getService()._messengerService.sendSessionDescription(contact, sessionDescription,
                                result -> {});
                    }
                }, new MediaConstraints());
                // Shrinks the local preview to a small square right after the answer is requested,
                // without waiting for it to be created.
                updateLayoutOnUiThread(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system permission results to the same manager that made the request in
        // onCreateView.
        INCore.getInstance().getPermissionsManager(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void onStartCallClick(View view) {
        startCall();
    }

    private void startLocalMedia(Object result) {

        // PeerConnectionFactory.initialize must run before a factory is constructed; here it runs
        // each time startLocalMedia runs.
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(INCore.getInstance().getConfiguration().getApplicationContext())
                .setEnableVideoHwAcceleration(true)
                .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        final boolean enableH264HighProfile = true;
        // The two booleans turn on Intel VP8 hardware encoding and H.264 High Profile in the
        // default encoder factory.
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, enableH264HighProfile);
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
        peerConnectionFactory = new PeerConnectionFactory(options, encoderFactory, decoderFactory);

        CameraEnumerator enumerator;
        // false means frames are captured into byte buffers rather than into textures.
        enumerator = new Camera1Enumerator(false);
        videoCapturer = findCamera(enumerator);

        audioConstraints = new MediaConstraints();
        videoConstraints = new MediaConstraints();

        // With no camera found videoSource and videoTrack stay null.
        if (videoCapturer != null) {
            videoSource = peerConnectionFactory.createVideoSource(videoCapturer);
            // "100", "101" and "102" are local labels for the video track, the audio track and the
            // stream.
            videoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
        }

        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        audioTrack = peerConnectionFactory.createAudioTrack("101", audioSource);

        if (videoCapturer != null) {
            final int videoWidth = 1024;
            final int videoHeight = 720;
            final int videoFPS = 30;
            // Asks the camera for 1024x720 at 30 fps; the capturer picks its closest supported
            // format.
            videoCapturer.startCapture(videoWidth, videoHeight, videoFPS);
        }

        // The local view is shown even without a camera track, in which case the call carries
        // audio only.
        localView.setVisibility(View.VISIBLE);
        if (videoTrack != null) {
            videoTrack.addSink(localView);
        }
        localView.setMirror(true);
        remoteView.setMirror(true);
        // Runs last, so that the factory and the local tracks exist before a peer connection is
        // created.
        answerOrCall();
    }

    private void createPeerConnection() {
        iceServers = new ArrayList<PeerConnection.IceServer>();
        final PeerConnection.IceServer stunServer =
                PeerConnection.IceServer.builder(stunServerUrl).createIceServer();
        iceServers.add(stunServer);
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // Turns off TCP candidates, bundles all media onto one transport with RTCP multiplexed on
        // it, keeps gathering candidates, and uses ECDSA certificates.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, new StreamObserverAdapter() {

            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                // Each local ICE candidate is sent to the contact as soon as it is gathered; the
                // result of the send is ignored.
                INCore.getInstance().getService()._messengerService.sendIceCandidate(contact, iceCandidate, result -> {});
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                super.onAddStream(mediaStream);
                // Shows only the first video track; a stream without video makes get(0) throw
                // IndexOutOfBoundsException.
                VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);
                // WebRTC calls this observer off the main thread, so attaching the view sink is
                // posted to the UI thread.
                ThreadUtils.runOnUiThread(() -> addRemoteTrack(remoteVideoTrack));
            }

            private void addRemoteTrack(VideoTrack remoteVideoTrack) {
                try {
                    remoteView.setVisibility(View.VISIBLE);
                    remoteVideoTrack.addSink(remoteView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Audio is always added, video only when a camera track exists, and both go in as a single
        // stream.
        final MediaStream mediaStream = peerConnectionFactory.createLocalMediaStream("102");
        mediaStream.addTrack(audioTrack);
        if (videoTrack != null) {
            mediaStream.addTrack(videoTrack);
        }
        peerConnection.addStream(mediaStream);
    }

    private void startCall() {
        // Makes repeated taps, or a tap after answering, do nothing until onEndCallClick clears
        // peerConnection.
        if (peerConnection != null) {
            return;
        }
        createPeerConnection();
        createOffer();
    }

    private void createOffer() {
        offerConstraints = new MediaConstraints();
        // Asks to receive both audio and video, even when this side sends no video.
        offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveAudio", "true"));
        offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveVideo", "true"));
        peerConnection.createOffer(new LoggingSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                // As with the answer, the offer becomes the local description before it is sent to
                // the contact.
                peerConnection.setLocalDescription(new LoggingSdpObserver(), sessionDescription);
                INCore.getInstance().getService()._messengerService.sendSessionDescription(contact, sessionDescription,
                        result -> {});
            }
        }, offerConstraints);
    }

    @Override
    public void onCallStarted() {
    }

    @Override
    public void onSessionDescriptionSent(INSessionDescription sessionDescription) {
        try {
            peerConnection.setRemoteDescription(new LoggingSdpObserver(), new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(sessionDescription.Type),
                    sessionDescription.Description
            ));
            updateLayoutOnUiThread(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceCandidateReceived(INIceCandidate iceCandidate) {
        try {
            // Builds a WebRTC candidate from the received mid, m-line index and SDP text, in the
            // order the IceCandidate constructor takes them.
            IceCandidate candidate = new IceCandidate(iceCandidate.SDPMID,
                    iceCandidate.SDPMLineIndex, iceCandidate.SDP);
            peerConnection.addIceCandidate(candidate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLayoutOnUiThread(boolean isContact) {
        // The layout change is posted because these methods can be reached from WebRTC callback
        // threads.
        ThreadUtils.runOnUiThread(() -> applyLocalViewLayout(isContact));
    }

    private void applyLocalViewLayout(boolean isContact) {
        ViewGroup.LayoutParams layoutParams = localView.getLayoutParams();
        // true gives a square of getLocalViewSize pixels; false puts in fresh FrameLayout params
        // that fill the parent, which drops any margins or gravity set before.
        if (isContact) {
            layoutParams.height = getLocalViewSize();
            layoutParams.width = getLocalViewSize();
        } else {
            layoutParams = new FrameLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        localView.setLayoutParams(layoutParams);
    }

    private int getLocalViewSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Scales by xdpi over 160: for example, an xdpi of 320 gives 2.0 and a 200 px square.
        // Because xdpi is the measured physical density, the size can differ from one based on
        // metrics.density.
        float density = metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(100 * density);
    }

    /**
     * Works in two passes: the first front-facing camera that yields a capturer wins, then the
     * first other camera; it returns null if none does. For example, names [back0, front1] return
     * front1's capturer.
     */
    private static VideoCapturer findCamera(CameraEnumerator enumerator) {
        String[] namesArray = enumerator.getDeviceNames();
        Logging.d("INVideoCallFragment", "Looking for front facing cameras.");
        for (String name : namesArray) {
            if (enumerator.isFrontFacing(name)) {
                Logging.d("INVideoCallFragment", "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(name, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        Logging.d("INVideoCallFragment", "Looking for other cameras.");
        for (String name : namesArray) {
            if (!enumerator.isFrontFacing(name)) {
                Logging.d("INVideoCallFragment", "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(name, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    /**
     * Stops the camera, closes the connection, then releases the renderers. Clearing
     * peerConnection lets startCall build a new one later, and any exception, such as ending
     * before a connection exists, is caught and printed.
     */
    private void onEndCallClick(View view) {
        try {
            releaseCapturer();
            peerConnection.close();
            peerConnection = null;
            localView.release();
            remoteView.release();
            // Puts the local view back to full size.
            updateLayoutOnUiThread(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the camera even when the call was never ended through the button.
        releaseCapturer();
        super.onDestroy();
    }

    private void releaseCapturer() {
        // Repeated calls are no-ops, because the first release sets videoCapturer to null.
        if (videoCapturer == null) {
            return;
        }
        try {
            videoCapturer.stopCapture();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        videoCapturer.dispose();
        videoCapturer = null;
    }
}
