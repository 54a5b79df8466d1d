/*
 * An insertion-ordered map whose one entry, "BuildingId", is the building's Id; a null building
 * throws when the constructor reads Id.
 */
package pro.melvilio.indoorssdk.services;

import java.util.LinkedHashMap;

import pro.melvilio.indoorssdk.model.INBuilding;

final class BuildingIdParams
        extends LinkedHashMap<String, Object> {

    final INService  service;
    final INBuilding building;

    BuildingIdParams(INService service, INBuilding building) {
        this.service  = service;
        this.building = building;
        put("BuildingId", this.building.Id);
    }
}
