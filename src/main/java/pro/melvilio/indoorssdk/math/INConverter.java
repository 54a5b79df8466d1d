/*
 * Static helpers that turn an RSSI into metres using the path-loss fit from INInterpolation, turn
 * map-plane points into GeoJSON coordinates around a building's centre, and turn a radius into a
 * latitude/longitude box. Map-to-globe conversion shifts and scales a point into metres, rotates
 * it by the map's north angle, and then applies the equirectangular small-offset formulas, which
 * suit offsets the size of a building.
 */
package pro.melvilio.indoorssdk.math;

import android.graphics.PointF;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.model.INBuilding;

/**
 * Conversions between radio signal, distance and coordinates.
 */
public final class INConverter {
    /**
     * log10(distance) = a + b * rssi when no fit is known: -59 dBm at 1 m, path-loss exponent 2.
     */
    static final double DEFAULT_A = -2.95, DEFAULT_B = -0.05;

    /**
     * Equatorial radius of the earth in metres.
     */
    private static final double EARTH_RADIUS = 6378137;

    private INConverter() {
    }

    /**
     * The distance in metres at which the radio is heard with this RSSI, from the coefficients that
     * INInterpolation.computeCoefficients fitted for it (the default path loss when null).
     */
    public static float calculateDistance(Double[] coefficients, float rssi) {
        double a = DEFAULT_A, b = DEFAULT_B;
        // A missing, short or partly null array falls back to both defaults together, so a fitted
        // a is never mixed with a default b.
        if (coefficients != null && coefficients.length >= 2 && coefficients[0] != null && coefficients[1] != null) {
            a = coefficients[0];
            b = coefficients[1];
        }
        // Example with the defaults: rssi -59 gives 10^(-2.95 + 2.95) = 1 m, and rssi -79 gives
        // 10^(-2.95 + 3.95) = 10 m.
        return (float) Math.pow(10, a + b * rssi);
    }

    /**
     * A point of the building's map (x right, y down, in map units) as longitude, latitude and
     * altitude. The building's Lat/Lon is the centre of its Mwidth x Mheight map, Mscale map units
     * make a metre, and true north lies MapNorth degrees clockwise from the map's up.
     */
    public static Point convertLocalPointFToGlobalPoint(INBuilding building, PointF point, double altitude) {
        // Moves the origin to the map centre and converts map units to metres. Example: Mwidth
        // 200, Mscale 10 and x 150 give dx = 5 m. The y axis is flipped so that dy grows toward
        // the map's top.
        double dx = (point.x - building.Mwidth / 2.0) / building.Mscale;
        double dy = (building.Mheight / 2.0 - point.y) / building.Mscale;
        // Rotates the map-frame offset by MapNorth, so MapNorth 0 leaves east = dx and north = dy.
        double theta = Math.toRadians(building.MapNorth);
        double east = dx * Math.cos(theta) - dy * Math.sin(theta);
        double north = dx * Math.sin(theta) + dy * Math.cos(theta);
        // One metre north is 1/R radians of latitude. East is also divided by cos(lat) because
        // meridians converge, so at latitude 60 a metre east spans twice the longitude it spans at
        // the equator.
        double lat = building.Lat + Math.toDegrees(north / EARTH_RADIUS);
        double lon = building.Lon + Math.toDegrees(east / (EARTH_RADIUS * Math.cos(Math.toRadians(building.Lat))));
        return Point.fromLngLat(lon, lat, altitude);
    }

    /**
     * Rings of map points (as INParser.pointsFromSVGString gives them) as closed rings of
     * coordinates, ready for Polygon.fromLngLats.
     */
    public static List<List<Point>> convertLocalPointsToGlobalPoints(INBuilding building, ArrayList<ArrayList<PointF>> rings) {
        List<List<Point>> result = new ArrayList<>();
        for (ArrayList<PointF> ring : rings) {
            List<Point> points = new ArrayList<>();
            for (PointF point : ring) {
                points.add(convertLocalPointFToGlobalPoint(building, point, 0));
            }
            // Closes the ring unless the source already repeats its first point, because GeoJSON
            // rings must end where they start. An empty ring stays empty, and the isEmpty test
            // keeps ring.get(0) from being reached.
            if (!points.isEmpty() && !ring.get(0).equals(ring.get(ring.size() - 1))) {
                points.add(points.get(0));
            }
            result.add(points);
        }
        return result;
    }

    /**
     * The square reaching the given metres north, south, east and west of a coordinate, as
     * {minLat, minLon, maxLat, maxLon}.
     */
    public static double[] getCoordinateBoundsForLocationCoordinate(double latitude, double longitude, double meters) {
        // Example: 111 m is about 0.001 degrees of latitude, and at latitude 60 dLon is twice
        // dLat. Near the poles cos(latitude) tends to 0 and dLon grows without bound.
        double dLat = Math.toDegrees(meters / EARTH_RADIUS);
        double dLon = Math.toDegrees(meters / (EARTH_RADIUS * Math.cos(Math.toRadians(latitude))));
        return new double[]{latitude - dLat, longitude - dLon, latitude + dLat, longitude + dLon};
    }
}
