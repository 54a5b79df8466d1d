/*
 * Callback interface that an InfomatView calls once its close button has hidden it.
 */
package unnamed;

/**
 * Receives the close event of an InfomatView.
 */
public interface InfomatViewListener {

    void onClose(InfomatView infomatView);
}
