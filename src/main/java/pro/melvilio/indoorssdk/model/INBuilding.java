/*
 * Holds one building's record: scalar attributes tied to JSON keys through Gson annotations and to
 * storage columns and filter names through INObjectFieldAnnotation, plus many lists of related map
 * data such as floors, rooms, beacons and graph points. Some of those lists carry JSON keys, while
 * others have no annotation and must be set by other code. Readiness checks test which lists are
 * loaded, floor lookups scan Floors in order, and cleanup empties the lists and sets them to null.
 * Only the 54 scalar fields cross a Parcel, and clone is shallow, so a clone shares every list
 * with its source.
 */
package pro.melvilio.indoorssdk.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * The class annotation gives the object a slug and a URL path. Each scalar field below carries a
 * JSON key, a column and a filter name, and these usually match. The relation fields differ: JSON
 * keys such as "btype", "city" or "territory" map to columns ending in "_id".
 */
@INObjectAnnotation(slug = "building", url = "/inmap/buildings/")
public class INBuilding extends INObject implements Cloneable {

    /**
     * Id is a boxed Long, so it can be null, unlike the other numeric keys. For that reason it
     * goes through writeValue and readValue rather than writeLong when parcelled.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    /**
     * Here the JSON key "btype" maps to the column "btype_id". The same pattern holds for
     * GalleryId, CityId, OwnerId, ApplicationId and TerritoryId, so renaming a column must not
     * change the JSON key.
     */
    @Expose
    @SerializedName("btype")
    @INObjectFieldAnnotation(column = "btype_id", filter = "btype")
    public long BtypeId;

    @Expose
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;

    @Expose
    @SerializedName("logo")
    @INObjectFieldAnnotation(column = "logo", filter = "logo")
    public String Logo;

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;

    @Expose
    @SerializedName("city")
    @INObjectFieldAnnotation(column = "city_id", filter = "city")
    public long CityId;

    @Expose
    @SerializedName("owner")
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;

    @Expose
    @SerializedName("route")
    @INObjectFieldAnnotation(column = "route", filter = "route")
    public String Route;

    @Expose
    @SerializedName("time")
    @INObjectFieldAnnotation(column = "time", filter = "time")
    public String Time;

    /**
     * Lat and Lon are floats, which keep about seven significant digits. A latitude such as
     * 55.75124 survives, but further decimals are rounded before getLocation, getFeature or
     * getDistance widen the value to double.
     */
    @Expose
    @SerializedName("lat")
    @INObjectFieldAnnotation(column = "lat", filter = "lat")
    public float Lat;

    @Expose
    @SerializedName("lon")
    @INObjectFieldAnnotation(column = "lon", filter = "lon")
    public float Lon;

    @Expose
    @SerializedName("address")
    @INObjectFieldAnnotation(column = "address", filter = "address")
    public String Address;

    @Expose
    @SerializedName("parking")
    @INObjectFieldAnnotation(column = "parking", filter = "parking")
    public String Parking;

    @Expose
    @SerializedName("area")
    @INObjectFieldAnnotation(column = "area", filter = "area")
    public float Area;

    @Expose
    @SerializedName("email")
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;

    @Expose
    @SerializedName("phone")
    @INObjectFieldAnnotation(column = "phone", filter = "phone")
    public String Phone;

    @Expose
    @SerializedName("website")
    @INObjectFieldAnnotation(column = "website", filter = "website")
    public String Website;

    @Expose
    @SerializedName("fb")
    @INObjectFieldAnnotation(column = "fb", filter = "fb")
    public String Fb;

    @Expose
    @SerializedName("vk")
    @INObjectFieldAnnotation(column = "vk", filter = "vk")
    public String Vk;

    /**
     * Mwidth and Mheight are ints and Mscale is a float. They are stored and parcelled as given,
     * and nothing in this class reads them to compute anything.
     */
    @Expose
    @SerializedName("mwidth")
    @INObjectFieldAnnotation(column = "mwidth", filter = "mwidth")
    public int Mwidth;

    @Expose
    @SerializedName("mheight")
    @INObjectFieldAnnotation(column = "mheight", filter = "mheight")
    public int Mheight;

    @Expose
    @SerializedName("mscale")
    @INObjectFieldAnnotation(column = "mscale", filter = "mscale")
    public float Mscale;

    @Expose
    @SerializedName("map_north")
    @INObjectFieldAnnotation(column = "map_north", filter = "map_north")
    public float MapNorth;

    @Expose
    @SerializedName("beacon_uuid")
    @INObjectFieldAnnotation(column = "beacon_uuid", filter = "beacon_uuid")
    public String BeaconUUID;

