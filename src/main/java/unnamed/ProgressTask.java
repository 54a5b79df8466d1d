/*
 * Keeps the seek bar of the given MediaControls in step with its VideoView, stopping once playback
 * stops, seeking starts or the thread is interrupted.
 */
package unnamed;

import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;

final class ProgressTask implements INBlock {

    final MediaControls mediaControls;

    ProgressTask(MediaControls mediaControls) {
        super();
        this.mediaControls = mediaControls;
    }

    @Override
    public final void run() {
        // Push the playback position to the seek bar on the main queue every 100 ms while playing
        while (this.mediaControls.videoView.isPlaying() && !this.mediaControls.seeking) {
            // The position is read fresh on each pass and captured by the posted block, so each
            // update carries its own value.
            int position = this.mediaControls.videoView.getCurrentPosition();

            INDispatch.getInstance().executeOn(0x0, new INBlock() {
                @Override
                public final void run() {
                    mediaControls.seekBar.setProgress(position);
                }
            });

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }

        // After the loop, the bar returns to 0 only when reset has cleared prepared; a plain pause
        // keeps the current position.
        INDispatch.getInstance().executeOn(0x0, new INBlock() {
            @Override
            public final void run() {
                if (!ProgressTask.this.mediaControls.prepared) {
                    ProgressTask.this.mediaControls.seekBar.setProgress(0);
                }
            }
        });
    }

}
