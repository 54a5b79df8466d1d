/*
 * Drives a VideoView from two floating action buttons and a SeekBar. Both buttons run the same
 * play/pause toggle and always show the same icon, and a tap made before preparation sets
 * playRequested instead of playing. Starting playback dispatches a ProgressTask, which reads the
 * seeking, prepared and videoView fields directly to update the seek bar. setVideoSource must be
 * called first, because prepared is set only by its prepared listener.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.dispatch.INDispatch;

public final class MediaControls {

    public PlaybackListener listener;

    boolean seeking;
    boolean playRequested;
    boolean prepared;

    VideoView videoView;
    SeekBar seekBar;
    FloatingActionButton primaryButton;
    FloatingActionButton secondaryButton;

    public MediaControls(VideoView videoView, SeekBar seekBar, FloatingActionButton primaryButton, FloatingActionButton secondaryButton) {
        super();

        this.videoView = videoView;
        this.seekBar = seekBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;

        this.primaryButton.setOnClickListener(this.createToggleListener(0));
        this.secondaryButton.setOnClickListener(this.createToggleListener(1));

        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            boolean wasPlaying;

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                // Setting seeking ends any running ProgressTask loop, and wasPlaying records
                // whether to resume after the drag.
                seeking = true;
                wasPlaying = MediaControls.this.videoView.isPlaying();
                MediaControls.this.videoView.pause();
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;

                int progress = seekBar.getProgress();

                // Progress is in milliseconds because onPrepared sets the bar's max to the
                // duration; a new ProgressTask is started because the old one ended when seeking
                // began.
                MediaControls.this.videoView.seekTo(progress);
                if (wasPlaying) {
                    MediaControls.this.videoView.start();
                    INDispatch.getInstance().executeOn(0x1, new ProgressTask(MediaControls.this));
                }
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    /**
     * context is 0 for the primary button and 1 for the secondary; only the primary button is
     * hidden and shown again after its icon changes.
     */
    private View.OnClickListener createToggleListener(final int context) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (prepared) {
                    if (!videoView.isPlaying()) {
                        MediaControls.this.primaryButton.setImageResource(R.drawable.icon_pause);
                        MediaControls.this.secondaryButton.setImageResource(R.drawable.icon_pause);

                        if (context == 0) {
                            MediaControls.this.primaryButton.hide();
                            MediaControls.this.primaryButton.show();
                        }

                        videoView.start();
                        INDispatch.getInstance().executeOn(0x1, new ProgressTask(MediaControls.this));
                    } else {
                        videoView.pause();

                        MediaControls.this.primaryButton.setImageResource(R.drawable.icon_play);
                        MediaControls.this.secondaryButton.setImageResource(R.drawable.icon_play);

                        if (context == 0) {
                            MediaControls.this.primaryButton.hide();
                            MediaControls.this.primaryButton.show();
                        }
                    }
                } else {
                    // Play once the video is prepared
                    playRequested = true;
                }

                // onAction fires on every tap, including taps made before preparation and the
                // automatic click issued from onPrepared.
                if (listener != null) {
                    listener.onAction();
                }
            }
        };
    }

    public final void setVideoSource(String url, final boolean autoPlay) {
        // reset clears prepared first, so taps on the new source only set playRequested until the
        // video is prepared.
        this.reset();
        this.videoView.setVideoURI(Uri.parse(url));

        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                prepared = true;
                seekBar.setMax(mediaPlayer.getDuration());

                if (playRequested || autoPlay) {
                    // Playback starts through the primary button's click, so the icons, the
                    // ProgressTask and the listener follow just as they do for a tap;
                    // playRequested is cleared afterwards.
                    primaryButton.callOnClick();
                    playRequested = false;
                }
            }
        });

        this.videoView.requestFocus(0);
    }

    public final void reset() {
        this.prepared = false;
        // playRequested is left unchanged, so a tap made before a source change still starts the
        // next video once it is prepared.
        this.videoView.stopPlayback();
        this.seekBar.setProgress(0);

        this.primaryButton.setImageResource(R.drawable.icon_play);
        this.secondaryButton.setImageResource(R.drawable.icon_play);
    }

}
