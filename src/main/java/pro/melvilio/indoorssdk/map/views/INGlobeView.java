/*
 * Shows buildings on a Google map inside a full-size overlay, as clustered image markers plus
 * outlines of each building's first floor. The constructor inflates the layout, attaches the view
 * to the given parent, adds a map fragment and requests the map. onMapReady then makes the
 * ClusterManager the map's camera-idle, marker-click and info-window-click listener, and makes
 * this view the info-window adapter and the target of the cluster callbacks. Building images load
 * asynchronously, and each becomes a cluster item when it arrives. The camera fits all building
 * positions once the map has loaded. Tapping a cluster zooms to it, and tapping a building's info
 * window reports that building to the listener.
 */
package pro.melvilio.indoorssdk.map.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.BuildingClusterItem;
import unnamed.GlobeViewListener;
import unnamed.StackedDrawable;

public class INGlobeView extends FrameLayout implements GoogleMap.InfoWindowAdapter, OnMapReadyCallback, ClusterManager.OnClusterClickListener<BuildingClusterItem>, ClusterManager.OnClusterInfoWindowClickListener<BuildingClusterItem>, ClusterManager.OnClusterItemClickListener<BuildingClusterItem>, ClusterManager.OnClusterItemInfoWindowClickListener<BuildingClusterItem> {
    private Context context;

    private GlobeViewListener delegate;

    /**
     * Read only in the constructor, where true shows the close button and wires its click;
     * changing it afterward does not touch the button.
     */
    private boolean showCloseButton = true;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private ClusterManager<BuildingClusterItem> clusterManager;

    /**
     * Edge length in pixels of 50dp, used as the requested image size, the single-marker image
     * view size and the bounds of the stacked cluster drawables.
     */
    private int iconSize;
    /**
     * When null, onMapReady draws the current application's buildings instead.
     */
    private ArrayList<INBuilding> buildings;

    /**
     * The context must be a FragmentActivity, since it is cast to one to add the map fragment.
     * commitNow runs the transaction at once, so the fragment is already in its container when
     * getMapAsync is asked for the map.
     */
    INGlobeView(Context context, final FrameLayout superView) {
        super(context);
        this.context = context;
        this.setElevation(INUtils.dpToPx(7.0f));

        final View rootView = inflate(this.context, R.layout.view_google_map, this);
        superView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mapFragment = SupportMapFragment.newInstance();
        ((FragmentActivity) this.context).getSupportFragmentManager().beginTransaction().add(R.id.containerForGoogleMapFragment, mapFragment).commitNow();
        mapFragment.getMapAsync(this);

        final ImageButton closeButton = (ImageButton)rootView.findViewById(R.id.closeButton);
        if (showCloseButton) {
            closeButton.setVisibility(VISIBLE);
            closeButton.setOnClickListener(view -> onCloseClicked(view));
        }
        else {
            closeButton.setVisibility(GONE);
        }

        iconSize = INUtils.dpToPx(50.0f);

        if (delegate != null) {
            delegate.onOpen(this);
        }
    }

    /**
     * Does not remove the view itself; it only calls onClose when a listener is set.
     */
    private void onCloseClicked(View v) {
        if (delegate != null) {
            delegate.onClose(this);
        }
    }

