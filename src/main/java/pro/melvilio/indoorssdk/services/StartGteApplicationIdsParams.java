/*
 * Fills an insertion-ordered map with "StartGte", the start time boxed as a Long, then
 * "ApplicationId", the TreeSet, so iteration yields them in that order; the service stays a field.
 */
package pro.melvilio.indoorssdk.services;

import java.util.LinkedHashMap;
import java.util.TreeSet;

public final class StartGteApplicationIdsParams
        extends LinkedHashMap<String, Object> {

    final INService  service;
    final long       startTime;
    final TreeSet    applicationIds;

    public StartGteApplicationIdsParams(INService service, long startTime, TreeSet applicationIds) {
        this.service        = service;
        this.startTime      = startTime;
        this.applicationIds = applicationIds;
        put("StartGte", this.startTime);
        put("ApplicationId", this.applicationIds);
    }
}
