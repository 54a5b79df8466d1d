/*
 * Finds routes over a building's graph of points and edges, turns a found route into turn-by-turn
 * steps, and ranks rooms by distance, running each job through INDispatch and reporting the result
 * to an INCompletionBlock. prepare must finish first: it appends two placeholder points to the end
 * of points and builds the adjacency matrix. Every later search reuses those last two slots for
 * its own start and end, and rewrites their rows and columns in the shared matrix. The route
 * methods find or project the start and end, then call computeShortestPath, which snaps each end
 * to its nearest edge and runs Dijkstra over the matrix. The running flag admits one routing,
 * nearest-room or directions job at a time, and an interrupted job ends without a callback.
 */
package unnamed;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteDirection;
import pro.melvilio.indoorssdk.model.INRouteInfo;

public final class RouteFinder {
    /**
     * Copy of the building's GraphEdges, taken once in the constructor; projectOntoGraph walks it,
     * while buildAdjacencyMatrix only checks it for being empty and builds the matrix from each
     * point's Neighbors.
     */
    private ArrayList<INGraphEdge> edges;
    /**
     * Its indices are the rows and columns of adjacency. After doPrepare the last two entries are
     * the start and end placeholders, so real graph points occupy indices 0 to size-3.
     */
    private ArrayList<INGraphPoint> points;
    private INBuilding building;

    /**
     * Placeholder at index size-2 of points; each search overwrites its position, floor and
     * Neighbors, so after a search it holds the snapped start.
     */
    public INGraphPoint startPoint;
    /**
     * Placeholder at index size-1 of points, rewritten by each search in the same way as
     * startPoint.
     */
    public INGraphPoint endPoint;

    /**
     * Square matrix of edge lengths indexed like points, with Float.POSITIVE_INFINITY for no edge.
     * It stays null until doPrepare builds it, and also when there are no edges or points, in
     * which case computeShortestPath returns null.
     */
    public float[][] adjacency;

    /**
     * Set by the routing, nearest-room and directions entry points before dispatch, and cleared
     * when the result is delivered or the worker stops on an interrupt. While it is set, further
     * such calls return at once and their callbacks are never invoked.
     */
    private boolean running;

    /**
     * Set once doPrepare finishes, even when points was empty and no matrix was built.
     */
    public boolean ready;

    private int maxSegments = 10;

    /**
     * Constructor.
     *
     * @param onlyNavigablePoints - if true, the first and last graph points are left out.
     */
    public RouteFinder(INBuilding building, ArrayList<INGraphPoint> graphPoints, boolean onlyNavigablePoints) {
        // The building is kept for its Rooms, GraphPoints and Mscale, which later methods read.
        this.building = building;

        this.edges = new ArrayList<INGraphEdge>(this.building.GraphEdges);
        this.points = new ArrayList<INGraphPoint>(graphPoints);

        // With onlyNavigablePoints set the list needs at least two points, or remove throws
        // IndexOutOfBoundsException. Dropping the ends also keeps projectOntoGraph off any edge
        // that touches them, since it only accepts edges whose two points are both still in
        // points.
        if (onlyNavigablePoints)
        {
            this.points.remove(0);
            this.points.remove(this.points.size() - 1);
        }
    }

    /**
     * Builds the graph through INDispatch.executeOn(1), and doPrepare then calls onComplete with
     * null from that same job. This must complete before any route call; until then adjacency is
     * null and searches return null.
     */
    public final void prepare(INCompletionBlock onComplete) {
        INDispatch.getInstance().executeOn(1,
                () -> doPrepare(onComplete)
        );
    }

    /**
     * The placeholders get empty Neighbors, so buildAdjacencyMatrix leaves their rows and columns
     * infinite and never reads their unset Floor. They are appended last so that their indices,
     * size-2 and size-1, are fixed for every search.
     */
    private void doPrepare(INCompletionBlock onComplete) {
        if (this.points.size() > 0) {
            this.startPoint = new INGraphPoint();

            this.startPoint.Id = -1L;
            this.startPoint.FloorId = -1L;

            this.startPoint.X = 0.0F;
            this.startPoint.Y = 0.0F;
            this.startPoint.Neighbors = new ArrayList<>();
            this.startPoint.Distance = 0.0F;

            this.endPoint = new INGraphPoint();
            this.endPoint.Id = -2L;
            this.endPoint.FloorId = -1L;

            this.endPoint.X = 0.0F;
            this.endPoint.Y = 0.0F;
            this.endPoint.Neighbors = new ArrayList<>();
            this.endPoint.Distance = 0.0F;

            this.points.add(this.startPoint);
            this.points.add(this.endPoint);

            this.adjacency = buildAdjacencyMatrix();
        }

        // Set even when points is empty, so it records that preparation ran, not that a matrix
        // exists.
        this.ready = true;

        if (onComplete != null) {
            onComplete.onComplete(null);
        }
    }