    @Expose
    @SerializedName("map_interface_tint_color")
    @INObjectFieldAnnotation(column = "map_interface_tint_color", filter = "map_interface_tint_color")
    public String MapInterfaceTintColor;

    @Expose
    @SerializedName("map_background_color")
    @INObjectFieldAnnotation(column = "map_background_color", filter = "map_background_color")
    public String MapBackgroundColor;

    @Expose
    @SerializedName("floor_foreground_color")
    @INObjectFieldAnnotation(column = "floor_foreground_color", filter = "floor_foreground_color")
    public String FloorForegroundColor;

    @Expose
    @SerializedName("floor_background_color")
    @INObjectFieldAnnotation(column = "floor_background_color", filter = "floor_background_color")
    public String FloorBackgroundColor;

    @Expose
    @SerializedName("room_selected_color")
    @INObjectFieldAnnotation(column = "room_selected_color", filter = "room_selected_color")
    public String RoomSelectedColor;

    @Expose
    @SerializedName("room_unselected_color")
    @INObjectFieldAnnotation(column = "room_unselected_color", filter = "room_unselected_color")
    public String RoomUnSelectedColor;

    @Expose
    @SerializedName("room_label_color")
    @INObjectFieldAnnotation(column = "room_label_color", filter = "room_label_color")
    public String RoomLabelColor;

    @Expose
    @SerializedName("path_line_color")
    @INObjectFieldAnnotation(column = "path_line_color", filter = "path_line_color")
    public String PathLineColor;

    @Expose
    @SerializedName("overlay_path_line_color")
    @INObjectFieldAnnotation(column = "overlay_path_line_color", filter = "overlay_path_line_color")
    public String OverlayPathLineColor;

    @Expose
    @SerializedName("info_path_line_color")
    @INObjectFieldAnnotation(column = "info_path_line_color", filter = "info_path_line_color")
    public String InfoPathLineColor;

    @Expose
    @SerializedName("path_point_color")
    @INObjectFieldAnnotation(column = "path_point_color", filter = "path_point_color")
    public String PathPointColor;

    @Expose
    @SerializedName("user_point_color")
    @INObjectFieldAnnotation(column = "user_point_color", filter = "user_point_color")
    public String UserPointColor;

    @Expose
    @SerializedName("path_line_thickness")
    @INObjectFieldAnnotation(column = "path_line_thickness", filter = "path_line_thickness")
    public float PathLineThickness;

    /**
     * Enable3D, EnableAR, SnapUserToGraph, FilterWifiMeasurements and Deleted are held as ints
     * rather than booleans. The ints are copied straight through JSON, storage and Parcel.
     */
    @Expose
    @SerializedName("enable_3d")
    @INObjectFieldAnnotation(column = "enable_3d", filter = "enable_3d")
    public int Enable3D;

    @Expose
    @SerializedName("enable_ar")
    @INObjectFieldAnnotation(column = "enable_ar", filter = "enable_ar")
    public int EnableAR;

    @Expose
    @SerializedName("model_3d")
    @INObjectFieldAnnotation(column = "model_3d", filter = "model_3d")
    public String Model3D;

    @Expose
    @SerializedName("snap_user_to_graph")
    @INObjectFieldAnnotation(column = "snap_user_to_graph", filter = "snap_user_to_graph")
    public int SnapUserToGraph;

    @Expose
    @SerializedName("custom_tag")
    @INObjectFieldAnnotation(column = "custom_tag", filter = "custom_tag")
    public String CustomTag;

    @Expose
    @SerializedName("contribution")
    @INObjectFieldAnnotation(column = "contribution", filter = "contribution")
    public float Contribution;

    @Expose
    @SerializedName("contribution2")
    @INObjectFieldAnnotation(column = "contribution2", filter = "contribution2")
    public float Contribution2;

    @Expose
    @SerializedName("contribution3")
    @INObjectFieldAnnotation(column = "contribution3", filter = "contribution3")
    public float Contribution3;

    @Expose
    @SerializedName("filter_wifimeasurements")
    @INObjectFieldAnnotation(column = "filter_wifimeasurements", filter = "filter_wifimeasurements")
    public int FilterWifiMeasurements;

    @Expose
    @SerializedName("average_rating")
    @INObjectFieldAnnotation(column = "average_rating", filter = "average_rating")
    public float AverageRating;

    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    /**
     * CreatedAt and UpdatedAt are longs. getUpdatedAt overrides a method of INObject, so the base
     * type can read this value without knowing the subclass.
     */
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * TerritoryId is mapped from JSON and to storage, and it is also part of writeToParcel and the
     * Parcel constructor.
     */
    @Expose
    @SerializedName("territory")
    @INObjectFieldAnnotation(column = "territory_id", filter = "territory")
    public long TerritoryId;

