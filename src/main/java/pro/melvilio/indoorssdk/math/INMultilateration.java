/*
 * Two estimators share the FloorCoordinate convention. distanceX is set to -1 until a position is
 * found, FloorId comes from the first (best or nearest) entry, and entries on any other floor are
 * ignored. Cells give a weighted centroid. Radio points give an exact answer for one or two, a
 * linearised least-squares fit for three or more, and a range-weighted centroid when that fit is
 * degenerate.
 */
package pro.melvilio.indoorssdk.math;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INRadioPoint;
import unnamed.FloorCoordinate;

/**
 * A position on a floor from the nearest fingerprint cells or from the ranges to radio points.
 * A negative distanceX means no position could be found.
 */
public final class INMultilateration {
    /**
     * Keeps a cell or point at distance 0 from weighing infinitely.
     */
    private static final double EPSILON = 0.05;

    /**
     * Weighted centroid of the cells on the best cell's floor. The cells come best first, their
     * Distance scaled to 0..1; a cell weighs 1 / (Distance + EPSILON).
     */
    public static FloorCoordinate locateByCells(ArrayList<INCellBase> cells) {
        FloorCoordinate result = new FloorCoordinate();
        // Set before any early return, so an empty list reports failure.
        result.distanceX = -1;
        if (cells.isEmpty()) {
            return result;
        }
        result.FloorId = cells.get(0).getFloorId();
        double x = 0, y = 0, sum = 0;
        for (INCellBase cell : cells) {
            // The first cell always matches its own floor, so for Distance in 0..1 the sum is
            // positive and the division below is defined.
            if (cell.getFloorId() != result.FloorId) continue;
            // Example: Distance 0 weighs 1/0.05 = 20 and Distance 0.95 weighs 1, so the best cell
            // pulls twenty times harder.
            double weight = 1 / (cell.Distance + EPSILON);
            x += cell.getX() * weight;
            y += cell.getY() * weight;
            sum += weight;
        }
        result.distanceX = x / sum;
        result.distanceY = y / sum;
        return result;
    }

    /**
     * Trilateration from the points on the nearest point's floor, each with its range
     * (Distances.average(), in map units). The points come nearest first. One point gives
     * itself, two the point between them that divides the segment as their ranges do, three or
     * more the least-squares solution of the circle equations (each less the first one); points
     * on one line fall back to a centroid weighted by 1 / range².
     */
    public FloorCoordinate locateByRadioPoints(ArrayList<INRadioPoint> points) {
        FloorCoordinate result = new FloorCoordinate();
        result.distanceX = -1;
        if (points.isEmpty()) {
            return result;
        }
        result.FloorId = points.get(0).getFloorId();
        ArrayList<INRadioPoint> floorPoints = new ArrayList<>();
        for (INRadioPoint point : points) {
            if (point.getFloorId() == result.FloorId) floorPoints.add(point);
        }
        // floorPoints is never empty, because the first point always matches its own floor.
        INRadioPoint first = floorPoints.get(0);
        double x0 = first.getX(), y0 = first.getY(), r0 = first.Distances.average();

        if (floorPoints.size() == 1) {
            result.distanceX = x0;
            result.distanceY = y0;
            return result;
        }
        if (floorPoints.size() == 2) {
            INRadioPoint second = floorPoints.get(1);
            double r1 = second.Distances.average();
            // Example: r0 = 2 and r1 = 6 give t = 0.25, a quarter of the way from the first point
            // toward the second. Two zero ranges give the midpoint.
            double t = r0 + r1 > 0 ? r0 / (r0 + r1) : 0.5;
            result.distanceX = x0 + (second.getX() - x0) * t;
            result.distanceY = y0 + (second.getY() - y0) * t;
            return result;
        }

        // 2(xi - x0) x + 2(yi - y0) y = r0² - ri² + xi² - x0² + yi² - y0², solved by normal equations
        double aa = 0, ab = 0, bb = 0, ac = 0, bc = 0;
        for (int i = 1; i < floorPoints.size(); i++) {
            INRadioPoint point = floorPoints.get(i);
            double xi = point.getX(), yi = point.getY(), ri = point.Distances.average();
            double a = 2 * (xi - x0), b = 2 * (yi - y0);
            // Subtracting circle 0's equation from circle i's cancels x² + y² and leaves one
            // linear equation a·x + b·y = c per extra point.
            double c = r0 * r0 - ri * ri + xi * xi - x0 * x0 + yi * yi - y0 * y0;
            aa += a * a;
            ab += a * b;
            bb += b * b;
            ac += a * c;
            bc += b * c;
        }
        // det is near 0 when all points lie on one line through the first. The tolerance scales
        // with aa·bb so map units do not matter, and the + 1 keeps it positive when every point
        // coincides with the first.
        double det = aa * bb - ab * ab;
        if (Math.abs(det) > 1e-9 * (aa * bb + 1)) {
            // Cramer's rule on the 2×2 normal equations [aa ab; ab bb]·(x, y) = (ac, bc).
            result.distanceX = (ac * bb - bc * ab) / det;
            result.distanceY = (aa * bc - ab * ac) / det;
            return result;
        }

        double x = 0, y = 0, sum = 0;
        for (INRadioPoint point : floorPoints) {
            double range = point.Distances.average();
            // Example: range 1 weighs about 0.95 and range 3 weighs about 0.11, so nearer points
            // dominate.
            double weight = 1 / (range * range + EPSILON);
            x += point.getX() * weight;
            y += point.getY() * weight;
            sum += weight;
        }
        result.distanceX = x / sum;
        result.distanceY = y / sum;
        return result;
    }
}
