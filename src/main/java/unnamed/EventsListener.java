/*
 * Callback EventsView uses to report which event cell was tapped.
 */
package unnamed;

import pro.melvilio.indoorssdk.model.INObject;

public interface EventsListener {

    void onEventSelected(INObject event);
}
