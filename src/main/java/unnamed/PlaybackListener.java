/*
 * Called by MediaControls after every tap on either playback button.
 */
package unnamed;

public interface PlaybackListener {
    void onAction();
}
