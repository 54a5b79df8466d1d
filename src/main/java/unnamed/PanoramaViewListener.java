/*
 * Single callback, invoked after a PanoramaViewer has hidden itself from its close button.
 */
package unnamed;

/**
 * Receives the close event of a PanoramaViewer.
 */
public interface PanoramaViewListener {

    void onClose(PanoramaViewer panoramaViewer);
}
