/*
 * Holds the given TreeSet under the single key "ApplicationId" in an insertion-ordered map; the
 * service is stored beside it, not in the map.
 */
package pro.melvilio.indoorssdk.services;

import java.util.LinkedHashMap;
import java.util.TreeSet;

public final class ApplicationIdsParams
        extends LinkedHashMap<String, Object> {

    final INService  service;
    final TreeSet    applicationIds;

    public ApplicationIdsParams(INService service, TreeSet applicationIds) {
        this.service        = service;
        this.applicationIds = applicationIds;
        put("ApplicationId", this.applicationIds);
    }
}
