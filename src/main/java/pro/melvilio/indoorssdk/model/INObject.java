/*
 * Gives INObject subclasses identity by id: equals is true when the other object is any INObject
 * whose getId matches, two null ids included, whatever its concrete subclass.
 */
package pro.melvilio.indoorssdk.model;

import unnamed.ApplicationRecord;

public abstract class INObject implements ApplicationRecord {
    @Override
    public boolean equals(Object object)
    {
        boolean result = false;
        if (object instanceof INObject) {
            Long otherId = ((INObject)object).getId();
            Long ownId = this.getId();
            // compare id values, not boxed references
            if (otherId == null ? ownId == null : otherId.equals(ownId)){
                result = true;
            }
        }
        return result;
    }
}