    /**
     * Returns null when the graph is unprepared, when either end is null, or when the thread is
     * interrupted while snapping. Returns an empty list when the end cannot be reached, and
     * otherwise the points from the start placeholder to the end placeholder. It writes the
     * placeholders and their matrix rows in place, so two searches running together would
     * overwrite each other's links.
     */
    private ArrayList<INGraphPoint> computeShortestPath(INGraphPoint startPoint, INGraphPoint endPoint) {
        ArrayList<INGraphPoint> shortestPath = new ArrayList<>();

        try
        {
            if (this.adjacency == null || this.adjacency.length <= 0) {
                return null;
            }

            if (startPoint == null || endPoint == null) {
                return null;
            }

            // The placeholders appended by doPrepare sit at the last two indices.
            int startIndex = this.points.size() - 2;
            int endIndex = this.points.size() - 1;

            this.startPoint = this.points.get(startIndex);
            this.startPoint.FloorId = startPoint.FloorId;
            this.startPoint.Floor = startPoint.Floor;
            this.startPoint.X = startPoint.X;
            this.startPoint.Y = startPoint.Y;
            this.startPoint.Neighbors = new ArrayList<>();
            // Infinity lets the first connected edge in the loop below win, since relaxNeighbor
            // replaces a point only when a projection is strictly closer.
            this.startPoint.Distance = Float.POSITIVE_INFINITY;

            this.endPoint = this.points.get(endIndex);
            this.endPoint.FloorId = endPoint.FloorId;
            this.endPoint.Floor = endPoint.Floor;
            this.endPoint.X = endPoint.X;
            this.endPoint.Y = endPoint.Y;
            this.endPoint.Neighbors = new ArrayList<>();
            this.endPoint.Distance = Float.POSITIVE_INFINITY;

            // Calc distances
            INGraphPoint p1;
            INGraphPoint p2;

            // Visits each unordered pair of real points once: i stops three short of the matrix
            // size and j stops two short, so the placeholder rows are skipped and j stays above i.
            // Example: with 5 real points the matrix is 7 by 7, i runs 0 to 3 and j runs from i+1
            // to 4.
            for (int i = 0; i < (this.adjacency.length - 3); i++) {
                for (int j = (i + 1); j < (this.adjacency[i].length - 2); j++) {
                    if (this.adjacency[i][j] != Float.POSITIVE_INFINITY) {
                        p1 = this.points.get(i);
                        p2 = this.points.get(j);

                        // The parameters are projected, not the placeholders, because the
                        // placeholders' coordinates move each time a closer edge is found.
                        this.startPoint = relaxNeighbor(this.startPoint, startPoint, p1, p2);
                        this.endPoint = relaxNeighbor(this.endPoint, endPoint, p1, p2);
                    }

                    if (Thread.currentThread().isInterrupted()) {
                        return null;
                    }
                }
            }

            // Rewrites the placeholder rows and columns in full on every search, so no link from
            // an earlier search survives. Each placeholder is joined only to the two ends of its
            // snapped edge, at their 3D distance. If no edge was found its Neighbors stay empty,
            // the row stays infinite, and the end becomes unreachable.
            for (int i = 0; i < this.adjacency.length; i++) {
                p1 = this.points.get(i);

                if (this.startPoint.Neighbors.contains(p1)) {
                    this.adjacency[startIndex][i] = pointDistance(this.startPoint, p1);
                    this.adjacency[i][startIndex] = this.adjacency[startIndex][i];
                } else {
                    this.adjacency[startIndex][i] = Float.POSITIVE_INFINITY;
                    this.adjacency[i][startIndex] = Float.POSITIVE_INFINITY;
                }

                if (this.endPoint.Neighbors.contains(p1)) {
                    this.adjacency[endIndex][i] = pointDistance(this.endPoint, p1);
                    this.adjacency[i][endIndex] = this.adjacency[endIndex][i];
                } else {
                    this.adjacency[endIndex][i] = Float.POSITIVE_INFINITY;
                    this.adjacency[i][endIndex] = Float.POSITIVE_INFINITY;
                }
            }

            // Dijkstra algorithm
            ArrayList<Boolean> visited = new ArrayList<>();
            // O(n²) Dijkstra from the start placeholder, reading adjacency from row to column;
            // previous holds each point's predecessor index, with -1 meaning none yet.
            ArrayList<Float> distances = new ArrayList<>();
            ArrayList<Integer> previous = new ArrayList<>();

            for (int i = 0; i < this.adjacency.length; i++) {
                visited.add(false);
                distances.add(Float.POSITIVE_INFINITY);
                previous.add(-1);
            }

            // Marking the start visited and seeding distances from its row stands in for the first
            // extraction step. The start's own cell is infinite, so its distance is reset to zero
            // just after.
            visited.set(startIndex, true);

            for (int i = 0; i < this.adjacency.length; i++) {
                float relaxed = this.adjacency[startIndex][i];
                distances.set(i, relaxed);

                if (relaxed != Float.POSITIVE_INFINITY) {
                    previous.set(i, startIndex);
                }
            }

            distances.set(startIndex, 0f);

            // Each pass fixes the nearest unvisited point and relaxes its row. Infinite cells give
            // infinite sums that never beat a stored distance, so missing edges never set
            // previous. Example: start linked to A at 2 and B at 5, with an A–B edge of 1: the
            // first pass picks A and lowers B to 3, with previous A.
            for (int i = 0; i < (this.adjacency.length - 1); i++) {
                int shortestIndex = -1;
                float shortestLength = Float.POSITIVE_INFINITY;

                for (int j = 0; j < this.adjacency.length; j++) {
                    if (!visited.get(j) && distances.get(j) < shortestLength) {
                        shortestLength = distances.get(j);
                        shortestIndex = j;
                    }
                }

                // Every remaining point is unreachable: the distances are final.
                if (shortestIndex == -1) break;
                visited.set(shortestIndex, true);

                for (int j = 0; j < this.adjacency.length; j++) {
                    if (!visited.get(j)) {
                        float relaxed = distances.get(shortestIndex) + this.adjacency[shortestIndex][j];

                        if (relaxed < distances.get(j)) {
                            distances.set(j, relaxed);
                            previous.set(j, shortestIndex);
                        }
                    }
                }
            }

            int current = endIndex;

            // The path is walked backwards through the previous links. If the end cannot be
            // reached, previous ends at -1 and get(-1) throws; the catch empties the path, so the
            // caller receives an empty list and not null.
            while (current != startIndex) {
                // Inserting at the front turns the backward walk into start-to-end order.
                shortestPath.add(0, this.points.get(current));
                current = previous.get(current);
            }

            shortestPath.add(0, this.points.get(startIndex));

            String text = "Shortest path calculated with size:";
            String count = String.valueOf(shortestPath.size());
        }
        catch (Exception ignored) {
            shortestPath.clear();
        }

        return shortestPath;
    }

