package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits a simple polygon into triangles by ear clipping.
 */
public final class Triangulator {
    private Triangulator() {
    }

    /**
     * The polygon is one ring of x, y, z triples, flat in x, y (a repeated first point at the end
     * is left out). Returns the vertex indices of its triangles, three by three, each turning
     * counter-clockwise in x, y whatever the ring's own direction.
     */
    public static List<Integer> triangulate(double[] xyz) {
        int n = xyz.length / 3;
        if (n > 3 && xyz[0] == xyz[3 * n - 3] && xyz[1] == xyz[3 * n - 2]) n--;
        List<Integer> ring = new ArrayList<>();
        double area = 0;
        for (int i = 0; i < n; i++) {
            ring.add(i);
            int j = (i + 1) % n;
            area += xyz[3 * i] * xyz[3 * j + 1] - xyz[3 * j] * xyz[3 * i + 1];
        }
        if (area < 0) Collections.reverse(ring);

        List<Integer> triangles = new ArrayList<>();
        int misses = 0;
        for (int i = 0; ring.size() > 3 && misses < ring.size(); i = i % ring.size()) {
            int a = ring.get((i + ring.size() - 1) % ring.size()), b = ring.get(i), c = ring.get((i + 1) % ring.size());
            if (isEar(xyz, ring, a, b, c)) {
                triangles.add(a);
                triangles.add(b);
                triangles.add(c);
                ring.remove(i);
                misses = 0;
            } else {
                i++;
                misses++;
            }
        }
        // What is left: the last triangle, or a degenerate rest that has no ear, cut as a fan.
        for (int i = 1; i + 1 < ring.size(); i++) {
            triangles.add(ring.get(0));
            triangles.add(ring.get(i));
            triangles.add(ring.get(i + 1));
        }
        return triangles;
    }

    private static boolean isEar(double[] xyz, List<Integer> ring, int a, int b, int c) {
        if (cross(xyz, a, b, c) <= 0) return false;
        for (int p : ring) {
            if (p == a || p == b || p == c) continue;
            if (cross(xyz, a, b, p) >= 0 && cross(xyz, b, c, p) >= 0 && cross(xyz, c, a, p) >= 0) return false;
        }
        return true;
    }

    /**
     * Positive when a, b, c turn counter-clockwise.
     */
    private static double cross(double[] xyz, int a, int b, int c) {
        return (xyz[3 * b] - xyz[3 * a]) * (xyz[3 * c + 1] - xyz[3 * a + 1])
                - (xyz[3 * b + 1] - xyz[3 * a + 1]) * (xyz[3 * c] - xyz[3 * a]);
    }
}
