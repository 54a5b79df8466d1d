/*
 * Hosts the map layers of one floor inside a frame sized to the building's Mwidth by Mheight, and
 * turns touches, position fixes, heading and zoom changes into updates on those layers. The
 * constructor only sizes the frame and enables static child transformations; the layer fields and
 * mapBackgroundView are assigned from outside, and each method that uses one expects it already
 * set. findTouchedObject checks the layers in a fixed priority and selects the first hit. The
 * public user-marker methods hand their work to INDispatch, where it acts on the shared
 * userLocationView or locationMarkerView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Контейнер, отображающий все данные, связанные с этажом
 */
public final class FloorView extends FrameLayout {
    /**
     * Контекст
     */
    public Context context;

    /**
     * Здание, которому принадлежит этаж
     */
    public INBuilding building;

    /**
     * Этаж, содержащий карту
     */
    public INFloor floor;

    /**
     * Фон, который содержит изображение
     */
    public ShapeView2 mapBackgroundView;

    /**
     * Маркер местоположения
     */
    public LocationMarkerView locationMarkerView;

    /**
     * Контейнер, содержащий представление с местоположением пользователя
     */
    public UserLocationMarker userLocationView;

    /**
     * Контейнер, содержащий представление с точкой назначения пользователя
     */
    public DestinationView destinationView;

    /**
     *  Представление пути
     */
    public ShapeView2 pathView;

    /**
     * Представление выделения
     */
    public ShapeView2 selectionView;

    /**
     * Контейнер для отображения комнат
     */
    public RoomLayer roomLayer;

    /**
     * Секции
     */
    public FloorLayout sectionLayer;

    /**
     *  Путь
     */
    public PathLayer pathLayer;

    /**
     *  Слой данных
     */
    public FloorContainer graphLayer;

    /**
     * Слой изображений
     */
    public BeaconLabelLayer imageLayer;

    /**
     *  Слой точек
     */
    public LocalCellFloorLayout pointLayer;

    /**
     * Слой точек маршрута
     */
    public ARPointFloorLayout routeLayer;

    /**
     *  Слой точек устройств
     */
     public DevicePointLayer devicePointLayer;

    /**
     * Слой маяков
     */
    public BeaconLayer beaconLayer;

    /**
     * Слой, объединяющий содержимое этажа
     */
    public FrameLayout contentLayout;

    /**
     *  Матрица трансформации
     */
    public Matrix transformMatrix;

    /**
     * Слой для отрисовки панорам
     */
    public PanoramaLayer panoramaLayer;

    /**
     * Слой для отрисовки инфоматов
     */
    public InfomatFloorLayout infomatLayer;

    /**
     * Слой для отрисовки медиа точек
     */
    public MediaPointFloorLayout mediaLayer;

    /**
     * Слой этажа
     */
    public BuildingFloorLayer buildingFloorLayer;

    /**
     * Масштаб
     */
    private float zoomScale;

    /**
     * Режим отрисовки: 3D или 2D
     */
    private int mode = AppConstants.MODE_2D;

    /**
     * Трансформация
     */
    private Transformation transformation;

    /**
     * Индекс этажа
     */
    private int floorIndex;

    /**
     * Получить индекс этажа
     * @return Индекс этажа
     */
    public final int getFloorIndex() {
        return floorIndex;
    }


    /**
     * Получить этаж
     * @return этаж
     */
    public final INFloor getFloor() {
        return floor;
    }

    /**
     * Назначить параметры 3D визуализации
     * @param transformation Трансформация
     */
    private void setTransformation(Transformation transformation) {
        // Replaces the child's matrix with a fixed oblique view: a horizontal skew of -0.7
        // followed by a scale of 0.8 by 0.5, both about the building centre. The centre uses
        // integer division, so Mwidth 1001 gives x 500. A new transformMatrix is built on each
        // call, so the field holds the last matrix applied.
        transformation.setTransformationType(Transformation.TYPE_MATRIX);
        transformMatrix = new Matrix();
        transformation.getMatrix().reset();
        Point center = new Point(
                building.Mwidth/2,
                building.Mheight/2
        );
        transformMatrix.postSkew(-0.7f, 0, center.x, center.y);
        transformMatrix.postScale(0.8f, 0.5f, center.x, center.y);
        transformation.getMatrix().set(transformMatrix);
    }

