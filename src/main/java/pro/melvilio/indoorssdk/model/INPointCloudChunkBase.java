package pro.melvilio.indoorssdk.model;

import java.util.ArrayList;

/**
 * Base class for PointCloudChunk
 */
public abstract class INPointCloudChunkBase extends INObject {
    /**
     * Point cloud points List
     */
    public ArrayList<INPointCloudPoint> PointCloudPoints;

    /**
     * Clear chunk points
     */
    public void clear() {
        // Removes the points held in memory only; this does not touch any stored rows.
        if (PointCloudPoints != null) {
            PointCloudPoints.clear();
        }
    }
}