    /**
     * City, Territory and BuildingType carry no JSON or column annotation and are not parcelled.
     * cleanup leaves them untouched, so they keep their references after the lists are dropped.
     */
    public INCity City;

    public INTerritory Territory;

    public INBuildingType BuildingType;

    /**
     * Floors is read from the "floors" key. It is the list that getFloorsIds,
     * getFloorIndexByFloorId and getFloorByFloorId search, and both readiness checks require it to
     * be non-null.
     */
    @Expose
    @SerializedName("floors")
    public ArrayList<INFloor> Floors;

    @Expose
    @SerializedName("polygons")
    public ArrayList<INPolygon> Polygons;

    @Expose
    @SerializedName("rooms")
    public ArrayList<INRoom> Rooms;

    /**
     * CategoryTree has no JSON key. isReady still requires it, so a building filled only from JSON
     * is not ready until this list is set by other code.
     */
    public ArrayList<INCategory> CategoryTree;

    @Expose
    @SerializedName("owners")
    public ArrayList<INOwner> Owners;

    @Expose
    @SerializedName("icons")
    public ArrayList<INIcon> Icons;

    @Expose
    @SerializedName("icon_types")
    public ArrayList<INIconType> IconTypes;

    @Expose
    @SerializedName("icon_descriptions")
    public ArrayList<INIconDescription> IconDescriptions;

    /**
     * BeaconPoints has no JSON key, and both readiness checks require it. ReverseBeaconPoints,
     * next, is checked by neither readiness method and is not cleared by cleanup.
     */
    public ArrayList<INBeaconPoint> BeaconPoints;

    public ArrayList<INBeaconPoint> ReverseBeaconPoints;

    public ArrayList<INBeacon> Beacons;

    /**
     * LocalCells has no annotation, while Cells comes from the "cells" key. isReady and
     * isReadyForNavigation require both to be non-null.
     */
    public ArrayList<INCellBase> LocalCells;

    @Expose
    @SerializedName("cells")
    public ArrayList<INCellBase> Cells;

    /**
     * GraphPoints come from JSON. Each element's Neighbors reference is set to null in cleanup
     * before the list itself is cleared.
     */
    @Expose
    @SerializedName("graph_points")
    public ArrayList<INGraphPoint> GraphPoints;

    @Expose
    @SerializedName("graph_edges")
    public ArrayList<INGraphEdge> GraphEdges;

    public ArrayList<INMediaPoint> MediaPoints;

    public ArrayList<INMediaAsset> MediaAssets;

    public ArrayList<INPanoramaPoint> PanoramaPoints;

    public ArrayList<INPanoramaAsset> PanoramaAssets;

    public ArrayList<INTourPoint> TourPoints;

    public ArrayList<INTour> Tours;

    /**
     * ImageGallery is a single object, not a list. cleanup clears and drops only its ImageAssets
     * list and keeps the gallery reference.
     */
    public INImageGallery ImageGallery;

    public ArrayList<INMapARPoint> MapARPoints;

    public ArrayList<INARAsset> ARAssets;

    public ArrayList<INDevice> Devices;

    public ArrayList<INDevicePoint> DevicePoints;

    /**
     * UniqueRadioParams maps a string key to an array of Doubles. It is emptied and set to null by
     * cleanup, but neither readiness check looks at it.
     */
    public HashMap<String, Double[]> UniqueRadioParams;

    public ArrayList<INInfomat> Infomats;

    public ArrayList<INInfomatPoint> InfomatPoints;

    /**
     * Events, EventSchedules and News are cleared by cleanup, yet neither readiness check requires
     * them. A building can therefore report ready while these lists are still null.
     */
    public ArrayList<INBuildingEvent> Events;

    public ArrayList<INBuildingEventSchedule> EventSchedules;

    public ArrayList<INBuildingNews> News;

    /**
     * Leaves every field at its Java default: null references, zero numbers, and null for every
     * list.
     */
    public INBuilding() {
    }