    /**
     * Назначить масштаб визуализации
     * @param scale Масштаб
     */
    final void setZoomScale(float scale) {
        zoomScale = scale;
    }

    /**
     * Установить трансформацию дочернего объекта
     * @param child Объект визуализации
     * @param transformation Трансформация
     * @return Признак применения трансформации
     */
    @Override
    protected final boolean getChildStaticTransformation(View child, Transformation transformation) {
        // The framework calls this for each child at draw time because the constructor enabled
        // static transformations. In 2D mode the transformation is left as passed in; returning
        // true makes the framework apply whatever it holds.
        this.transformation = transformation;
        if (mode == AppConstants.MODE_3D)
            setTransformation(transformation);
        return true;
    }

    /**
     * Конструктор
     * @param context Контекст
     * @param building Здание, которому принадлежит этаж
     * @param floor Этаж, на который осуществляется загрузка
     */
    public FloorView(
            Context context,
            INBuilding building,
            INFloor floor
    ) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;
        // Looks up this floor's position in the building by Id once; getFloorIndex returns this
        // cached value.
        floorIndex = this.building.getFloorIndexByFloorId(this.floor.Id);
        transformMatrix = new Matrix();
        setBackgroundColor(Color.TRANSPARENT);
        // задание размеров контейнера
        LayoutParams layoutParams = new LayoutParams(
                this.building.Mwidth,
                this.building.Mheight
        );
        // Sized from the building rather than the floor, so floors of one building get frames of
        // the same size.
        setLayoutParams(layoutParams);
        // активация статичного преобразования дочерних объектов
        setStaticTransformationsEnabled(true);
        this.setClipChildren(false);
        transformation = new Transformation();
        contentLayout = new FrameLayout(this.context);
        contentLayout.setLayoutParams(
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT)
        );
    }

    /**
     * Загрузить на этаж изображение
     */
    public final void loadFloorImage() {
        // Only floors with a positive ImagePreserve request their image. The image arrives through
        // a callback from the core service, and applyImage uses mapBackgroundView, so that view
        // must be assigned before the callback runs.
        if (floor.ImagePreserve > 0) {
            FloorView self = this;
            INCore.getInstance().getService().loadImageNamed(floor.Image, image -> {
                self.applyImage(image);
            });
        }
    }

    /**
     * Назначить изображение
     * @param image Изображение
     */
    private void applyImage(Object image) {
        // The callback result is cast to Bitmap, so any other type throws ClassCastException here.
        Bitmap img = (Bitmap) image;
        BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), img);
        // параметры изображения
        LayoutParams layoutParams = new LayoutParams(
                (int)floor.ImageWidth, (int)floor.ImageHeight);
        // The image is placed by the floor's own ImageX, ImageY, ImageWidth and ImageHeight rather
        // than filling the frame; the float size is truncated, so 512.9 becomes 512.
        mapBackgroundView.setLayoutParams(layoutParams);
        mapBackgroundView.setX(floor.ImageX);
        mapBackgroundView.setY(floor.ImageY);
        // наложение изображения
        mapBackgroundView.setBackground(drawable);
    }

    /**
     * Освобождение изображения фона
     */
    public final void releaseImage() {
        if (mapBackgroundView != null) {
            mapBackgroundView.getBackground();
            // Dropping the drawable removes this view's reference to the bitmap; System.gc then
            // only requests a collection, which the runtime may defer.
            mapBackgroundView.setBackground(null);
        }
        System.gc();
    }


    /**
     * Выделение комнат на указанном этаже
     * @param rooms Список комнат
     */
    public final void selectRooms(ArrayList<INRoom> rooms) {
        // Every room is deselected first, so an empty list just clears the selection. Each
        // requested room is matched by Id against every RoomView; a room with no matching view is
        // skipped, and a duplicate only selects the same view again.
        RoomLayer roomLayer = this.roomLayer;
        roomLayer.setSelectRooms(false);
        int size = roomLayer.getChildCount();
        for (INRoom room : rooms) {
            for (int k = 0; k < size; ++k) {
                RoomView subview = (RoomView) roomLayer.getChildAt(k);
                if (room.Id.equals(subview.room.Id))
                    subview.setSelected(true);
            }
        }
    }

    /**
     * Получить первый объект, соответствующий касанию по точке касания
     * @param p Точка касания
     * @return Первый объект, соответствующий касанию
     */
    public final Object findTouchedObject(Point p) {
        // маркер местоположения
        if (locationMarkerView != null) {
            // The hit area is a 70 dp square starting at the marker's x and y; a hit returns its
            // user and stops the search before any other layer is touched or deselected.
            LocationMarkerView markerView = locationMarkerView;
            float x = p.x;
            float y = p.y;
            // установка границ пиктограммы
            RectF rect = new RectF(
                    markerView.getX(), markerView.getY(),
                    markerView.getX() + INUtils.dpToPx(70),
                    markerView.getY() + INUtils.dpToPx(70));
            // проверка границ
            if (rect.contains(x, y))
                return locationMarkerView.user;
        }
        // точки устройств
        if (devicePointLayer != null) {
            // Clearing first means a miss leaves no device point selected. The hit box is a square
            // of side Mscale centred on the view's x and y: Mscale 20 at (100, 100) spans 90..110
            // on both axes, so a touch at (105, 95) selects and returns that point.
            devicePointLayer.clearSelection();
            for (int k = 0; k < devicePointLayer.getChildCount(); ++k) {
                DevicePointView subview = (DevicePointView)devicePointLayer.getChildAt(k);
                float x = p.x;
                float y = p.y;
                float Mscale = subview.devicePoint.Floor.Building.Mscale;
                RectF rect = new RectF(subview.getX()-0.5f * Mscale, subview.getY()-0.5f * Mscale, subview.getX() + 0.5f * Mscale, subview.getY() + 0.5f * Mscale);
                if (rect.contains(x, y)) {
                    INDevicePoint devicePoint = subview.devicePoint;
                    subview.setShapeSelected(true);
                    return devicePoint;
                }
            }
        }
        // маяки
        if (beaconLayer != null) {
            // Beacons use the same Mscale-sized square; reaching here means no device point
            // matched.
            beaconLayer.deselectAll();
            for (int k = 0; k < beaconLayer.getChildCount(); ++k) {
                BeaconMarkerView subview = (BeaconMarkerView) beaconLayer.getChildAt(k);
                float x = p.x;
                float y = p.y;
                float Mscale = subview.beaconPoint.Floor.Building.Mscale;
                RectF rect = new RectF(subview.getX() - 0.5f * Mscale, subview.getY() - 0.5f * Mscale, subview.getX() + 0.5f * Mscale, subview.getY() + 0.5f * Mscale);

                if (rect.contains(x, y)) {
                    INBeaconPoint beaconPoint = subview.beaconPoint;
                    subview.setShapeSelected(true);
                    return beaconPoint;
                }
            }
        }
        // медиа точки
        if (mediaLayer != null) {
            // Media points, panoramas and infomats are tested against each child shape's own
            // bounds instead of a computed square.
            mediaLayer.setSelectedPoint(null);
            for (int k = 0; k < mediaLayer.getChildCount(); ++k) {
                MediaPointView subview = (MediaPointView) mediaLayer.getChildAt(k);
                if (subview.circleView.bounds.contains(p.x, p.y)) {
                    INMediaPoint mediaPoint = subview.mediaPoint;
                    subview.setShapeSelected(true);
                    return mediaPoint;
                }
            }
        }
        // панорамы
        if (panoramaLayer != null) {
            panoramaLayer.deselectAll();
            for (int k = 0; k < panoramaLayer.getChildCount(); ++k) {
                PanoramaView subview = (PanoramaView) panoramaLayer.getChildAt(k);
                if (subview.backgroundView.bounds.contains(p.x, p.y)) {
                    INPanoramaPoint panoramaPoint = subview.point;
                    subview.setShapeSelected(true);
                    return panoramaPoint;
                }
            }
        }
        // инфоматы
        if (infomatLayer != null) {
            infomatLayer.deselectAll();
            for (int k = 0; k < infomatLayer.getChildCount(); ++k) {
                InfomatPointView subview = (InfomatPointView) infomatLayer.getChildAt(k);
                if (subview.circleView.bounds.contains(p.x, p.y)) {
                    INInfomatPoint infomatPoint = subview.point;
                    subview.setShapeSelected(true);
                    return infomatPoint;
                }
            }
        }
        // точки маршрута
        if (routeLayer != null) {
            // Route points are only deselected; they are never returned as a touched object.
            routeLayer.deselectAll();
        }
        // точка назначения
        if (destinationView != null) {
            // A touch on the destination arrow returns its routeInfo rather than a point model.
            if (destinationView.arrowView != null)
                if (destinationView.arrowView.bounds.contains(p.x, p.y))
                    return destinationView.routeInfo;
        }
        // комнаты
        if (roomLayer != null) {
            // Rooms come last, so a room is returned only when nothing checked above it was hit. A
            // hit in any layer returns at once, so the layers after it keep whatever selection
            // they had.
            roomLayer.setSelectRooms(false);
            for (int k = 0; k < roomLayer.getChildCount(); ++k) {
                RoomView subview = (RoomView) roomLayer.getChildAt(k);
                if (subview.shapeView.bounds.contains(p.x, p.y)) {
                    INRoom room = subview.room;
                    subview.setSelected(true);
                    return room;
                }
            }
        }
        // Nothing matched; every layer with a clearing step has been deselected on the way.
        return null;
    }

    /**
     * Анимация навигации пользователя
     * @param p Точка
     * @param finder Искатель пути
     */
    public final void animateToPoint(INGraphPoint p, RouteFinder finder) {
        FloorView self = this;
        // The move runs later through INDispatch.executeOn rather than on the calling stack; p and
        // finder are captured by the lambda.
        INDispatch.getInstance().executeOn(0, () -> self.moveUserTo(p, finder));
    }

    /**
     * Перемещение пользователя в точку на этаже
     * @param toPoint Точка на этаже
     * @param finder Искатель путей
     */
    private void moveUserTo(INGraphPoint toPoint, RouteFinder finder) {
        UserLocationMarker marker = userLocationView;
        // With a previous fix the marker animates along the two-point list from lastPoint to
        // toPoint; on the first fix there is nothing to animate from, so it jumps by translation.
        if (marker.lastPoint != null) {
            ArrayList<INGraphPoint> points = new ArrayList<>();
            points.add(marker.lastPoint);
            points.add(toPoint);
            marker.setTranslateAnimation(points);
        } else {
            marker.setLayoutAnimation(null);
            marker.setTranslationX(toPoint.X);
            marker.setTranslationY(toPoint.Y);
        }
        // Recorded after the move so the next call animates from this point.
        marker.lastPoint = toPoint;
        // Shown on every move, including the first jump.
        marker.setVisibility(VISIBLE);
    }
    /**
     * Поворот пользователя на этаже
     * @param angle Угол
     */
    public final void rotateUser(float angle) {
        FloorView self = this;
        INDispatch.getInstance().executeOn(0, () -> self.applyRotation(angle));
    }

    /**
     * Применить вращение
     * @param angle Угол поворота
     */
    private void applyRotation(float angle) {
        UserLocationMarker marker = userLocationView;
        // Called before any angle is read below, so those reads see its result.
        marker.pathHistory.rotate(angle);
        float newAngle = marker.pathHistory.getAngle() + marker.building.MapNorth;
        // MapNorth is added to both terms and cancels, so angleDelta is currentAngle minus
        // previousAngle: 30 and 10 give 20. The delta shapes the pulse path set before the
        // animation starts.
        float angleDelta = marker.pathHistory.currentAngle + marker.building.MapNorth
                - (marker.pathHistory.previousAngle + marker.building.MapNorth);
        UserLocationMarker.buildPulsePath(angleDelta);
        marker.pulseView.setPath(UserLocationMarker.buildPulsePath(angleDelta), null, null);
        marker.pulseView.setPaints(marker.getGradientPaint(), null, 0);
        // Rotates from the stored offset to newAngle about the view's (0, 0) over 2000 ms, and
        // fillAfter keeps the end rotation. Example: offset 45, getAngle 10 and MapNorth 90 rotate
        // the pulse from 45 to 100 degrees.
        RotateAnimation animation = new RotateAnimation(marker.offset, newAngle, 0, 0);
        animation.setDuration(2000);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        marker.pulseView.startAnimation(animation);

        // Stored so the next rotation starts where this one ended instead of jumping back.
        marker.offset = newAngle;
    }

    /**
     * Масштабирование представления с местоположением пользователя на этаже
     * @param heading Масштаб
     */
    public final void scaleUser(float heading) {
        FloorView self = this;
        INDispatch.getInstance().executeOn(0, () -> self.applyUserScale(heading));
    }


    /**
     * Масштабирование представления
     * @param heading Масштаб
     */
    private void applyUserScale(float heading) {
        UserLocationMarker marker = userLocationView;
        // Skipping an unchanged value also avoids restarting work. Example: heading 4 gives a
        // scale of 0.5. A heading of 0 gives an infinite scale, which is clamped to Float.MAX_VALUE.
        if (marker.heading == heading) return;
        marker.heading = heading;
        float scale = 2.0f / marker.heading;
        if (Float.isInfinite(scale)) {
            scale = Math.copySign(Float.MAX_VALUE, scale);
        }
        // The dot and the pulse get the same pivot rule and the same scale, so they grow and
        // shrink together.
        marker.dotView.setPivotX(marker.dotView.getX());
        marker.dotView.setPivotY(marker.dotView.getY());
        marker.dotView.setScaleX(scale);
        marker.dotView.setScaleY(scale);
        marker.pulseView.setPivotX(marker.pulseView.getX());
        marker.pulseView.setPivotY(marker.pulseView.getY());
        marker.pulseView.setScaleX(scale);
        marker.pulseView.setScaleY(scale);
    }

    /**
     * Сброс положения пользователя
     */
    public final void resetUserPosition() {
        FloorView self = this;
        INDispatch.getInstance().executeOn(0, () -> self.doResetPosition());
    }

    /**
     * Сброс положения пользователя
     */
    private void doResetPosition() {
        userLocationView.resetPosition();
    }

    /**
     * Масштабирование отметки местоположения
     * @param device Масштаб
     */
    public final void scaleLocationMarker(float device) {
        FloorView self = this;
        INDispatch.getInstance().executeOn(0, () -> self.applyMarkerScale(device));
    }

    /**
     * Масштабирование отметки местоположения
     * @param device Масштаб
     */
    private void applyMarkerScale(float device) {

        // Does nothing until a locationMarkerView has been attached.
        if (locationMarkerView != null) {
            LocationMarkerView locationMarkerView = this.locationMarkerView;

            locationMarkerView.scaleFactor = device;
            // The scale is the inverse of the given factor: 2 gives 0.5 and 0.5 gives 2, so the
            // marker shrinks as the factor grows.
            float inverseScale = 1.0f / locationMarkerView.scaleFactor;
            // Scaling pivots on the point 70 dp right of and below the marker's origin, the far
            // corner of the 70 dp square that findTouchedObject tests.
            locationMarkerView.setPivotX(INUtils.dpToPx(70));
            locationMarkerView.setPivotY(INUtils.dpToPx(70));

            // A factor of 0 gives positive infinity, which is clamped to Float.MAX_VALUE before it
            // reaches setScaleX.
            if ( (inverseScale == Float.POSITIVE_INFINITY) || (inverseScale > Float.MAX_VALUE )) {
                inverseScale = Float.MAX_VALUE;
            }
            locationMarkerView.setScaleX(inverseScale);
            locationMarkerView.setScaleY(inverseScale);

        }

    }


}
