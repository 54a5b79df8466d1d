/*
 * Callback a media point info view uses to report that it was closed.
 */
package unnamed;

/**
 * Implemented by the parent view that hosts a MediaPointInfoView.
 */
public interface MediaPointListener {

    void onClose(MediaPointInfoView mediaPointInfoView);
}