    /**
     * Assigns all 54 scalar fields in the same order used by writeToParcel and the Parcel
     * constructor. No list or related object is set, so the result is not ready until those lists
     * are attached.
     */
    public INBuilding(Long pId, String pName, long pBtypeId, String pDescription, String pLogo,
                      String pImage,
                      long pGalleryId, long pCityId, long pOwnerId, String pRoute, String pTime,
                      float pLat, float pLon, String pAddress, String pParking, float pArea,
                      String pEmail, String pPhone, String pWebsite, String pFb, String pVk,
                      int pMwidth, int pMheight, float pMscale, float pMapNorth,
                      String pBeaconUUID, String pMapInterfaceTintColor,
                      String pMapBackgroundColor, String pFloorForegroundColor,
                      String pFloorBackgroundColor, String pRoomSelectedColor,
                      String pRoomUnSelectedColor, String pRoomLabelColor, String pPathLineColor,
                      String pOverlayPathLineColor, String pInfoPathLineColor,
                      String pPathPointColor, String pUserPointColor, float pPathLineThickness,
                      int pEnable3D, int pEnableAR, String pModel3D,
                      int pSnapUserToGraph, String pCustomTag, float pContribution,
                      float pContribution2, float pContribution3, int pFilterWifiMeasurements,
                      float pAverageRating, long pTerritoryId, long pApplicationId,
                      long pCreatedAt,
                      long pUpdatedAt, int pDeleted) {
        this.Id = pId;
        this.Name = pName;
        this.BtypeId = pBtypeId;
        this.Description = pDescription;
        this.Logo = pLogo;
        this.Image = pImage;
        this.GalleryId = pGalleryId;
        this.CityId = pCityId;
        this.OwnerId = pOwnerId;
        this.Route = pRoute;
        this.Time = pTime;
        this.Lat = pLat;
        this.Lon = pLon;
        this.Address = pAddress;
        this.Parking = pParking;
        this.Area = pArea;
        this.Email = pEmail;
        this.Phone = pPhone;
        this.Website = pWebsite;
        this.Fb = pFb;
        this.Vk = pVk;
        this.Mwidth = pMwidth;
        this.Mheight = pMheight;
        this.Mscale = pMscale;
        this.MapNorth = pMapNorth;
        this.BeaconUUID = pBeaconUUID;
        this.MapInterfaceTintColor = pMapInterfaceTintColor;
        this.MapBackgroundColor = pMapBackgroundColor;
        this.FloorForegroundColor = pFloorForegroundColor;
        this.FloorBackgroundColor = pFloorBackgroundColor;
        this.RoomSelectedColor = pRoomSelectedColor;
        this.RoomUnSelectedColor = pRoomUnSelectedColor;
        this.RoomLabelColor = pRoomLabelColor;
        this.PathLineColor = pPathLineColor;
        this.OverlayPathLineColor = pOverlayPathLineColor;
        this.InfoPathLineColor = pInfoPathLineColor;
        this.PathPointColor = pPathPointColor;
        this.UserPointColor = pUserPointColor;
        this.PathLineThickness = pPathLineThickness;
        this.Enable3D = pEnable3D;
        this.EnableAR = pEnableAR;
        this.Model3D = pModel3D;
        this.SnapUserToGraph = pSnapUserToGraph;
        this.CustomTag = pCustomTag;
        this.Contribution = pContribution;
        this.Contribution2 = pContribution2;
        this.Contribution3 = pContribution3;
        this.FilterWifiMeasurements = pFilterWifiMeasurements;
        this.AverageRating = pAverageRating;
        this.TerritoryId = pTerritoryId;
        this.ApplicationId = pApplicationId;
        this.CreatedAt = pCreatedAt;
        this.UpdatedAt = pUpdatedAt;
        this.Deleted = pDeleted;
    }