    /**
     * Runs the room-to-room search through executeOn(1) and delivers the route, which may be null
     * or empty, through executeOn(0).
     */
    public final void routeBetweenRooms(INRoom startRoom, INRoom endRoom, INCompletionBlock onComplete) {
        if (this.running) {
            return;
        }

        this.running = true;

        INDispatch.getInstance().executeOn(1,
                ()-> doRouteBetweenRooms(startRoom, endRoom, onComplete)
        );
    }

    /**
     * Unlike the other two route workers, this one has no interrupt check after the search; an
     * interrupted search returns null, and that null is still delivered.
     */
    private void doRouteBetweenRooms(INRoom startRoom,
                                     INRoom endRoom,
                                     INCompletionBlock onComplete) {

        INGraphPoint startPoint = null;
        INGraphPoint endPoint = null;

        // The scan stops once both points are found; when startRoom and endRoom are the same
        // object, both checks run on that one room.
        for (int i = 0, l = this.building.Rooms.size(); i < l; i++) {
            INRoom room = this.building.Rooms.get(i);

            // Rooms are matched by reference here. The first graph point on the room's floor that
            // lies inside its Region is used. A room with no Bounds or Region yields no point, so
            // the callback receives no route.
            if (startRoom == room)
            {
                for (int j = 0, m = this.building.GraphPoints.size(); j < m; j++) {
                    INGraphPoint p = this.building.GraphPoints.get(j);

                    if (p.Floor == startRoom.Floor)
                    {
                        if(room.Bounds == null)
                            break;

                        if(room.Region == null)
                            break;

                        // Coordinates are truncated to int for the containment test, so X 10.9 is
                        // tested as 10.
                        if(room.Region.contains((int)p.X, (int)p.Y)){
                            startPoint = p;
                            break;
                        }
                    }
                }
            }

            if (endRoom == room)
            {
                for (int j = 0, m = this.building.GraphPoints.size(); j < m; j++) {
                    INGraphPoint p = this.building.GraphPoints.get(j);

                    if (p.Floor == endRoom.Floor)
                    {
                        if(room.Bounds == null)
                            break;

                        if(room.Region == null)
                            break;

                        if(room.Region.contains((int)p.X, (int)p.Y)){
                            endPoint = p;
                            break;
                        }
                    }
                }
            }

            if ((startPoint != null) && (endPoint != null)) {
                break;
            }
        }

        // Both points are raw graph points; computeShortestPath snaps each to its nearest edge,
        // which for a point that ends an edge is the point itself at distance zero.
        ArrayList<INGraphPoint> route = computeShortestPath(startPoint, endPoint);

        INDispatch.getInstance().executeOn(0,
                ()-> finishRoomRoute(onComplete, route)
        );
    }

    /**
     * running is cleared before the callback, so the callback may start the next job.
     */
    private void finishRoomRoute(INCompletionBlock onComplete, ArrayList<INGraphPoint> route) {
        this.running = false;

        if (onComplete != null) {
            onComplete.onComplete(route);
        }
    }

    /**
     * Routes from an arbitrary position to a room, projecting the position onto the graph before
     * the search.
     */
    public final void routeFromPointToRoom(INGraphPoint startPoint,
                                           INRoom endRoom,
                                           INCompletionBlock onComplete) {
        if (this.running) {
            return;
        }

        this.running = true;

        INDispatch.getInstance().executeOn(1,
                ()-> doRouteFromPointToRoom(startPoint, endRoom, onComplete)
        );
    }

