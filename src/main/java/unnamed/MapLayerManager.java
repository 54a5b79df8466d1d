/*
 * Keeps the Mapbox style in step with one building's floors by holding one FloorLayers per floor
 * and the style images they draw with. Floor layers are shown through selectFloor, which gives one
 * floor MODE_FULL, hides the rest and records it as selectedFloorLayer; findTappedObject then runs
 * its hit tests against that floor only. The load methods render SDK views to bitmaps, add them to
 * the style under generated names kept in the id lists, and then ask every floor to refresh.
 * clearLayers and cleanup remove the same layers, sources and images from the style and reset the
 * shared lists and maps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIconType;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteDirection;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class MapLayerManager
{
    /**
     * стиль карты
     */

    public Style style;


    /**
     * ссылка на карту
     */

    public MapboxMap map;


    /**
     * ссылка на IndoorsMapView
     */

    public IndoorsMapView layerHost;


    /**
     * здание
     */

    public INBuilding building;

    /**
     * этажные слои
     */

    public ArrayList<FloorLayers> floorLayers;

    /**
     * выбранные этажный слой
     */

    public FloorLayers selectedFloorLayer;

    /**
     * массив названий изображении маркеров владельцев
     */

    private ArrayList<String> ownerImageIds;

    /**
     * массив названий изображении иконок
     */

    private ArrayList<String> iconImageIds;

    /**
     * массив названий изображении карточки юзера
     */

    private ArrayList<String> userCardImageIds;

    /**
     * словарь изображений иконок владельцев
     */

    public HashMap<String, Bitmap> ownerBitmaps;

    /**
     * словарь изображений иконок точек интереса
     */

    public HashMap<String, Bitmap> poiBitmaps;

    /**
     * словарь изображений иконок смены этажа на маршруте
     */

    public HashMap<String, Bitmap> routeInfoImages;


    /**
     * конструктор
     * @param style - стиль карты
     * @param map - карта
     */

    public MapLayerManager(final Style style, final MapboxMap map, IndoorsMapView layerHost)
    {
        // The building is not set here. It must be assigned before selectFloor, loadOwnerMarkers,
        // loadIconTypeImages or showUserCard, since each of them reads it.
        this.style = style;
        this.map = map;
        this.layerHost = layerHost;

        // Every collection starts empty, so the floor loops in the load and update methods simply
        // do nothing until floors are added.
        this.floorLayers = new ArrayList<>();
        this.ownerImageIds = new ArrayList<>();
        this.iconImageIds = new ArrayList<>();
        this.userCardImageIds = new ArrayList<>();

        this.ownerBitmaps = new HashMap<>();
        this.poiBitmaps = new HashMap<>();
        this.routeInfoImages = new HashMap<>();
    }


    /**
     * удаляет все слои
     */

    public final void clearLayers()
    {
        // floorLayers is public and may have been set to null from outside. In that case a fresh
        // list is made so later loops over it do not fail.
        if (this.floorLayers != null)
        {
            for (int i = 0; i < this.floorLayers.size(); i++)
            {
                FloorLayers item = this.floorLayers.get(i);

                // Each layer is removed before the source it draws from, because the style keeps a
                // source that a layer still uses. The field is then nulled so the FloorLayers
                // object no longer refers to a removed style object.
                item.style.removeLayer(item.floorBackgroundLayer);
                item.floorBackgroundLayer = null;

                item.style.removeSource(item.floorBackgroundSource);
                item.floorBackgroundSource = null;

                item.backgroundPolygon = null;

                item.style.removeLayer(item.floorForegroundLayer);
                item.floorForegroundLayer = null;

                item.style.removeSource(item.floorForegroundSource);
                item.floorForegroundSource = null;

                item.style.removeLayer(item.floorForegroundThinLayer);
                item.floorForegroundThinLayer = null;

                item.style.removeSource(item.floorForegroundThinSource);
                item.floorForegroundThinSource = null;

                item.foregroundPolygon = null;

                item.style.removeLayer(item.roomLayer);
                item.roomLayer = null;

                item.style.removeSource(item.roomSource);
                item.roomSource = null;

                item.foregroundPolygon = null;

                item.style.removeLayer(item.roomFillLayer);
                item.roomFillLayer = null;

                item.style.removeSource(item.roomFeatureSource);
                item.roomFeatureSource = null;

                // Feature lists may not exist for every floor, so each one is cleared and dropped
                // only when it is present.
                if (item.roomFeatures != null)
                {
                    item.roomFeatures.clear();
                    item.roomFeatures = null;
                }

                item.style.removeLayer(item.polygonLayer);
                item.polygonLayer = null;

                item.style.removeSource(item.polygonSource);
                item.polygonSource = null;

                if (item.polygonFeatures != null)
                {
                    item.polygonFeatures.clear();
                    item.polygonFeatures = null;
                }

                item.style.removeLayer(item.ownerLayer);
                item.ownerLayer = null;

                item.style.removeSource(item.ownerSource);
                item.ownerSource = null;

                if (item.ownerFeatures != null)
                {
                    item.ownerFeatures.clear();
                    item.ownerFeatures = null;
                }

                item.style.removeLayer(item.iconLayer);
                item.iconLayer = null;

                item.style.removeSource(item.iconSource);
                item.iconSource = null;

                if (item.iconFeatures != null)
                {
                    item.iconFeatures.clear();
                    item.iconFeatures = null;
                }

                item.style.removeLayer(item.mediaPointLayer);
                item.mediaPointLayer = null;

                item.style.removeSource(item.mediaPointSource);
                item.mediaPointSource = null;

                if (item.mediaPointFeatures != null)
                {
                    item.mediaPointFeatures.clear();
                    item.mediaPointFeatures = null;
                }

                item.style.removeLayer(item.tourPointLayer);
                item.tourPointLayer = null;

                item.style.removeSource(item.tourPointSource);
                item.tourPointSource = null;

                if (item.tourPointFeatures != null)
                {
                    item.tourPointFeatures.clear();
                    item.tourPointFeatures = null;
                }

                item.style.removeLayer(item.panoramaLayer);
                item.panoramaLayer = null;

                item.style.removeSource(item.panoramaSource);
                item.panoramaSource = null;

                if (item.panoramaFeatures != null)
                {
                    item.panoramaFeatures.clear();
                    item.panoramaFeatures = null;
                }

                item.style.removeLayer(item.infomatLayer);
                item.infomatLayer = null;

                item.style.removeSource(item.infomatSource);
                item.infomatSource = null;

                if (item.infomatFeatures != null)
                {
                    item.infomatFeatures.clear();
                    item.infomatFeatures = null;
                }

                item.style.removeLayer(item.arLayer);
                item.arLayer = null;

                item.style.removeSource(item.arSource);
                item.arSource = null;

                if (item.arMarkerFeatures != null)
                {
                    item.arMarkerFeatures.clear();
                    item.arMarkerFeatures = null;
                }

                // All three route layers are removed before the two route sources they read from.
                item.style.removeLayer(item.routeLineLayer);
                item.routeLineLayer = null;

                item.style.removeLayer(item.routeLineBackgroundLayer);
                item.routeLineBackgroundLayer = null;

                item.style.removeLayer(item.routeInfoLayer);
                item.routeInfoLayer = null;

                item.style.removeSource(item.routeLineSource);
                item.routeLineSource = null;

                item.style.removeSource(item.routeInfoSource);
                item.routeInfoSource = null;

                if (item.routePoints != null)
                {
                    item.routePoints.clear();
                    item.routePoints = null;
                }

                if (item.finishFeatures != null)
                {
                    item.finishFeatures.clear();
                    item.finishFeatures = null;
                }

                item.style.removeLayer(item.finishPointLayer);
                item.finishPointLayer = null;

                item.style.removeSource(item.finishPointSource);
                item.finishPointSource = null;

                if (item.routeInfoFeatures != null)
                {
                    item.routeInfoFeatures.clear();
                    item.routeInfoFeatures = null;
                }

                item.style.removeLayer(item.sharedUserLayer);
                item.sharedUserLayer = null;

                item.style.removeSource(item.sharedUserSource);
                item.sharedUserSource = null;

                if (item.sharedUserFeatures != null)
                {
                    item.sharedUserFeatures.clear();
                    item.sharedUserFeatures = null;
                }
            }

            // The list is emptied only after every floor's layers and sources are gone.
            // selectedFloorLayer is not reset here; cleanup resets it.
            this.floorLayers.clear();
        }
        else
        {
            this.floorLayers = new ArrayList<>();
        }
    }

    /**
     * показывает указанный этаж
     * @param floor - этаж
     */

    public final void selectFloor(final INFloor floor)
    {
        if (this.floorLayers != null && this.floorLayers.size() != 0)
        {
            // The building's floor index is matched against the position in floorLayers, so the
            // list must be in the building's floor order. For example, index 2 gives the third
            // FloorLayers MODE_FULL and hides the others. If the index matches no position, every
            // floor is hidden and selectedFloorLayer keeps its earlier value.
            int selectedIndex = this.building.getFloorIndexByFloorId(floor.Id);
            for (int i = 0; i < this.floorLayers.size(); i++)
            {
                FloorLayers layerManager = this.floorLayers.get(i);
                if (selectedIndex == i)
                {
                    layerManager.applyLayerMode(LayerMode.MODE_FULL);
                    this.selectedFloorLayer = layerManager;
                }
                else
                {
                    layerManager.applyLayerMode(LayerMode.MODE_HIDDEN);
                }
            }
        }
    }

    /**
     * добавляет изображение маркера в стиль
     * @param id - идентификатор
     * @param image - изображение
     */

    private void addOwnerImage(final String id, final Object image)
    {
        // The loaded image is cast to Bitmap, so the callback must deliver a Bitmap. The style
        // adds it under the owner's id without blocking the caller.
        this.style.addImageAsync(id, (Bitmap)image);
    }

    /**
     * подгружает маркеры для владельцев
     */

    public final void loadOwnerMarkers()
    {
        // The id list is rebuilt on each call. The contains check means owners that share an Id
        // produce a single 100 dp marker image, named after that Id.
        this.ownerImageIds = new ArrayList<>();

        Context context = INCore.getInstance().getConfiguration().getApplicationContext();
        for (int i = 0; i < this.building.Owners.size(); i++)
        {
            INOwner owner = this.building.Owners.get(i);
            final String name = owner.Id.toString();

            if (!this.ownerImageIds.contains(name))
            {
                OwnerView view = new OwnerView(context, owner, new Rect(0, 0, INUtils.dpToPx(100.0f), INUtils.dpToPx(100.0f)));
                // The name is copied into a final local so the callback can capture it. The image
                // reaches the style only when loadImage calls back.
                view.loadImage(image -> this.addOwnerImage(name, image));

                this.ownerImageIds.add(name);
            }
        }

        // Floors are refreshed right after the loads start, without waiting for any image
        // callback.
        for (int i = 0; i < this.floorLayers.size(); i++)
        {
            this.floorLayers.get(i).refreshOwners();
        }
    }

    /**
     * добавляет изображение иконки в стиль
     * @param name - имя изображения
     * @param image - изображение
     */

    private void addIconImage(final String name, final Object image)
    {
        this.style.addImageAsync(name, (Bitmap)image);
    }

    /**
     * подгружает изображения иконок
     */

    public final void loadIconTypeImages()
    {
        for (int i = 0; i < this.building.IconTypes.size(); i++)
        {
            INIconType type = this.building.IconTypes.get(i);
            Context context = INCore.getInstance().getConfiguration().getApplicationContext();

            IconShapeView view = new IconShapeView(context, type, new Rect(0, 0, INUtils.dpToPx(25.0f), INUtils.dpToPx(25.0f)));
            // Image names carry the icon type id. For example, type Id 7 gives "icon-type-7".
            // Unlike owners, there is no duplicate check here and the list is not reset, so a
            // second call appends the same names again.
            final String name = "icon-type-" + type.Id.toString();

            this.iconImageIds.add(name);

            view.loadImage(image -> this.addIconImage(name, image));
        }

        for (int i = 0; i < this.floorLayers.size(); i++)
        {
            this.floorLayers.get(i).refreshIcons();
        }
    }

    /**
     * удаляет изображения владельцев
     */

    public final void clearOwnerBitmaps()
    {
        if (this.ownerBitmaps != null)
        {
            // Each key is the style image name. recycle frees the bitmap's pixels, so the bitmap
            // must not be drawn again after this.
            for (Map.Entry<String, Bitmap> pair : this.ownerBitmaps.entrySet())
            {
                String ownerId = pair.getKey();
                Bitmap bitmap = pair.getValue();

                this.style.removeImage(ownerId);
                bitmap.recycle();
            }
            // The map is cleared after the loop rather than during it, since removing entries
            // while iterating the entry set would break the iteration.
            this.ownerBitmaps.clear();
        }
    }

    /**
     * обновляет точки маршрута
     * @param routeInfos - информация о маршруте
     */

    public final void updateRouteGraphPoints(final List<INRouteInfo> routeInfos)
    {
        for (int i = 0; i < this.floorLayers.size(); i++)
        {
            FloorLayers layerManager = this.floorLayers.get(i);
            // Each floor's feature list is rebuilt from scratch on every call. routeInfos must not
            // be null.
            layerManager.routeInfoFeatures = new ArrayList<>();

            if (routeInfos.size() > 0)
            {
                for (int j = 0; j < routeInfos.size(); j++)
                {
                    INRouteInfo info = routeInfos.get(j);
                    // Only segments that change floor qualify: at least two route points,
                    // direction UP or DOWN, and a following segment with at least one point.
                    if (info.getRoute().size() > 1 &&
                            (info.getDirection() == INRouteDirection.UP || info.getDirection() == INRouteDirection.DOWN)
                            && info.NextRouteInfo != null && info.NextRouteInfo.getRoute().size() > 0)
                    {
                        // The marker is placed at the segment's second point, on that point's
                        // floor. Its target is the floor of the next segment's first point. For
                        // example, an UP segment on floor 3 whose next segment starts on floor 4
                        // gives floor 3 a feature with target-floor-id "4".
                        INGraphPoint point = info.getRoute().get(1);
                        INFloor floor = point.Floor;
                        INGraphPoint nextPoint = info.NextRouteInfo.getRoute().get(0);

                        // Floors are compared by reference, so the route points must hold the same
                        // INFloor objects as the layers.
                        if (floor == layerManager.floor)
                        {
                            PointF coordinates = new PointF(point.X, point.Y);
                            // Local floor coordinates are converted to a global geometry using the
                            // layer's building and pointScale.
                            Feature feature = Feature.fromGeometry(INConverter.convertLocalPointFToGlobalPoint(layerManager.building, coordinates, layerManager.pointScale));
                            feature.addStringProperty("id", "route-info-graph-point-" + point.Id.toString());
                            feature.addStringProperty("target-floor-id", nextPoint.Floor.Id.toString());
                            layerManager.routeInfoFeatures.add(feature);
                        }
                    }
                }
            }
            // The source is reset for every floor, even with an empty list, so markers from the
            // previous route disappear.
            layerManager.routeInfoSource.setGeoJson(FeatureCollection.fromFeatures(layerManager.routeInfoFeatures));
        }
    }

    /**
     * удаляет изображения точек интереса
     */

    public final void clearPoiBitmaps()
    {
        if (this.poiBitmaps != null)
        {
            for (Map.Entry<String, Bitmap> pair : this.poiBitmaps.entrySet())
            {
                String iconTypeId = pair.getKey();
                Bitmap bitmap = pair.getValue();

                // Removes each image from the style by its key and frees the bitmap, the same
                // steps as for owner bitmaps.
                this.style.removeImage(iconTypeId);
                bitmap.recycle();
            }
            this.poiBitmaps.clear();
        }
    }

    /**
     * удаляет изображения иконок смены этажа
     */

    public final void clearRouteInfoImages()
    {
        if (this.routeInfoImages != null)
        {
            for (Map.Entry<String, Bitmap> pair : this.routeInfoImages.entrySet())
            {
                this.style.removeImage(pair.getKey());
                pair.getValue().recycle();
            }
            this.routeInfoImages.clear();
        }
    }

    /**
     * добавляет изображение карточки пользователя в стиль
     * @param name - имя изображения
     * @param image - изображение
     */

    private void addUserCardImage(String name, Object image)
    {
        // The callback result is cast to Bitmap before it is added to the style.
        this.style.addImageAsync(name, (Bitmap)image);
    }

    /**
     * отображает карточку пользователя на карте
     * @param info - информация о пользователе
     */

    public final void showUserCard(final LocationRequest info)
    {
        // The previous card's images are removed first, because their names can differ (they
        // depend on the profile). The list is then recreated, since clearUserCardImages leaves it
        // null.
        this.clearUserCardImages();
        this.userCardImageIds = new ArrayList<>();

        float imageWidth = 0.0f;

        if (info != null)
        {
            Context context = INCore.getInstance().getConfiguration().getApplicationContext();
            // Color.parseColor throws IllegalArgumentException when MapInterfaceTintColor is not
            // in a form it accepts. The same tint is parsed for each of the three views.
            SharedUserView view = new SharedUserView(context, info, Color.parseColor(this.building.MapInterfaceTintColor));

            String userName = "shared-user-card";
            if (info.profile != null)
            {
                // With a profile, names get its id as a suffix. For example, profile Id 42 gives
                // "shared-user-card-42". Without a profile, the fixed base names are used.
                userName += "-" + info.profile.Id.intValue();
            }

            final String imageName = userName;
            view.loadImage(image -> addUserCardImage(imageName, image));

            this.userCardImageIds.add(userName);

            SharedUserCloseView closeButton = new SharedUserCloseView(context, Color.parseColor(this.building.MapInterfaceTintColor));
            String closeButtonName = "shared-user-close";
            if (info.profile != null)
            {
                closeButtonName += "-" + info.profile.Id.intValue();
            }
            // The close and route buttons are rendered to bitmaps right here, while the card image
            // arrives through the loadImage callback.
            this.style.addImageAsync(closeButtonName, ViewHelper.toBitmap(closeButton));

            this.userCardImageIds.add(closeButtonName);

            SharedUserRouteView buildSharedUserRouteView = new SharedUserRouteView(context, Color.parseColor(this.building.MapInterfaceTintColor));
            String buildSharedUserRouteViewName = "shared-user-route";
            if (info.profile != null)
            {
                buildSharedUserRouteViewName += "-" + info.profile.Id.intValue();
            }
            this.style.addImageAsync(buildSharedUserRouteViewName, ViewHelper.toBitmap(buildSharedUserRouteView));

            this.userCardImageIds.add(buildSharedUserRouteViewName);

            // The card view is rendered once more to measure it: its pixel width is converted to
            // dp and passed to each floor.
            imageWidth = INUtils.pxToDp(ViewHelper.toBitmap(view).getWidth());
        }

        // Every floor is refreshed, including with a null info and width 0 when no card is to be
        // shown.
        for (int i = 0; i < this.floorLayers.size(); i++)
        {
            FloorLayers layerManager = this.floorLayers.get(i);
            layerManager.refreshSharedUser(info, imageWidth);
        }
    }

    /**
     * удаляет изображения карточки пользователя
     */

    private void clearUserCardImages()
    {
        if (this.userCardImageIds != null)
        {
            for (String imageName : this.userCardImageIds)
            {
                // Each name recorded by showUserCard is removed from the style. The list is then
                // set to null, and showUserCard makes a new one.
                this.style.removeImage(imageName);
            }
            this.userCardImageIds.clear();
            this.userCardImageIds = null;
        }
    }

    /**
     * определяет на что пользователь нажал
     * @param point - точка нажатия
     * @return - выбранный объект
     */

    public final Object findTappedObject(final PointF point)
    {
        // With no selected floor there is nothing to test, so null is returned before any
        // selection is reset.
        if (this.selectedFloorLayer == null)
        {
            return null;
        }

        // сбрасываем выбранные пины и маркер
        FloorLayers layer = this.selectedFloorLayer;
        // All selections are reset first, so a tap that hits nothing leaves the floor with nothing
        // selected.
        layer.selectMediaPoint(null);
        layer.selectTourPoint(null);
        layer.selectPanoramaPoint(null);
        layer.selectArPoints(null);
        layer.selectInfomatPoint(null);
        layer.highlightRoom(null);

        // определяем по тапу по карточке юзера
        List<Feature> sharedUserFeatures = layer.map.queryRenderedFeatures(point, layer.sharedUserLayerId);
        if (sharedUserFeatures.size() > 0)
        {
            for (int i = 0; i < sharedUserFeatures.size(); i++)
            {
                Feature feature = sharedUserFeatures.get(i);
                String type = feature.getStringProperty("type");
                // The id property is parsed as an int before the type is checked. A non-numeric
                // value throws NumberFormatException.
                int userId = Integer.parseInt(feature.getStringProperty("id"));

                if (type.equals("close_button"))
                {
                    // The close button hides the card only on the selected floor and returns null.
                    layer.refreshSharedUser(null, 0.0f);
                    return null;
                }

                // On a route button, the first entry of DrawUserPositionProcedureParams is
                // returned. If that list is null or empty, the loop moves on to the next feature.
                if (layer.building.BuildingType.Application.DrawUserPositionProcedureParams != null)
                {
                    for (int j = 0; j < layer.building.BuildingType.Application.DrawUserPositionProcedureParams.size(); j++)
                    {
                        LocationRequest sharedUserInfo = layer.building.BuildingType.Application.DrawUserPositionProcedureParams.get(j);

                        if (type.equals("route_button"))
                        {
                            return sharedUserInfo;
                        }
                    }
                }
            }
        }

        // определяем по-тапу на иконке лифта
        List<Feature> features = layer.map.queryRenderedFeatures(point, layer.routeInfoPointsLayerId);
        if (features.size() > 0)
        {
            for (int i = 0; i < features.size(); i++)
            {
                Feature feature = features.get(i);
                // The number stored at route marker creation is matched against each building
                // floor's Id. The matching floor is returned so the caller can switch to it.
                int id = Integer.parseInt(feature.getStringProperty("target-floor-id"));
                for (int j = 0; j < layer.building.Floors.size(); j++)
                {
                    INFloor floor = layer.building.Floors.get(j);
                    if (floor.Id == id)
                    {
                        return floor;
                    }
                }
            }
        }

        // определяем тапнули ли по точке тура
        features = layer.map.queryRenderedFeatures(point, layer.tourPointsLayerId);
        if (features.size() > 0)
        {
            for (int i = 0; i < features.size(); i++)
            {
                Feature feature = features.get(i);
                // Point ids are parsed as long and compared with the ids on the selected floor. A
                // match is selected on the layer and returned.
                long id = Long.valueOf(feature.getStringProperty("id"));
                for (int j = 0; j < layer.floor.TourPoints.size(); j++)
                {
                    INTourPoint tourPoint = layer.floor.TourPoints.get(j);
                    if (tourPoint.Id == id)
                    {
                        layer.selectTourPoint(tourPoint);
                        return tourPoint;
                    }
                }
            }
        }

        // определяем тапнули ли по медиа пину
        features = layer.map.queryRenderedFeatures(point, layer.mediaPointsLayerId);
        if (features.size() > 0)
        {
            for (int i = 0; i < features.size(); i++)
            {
                Feature feature = features.get(i);
                long id = Long.valueOf(feature.getStringProperty("id"));
                for (int j = 0; j < layer.floor.MediaPoints.size(); j++)
                {
                    INMediaPoint mediaPoint = layer.floor.MediaPoints.get(j);
                    if (mediaPoint.Id == id)
                    {
                        layer.selectMediaPoint(mediaPoint);
                        return mediaPoint;
                    }
                }
            }
        }

        // определяем тапнули ли по панорамной точке
        features = layer.map.queryRenderedFeatures(point, layer.panoramaPointsLayerId);
        if (features.size() > 0)
        {
            for (int i = 0; i < features.size(); i++)
            {
                Feature feature = features.get(i);
                long id = Long.valueOf(feature.getStringProperty("id"));
                for (int j = 0; j < layer.floor.PanoramaPoints.size(); j++)
                {
                    INPanoramaPoint panoramaPoint = layer.floor.PanoramaPoints.get(j);
                    if (panoramaPoint.Id == id)
                    {
                        layer.selectPanoramaPoint(panoramaPoint);
                        return panoramaPoint;
                    }
                }
            }
        }

        // определяем тапнули ли по точке инфомата
        features = layer.map.queryRenderedFeatures(point, layer.infomatPointsLayerId);
        if (features.size() > 0)
        {
            for (int i = 0; i < features.size(); i++)
            {
                Feature feature = features.get(i);
                long id = Long.valueOf(feature.getStringProperty("id"));
                for (int j = 0; j < layer.floor.InfomatPoints.size(); j++)
                {
                    INInfomatPoint infomatPoint = layer.floor.InfomatPoints.get(j);
                    if (infomatPoint.Id == id)
                    {
                        layer.selectInfomatPoint(infomatPoint);
                        return infomatPoint;
                    }
                }
            }
        }

        // определяем тапнули ли по карту дополненной реальности
        features = layer.map.queryRenderedFeatures(point, layer.arPointsLayerId);
        if (features.size() > 0)
        {
            for (int i = 0; i < features.size(); i++)
            {
                Feature feature = features.get(i);
                long id = Long.valueOf(feature.getStringProperty("id"));
                for (int j = 0; j < layer.floor.MapARPoints.size(); j++)
                {
                    INMapARPoint arPoint = layer.floor.MapARPoints.get(j);
                    if (arPoint.Id == id)
                    {
                        // selectArPoints takes a list, so the single hit is wrapped in a
                        // one-element list.
                        layer.selectArPoints(new ArrayList<>(Arrays.asList(arPoint)));
                        return arPoint;
                    }
                }
            }
        }

        // определяем тапнули ли по помещению
        List<Feature> roomFeatures = layer.map.queryRenderedFeatures(point, layer.roomsLayerId);
        if (roomFeatures.size() > 0)
        {
            for (int i = 0; i < roomFeatures.size(); i++)
            {
                Feature feature = roomFeatures.get(i);
                long id = Long.valueOf(feature.getStringProperty("id"));
                for (int j = 0; j < layer.floor.Rooms.size(); j++)
                {
                    INRoom room = layer.floor.Rooms.get(j);
                    if (room.Id == id)
                    {
                        layer.highlightRoom(room);
                        return room;
                    }
                }
            }
        }

        // Reached when nothing was hit. Every selection has already been reset by then.
        return null;
    }

    /**
     * возвращает идентификатор слоя подписей
     * @return - идентификатор
     */

    public final String getLabelLayerId()
    {
        if (this.floorLayers != null && this.floorLayers.size() > 0)
        {
            // Returns the AR points layer id of the last floor in the list. With no floors, it
            // falls back to the style's "country_label" layer id.
            return this.floorLayers.get(this.floorLayers.size() - 1).arPointsLayerId;
        }
        return "country_label";
    }


    /**
     * очищение
     */

    public final void cleanup()
    {
        // building is set to null here, so it must be assigned again before any method that reads
        // it.
        this.building = null;
        this.selectedFloorLayer = null;

        this.clearLayers();

        if (this.ownerImageIds != null)
        {
            for (String ownerId : this.ownerImageIds)
            {
                this.style.removeImage(ownerId);
            }
            this.ownerImageIds.clear();
            // The owner id list is set to null, and loadOwnerMarkers creates a new one. The icon
            // id list below is only cleared, so loadIconTypeImages can keep appending to it.
            this.ownerImageIds = null;
        }

        if (this.iconImageIds != null)
        {
            for (String id : this.iconImageIds)
            {
                this.style.removeImage(id);
            }
            this.iconImageIds.clear();
        }

        this.clearOwnerBitmaps();

        // These fixed names are removed directly, because they are not recorded in any list or map
        // kept here.
        this.style.removeImage("media-point-not-selected");
        this.style.removeImage("media-point-selected");

        this.style.removeImage("panorama-point-not-selected");
        this.style.removeImage("panorama-point-selected");

        this.style.removeImage("infomat-point-not-selected");
        this.style.removeImage("infomat-point-selected");

        this.style.removeImage("map-ar-point-not-selected");
        this.style.removeImage("map-ar-point-selected");

        this.style.removeImage("finish-point");

        this.clearPoiBitmaps();
        this.clearRouteInfoImages();
        // Card images go last, using the names recorded in the last showUserCard call.
        this.clearUserCardImages();
    }
}
