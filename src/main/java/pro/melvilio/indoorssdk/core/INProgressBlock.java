package pro.melvilio.indoorssdk.core;

/**
 * Interface for track operation progresses
 */
public interface INProgressBlock {
    /**
     * The method is called every time when operation changes progress
     */
    void onProgress(Object value);
}