    private void doRouteFromPointToRoom(INGraphPoint startPoint,
                                        INRoom endRoom,
                                        INCompletionBlock onComplete) {

        // projectOntoGraph puts the start on the nearest edge of its own floor.
        // computeShortestPath then snaps it again over all matrix edges by 3D distance, where an
        // edge it already lies on gives distance zero.
        INGraphPoint projStartPoint = projectOntoGraph(startPoint);
        INGraphPoint projEndPoint = null;

        for (int i = 0, l = this.building.Rooms.size(); i < l; i++) {

            INRoom room = this.building.Rooms.get(i);
            // Ids are compared with equals, so endRoom may be a different object from the
            // building's room, but endRoom.Id must not be null.
            if (endRoom.Id.equals(room.Id)) {

                for (int j = 0, m = this.building.GraphPoints.size(); j < m; j++) {
                    INGraphPoint roomPoint = this.building.GraphPoints.get(j);

                    // The room's end point is the first same-floor graph point inside its Bounds,
                    // projected like the start onto an edge of that floor. Floors are matched by Id
                    // here, not by reference.
                    if ((roomPoint.Floor.Id.equals(endRoom.Floor.Id)) && (room.Bounds != null) && (room.Bounds.contains((int)roomPoint.X, (int)roomPoint.Y))) {
                        projEndPoint = projectOntoGraph(roomPoint);
                        break;
                    }
                }
            }

            if (projEndPoint != null)
            {
                break;
            }
        }

        ArrayList<INGraphPoint> route = computeShortestPath(projStartPoint, projEndPoint);

        // On an interrupt the job ends with running cleared and no callback, so the caller is
        // never told.
        if (Thread.currentThread().isInterrupted()) {
            this.running = false;
            return;
        }

        INDispatch.getInstance().executeOn(0,
                ()-> finishPointRoute(onComplete, route)
        );
    }

    /**
     * Clearing running first lets the callback queue another job.
     */
    private void finishPointRoute(INCompletionBlock onComplete, ArrayList<INGraphPoint> route) {
        this.running = false;

        if (onComplete != null) {
            onComplete.onComplete(route);
        }
    }

    /**
     * Both inputs are projected onto edges of their own floors before the search.
     */
    public final void routeBetweenPoints(INGraphPoint startPoint,
                                         INGraphPoint endPoint,
                                         INCompletionBlock onComplete) {
        if (this.running) {
            return;
        }

        this.running = true;

        INDispatch.getInstance().executeOn(1,
                ()->doRouteBetweenPoints(startPoint, endPoint, onComplete)
        );
    }

    private void doRouteBetweenPoints(INGraphPoint startPoint,
                                      INGraphPoint endPoint,
                                      INCompletionBlock onComplete) {

        INGraphPoint projStartPoint = projectOntoGraph(startPoint);
        INGraphPoint projEndPoint = projectOntoGraph(endPoint);

        ArrayList<INGraphPoint> route = computeShortestPath(projStartPoint, projEndPoint);

        if (Thread.currentThread().isInterrupted()) {
            this.running = false;
            return;
        }

        INDispatch.getInstance().executeOn(0,
                ()-> finishPointToPoint(onComplete, route)
        );

    }

    private void finishPointToPoint(INCompletionBlock onComplete, ArrayList<INGraphPoint> route) {
        this.running = false;

        if (onComplete != null) {
            onComplete.onComplete(route);
        }
    }

    /**
     * Ranks the rooms of nearestRoomsBuilding by straight-line distance from the start, not by
     * route length, and hands back that building's own Rooms list, reordered.
     */
    public final void nearestRooms(INGraphPoint startPoint,
                                   INBuilding nearestRoomsBuilding,
                                   INCompletionBlock onComplete) {
        if (this.running) {
            return;
        }

        this.running = true;

        INDispatch.getInstance().executeOn(1,
                ()-> sortRoomsByDistance(startPoint, nearestRoomsBuilding, onComplete)
        );
    }

