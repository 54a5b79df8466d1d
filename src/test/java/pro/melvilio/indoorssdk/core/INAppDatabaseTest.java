package pro.melvilio.indoorssdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import pro.melvilio.indoorssdk.model.DaoMaster;
import pro.melvilio.indoorssdk.model.INLocation;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.model.INTourPointDao;

@RunWith(RobolectricTestRunner.class)
public class INAppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private INAppDatabase open() {
        // encrypted, as INService opens it
        return new INAppDatabase(new INCoreConfiguration(context, "http://127.0.0.1", 1, "test.db"), DaoMaster.class, true);
    }

    private static int tableCount(INAppDatabase database) {
        Database db = database.DaoSession.getDatabase();
        try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void opensTheDatabaseWithEveryTableAndADaoForEach() {
        INAppDatabase database = open();
        assertNotNull(database.DaoSession);
        assertEquals(88, database.DaoSession.getAllDaos().size());
        assertEquals(88, tableCount(database));
        for (AbstractDao<?, ?> dao : database.DaoSession.getAllDaos()) assertEquals(0, dao.count());
    }

    @Test
    public void entitiesWithARelationReadBackEqual() {
        INAppDatabase database = open();
        INTour tour = new INTour(null, "tour.png", 5, "Walk", "Around the hall", 30, 1, 10, 11, 0);
        database.DaoSession.insert(tour);
        INTourPoint point = new INTourPoint(null, 7, tour.Id, 2, 1, 10, 11, 0);
        database.DaoSession.insert(point);
        for (AbstractDao<?, ?> dao : database.DaoSession.getAllDaos()) dao.detachAll();

        INTour readTour = database.DaoSession.load(INTour.class, tour.Id);
        assertEquals("Walk", readTour.Title);
        assertEquals(30, readTour.Duration);
        assertEquals("tour.png", readTour.Image);
        List<INTourPoint> points = database.DaoSession.queryBuilder(INTourPoint.class)
                .where(INTourPointDao.Properties.tourIdProperty.eq(tour.Id)).list();
        assertEquals(1, points.size());
        assertEquals(point, points.get(0));
        assertEquals(7, points.get(0).MediaPointId);
        assertEquals(2, points.get(0).Number);
    }

    @Test
    public void aLocationWithoutAUserIsStoredWithoutOne() {
        INAppDatabase database = open();
        INLocation location = new INLocation(null, "device", 55.8, 37.4, 90f, null, 1, 10, 11, 0);
        database.DaoSession.insert(location);
        database.DaoSession.getDao(INLocation.class).detachAll();
        assertNull(database.DaoSession.load(INLocation.class, location.Id).UserId);
    }

    @Test
    public void reopeningKeepsRowsUntilTheAppVersionChanges() throws Exception {
        INAppDatabase first = open();
        first.DaoSession.insert(new INTour(null, null, 0, "Kept", null, 1, 1, 1, 1, 0));
        first.DaoSession.getDatabase().close();

        INAppDatabase same = open();
        assertEquals(1, same.DaoSession.loadAll(INTour.class).size());
        same.DaoSession.getDatabase().close();

        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.versionName = "2.0";
        INAppDatabase upgraded = open();
        assertTrue(upgraded.DaoSession.loadAll(INTour.class).isEmpty());
        assertEquals(88, tableCount(upgraded));
    }
}
