/*
 * A map with the single entry "Id" holding the given TreeSet, plus a stored service reference not
 * placed in the map.
 */
package pro.melvilio.indoorssdk.services;

import java.util.LinkedHashMap;
import java.util.TreeSet;

public final class IdsFilterParams
        extends LinkedHashMap<String, Object> {

    final INService service;
    final TreeSet   ids;

    public IdsFilterParams(INService service, TreeSet ids) {
        this.service = service;
        this.ids     = ids;
        put("Id", this.ids);
    }
}