    private void sortRoomsByDistance(INGraphPoint startPoint,
                                     INBuilding nearestRoomsBuilding,
                                     INCompletionBlock onComplete) {
        // Distances are measured from the start's nearest edge point, not from the raw position.
        INGraphPoint projStartPoint = projectOntoGraph(startPoint);

        for (int i = 0, l = nearestRoomsBuilding.Rooms.size(); i < l; i++) {
            INRoom room = nearestRoomsBuilding.Rooms.get(i);
            // Every room is reset to infinity first, so rooms on another floor, compared by
            // reference, or without an SvgBezierPath or Bounds sort to the end.
            room.Distance = Float.POSITIVE_INFINITY;

            if ((room.Floor != startPoint.Floor) || (room.SvgBezierPath == null||room.Bounds == null))
            {
                continue;
            }

            float xDistance = projStartPoint.X - room.Bounds.centerX();
            float yDistance = projStartPoint.Y - room.Bounds.centerY();

            // Distance from the projected start to the Bounds centre, divided by this finder's
            // building Mscale rather than nearestRoomsBuilding's. Example: start (100, 50), centre
            // (130, 90) and Mscale 10 give sqrt(900 + 1600) / 10 = 5.0.
            room.Distance = (float)Math.sqrt(Math.pow(xDistance, 2.0) + Math.pow(yDistance, 2.0)) / this.building.Mscale;

            // An interrupt here leaves the list unsorted, with some Distance values already reset.
            if (Thread.currentThread().isInterrupted()) {
                this.running = false;
                return;
            }
        }

        // Sorts the caller's list in place; Collections.sort is stable, so rooms at equal
        // distance, including all the infinite ones, keep their original order.
        Collections.sort(nearestRoomsBuilding.Rooms, (o1, o2) -> {
            Float distance1 = o1.Distance;
            Float distance2 = o2.Distance;
            return distance1.compareTo(distance2);
        });

        if (Thread.currentThread().isInterrupted()) {
            this.running = false;
            return;
        }

        INDispatch.getInstance().executeOn(0,
                ()-> finishNearestRooms(onComplete, nearestRoomsBuilding)
        );
    }

    private void finishNearestRooms(INCompletionBlock onComplete, INBuilding nearestRoomsBuilding) {
        this.running = false;

        if (onComplete != null) {
            onComplete.onComplete(nearestRoomsBuilding.Rooms);
        }
    }

    /**
     * Splits a route, such as one from computeShortestPath, into INRouteInfo steps on a worker;
     * route must not be null, since addAll is called on it.
     */
    public final void routeDirections(ArrayList<INGraphPoint> route,
                                      INCompletionBlock onComplete) {
        if (this.running) {
            return;
        }

        this.running = true;

        INDispatch.getInstance().executeOn(1,
                ()->doRouteDirections(route, onComplete));
    }


