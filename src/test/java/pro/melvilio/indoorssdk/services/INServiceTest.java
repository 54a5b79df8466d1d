/*
 * Exercises INService directly after SdkTestSupport.startCore: application sign-in with a client
 * id and secret, the building list, and building syncs that write floors and rooms into the local
 * greenDAO database. The sync test edits server rows, clears the cached responses and syncs again,
 * then checks both the in-memory building and the stored rows. It restores the server rows
 * afterwards, so other tests see the original data.
 */
package pro.melvilio.indoorssdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static pro.melvilio.indoorssdk.SdkTestSupport.CLIENT_ID;
import static pro.melvilio.indoorssdk.SdkTestSupport.call;
import static pro.melvilio.indoorssdk.SdkTestSupport.idleUntil;

import android.content.SharedPreferences;

import org.greenrobot.greendao.AbstractDaoSession;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRoomDao;

@RunWith(RobolectricTestRunner.class)
public class INServiceTest {
    /**
     * Taken fresh from the core before each test.
     */
    private INService service;

    @Before
    public void startSdk() throws Exception {
        service = SdkTestSupport.startCore().getService();
    }

    @Test
    public void theApplicationSignsInAndLoadsItsTwoBuildings() throws Exception {
        ArrayList<INBuilding> buildings = SdkTestSupport.loadBuildings(service);
        assertEquals(2, buildings.size());
        assertEquals("corpus G", buildings.get(0).Name);
        assertEquals("corpus ABV", buildings.get(1).Name);
        assertEquals(CLIENT_ID, service.currentApplication.ClientId);
    }

    @Test
    public void aWrongClientSecretIsRefused() {
        // call() turns the callback into a return value; a refused secret makes the callback
        // report false.
        assertEquals(false, call(cb -> service.authorizeApplicationWithClientId(CLIENT_ID, "wrong-secret", cb)));
    }

    @Test
    public void aBuildingSyncFillsItsFloorsAndRoomsAndASecondSyncBringsJustTheChanges() throws Exception {
        INBuilding building = SdkTestSupport.loadBuildings(service).get(0);
        assertNotNull(loadBuilding(building));
        // The first building has 2 floors and 8 rooms, and the stored row count must match the
        // in-memory list.
        assertEquals(2, building.Floors.size());
        assertEquals(8, building.Rooms.size());
        assertEquals(8, storedRooms(building).size());
        INRoom renamed = building.Rooms.get(0), deleted = building.Rooms.get(1);

        BackendServer.store().update("/inmap/rooms/", renamed.Id, Collections.singletonMap("name", "101a"));
        BackendServer.store().delete("/inmap/rooms/", deleted.Id);
        // The finally block restores both rows, so later tests using the same store see the
        // original building.
        try {
            // the cached answers are fresh for ten minutes: let them expire, keeping the sync times
            SharedPreferences preferences = INCore.getInstance().getConfiguration().getSharedPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            // Removes only keys that begin with et_; commit writes synchronously, so the next sync
            // already sees them gone.
            for (String key : preferences.getAll().keySet()) if (key.startsWith("et_")) editor.remove(key);
            editor.commit();

            assertNotNull(loadBuilding(building));
            List<INRoom> rooms = storedRooms(building);
            // The 8 rooms minus the deleted one gives 7, both in the database and in the
            // building's list.
            assertEquals(7, rooms.size());
            assertEquals(7, building.Rooms.size());
            for (INRoom room : rooms) {
                assertFalse(room.Id.equals(deleted.Id));
                if (room.Id.equals(renamed.Id)) assertEquals("101a", room.Name);
            }
        } finally {
            BackendServer.store().update("/inmap/rooms/", renamed.Id, Collections.singletonMap("name", renamed.Name));
            // Deletion leaves the row in the store, so setting deleted back to 0 returns the room.
            BackendServer.store().update("/inmap/rooms/", deleted.Id, Collections.singletonMap("deleted", 0));
        }
    }

    /**
     * Loads the building's data as the map does and waits until the SDK calls it ready.
     */
    private INBuilding loadBuilding(INBuilding building) {
        AtomicReference<Object> ready = new AtomicReference<>();
        // The first callback receives each loaded part and ignores it; the second receives the
        // finished building.
        service.loadBuilding(building, part -> { }, updated -> ready.set(updated));
        // Waits up to 30 s. On a timeout, ready is still null and the method returns null, which
        // the callers' assertNotNull catches.
        idleUntil(() -> ready.get() != null && building.Rooms != null, 30000);
        return (INBuilding) ready.get();
    }

    private List<INRoom> storedRooms(INBuilding building) throws Exception {
        // database is a private field of INService and is read by reflection.
        Field field = INService.class.getDeclaredField("database");
        field.setAccessible(true);
        AbstractDaoSession session = ((INAppDatabase) field.get(service)).DaoSession;
        // detachAll clears greenDAO's identity scope, so the query builds entities from the
        // database rows instead of returning cached objects.
        session.getDao(INRoom.class).detachAll();
        return session.queryBuilder(INRoom.class)
                .where(INRoomDao.Properties.BuildingId.eq(building.Id), INRoomDao.Properties.Deleted.eq(0)).list();
    }
}