    /**
     * Overrides the base-type accessor, so it returns the boxed Id, which may be null.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public long getBtypeId() {
        return BtypeId;
    }

    public void setBtypeId(long btypeId) {
        this.BtypeId = btypeId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long galleryId) {
        this.GalleryId = galleryId;
    }

    public long getCityId() {
        return CityId;
    }

    public void setCityId(long cityId) {
        this.CityId = cityId;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long ownerId) {
        this.OwnerId = ownerId;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        this.Route = route;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public float getLat() {
        return Lat;
    }

    public void setLat(float lat) {
        this.Lat = lat;
    }

    public float getLon() {
        return Lon;
    }

    public void setLon(float lon) {
        this.Lon = lon;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getParking() {
        return Parking;
    }

    public void setParking(String parking) {
        this.Parking = parking;
    }

    public float getArea() {
        return Area;
    }

    public void setArea(float area) {
        this.Area = area;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        this.Website = website;
    }

    public String getFb() {
        return Fb;
    }

    public void setFb(String fb) {
        this.Fb = fb;
    }

    public String getVk() {
        return Vk;
    }

    public void setVk(String vk) {
        this.Vk = vk;
    }

    public int getMwidth() {
        return Mwidth;
    }

    public void setMwidth(int mwidth) {
        this.Mwidth = mwidth;
    }

    public int getMheight() {
        return Mheight;
    }

    public void setMheight(int mheight) {
        this.Mheight = mheight;
    }

    public float getMscale() {
        return Mscale;
    }

    public void setMscale(float mscale) {
        this.Mscale = mscale;
    }

    public float getMapNorth() {
        return MapNorth;
    }

    public void setMapNorth(float mapNorth) {
        this.MapNorth = mapNorth;
    }

    public String getBeaconUUID() {
        return BeaconUUID;
    }

    public void setBeaconUUID(String beaconUUID) {
        this.BeaconUUID = beaconUUID;
    }

    public String getMapInterfaceTintColor() {
        return MapInterfaceTintColor;
    }

    public void setMapInterfaceTintColor(String mapInterfaceTintColor) {
        this.MapInterfaceTintColor = mapInterfaceTintColor;
    }

    public String getMapBackgroundColor() {
        return MapBackgroundColor;
    }

    public void setMapBackgroundColor(String mapBackgroundColor) {
        this.MapBackgroundColor = mapBackgroundColor;
    }

    public String getFloorForegroundColor() {
        return FloorForegroundColor;
    }

    public void setFloorForegroundColor(String floorForegroundColor) {
        this.FloorForegroundColor = floorForegroundColor;
    }

    public String getFloorBackgroundColor() {
        return FloorBackgroundColor;
    }

    public void setFloorBackgroundColor(String floorBackgroundColor) {
        this.FloorBackgroundColor = floorBackgroundColor;
    }

    public String getRoomSelectedColor() {
        return RoomSelectedColor;
    }

    public void setRoomSelectedColor(String roomSelectedColor) {
        this.RoomSelectedColor = roomSelectedColor;
    }

    public String getRoomUnSelectedColor() {
        return RoomUnSelectedColor;
    }

    public void setRoomUnSelectedColor(String roomUnSelectedColor) {
        this.RoomUnSelectedColor = roomUnSelectedColor;
    }

    public String getRoomLabelColor() {
        return RoomLabelColor;
    }

    public void setRoomLabelColor(String roomLabelColor) {
        this.RoomLabelColor = roomLabelColor;
    }

    public String getPathLineColor() {
        return PathLineColor;
    }

    public void setPathLineColor(String pathLineColor) {
        this.PathLineColor = pathLineColor;
    }

    public String getOverlayPathLineColor() {
        return OverlayPathLineColor;
    }

    public void setOverlayPathLineColor(String overlayPathLineColor) {
        this.OverlayPathLineColor = overlayPathLineColor;
    }

    public String getInfoPathLineColor() {
        return InfoPathLineColor;
    }

    public void setInfoPathLineColor(String infoPathLineColor) {
        this.InfoPathLineColor = infoPathLineColor;
    }

    public String getPathPointColor() {
        return PathPointColor;
    }

    public void setPathPointColor(String pathPointColor) {
        this.PathPointColor = pathPointColor;
    }

    public String getUserPointColor() {
        return UserPointColor;
    }

    public void setUserPointColor(String userPointColor) {
        this.UserPointColor = userPointColor;
    }

    public float getPathLineThickness() {
        return PathLineThickness;
    }

    public void setPathLineThickness(float pathLineThickness) {
        this.PathLineThickness = pathLineThickness;
    }

    public int getEnable3D() {
        return Enable3D;
    }

    public void setEnable3D(int enable3D) {
        this.Enable3D = enable3D;
    }

    public int getEnableAR() {
        return EnableAR;
    }

    public void setEnableAR(int enableAR) {
        this.EnableAR = enableAR;
    }

    public int getSnapUserToGraph() {
        return SnapUserToGraph;
    }

    public void setSnapUserToGraph(int snapUserToGraph) {
        this.SnapUserToGraph = snapUserToGraph;
    }

    public String getModel3D() {
        return Model3D;
    }

    public void setModel3D(String model3D) {
        this.Model3D = model3D;
    }

    public String getCustomTag() {
        return CustomTag;
    }

    public void setCustomTag(String customTag) {
        this.CustomTag = customTag;
    }

    public float getContribution() {
        return Contribution;
    }

    public void setContribution(float contribution) {
        this.Contribution = contribution;
    }

    public float getContribution2() {
        return Contribution2;
    }

    public void setContribution2(float contribution2) {
        this.Contribution2 = contribution2;
    }

    public float getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(float averageRating) {
        this.AverageRating = averageRating;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    /**
     * Collects the Id of each floor into a TreeSet. The set is sorted ascending and drops
     * duplicates, so floors with Ids 7, 3 and 7 yield [3, 7]. When Floors is null or empty, an
     * empty set is returned rather than null.
     */
    public TreeSet<Long> getFloorsIds() {
        TreeSet<Long> floorsIDs = new TreeSet<>();

        if (Floors != null && Floors.size() > 0) {
            for (int i = 0, l = Floors.size(); i < l; i++)
                floorsIDs.add(Floors.get(i).Id);
        }

        return floorsIDs;
    }

