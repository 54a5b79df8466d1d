/*
 * A LinkedHashMap with one entry, "ApplicationId" mapped to the given TreeSet; the service
 * reference is kept only as a field.
 */
package pro.melvilio.indoorssdk.services;

import java.util.LinkedHashMap;
import java.util.TreeSet;

public final class ApplicationIdsFilterParams
        extends LinkedHashMap<String, Object> {

    final INService  service;
    final TreeSet    applicationIds;

    public ApplicationIdsFilterParams(INService service, TreeSet applicationIds) {
        this.service        = service;
        this.applicationIds = applicationIds;
        put("ApplicationId", this.applicationIds);
    }
}
