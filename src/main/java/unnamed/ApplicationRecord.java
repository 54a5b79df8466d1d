/*
 * Parcelable, serializable record contract: boxed id, application id and update time.
 */
package unnamed;

import android.os.Parcelable;

import java.io.Serializable;

public interface ApplicationRecord extends Parcelable, Serializable {
    Long getId();

    long getApplicationId();

    long getUpdatedAt();
}