    /**
     * Returns the position in Floors of the first floor whose Id equals floorId, scanning from
     * index 0. If no floor matches, or Floors is null or empty, it returns -1. For example, with
     * Ids [10, 12, 15], asking for 12 gives 1.
     */
    public int getFloorIndexByFloorId(long floorId) {
        if (Floors != null && Floors.size() > 0) {
            for (int i = 0; i < Floors.size(); i++) {
                if (floorId == Floors.get(i).Id)
                    return i;
            }
        }
        return -1;
    }

    /**
     * Same linear scan as getFloorIndexByFloorId, but it returns the floor object itself, or null
     * when none matches. If Ids repeat, the first match in list order wins.
     */
    public INFloor getFloorByFloorId(long floorId) {
        if (Floors != null && Floors.size() > 0) {
            for (int i = 0, l = Floors.size(); i < l; i++) {
                INFloor floor = Floors.get(i);
                if (floorId == floor.Id)
                    return floor;
            }
        }
        return null;
    }

    /**
     * Tests 26 lists for null only, not for size, so an empty list counts as loaded. City,
     * Territory, BuildingType, ImageGallery, ReverseBeaconPoints, UniqueRadioParams, Events,
     * EventSchedules and News are not checked. A building rebuilt from a Parcel, or after cleanup,
     * always returns false.
     */
    public boolean isReady() {
        return (CategoryTree != null &&
                Floors != null &&
                Polygons != null &&
                Rooms != null &&
                Owners != null &&
                Icons != null &&
                IconTypes != null &&
                IconDescriptions != null &&
                BeaconPoints != null &&
                Beacons != null &&
                LocalCells != null &&
                Cells != null &&
                GraphPoints != null &&
                GraphEdges != null &&
                MediaPoints != null &&
                MediaAssets != null &&
                TourPoints != null &&
                Tours != null &&
                PanoramaPoints != null &&
                PanoramaAssets != null &&
                MapARPoints != null &&
                ARAssets != null &&
                Devices != null &&
                DevicePoints != null &&
                Infomats != null &&
                InfomatPoints != null);
    }

    /**
     * A narrower test than isReady, covering seven lists: Floors, BeaconPoints, Beacons, Devices,
     * DevicePoints, LocalCells and Cells. A building can pass this check while isReady is still
     * false.
     */
    public boolean isReadyForNavigation() {
        return (Floors != null &&
                BeaconPoints != null &&
                Beacons != null &&
                Devices != null &&
                DevicePoints != null &&
                LocalCells != null &&
                Cells != null);
    }

    /**
     * Builds an android Location with an empty provider name. Only latitude and longitude are set
     * from the float fields, widened to double; altitude, accuracy and time stay at their
     * defaults.
     */
    public Location getLocation() {
        Location l = new Location("");
        l.setLatitude(Lat);
        l.setLongitude(Lon);
        return l;
    }

    /**
     * Builds a GeoJSON point feature, where Point.fromLngLat takes longitude first. It attaches
     * the id, image, name and description as properties, so a building at Lat 55.7 and Lon 37.6
     * becomes the coordinates [37.6, 55.7].
     */
    public Feature getFeature() {
        Feature feature = Feature.fromGeometry(Point.fromLngLat(Lon, Lat));
        feature.addNumberProperty("id", Id);
        feature.addStringProperty("image", Image);
        feature.addStringProperty("name", Name);
        feature.addStringProperty("description", Description);
        return feature;
    }

    /**
     * Wraps this building's lat and lon in a LatLng and hands both points to INUtils.getDistance.
     * The unit of the result is whatever that helper returns.
     */
    public double getDistance(LatLng latLng) {
        return INUtils.getDistance(latLng, new LatLng(getLat(), getLon()));
    }