    /**
     * Each pass of the outer loop works from the head of modifiedRoute. It measures what remains,
     * counts the leading points on one floor, and cuts one step that ends either at the first turn
     * sharper than 20 degrees or at the floor's last point, followed by the next floor's first
     * point when there is one. Used points are removed from modifiedRoute, and k advances for each
     * straight point as well as once per pass.
     */
    private void doRouteDirections(ArrayList<INGraphPoint> route,
                                   INCompletionBlock onComplete) {
        ArrayList<INRouteInfo> routeDirections = new ArrayList<>();
        INRouteDirection direction = INRouteDirection.FORWARD;

        ArrayList<INGraphPoint> modifiedRoute = new ArrayList<INGraphPoint>();
        ArrayList<INGraphPoint> segment = new ArrayList<>();

        modifiedRoute.addAll(route);

        // routeLength bounds the passes; passes made after modifiedRoute runs down to fewer than
        // two points add nothing.
        int routeLength = route.size();

        for (int k = 0; k < routeLength; k++) {
            // projectedLength covers the whole remaining route from the current head: each floor
            // change counts a fixed 3.0 and same-floor legs are divided by Mscale. Example: legs
            // of 30 and 40 units at Mscale 10 plus one floor change give 3 + 4 + 3 = 10.0.
            float projectedLength = 0;
            float routeLengthMetres = 0;

            int i;
            int j;

            for (i = 0; i < (modifiedRoute.size() - 1); i++) {
                INGraphPoint p1 = modifiedRoute.get(i);
                INGraphPoint p2 = modifiedRoute.get(i + 1);

                if (!p1.Floor.equals(p2.Floor)) {
                    projectedLength += 3.0F;
                } else {
                    projectedLength = (float)(projectedLength + Math.sqrt(Math.pow(p2.X - p1.X, 2.0) + Math.pow(p2.Y - p1.Y, 2.0)) / this.building.Mscale);
                }
            }

            // Counts the leading points that share the head's floor, compared with equals.
            // Example: A, B, C on floor 1 followed by D on floor 2 give 3, while A followed
            // directly by D gives 1, and that pass adds no step.
            int floorCount = 1;

            for (i = 0; i < (modifiedRoute.size() - 1); i++) {
                if (!modifiedRoute.get(i).Floor.equals(modifiedRoute.get(i + 1).Floor)) {
                    break;
                }

                floorCount++;
            }

            // Three points are the minimum for a turn angle at a middle point.
            boolean sameFloor = (floorCount >= 3);
            // Stays 0 when there is no middle point; otherwise it keeps the last angle computed,
            // so a straight run reports the small angle at its final middle point.
            int directionAngle = 0;

            if (sameFloor) {
                for (i = 1; i < (floorCount - 1); i++) {
                    INGraphPoint p1 = modifiedRoute.get(i - 1);
                    INGraphPoint p2 = modifiedRoute.get(i);
                    INGraphPoint p3 = modifiedRoute.get(i + 1);

                    float x12 = p2.X - p1.X;
                    float x23 = p3.X - p2.X;

                    float y12 = p2.Y - p1.Y;
                    float y23 = p3.Y - p2.Y;

                    float product1 = (x12 * x23) + (y12 * y23);
                    float product2 = (x12 * y23) - (y12 * x23);

                    // Turn angle at p2 in whole degrees, truncated toward zero: atan2 of the cross
                    // and dot products of the incoming and outgoing legs. Example: p1 (0,0), p2
                    // (10,0), p3 (10,10) give dot 0 and cross 100, so 90 degrees, which maps to
                    // RIGHT.
                    directionAngle = (int)(((float)Math.atan2(product2, product1) * 180.0) / 3.141592653589793);

                    // A turn of 21 degrees or more ends the step at the turn point p2. The
                    // straight points gathered before it are removed from modifiedRoute, so after
                    // the head is dropped the next pass starts at the turn point.
                    if ((Math.abs(directionAngle) > 20)) {
                        direction = (directionAngle > 0) ? INRouteDirection.RIGHT : ((directionAngle < 0) ? INRouteDirection.LEFT : direction);

                        if (segment.size() > 0) {
                            modifiedRoute.removeAll(segment);
                        }

                        segment.add(p1);
                        segment.add(p2);

                        break;
                    }

                    // A straight middle point: its predecessor joins the step and k moves on by
                    // one.
                    k++;
                    segment.add(p1);

                    // The last middle point was reached without a turn. The run is removed from
                    // modifiedRoute except its last point p3, which closes the step. If nothing
                    // follows this is the TARGET step; otherwise the next floor's first point is
                    // appended, and its Z against p3's floor decides UP or DOWN.
                    if (i == (floorCount - 2)) {
                        k++;
                        segment.add(p2);

                        modifiedRoute.removeAll(segment);

                        segment.add(p3);

                        if (modifiedRoute.size() == 1) {
                            direction = INRouteDirection.TARGET;
                            break;
                        }

                        if (modifiedRoute.size() > 1) {
                            INGraphPoint p4 = modifiedRoute.get(1);

                            segment.add(p4);

                            direction = (p4.Floor.Z > p3.Floor.Z) ? INRouteDirection.UP : INRouteDirection.DOWN;
                        }
                    }
                }
            } else if (floorCount > 1) {
                // Exactly two points share the head's floor. They form the step, which is TARGET
                // if they are all that remain; otherwise it takes the next floor's first point and
                // compares Z for UP or DOWN.
                INGraphPoint startPoint = modifiedRoute.get(0);
                INGraphPoint endPoint = modifiedRoute.get(1);

                segment.add(startPoint);
                segment.add(endPoint);


                if (modifiedRoute.size() == 2) {
                    direction = INRouteDirection.TARGET;
                } else if (modifiedRoute.size() > 2) {
                    INGraphPoint point = modifiedRoute.get(2);

                    segment.add(point);

                    direction = (point.Floor.Z > endPoint.Floor.Z) ? INRouteDirection.UP : INRouteDirection.DOWN;
                }
            }

            for (j = 0; j < (segment.size() - 1); j++) {
                INGraphPoint p1 = segment.get(j);
                INGraphPoint p2 = segment.get(j + 1);

                // Legs between floors add nothing to the step length, unlike projectedLength,
                // which charges 3.0 for each one.
                if (!p1.Floor.equals(p2.Floor)) {
                    routeLengthMetres += 0.0F;
                } else {
                    routeLengthMetres = (float)(routeLengthMetres + Math.sqrt(Math.pow(p2.X - p1.X, 2.0) + Math.pow(p2.Y - p1.Y, 2.0)) / this.building.Mscale);
                }
            }

            if ((segment.size() != 0) || direction == INRouteDirection.TARGET) {
                // Lengths are rounded with BigDecimal to one decimal, half up, on the float's
                // exact binary value; for example 2.25, which a float holds exactly, becomes 2.3.
                INRouteInfo routeDirection = new INRouteInfo(
                        directionAngle,
                        new BigDecimal(routeLengthMetres).setScale(1, RoundingMode.HALF_UP).floatValue(),
                        new BigDecimal(projectedLength).setScale(1, RoundingMode.HALF_UP).floatValue(),
                        direction,
                        segment);

                routeDirections.add(routeDirection);
            }

            // Reset so the next step starts as FORWARD unless a turn or a floor change sets it.
            direction = INRouteDirection.FORWARD;

            if (modifiedRoute.size() != 0) {
                // Dropping the head moves past a point this step has used; a pass that starts on a
                // lone point before a floor change adds nothing and simply advances again.
                modifiedRoute.remove(0);
            }

            // A fresh list rather than clear(), so the list handed to the INRouteInfo above is not
            // changed by the next pass.
            segment = new ArrayList<>();
        }

        // Link each route info to the one that follows it.
        for (int i = 0; i < (routeDirections.size() - 1); i++) {
            routeDirections.get(i).NextRouteInfo = routeDirections.get(i + 1);
        }

        if (Thread.currentThread().isInterrupted()) {
            this.running = false;
            return;
        }

        INDispatch.getInstance().executeOn(0,
                ()-> finishDirections(onComplete, routeDirections)
        );
    }