    /**
     * Returning null makes the map use its default window frame and ask getInfoContents for the
     * contents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    void setDelegate(GlobeViewListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // The renderer reads googleMap and clusterManager from this view, so both must be assigned
        // before it is created.
        this.clusterManager = new ClusterManager<BuildingClusterItem>(this.context, this.googleMap);
        this.clusterManager.setRenderer(new GlobeClusterRenderer(this.context));

        this.googleMap.setOnCameraIdleListener(clusterManager);
        this.googleMap.setOnMarkerClickListener(clusterManager);
        this.googleMap.setOnInfoWindowClickListener(clusterManager);
        this.googleMap.setInfoWindowAdapter(this);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterInfoWindowClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);

        // Gathers every building position for the first camera move; with an empty list, build()
        // below throws IllegalStateException.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        ArrayList<INBuilding> buildings = null;
        if (this.buildings == null) {
            buildings = INCore.getInstance().getService().currentApplication.Buildings;
        }
        else {
            buildings = this.buildings;
        }

        for (int i = 0; i < buildings.size(); i++) {
            final INBuilding building = buildings.get(i);
            builder.include(new LatLng(building.Lat, building.Lon));
            // Images arrive later through the callback, so items may be added after cluster()
            // below has run.
            INCore.getInstance().getService().loadImageNamed(building.Image, iconSize, iconSize, 0, 0, o -> addBuildingItem(building, o));

            // Only the first floor is drawn: background shapes become filled polygons without
            // stroke, and foreground shapes become 1px outlines. Color.parseColor throws
            // IllegalArgumentException on a colour string it cannot parse.
            if (building != null && building.Floors != null && building.Floors.size() > 0) {
                // Converts the SVG shapes from building-local to global coordinates; each inner
                // list becomes one polygon.
                List<List<Point>> points = INConverter.convertLocalPointsToGlobalPoints(building, INParser.pointsFromSVGString(building.Floors.get(0).SvgBackground));
                for (List<Point> pointsL : points) {
                    PolygonOptions polygonOptions = new PolygonOptions();
                    for (Point point : pointsL) {
                        polygonOptions.add(new LatLng(point.latitude(), point.longitude()));
                    }
                    polygonOptions.fillColor(Color.parseColor(building.FloorBackgroundColor));
                    polygonOptions.strokeWidth(0f);

                    this.googleMap.addPolygon(polygonOptions);
                }

                points = INConverter.convertLocalPointsToGlobalPoints(building, INParser.pointsFromSVGString(building.Floors.get(0).SvgForeground));
                for (List<Point> pointsL : points) {
                    PolygonOptions polygonOptions = new PolygonOptions();
                    for (Point point : pointsL) {
                        polygonOptions.add(new LatLng(point.latitude(), point.longitude()));
                    }
                    polygonOptions.strokeColor(Color.parseColor(building.FloorForegroundColor));
                    polygonOptions.strokeWidth(1f);

                    this.googleMap.addPolygon(polygonOptions);
                }
            }
        }

        // Groups the items added so far and renders their markers.
        this.clusterManager.cluster();

        LatLngBounds bounds = builder.build();
        // The 100px padding keeps edge markers off the screen border. newLatLngBounds needs the
        // map to be laid out, which holds once the map has loaded.
        this.googleMap.setOnMapLoadedCallback(() -> {
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            zoomToBuildings();
        });
    }

    /**
     * The loader passes the image as Object, so it is cast to Bitmap; the item is skipped while no
     * cluster manager exists.
     */
    private void addBuildingItem(INBuilding building, Object image) {
        if (this.clusterManager != null) {
            this.clusterManager.addItem(new BuildingClusterItem(building, (Bitmap) image));
        }
    }

    /**
     * With exactly one building in the current application's list, the camera zooms to a fixed 17.
     * Otherwise it keeps the fitted zoom raised by 0.001, for example 12.5 to 12.501, so the call
     * is still a camera change. The count comes from the application's list even when the
     * buildings field was used for drawing.
     */
    private void zoomToBuildings() {
        CameraPosition cPosition = this.googleMap.getCameraPosition();
        float zoom;
        if (INCore.getInstance().getService().currentApplication.Buildings.size() == 1) {
            zoom = 17.0f;
        }
        else {
            zoom = cPosition.zoom + 0.001f;
        }
        LatLng center = cPosition.target;
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
    }

    /**
     * Fits the camera to every position in the cluster with 100px padding. The animation is
     * wrapped because newLatLngBounds can throw, for instance before the map has been laid out;
     * the error is only printed. Returning true consumes the tap, so no info window opens for
     * cluster markers.
     */
    @Override
    public boolean onClusterClick(Cluster<BuildingClusterItem> cluster) {
        BuildingClusterItem item = cluster.getItems().iterator().next();

        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem i : cluster.getItems()) {
            builder.include(i.getPosition());
        }
        LatLngBounds bounds = builder.build();

        try {
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<BuildingClusterItem> cluster) {

    }

    /**
     * Returning false keeps the map's default marker handling, which opens this item's info
     * window.
     */
    @Override
    public boolean onClusterItemClick(BuildingClusterItem buildingClusterItem) {
        return false;
    }

    /**
     * The selection is sent through INDispatch rather than being handed to the listener straight
     * from the click callback.
     */
    @Override
    public void onClusterItemInfoWindowClick(BuildingClusterItem item) {
        final INBuilding building = item.building;
        INDispatch.getInstance().executeOn(0, () -> {
            notifyBuildingSelected(building);
        });
    }