    /**
     * Each list is cleared before its field is set to null. Because clone is shallow, clearing
     * also empties the same list held by any clone or other holder. Afterwards both readiness
     * checks return false until the lists are loaded again.
     */
    public void cleanup() {
        if (CategoryTree != null)
            CategoryTree.clear();
        CategoryTree = null;
        if (Floors != null)
            Floors.clear();
        Floors = null;
        if (Polygons != null)
            Polygons.clear();
        Polygons = null;
        if (Rooms != null)
            Rooms.clear();
        Rooms = null;
        if (Owners != null)
            Owners.clear();
        Owners = null;
        if (Icons != null)
            Icons.clear();
        Icons = null;
        if (IconTypes != null)
            IconTypes.clear();
        IconTypes = null;
        if (IconDescriptions != null)
            IconDescriptions.clear();
        IconDescriptions = null;
        if (BeaconPoints != null)
            BeaconPoints.clear();
        BeaconPoints = null;
        if (Beacons != null)
            Beacons.clear();
        Beacons = null;
        if (LocalCells != null)
            LocalCells.clear();
        LocalCells = null;
        if (Cells != null)
            Cells.clear();
        Cells = null;
        // Every graph point's Neighbors reference is dropped first, so points still reachable from
        // elsewhere no longer hold their neighbor links. This pass must run while GraphPoints is
        // still populated, before the clear below.
        if (GraphPoints != null) {
            for (int i = 0; i < GraphPoints.size(); i++)
                GraphPoints.get(i).Neighbors = null;
        }
        if (GraphPoints != null)
            GraphPoints.clear();
        GraphPoints = null;
        if (GraphEdges != null)
            GraphEdges.clear();
        GraphEdges = null;
        if (MediaPoints != null)
            MediaPoints.clear();
        MediaPoints = null;
        if (MediaAssets != null)
            MediaAssets.clear();
        MediaAssets = null;
        if (TourPoints != null)
            TourPoints.clear();
        TourPoints = null;
        if (Tours != null)
            Tours.clear();
        Tours = null;
        if (PanoramaPoints != null)
            PanoramaPoints.clear();
        PanoramaPoints = null;
        if (PanoramaAssets != null)
            PanoramaAssets.clear();
        PanoramaAssets = null;
        if (MapARPoints != null)
            MapARPoints.clear();
        MapARPoints = null;
        if (ARAssets != null)
            ARAssets.clear();
        ARAssets = null;
        if (Devices != null)
            Devices.clear();
        Devices = null;
        if (DevicePoints != null)
            DevicePoints.clear();
        DevicePoints = null;
        if (UniqueRadioParams != null)
            UniqueRadioParams.clear();
        UniqueRadioParams = null;
        if (InfomatPoints != null)
            InfomatPoints.clear();
        InfomatPoints = null;
        if (Infomats != null)
            Infomats.clear();
        Infomats = null;
        if (Events != null)
            Events.clear();
        Events = null;
        if (EventSchedules != null)
            EventSchedules.clear();
        EventSchedules = null;
        if (News != null)
            News.clear();
        News = null;
        // Only the gallery's asset list is emptied and set to null. The ImageGallery object stays,
        // so code that reads ImageGallery must handle a null ImageAssets.
        if (ImageGallery != null && ImageGallery.ImageAssets != null) {
            ImageGallery.ImageAssets.clear();
            ImageGallery.ImageAssets = null;
        }
    }

    /**
     * Object.clone copies field values, so scalars are duplicated but every list, map and related
     * object is shared with the original. Changing a list through one copy, or calling cleanup,
     * affects both.
     */
    @Override
    public INBuilding clone() {
        try {
            final INBuilding result = (INBuilding) super.clone();
            return result;
        } catch (final CloneNotSupportedException ex) {
            throw new InternalError();
        }
    }