    private void finishDirections(INCompletionBlock onComplete, ArrayList<INRouteInfo> routeDirections) {
        this.running = false;

        if (onComplete != null) {
            onComplete.onComplete(routeDirections);
        }
    }

    /**
     * Runs on the caller's thread and, when points is non-empty, returns a new point that keeps
     * p's Id and sits on the nearest qualifying edge. Ties go to the first edge found, because
     * only a strictly smaller Distance replaces the current one. With an empty points list, p
     * itself is returned unchanged.
     */
    public final INGraphPoint projectOntoGraph(INGraphPoint p) {
        if ((this.points != null) && (this.points.size() > 0)) {
            INGraphPoint projectedPoint = new INGraphPoint();
            projectedPoint.Id = p.Id;
            projectedPoint.X = p.X;
            projectedPoint.Y = p.Y;
            projectedPoint.FloorId = p.FloorId;
            projectedPoint.Floor = p.Floor;
            projectedPoint.Neighbors = new ArrayList<>();
            projectedPoint.Distance = Float.POSITIVE_INFINITY;

            // Only edges whose two end points are both kept in points and lie on p's floor are
            // used. If none qualify, p comes back with infinite Distance and no neighbours.
            for (int i = 0; i < this.edges.size(); i++) {
                INGraphEdge edge = this.edges.get(i);
                INGraphPoint p1 = edge.FirstPoint;
                INGraphPoint p2 = edge.SecondPoint;

                // Floors are compared by reference here.
                if ((this.points.contains(p1)) && (this.points.contains(p2)) && (p1.Floor == p.Floor) && (p2.Floor == p.Floor)) {
                    INGraphPoint projPoint = projectOnSegment(p, p1, p2);
                    projPoint.Neighbors = new ArrayList<>();
                    projPoint.Neighbors.add(p1);
                    projPoint.Neighbors.add(p2);

                    if (projPoint.Distance < projectedPoint.Distance) {
                        projectedPoint.X = projPoint.X;
                        projectedPoint.Y = projPoint.Y;
                        projectedPoint.Distance = projPoint.Distance;
                        projectedPoint.Neighbors = projPoint.Neighbors;
                        projectedPoint.FloorId = projPoint.FloorId;
                        projectedPoint.Floor = projPoint.Floor;
                    }
                }
            }

            return projectedPoint;
        }

        return p;
    }

    /**
     * Moves relaxedPoint onto the projection of p onto p1-p2 when that projection is strictly
     * closer than its current Distance, and returns the same object. The edge's two ends become
     * its Neighbors, which computeShortestPath then turns into matrix links.
     */
    private static INGraphPoint relaxNeighbor(INGraphPoint relaxedPoint,
                                              INGraphPoint p,
                                              INGraphPoint p1,
                                              INGraphPoint p2) {
        INGraphPoint projPoint = projectOnSegment(p, p1, p2);
        projPoint.Neighbors = new ArrayList<>();
        projPoint.Neighbors.add(p1);
        projPoint.Neighbors.add(p2);

        if (((relaxedPoint.Distance > 0) & (projPoint.Distance < relaxedPoint.Distance)) || (projPoint.Distance < relaxedPoint.Distance)) {
            relaxedPoint.X = projPoint.X;
            relaxedPoint.Y = projPoint.Y;
            relaxedPoint.Distance = projPoint.Distance;
            relaxedPoint.FloorId = projPoint.FloorId;
            relaxedPoint.Floor = projPoint.Floor;
            relaxedPoint.Neighbors = projPoint.Neighbors;
        }

        return relaxedPoint;
    }

