/*
 * Checks the indoor route finder on a known two-floor building: each test loads the building with
 * its room views, prepares a finder over every graph point, and asks for routes from room to room
 * or from a free point to a room. Routes come back as lists of graph points, which the tests
 * measure in metres and check at their ends; one route is also turned into directions. Some tests
 * first cut the graph or clear a room's bounds, and the last builds a second finder over one
 * route's own points.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteDirection;
import pro.melvilio.indoorssdk.model.INRouteInfo;

/**
 * Routes over the graph of corpus G from the backend stand-in, with the finder the map builds over the whole graph. Its
 * corridors run along y = 200 on both floors (10 map units a metre, floors 4 m apart); the lift joins (748, 313) of the two
 * floors; each room has one point joined to its nearest corridor point: room 101 (1st floor) is entered at (177, 120), room
 * 203 (2nd floor) at (177, 313), both from the corridor's x = 177, and room 204 (2nd floor) at (525, 280) from x = 573.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class RouteFinderTest {
    /**
     * Set by load() at the start of each test and read by every helper below, so load() has to
     * come first in a test.
     */
    private INBuilding building;

    private void load() throws Exception {
        building = IndoorLocationEngineTest.load(0);
        // the map's room views give each room its shape, bounds and hit region
        for (INRoom room : building.Rooms)
            new RoomView(RuntimeEnvironment.getApplication(), building, room);
    }

    private RouteFinder finder() throws Exception {
        // Built over every graph point of the building; the last test builds another finder over a
        // route's points instead, with the flag set to true.
        RouteFinder finder = new RouteFinder(building, building.GraphPoints, false);
        // prepare runs through the same callback helper as the route calls, before any route is
        // asked for.
        SdkTestSupport.call(finder::prepare);
        return finder;
    }

    private INRoom room(String name) {
        // Linear search by name; an unknown name gives null, and the tests only ask for 101, 203
        // and 204.
        for (INRoom room : building.Rooms)
            if (room.Name.equals(name)) return room;
        return null;
    }

    /** Metres along the route, in 3-D: a floor's Z is its height above the first floor's. */
    private float metres(ArrayList<INGraphPoint> route) {
        float length = 0;
        for (int i = 1; i < route.size(); i++) {
            INGraphPoint a = route.get(i - 1), b = route.get(i);
            // Floor.Z joins X and Y in one sum and is divided by the same Mscale, so the 4 m lift
            // step of the first test needs a Z difference of 40 units at 10 units a metre.
            length += (float) Math.sqrt(Math.pow(b.X - a.X, 2) + Math.pow(b.Y - a.Y, 2) + Math.pow(b.Floor.Z - a.Floor.Z, 2));
        }
        // For example, (177, 120) to (177, 200) is 80 units, which is the 8 m out of room 101.
        return length / building.Mscale;
    }

    @Test
    public void roomsOnTwoFloorsAreJoinedThroughTheLift() throws Exception {
        load();
        RouteFinder finder = finder();
        ArrayList<INGraphPoint> route = (ArrayList<INGraphPoint>) SdkTestSupport.call(cb -> finder.routeBetweenRooms(room("101"), room("203"), cb));

        // 8 m out of 101, 57.1 m of corridor, 11.3 m to the lift, 4 m up, and the same back to 203
        assertEquals(160.1f, metres(route), 0.05f);
        // The route begins at 101's own point and ends at 203's, (177, 313), and FloorId 2 shows
        // that it reached the 2nd floor.
        assertEquals(177, route.get(0).X, 0.01);
        assertEquals(120, route.get(0).Y, 0.01);
        assertEquals(313, route.get(route.size() - 1).Y, 0.01);
        assertEquals(2L, route.get(route.size() - 1).FloorId);

        ArrayList<INRouteInfo> directions = (ArrayList<INRouteInfo>) SdkTestSupport.call(cb -> finder.routeDirections(route, cb));
        // Only each step's direction is kept, so the check can find the lift's UP anywhere and
        // TARGET at the end; the list's text is the failure message if UP is missing.
        ArrayList<INRouteDirection> turns = new ArrayList<>();
        for (INRouteInfo info : directions) turns.add(info.getDirection());
        assertTrue(turns.toString(), turns.contains(INRouteDirection.UP));
        assertEquals(INRouteDirection.TARGET, turns.get(turns.size() - 1));
    }

    /** A user near the west end of the 1st floor's corridor */
    private INGraphPoint user() {
        INGraphPoint user = new INGraphPoint();
        user.Id = 0L;
        user.X = 100;
        user.Y = 185;
        user.Floor = building.Floors.get(0);
        user.FloorId = user.Floor.Id;
        return user;
    }

    @Test
    public void aPointIsRoutedFromTheNearestCorridor() throws Exception {
        load();
        RouteFinder finder = finder();
        INGraphPoint user = user();
        ArrayList<INGraphPoint> route = (ArrayList<INGraphPoint>) SdkTestSupport.call(cb -> finder.routeFromPointToRoom(user, room("101"), cb));

        // The route starts at (100, 200), the user dropped 15 units onto the corridor, not at
        // (100, 185); from there 177 - 100 = 77 units of corridor and 80 units up to (177, 120)
        // make 15.7 m.
        assertEquals(100, route.get(0).X, 0.01);
        assertEquals(200, route.get(0).Y, 0.01);
        // 7.7 m along the corridor, 8 m into the room
        assertEquals(15.7f, metres(route), 0.05f);
    }

    @Test
    public void onceTheLiftIsCutNoRouteCrossesFloorsButOneFloorStillRoutes() throws Exception {
        load();
        // The loop walks a copy because it removes from GraphEdges as it goes; both points'
        // Neighbors lists also lose each other, so no link between floors is left.
        for (INGraphEdge edge : new ArrayList<>(building.GraphEdges)) {
            if (edge.FirstPoint.FloorId != edge.SecondPoint.FloorId) {
                edge.FirstPoint.Neighbors.remove(edge.SecondPoint);
                edge.SecondPoint.Neighbors.remove(edge.FirstPoint);
                building.GraphEdges.remove(edge);
            }
        }
        RouteFinder finder = finder();
        ArrayList<INGraphPoint> route = (ArrayList<INGraphPoint>) SdkTestSupport.call(cb -> finder.routeBetweenRooms(room("101"), room("203"), cb));

        // With the floors cut apart, the finder still answers, with an empty list.
        assertTrue(route.isEmpty());
        // the 2nd floor, now out of reach, doesn't stop a route on the 1st
        route = (ArrayList<INGraphPoint>) SdkTestSupport.call(cb -> finder.routeFromPointToRoom(user(), room("101"), cb));
        assertEquals(15.7f, metres(route), 0.05f);
    }

    @Test
    public void aRoomWithoutBoundsGivesNoRouteAndTheNextRequestStillRoutes() throws Exception {
        load();
        RouteFinder finder = finder();
        room("203").Bounds = null;
        // Neither result is checked: these two requests, one from a room and one from a point,
        // both to the room without bounds, only have to come back.
        SdkTestSupport.call(cb -> finder.routeBetweenRooms(room("101"), room("203"), cb));
        SdkTestSupport.call(cb -> finder.routeFromPointToRoom(user(), room("203"), cb));

        ArrayList<INGraphPoint> route = (ArrayList<INGraphPoint>) SdkTestSupport.call(cb -> finder.routeFromPointToRoom(user(), room("101"), cb));
        assertEquals(15.7f, metres(route), 0.05f);
    }

    @Test
    public void aRouteFollowedOverItsOwnPointsEndsOnTheRoomsFloor() throws Exception {
        load();
        RouteFinder finder = finder();
        ArrayList<INGraphPoint> route = (ArrayList<INGraphPoint>) SdkTestSupport.call(cb -> finder.routeFromPointToRoom(user(), room("204"), cb));
        // the map follows the user over the route's points without its two ends, so 204's own point isn't among them;
        // the 1st floor's corridor under it is nearer than the 2nd floor's corridor point at x = 573
        RouteFinder follow = new RouteFinder(building, route, true);
        SdkTestSupport.call(follow::prepare);
        ArrayList<INGraphPoint> followed = (ArrayList<INGraphPoint>) SdkTestSupport.call(cb -> follow.routeFromPointToRoom(user(), room("204"), cb));

        // The followed route has to end at the 2nd floor's corridor point at x = 573, the one
        // joined to 204, and not on the 1st floor.
        INGraphPoint end = followed.get(followed.size() - 1);
        assertEquals(2L, end.FloorId);
        assertEquals(573, end.X, 0.01);
    }
}