    /**
     * Returns 0 because the parcelled values are plain numbers, strings and one boxed Long, with
     * no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 54 scalar fields in a fixed order that the Parcel constructor must read back with
     * the same types. Adding, removing or reordering a line here without the matching change there
     * shifts every later value. No list, related object or ImageGallery is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null Id survives the round trip.
        // writeLong would fail on unboxing null.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeLong(this.BtypeId);
        dest.writeString(this.Description);
        dest.writeString(this.Logo);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeLong(this.CityId);
        dest.writeLong(this.OwnerId);
        dest.writeString(this.Route);
        dest.writeString(this.Time);
        dest.writeFloat(this.Lat);
        dest.writeFloat(this.Lon);
        dest.writeString(this.Address);
        dest.writeString(this.Parking);
        dest.writeFloat(this.Area);
        dest.writeString(this.Email);
        dest.writeString(this.Phone);
        dest.writeString(this.Website);
        dest.writeString(this.Fb);
        dest.writeString(this.Vk);
        dest.writeInt(this.Mwidth);
        dest.writeInt(this.Mheight);
        dest.writeFloat(this.Mscale);
        dest.writeFloat(this.MapNorth);
        dest.writeString(this.BeaconUUID);
        dest.writeString(this.MapInterfaceTintColor);
        dest.writeString(this.MapBackgroundColor);
        dest.writeString(this.FloorForegroundColor);
        dest.writeString(this.FloorBackgroundColor);
        dest.writeString(this.RoomSelectedColor);
        dest.writeString(this.RoomUnSelectedColor);
        dest.writeString(this.RoomLabelColor);
        dest.writeString(this.PathLineColor);
        dest.writeString(this.OverlayPathLineColor);
        dest.writeString(this.InfoPathLineColor);
        dest.writeString(this.PathPointColor);
        dest.writeString(this.UserPointColor);
        dest.writeFloat(this.PathLineThickness);
        dest.writeInt(this.Enable3D);
        dest.writeInt(this.EnableAR);
        dest.writeString(this.Model3D);
        dest.writeInt(this.SnapUserToGraph);
        dest.writeString(this.CustomTag);
        dest.writeFloat(this.Contribution);
        dest.writeFloat(this.Contribution2);
        dest.writeFloat(this.Contribution3);
        dest.writeInt(this.FilterWifiMeasurements);
        dest.writeFloat(this.AverageRating);
        // TerritoryId is written after AverageRating and before ApplicationId, the same position
        // at which the Parcel constructor reads it.
        dest.writeLong(this.TerritoryId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    public long getTerritoryId() {
        return TerritoryId;
    }

    public void setTerritoryId(long territory) {
        this.TerritoryId = territory;
    }

    public int getFilterWifiMeasurements() {
        return FilterWifiMeasurements;
    }

    public void setFilterWifiMeasurements(int filterWifiMeasurements) {
        FilterWifiMeasurements = filterWifiMeasurements;
    }

    public float getContribution3() {
        return Contribution3;
    }

    public void setContribution3(float contribution3) {
        Contribution3 = contribution3;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, one typed read per field. All
     * lists stay null, so an instance rebuilt here is never ready until its lists are attached
     * again.
     */
    protected INBuilding(Parcel in) {
        // readValue with the Long class loader returns either the boxed Long or null, matching
        // writeValue on the write side.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.BtypeId = in.readLong();
        this.Description = in.readString();
        this.Logo = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.CityId = in.readLong();
        this.OwnerId = in.readLong();
        this.Route = in.readString();
        this.Time = in.readString();
        this.Lat = in.readFloat();
        this.Lon = in.readFloat();
        this.Address = in.readString();
        this.Parking = in.readString();
        this.Area = in.readFloat();
        this.Email = in.readString();
        this.Phone = in.readString();
        this.Website = in.readString();
        this.Fb = in.readString();
        this.Vk = in.readString();
        this.Mwidth = in.readInt();
        this.Mheight = in.readInt();
        this.Mscale = in.readFloat();
        this.MapNorth = in.readFloat();
        this.BeaconUUID = in.readString();
        this.MapInterfaceTintColor = in.readString();
        this.MapBackgroundColor = in.readString();
        this.FloorForegroundColor = in.readString();
        this.FloorBackgroundColor = in.readString();
        this.RoomSelectedColor = in.readString();
        this.RoomUnSelectedColor = in.readString();
        this.RoomLabelColor = in.readString();
        this.PathLineColor = in.readString();
        this.OverlayPathLineColor = in.readString();
        this.InfoPathLineColor = in.readString();
        this.PathPointColor = in.readString();
        this.UserPointColor = in.readString();
        this.PathLineThickness = in.readFloat();
        this.Enable3D = in.readInt();
        this.EnableAR = in.readInt();
        this.Model3D = in.readString();
        this.SnapUserToGraph = in.readInt();
        this.CustomTag = in.readString();
        this.Contribution = in.readFloat();
        this.Contribution2 = in.readFloat();
        this.Contribution3 = in.readFloat();
        this.FilterWifiMeasurements = in.readInt();
        this.AverageRating = in.readFloat();
        this.TerritoryId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * The creator Android uses to rebuild instances. createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<INBuilding> CREATOR = new Parcelable.Creator<INBuilding>() {
        @Override
        public INBuilding createFromParcel(Parcel source) {
            return new INBuilding(source);
        }

        @Override
        public INBuilding[] newArray(int size) {
            return new INBuilding[size];
        }
    };
}