    private void notifyBuildingSelected(INBuilding building) {
        if (this.delegate != null) {
            // Listeners receive this view as the view argument.
            delegate.onBuildingSelected(this, building);
        }
    }

    /**
     * Builds the info window body for single-building markers from the tag set in
     * onClusterItemRendered. Cluster taps are consumed in onClusterClick, so cluster markers,
     * which carry no tag, open no info window on tap. The body is fixed at 250 by 80 dp.
     */
    @Override
    public View getInfoContents(Marker marker) {
        Activity context = INCore.getInstance().getCurrentActivity();
        LayoutInflater inflater = context.getLayoutInflater();
        View v = inflater.inflate(R.layout.view_infowindow, null);

        BuildingClusterItem item = (BuildingClusterItem) marker.getTag();

        ImageView markerIconImageView = (ImageView) v.findViewById(R.id.imageView);
        markerIconImageView.setImageBitmap(item.icon);
        TextView nameText = (TextView) v.findViewById(R.id.nameText);
        nameText.setText(item.building.Name);

        TextView descriptionText = (TextView) v.findViewById(R.id.descriptionText);
        descriptionText.setText(item.getSnippet());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(INUtils.dpToPx(250.0f), INUtils.dpToPx(80.0f));
        v.setLayoutParams(params);

        return v;
    }

    /**
     * Draws single buildings as their own image and clusters as up to four stacked images labelled
     * with the item count. It is created in onMapReady and reads googleMap and clusterManager from
     * the outer view.
     */
    final class GlobeClusterRenderer extends DefaultClusterRenderer {

        private final IconGenerator clusterIconGenerator;
        private final IconGenerator singleIconGenerator;
        /**
         * One image view is reused for every single marker: the bitmap is swapped in, then
         * makeIcon snapshots it.
         */
        private ImageView singleImageView;
        private ImageView clusterImageView;

        GlobeClusterRenderer(Context context) {
            super(context, googleMap, clusterManager);

            this.singleIconGenerator = new IconGenerator(INGlobeView.this.context);
            this.clusterIconGenerator = new IconGenerator(INGlobeView.this.context);

            Activity activity = INCore.getInstance().getCurrentActivity();
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.view_multibuilding, null);
            this.clusterIconGenerator.setContentView(view);
            this.clusterImageView = (ImageView)view.findViewById(R.id.image);

            this.singleImageView = new ImageView(INGlobeView.this.context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iconSize, iconSize);
            this.singleImageView.setLayoutParams(lp);
            int padding = INUtils.dpToPx(2);
            this.singleImageView.setPadding(padding, padding, padding, padding);
            this.singleIconGenerator.setContentView(this.singleImageView);

            // Also gives the whole globe view a white background.
            INGlobeView.this.setBackgroundColor(Color.WHITE);
        }

        @Override
        protected final void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
            BuildingClusterItem buildingItem = (BuildingClusterItem) item;
            singleImageView.setImageBitmap(buildingItem.icon);
            Bitmap icon = singleIconGenerator.makeIcon();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon)).title(buildingItem.building.Name);
        }

        @Override
        protected final void onClusterItemRendered(ClusterItem item, Marker marker) {
            BuildingClusterItem buildingItem = (BuildingClusterItem) item;
            super.onClusterItemRendered(buildingItem, marker);
            // The tag lets getInfoContents find the item behind a tapped marker.
            marker.setTag(buildingItem);
        }

        @Override
        protected final void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
            // Only the first four icons are stacked; a cluster of 7 shows four images and the
            // label "7".
            List<Drawable> profilePhotos = new ArrayList<Drawable>(Math.min(4, cluster.getSize()));
            int width = iconSize;
            int height = iconSize;

            for (BuildingClusterItem p : (Collection<BuildingClusterItem>) cluster.getItems()) {
                if (profilePhotos.size() == 4) break;
                Drawable drawable = new BitmapDrawable(getResources(), p.icon);
                drawable.setBounds(0, 0, width, height);
                profilePhotos.add(drawable);
            }
            StackedDrawable multiDrawable = new StackedDrawable(profilePhotos);
            multiDrawable.setBounds(0, 0, width, height);

            clusterImageView.setImageDrawable(multiDrawable);
            Bitmap icon = clusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }

        @Override
        protected final boolean shouldRenderAsCluster(Cluster cluster) {
            return cluster.getSize() > 1;
        }
    }
}