    /**
     * Projects p onto the segment p1-p2, clamped to the segment's end points.
     * The returned point's Distance is its distance from p.
     */
    private static INGraphPoint projectOnSegment(INGraphPoint p,
                                                 INGraphPoint p1,
                                                 INGraphPoint p2) {

        // Z comes from each point's Floor, so the projection works in 3D, with floor Z in the same
        // units as X and Y.
        float xDistance = p.X - p1.X;
        float yDistance = p.Y - p1.Y;
        float zDistance = p.Floor.Z - p1.Floor.Z;

        float xAxis = p2.X - p1.X;
        float yAxis = p2.Y - p1.Y;
        float zAxis = p2.Floor.Z - p1.Floor.Z;

        // u places p's foot along p1-p2, with 0 at p1 and 1 at p2. Example: p1 (0,0), p2 (10,0) on
        // one floor and p (4,3) give u = 40/100 = 0.4, so the foot is (4,0) at distance 3. A
        // zero-length edge gives 0/0, a NaN u that falls to the last branch and yields a NaN
        // Distance, which the callers' strict less-than tests never accept.
        float u = (xDistance * xAxis + yDistance * yAxis + zDistance*zAxis)/(xAxis * xAxis + yAxis * yAxis + zAxis * zAxis);

        INGraphPoint projectedPoint = new INGraphPoint();

        if (u < 0)
        {
            // Point stands before the segment.
            projectedPoint.X = p1.X;
            projectedPoint.Y = p1.Y;
            projectedPoint.FloorId = p1.FloorId;
            projectedPoint.Floor = p1.Floor;
            projectedPoint.Distance = pointDistance(p, p1);
            projectedPoint.Neighbors = new ArrayList<>();
        }
        else if (u > 1)
        {
            // Point stands beyond the segment.
            projectedPoint.X = p2.X;
            projectedPoint.Y = p2.Y;
            projectedPoint.FloorId = p2.FloorId;
            projectedPoint.Floor = p2.Floor;
            projectedPoint.Distance = pointDistance(p, p2);
            projectedPoint.Neighbors = new ArrayList<>();
        }
        else
        {
            // Point stands in the segment.
            projectedPoint.X = p1.X + u * xAxis;
            projectedPoint.Y = p1.Y + u * yAxis;
            // The interpolated Z, used for the distance but not stored on the point.
            float u3 = p1.Floor.Z + u * zAxis;

            // The point takes p2's floor only when u times the Z rise reaches 0.5, for example
            // floors at Z 0 and 1 with u = 0.6. On a level or descending edge the product is never
            // positive, so p1's floor is kept.
            if(u * zAxis < 0.5){
                projectedPoint.Floor = p1.Floor;
                projectedPoint.FloorId = p1.FloorId;
            }
            else{
                projectedPoint.Floor = p2.Floor;
                projectedPoint.FloorId = p2.FloorId;
            }

            projectedPoint.Distance = coordinateDistance(p.X, p.Y, p.Floor.Z, projectedPoint.X, projectedPoint.Y, u3);
            projectedPoint.Neighbors = new ArrayList<>();
        }


        return projectedPoint;
    }

    /**
     * Straight 3D distance between two coordinate triples, in unscaled units.
     */
    private static float coordinateDistance(float x1, float y1, float z1, float x2, float y2, float z2){
        float xDist = x1 - x2;
        float yDist = y1 - y2;
        float zDist = z1 - z2;

        return (float)Math.sqrt(xDist*xDist + yDist*yDist + zDist*zDist);
    }

    /**
     * Cell [i][j] holds the 3D distance from point i to point j when j is in i's Neighbors, and
     * infinity otherwise. Only i's list is consulted, so the matrix is symmetric only if the
     * Neighbors lists are. Returns null when there are no edges or no points.
     */
    private float[][] buildAdjacencyMatrix() {
        if ((this.edges == null) || (this.edges.size() <= 0) || (this.points == null) || (this.points.size() <= 0)) {
            return null;
        }

        int[] sizeArray = { this.points.size(), this.points.size() };

        // Array.newInstance with two lengths creates a zero-filled n by n float array, the same as
        // new float[n][n].
        float[][] matrix = (float[][])Array.newInstance(float.class, sizeArray);

        try {
            INGraphPoint p1;
            INGraphPoint p2;

            for (int i = 0, l = this.points.size(); i < l; i++) {
                p1 = this.points.get(i);

                for (int j = 0, m = this.points.size(); j < m; j++) {
                    p2 = this.points.get(j);

                    // A pair with null neighbours is skipped and its cell is marked as a missing
                    // edge.
                    if ((p1.Neighbors == null) || (p2.Neighbors == null)) {
                        matrix[i][j] = Float.POSITIVE_INFINITY;
                        String text = "Warning! Graph point neighbors is null:";

                        text = text + p1.Id;
                        text = text + " ";
                        text = text + p2.Id;

                        continue;
                    }

                    // Empty lists, such as the placeholders', also leave the cell infinite and
                    // never reach pointDistance.
                    if ((p1.Neighbors.size() == 0) || (p2.Neighbors.size() == 0)) {
                        matrix[i][j] = Float.POSITIVE_INFINITY;
                        continue;
                    }

                    if (p1.Neighbors.contains(p2)) {
                        matrix[i][j] = pointDistance(p1, p2);
                    } else {
                        matrix[i][j] = Float.POSITIVE_INFINITY;
                    }

                }
            }

            // Checked once after the whole matrix is built; an interrupt discards the matrix and
            // clears running.
            if (Thread.currentThread().isInterrupted()) {
                this.running = false;
                return null;
            }
        } catch (Exception error) {
            String text = "Adjacency matrix calculation error: ";
            text = text + error.getMessage();
        }


        return matrix;
    }

    /**
     * 3D distance using each point's Floor.Z, not divided by Mscale, so matrix weights are in raw
     * coordinate units; both points need a non-null Floor. Example: (0,0) and (3,4) on one floor
     * give 5.
     */
    private static float pointDistance(INGraphPoint p1, INGraphPoint p2) {
        float x1 = p1.X;
        float y1 = p1.Y;
        float z1 = p1.Floor.Z;
        float x2 = p2.X;
        float y2 = p2.Y;
        float z2 = p2.Floor.Z;

        float xDistance = x1 - x2;
        float yDistance = y1 - y2;
        float zDistance = z1 - z2;

        return (float)Math.sqrt(xDistance * xDistance + yDistance * yDistance + zDistance * zDistance);
    }
}
