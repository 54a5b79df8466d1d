/*
 * Maps INBuilding objects to and from the SQLite table inmap_building for greenDAO's AbstractDao,
 * which decides when each method here is called. Properties gives each of the 54 columns an
 * ordinal, a Java type and a column name; createTable and dropTable issue the table's DDL; both
 * bindValues methods copy an entity's fields into statement parameters 1 to 54; readKey and the
 * two readEntity methods pull values back from a cursor row, starting at a given column offset.
 * One rule ties all of these together: Properties ordinal N, the Nth column in CREATE TABLE, bind
 * parameter N+1 and cursor column offset+N must all name the same field. The id may be null; an
 * entity without one is inserted with a NULL key, SQLite picks the row id, and
 * updateKeyAfterInsert writes that id back into the entity.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

/**
 * DAO for table "inmap_building".
 */
public class INBuildingDao extends AbstractDao<INBuilding, Long> {

    /**
     * Table name used by AbstractDao when it builds its SQL; createTable and dropTable repeat it
     * as a literal, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "inmap_building";

    /**
     * Properties of entity INBuilding.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column's position in the row, so it must match the cursor offsets in
         * readEntity. Only Id passes true for the primary-key flag, and it uses the boxed Long so
         * that "no id yet" can be represented as null.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        /**
         * Primitive types such as long.class mark columns that are declared NOT NULL in
         * createTable. They are read back without an isNull check and bound without a null test.
         */
        public final static Property BtypeId = new Property(2, long.class, "BtypeId", false, "btype_id");
        public final static Property Description = new Property(3, String.class, "Description", false, "description");
        public final static Property Logo = new Property(4, String.class, "Logo", false, "logo");
        public final static Property Image = new Property(5, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(6, long.class, "GalleryId", false, "gallery_id");
        public final static Property CityId = new Property(7, long.class, "CityId", false, "city_id");
        public final static Property OwnerId = new Property(8, long.class, "OwnerId", false, "owner_id");
        public final static Property Route = new Property(9, String.class, "Route", false, "route");
        public final static Property Time = new Property(10, String.class, "Time", false, "time");
        /**
         * Lat and Lon are declared float but stored as REAL. bindValues widens them to double and
         * readEntity narrows them back with getFloat. Widening a float to double is exact, so the
         * value read back equals the value written.
         */
        public final static Property Lat = new Property(11, float.class, "Lat", false, "lat");
        public final static Property Lon = new Property(12, float.class, "Lon", false, "lon");
        public final static Property Address = new Property(13, String.class, "Address", false, "address");
        public final static Property Parking = new Property(14, String.class, "Parking", false, "parking");
        public final static Property Area = new Property(15, float.class, "Area", false, "area");
        public final static Property Email = new Property(16, String.class, "Email", false, "email");
        public final static Property Phone = new Property(17, String.class, "Phone", false, "phone");
        public final static Property Website = new Property(18, String.class, "Website", false, "website");
        public final static Property Fb = new Property(19, String.class, "Fb", false, "fb");
        public final static Property Vk = new Property(20, String.class, "Vk", false, "vk");
        public final static Property Mwidth = new Property(21, int.class, "Mwidth", false, "mwidth");
        public final static Property Mheight = new Property(22, int.class, "Mheight", false, "mheight");
        public final static Property Mscale = new Property(23, float.class, "Mscale", false, "mscale");
        public final static Property MapNorth = new Property(24, float.class, "MapNorth", false, "map_north");
        /**
         * BeaconUUID and the colour properties that follow are nullable Strings. bindValues leaves
         * them unbound when they are null, which stores NULL, and the readers turn a NULL back
         * into null.
         */
        public final static Property BeaconUUID = new Property(25, String.class, "BeaconUUID", false, "beacon_uuid");
        public final static Property MapInterfaceTintColor = new Property(26, String.class, "MapInterfaceTintColor", false, "map_interface_tint_color");
        public final static Property MapBackgroundColor = new Property(27, String.class, "MapBackgroundColor", false, "map_background_color");
        public final static Property FloorForegroundColor = new Property(28, String.class, "FloorForegroundColor", false, "floor_foreground_color");
        public final static Property FloorBackgroundColor = new Property(29, String.class, "FloorBackgroundColor", false, "floor_background_color");
        public final static Property RoomSelectedColor = new Property(30, String.class, "RoomSelectedColor", false, "room_selected_color");
        public final static Property RoomUnSelectedColor = new Property(31, String.class, "RoomUnSelectedColor", false, "room_unselected_color");
        public final static Property RoomLabelColor = new Property(32, String.class, "RoomLabelColor", false, "room_label_color");
        public final static Property PathLineColor = new Property(33, String.class, "PathLineColor", false, "path_line_color");
        public final static Property OverlayPathLineColor = new Property(34, String.class, "OverlayPathLineColor", false, "overlay_path_line_color");
        public final static Property InfoPathLineColor = new Property(35, String.class, "InfoPathLineColor", false, "info_path_line_color");
        public final static Property PathPointColor = new Property(36, String.class, "PathPointColor", false, "path_point_color");
        public final static Property UserPointColor = new Property(37, String.class, "UserPointColor", false, "user_point_color");
        public final static Property PathLineThickness = new Property(38, float.class, "PathLineThickness", false, "path_line_thickness");
        /**
         * Flag-like values such as Enable3D, EnableAR and Deleted are plain int columns. Nothing
         * here limits them to 0 or 1, so whatever int the entity holds is stored as it is.
         */
        public final static Property Enable3D = new Property(39, int.class, "Enable3D", false, "enable_3d");
        public final static Property EnableAR = new Property(40, int.class, "EnableAR", false, "enable_ar");
        public final static Property Model3D = new Property(41, String.class, "Model3D", false, "model_3d");
        public final static Property SnapUserToGraph = new Property(42, int.class, "SnapUserToGraph", false, "snap_user_to_graph");
        public final static Property CustomTag = new Property(43, String.class, "CustomTag", false, "custom_tag");
        public final static Property Contribution = new Property(44, float.class, "Contribution", false, "contribution");
        public final static Property Contribution2 = new Property(45, float.class, "Contribution2", false, "contribution2");
        public final static Property Contribution3 = new Property(46, float.class, "Contribution3", false, "contribution3");
        public final static Property FilterWifiMeasurements = new Property(47, int.class, "FilterWifiMeasurements", false, "filter_wifimeasurements");
        public final static Property AverageRating = new Property(48, float.class, "AverageRating", false, "average_rating");
        public final static Property TerritoryId = new Property(49, long.class, "TerritoryId", false, "territory_id");
        public final static Property ApplicationId = new Property(50, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(51, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(52, long.class, "UpdatedAt", false, "updated_at");
        /**
         * Deleted is the last property, at ordinal 53. That makes 54 columns, bound as parameters
         * 1 through 54. A new property needs the next ordinal here, a matching column at the end
         * of createTable, and matching steps in both bindValues methods and both readEntity
         * methods.
         */
        public final static Property Deleted = new Property(53, int.class, "Deleted", false, "deleted");
    }


    /**
     * Hands the config to AbstractDao. The config supplies the table's prepared statements and
     * identity scope, and the session gives the DAO its owning session.
     */
    public INBuildingDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "inmap_building", which does nothing if the table is already there. When it is false,
        // creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes each field's position in the row, and that position is what the
        // Properties ordinals, the bind indices and the cursor offsets rely on. "id" INTEGER
        // PRIMARY KEY makes id an alias of SQLite's rowid, so inserting a NULL id lets SQLite
        // assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_building\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"btype_id\" INTEGER NOT NULL ," + // 2: BtypeId
                "\"description\" TEXT," + // 3: Description
                "\"logo\" TEXT," + // 4: Logo
                "\"image\" TEXT," + // 5: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 6: GalleryId
                "\"city_id\" INTEGER NOT NULL ," + // 7: CityId
                "\"owner_id\" INTEGER NOT NULL ," + // 8: OwnerId
                "\"route\" TEXT," + // 9: Route
                "\"time\" TEXT," + // 10: Time
                "\"lat\" REAL NOT NULL ," + // 11: Lat
                "\"lon\" REAL NOT NULL ," + // 12: Lon
                "\"address\" TEXT," + // 13: Address
                "\"parking\" TEXT," + // 14: Parking
                "\"area\" REAL NOT NULL ," + // 15: Area
                "\"email\" TEXT," + // 16: Email
                "\"phone\" TEXT," + // 17: Phone
                "\"website\" TEXT," + // 18: Website
                "\"fb\" TEXT," + // 19: Fb
                "\"vk\" TEXT," + // 20: Vk
                "\"mwidth\" INTEGER NOT NULL ," + // 21: Mwidth
                "\"mheight\" INTEGER NOT NULL ," + // 22: Mheight
                "\"mscale\" REAL NOT NULL ," + // 23: Mscale
                "\"map_north\" REAL NOT NULL ," + // 24: MapNorth
                "\"beacon_uuid\" TEXT," + // 25: BeaconUUID
                "\"map_interface_tint_color\" TEXT," + // 26: MapInterfaceTintColor
                "\"map_background_color\" TEXT," + // 27: MapBackgroundColor
                "\"floor_foreground_color\" TEXT," + // 28: FloorForegroundColor
                "\"floor_background_color\" TEXT," + // 29: FloorBackgroundColor
                "\"room_selected_color\" TEXT," + // 30: RoomSelectedColor
                "\"room_unselected_color\" TEXT," + // 31: RoomUnSelectedColor
                "\"room_label_color\" TEXT," + // 32: RoomLabelColor
                "\"path_line_color\" TEXT," + // 33: PathLineColor
                "\"overlay_path_line_color\" TEXT," + // 34: OverlayPathLineColor
                "\"info_path_line_color\" TEXT," + // 35: InfoPathLineColor
                "\"path_point_color\" TEXT," + // 36: PathPointColor
                "\"user_point_color\" TEXT," + // 37: UserPointColor
                "\"path_line_thickness\" REAL NOT NULL ," + // 38: PathLineThickness
                "\"enable_3d\" INTEGER NOT NULL ," + // 39: Enable3D
                "\"enable_ar\" INTEGER NOT NULL ," + // 40: EnableAR
                "\"model_3d\" TEXT," + // 41: Model3D
                "\"snap_user_to_graph\" INTEGER NOT NULL ," + // 42: SnapUserToGraph
                "\"custom_tag\" TEXT," + // 43: CustomTag
                "\"contribution\" REAL NOT NULL ," + // 44: Contribution
                "\"contribution2\" REAL NOT NULL ," + // 45: Contribution2
                "\"contribution3\" REAL NOT NULL ," + // 46: Contribution3
                "\"filter_wifimeasurements\" INTEGER NOT NULL ," + // 47: FilterWifiMeasurements
                "\"average_rating\" REAL NOT NULL ," + // 48: AverageRating
                "\"territory_id\" INTEGER NOT NULL ," + // 49: TerritoryId
                "\"application_id\" INTEGER NOT NULL ," + // 50: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 51: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 52: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 53: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "inmap_building", which does nothing
        // on a missing table. With false, dropping a missing table makes execSQL fail. Dropping
        // removes every stored building row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_building\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INBuilding entity) {
        // Clearing first matters because AbstractDao reuses prepared statements. Without it, a
        // null field skipped below would keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind parameters are 1-based while Properties ordinals are 0-based, so Id (ordinal 0)
        // goes to parameter 1. If Id is null, nothing is bound, the parameter stays NULL, and on
        // insert SQLite assigns the row id.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // Each nullable String follows the same pattern: bind it only when it is non-null, and
        // otherwise rely on the cleared NULL. For example, Name (ordinal 1) goes to parameter 2,
        // or stays NULL when the entity has no name.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // Primitive getters can never return null, so NOT NULL columns such as BtypeId (ordinal 2,
        // parameter 3) are always bound directly.
        stmt.bindLong(3, entity.getBtypeId());
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
 
        String Logo = entity.getLogo();
        if (Logo != null) {
            stmt.bindString(5, Logo);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(6, Image);
        }
        stmt.bindLong(7, entity.getGalleryId());
        stmt.bindLong(8, entity.getCityId());
        stmt.bindLong(9, entity.getOwnerId());
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(10, Route);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(11, Time);
        }
        // Lat (ordinal 11) goes to parameter 12 and Lon (ordinal 12) to parameter 13. bindDouble
        // widens the float getters' results.
        stmt.bindDouble(12, entity.getLat());
        stmt.bindDouble(13, entity.getLon());
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(14, Address);
        }
 
        String Parking = entity.getParking();
        if (Parking != null) {
            stmt.bindString(15, Parking);
        }
        stmt.bindDouble(16, entity.getArea());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(17, Email);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(18, Phone);
        }
 
        String Website = entity.getWebsite();
        if (Website != null) {
            stmt.bindString(19, Website);
        }
 
        String Fb = entity.getFb();
        if (Fb != null) {
            stmt.bindString(20, Fb);
        }
 
        String Vk = entity.getVk();
        if (Vk != null) {
            stmt.bindString(21, Vk);
        }
        // Int fields such as Mwidth are bound with bindLong, which widens int to long with no
        // loss. readEntity narrows them back with getInt.
        stmt.bindLong(22, entity.getMwidth());
        stmt.bindLong(23, entity.getMheight());
        stmt.bindDouble(24, entity.getMscale());
        stmt.bindDouble(25, entity.getMapNorth());
 
        String BeaconUUID = entity.getBeaconUUID();
        if (BeaconUUID != null) {
            stmt.bindString(26, BeaconUUID);
        }
 
        String MapInterfaceTintColor = entity.getMapInterfaceTintColor();
        if (MapInterfaceTintColor != null) {
            stmt.bindString(27, MapInterfaceTintColor);
        }
 
        String MapBackgroundColor = entity.getMapBackgroundColor();
        if (MapBackgroundColor != null) {
            stmt.bindString(28, MapBackgroundColor);
        }
 
        String FloorForegroundColor = entity.getFloorForegroundColor();
        if (FloorForegroundColor != null) {
            stmt.bindString(29, FloorForegroundColor);
        }
 
        String FloorBackgroundColor = entity.getFloorBackgroundColor();
        if (FloorBackgroundColor != null) {
            stmt.bindString(30, FloorBackgroundColor);
        }
 
        String RoomSelectedColor = entity.getRoomSelectedColor();
        if (RoomSelectedColor != null) {
            stmt.bindString(31, RoomSelectedColor);
        }
 
        String RoomUnSelectedColor = entity.getRoomUnSelectedColor();
        if (RoomUnSelectedColor != null) {
            stmt.bindString(32, RoomUnSelectedColor);
        }
 
        String RoomLabelColor = entity.getRoomLabelColor();
        if (RoomLabelColor != null) {
            stmt.bindString(33, RoomLabelColor);
        }
 
        String PathLineColor = entity.getPathLineColor();
        if (PathLineColor != null) {
            stmt.bindString(34, PathLineColor);
        }
 
        String OverlayPathLineColor = entity.getOverlayPathLineColor();
        if (OverlayPathLineColor != null) {
            stmt.bindString(35, OverlayPathLineColor);
        }
 
        String InfoPathLineColor = entity.getInfoPathLineColor();
        if (InfoPathLineColor != null) {
            stmt.bindString(36, InfoPathLineColor);
        }
 
        String PathPointColor = entity.getPathPointColor();
        if (PathPointColor != null) {
            stmt.bindString(37, PathPointColor);
        }
 
        String UserPointColor = entity.getUserPointColor();
        if (UserPointColor != null) {
            stmt.bindString(38, UserPointColor);
        }
        stmt.bindDouble(39, entity.getPathLineThickness());
        // Enable3D and EnableAR are ints bound as parameters 40 and 41, whatever value the entity
        // holds.
        stmt.bindLong(40, entity.getEnable3D());
        stmt.bindLong(41, entity.getEnableAR());
 
        String Model3D = entity.getModel3D();
        if (Model3D != null) {
            stmt.bindString(42, Model3D);
        }
        stmt.bindLong(43, entity.getSnapUserToGraph());
 
        String CustomTag = entity.getCustomTag();
        if (CustomTag != null) {
            stmt.bindString(44, CustomTag);
        }
        stmt.bindDouble(45, entity.getContribution());
        stmt.bindDouble(46, entity.getContribution2());
        stmt.bindDouble(47, entity.getContribution3());
        stmt.bindLong(48, entity.getFilterWifiMeasurements());
        stmt.bindDouble(49, entity.getAverageRating());
        stmt.bindLong(50, entity.getTerritoryId());
        stmt.bindLong(51, entity.getApplicationId());
        stmt.bindLong(52, entity.getCreatedAt());
        stmt.bindLong(53, entity.getUpdatedAt());
        // Deleted (ordinal 53) is bound as parameter 54, the last one. The insert and update
        // statements AbstractDao builds from the 54 Properties expect exactly this many
        // parameters.
        stmt.bindLong(54, entity.getDeleted());
    }

    /**
     * Mirrors the DatabaseStatement overload, but works on Android's SQLiteStatement directly.
     * Both overloads must bind the same fields to the same parameter numbers, or rows written
     * through one path would be read back with shifted values.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBuilding entity) {
        // Clears bindings for the same reason as the other overload: so that null fields skipped
        // below are stored as NULL rather than as the previous entity's values.
        stmt.clearBindings();
 
        // Same mapping as before: Id is left unbound, and therefore NULL, when the entity has none
        // yet, so SQLite allocates the row id on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getBtypeId());
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
 
        String Logo = entity.getLogo();
        if (Logo != null) {
            stmt.bindString(5, Logo);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(6, Image);
        }
        stmt.bindLong(7, entity.getGalleryId());
        stmt.bindLong(8, entity.getCityId());
        stmt.bindLong(9, entity.getOwnerId());
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(10, Route);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(11, Time);
        }
        stmt.bindDouble(12, entity.getLat());
        stmt.bindDouble(13, entity.getLon());
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(14, Address);
        }
 
        String Parking = entity.getParking();
        if (Parking != null) {
            stmt.bindString(15, Parking);
        }
        stmt.bindDouble(16, entity.getArea());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(17, Email);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(18, Phone);
        }
 
        String Website = entity.getWebsite();
        if (Website != null) {
            stmt.bindString(19, Website);
        }
 
        String Fb = entity.getFb();
        if (Fb != null) {
            stmt.bindString(20, Fb);
        }
 
        String Vk = entity.getVk();
        if (Vk != null) {
            stmt.bindString(21, Vk);
        }
        stmt.bindLong(22, entity.getMwidth());
        stmt.bindLong(23, entity.getMheight());
        stmt.bindDouble(24, entity.getMscale());
        stmt.bindDouble(25, entity.getMapNorth());
 
        String BeaconUUID = entity.getBeaconUUID();
        if (BeaconUUID != null) {
            stmt.bindString(26, BeaconUUID);
        }
 
        String MapInterfaceTintColor = entity.getMapInterfaceTintColor();
        if (MapInterfaceTintColor != null) {
            stmt.bindString(27, MapInterfaceTintColor);
        }
 
        String MapBackgroundColor = entity.getMapBackgroundColor();
        if (MapBackgroundColor != null) {
            stmt.bindString(28, MapBackgroundColor);
        }
 
        String FloorForegroundColor = entity.getFloorForegroundColor();
        if (FloorForegroundColor != null) {
            stmt.bindString(29, FloorForegroundColor);
        }
 
        String FloorBackgroundColor = entity.getFloorBackgroundColor();
        if (FloorBackgroundColor != null) {
            stmt.bindString(30, FloorBackgroundColor);
        }
 
        String RoomSelectedColor = entity.getRoomSelectedColor();
        if (RoomSelectedColor != null) {
            stmt.bindString(31, RoomSelectedColor);
        }
 
        String RoomUnSelectedColor = entity.getRoomUnSelectedColor();
        if (RoomUnSelectedColor != null) {
            stmt.bindString(32, RoomUnSelectedColor);
        }
 
        String RoomLabelColor = entity.getRoomLabelColor();
        if (RoomLabelColor != null) {
            stmt.bindString(33, RoomLabelColor);
        }
 
        String PathLineColor = entity.getPathLineColor();
        if (PathLineColor != null) {
            stmt.bindString(34, PathLineColor);
        }
 
        String OverlayPathLineColor = entity.getOverlayPathLineColor();
        if (OverlayPathLineColor != null) {
            stmt.bindString(35, OverlayPathLineColor);
        }
 
        String InfoPathLineColor = entity.getInfoPathLineColor();
        if (InfoPathLineColor != null) {
            stmt.bindString(36, InfoPathLineColor);
        }
 
        String PathPointColor = entity.getPathPointColor();
        if (PathPointColor != null) {
            stmt.bindString(37, PathPointColor);
        }
 
        String UserPointColor = entity.getUserPointColor();
        if (UserPointColor != null) {
            stmt.bindString(38, UserPointColor);
        }
        stmt.bindDouble(39, entity.getPathLineThickness());
        stmt.bindLong(40, entity.getEnable3D());
        stmt.bindLong(41, entity.getEnableAR());
 
        String Model3D = entity.getModel3D();
        if (Model3D != null) {
            stmt.bindString(42, Model3D);
        }
        stmt.bindLong(43, entity.getSnapUserToGraph());
 
        String CustomTag = entity.getCustomTag();
        if (CustomTag != null) {
            stmt.bindString(44, CustomTag);
        }
        // Contribution, Contribution2, Contribution3 and AverageRating are floats widened to
        // double for their REAL columns, as parameters 45 to 47 and 49.
        stmt.bindDouble(45, entity.getContribution());
        stmt.bindDouble(46, entity.getContribution2());
        stmt.bindDouble(47, entity.getContribution3());
        stmt.bindLong(48, entity.getFilterWifiMeasurements());
        stmt.bindDouble(49, entity.getAverageRating());
        stmt.bindLong(50, entity.getTerritoryId());
        stmt.bindLong(51, entity.getApplicationId());
        stmt.bindLong(52, entity.getCreatedAt());
        stmt.bindLong(53, entity.getUpdatedAt());
        stmt.bindLong(54, entity.getDeleted());
    }

    /**
     * Reads only the key column at offset+0 and returns null when it is NULL. The offset lets the
     * key be found when this table's columns do not start at column 0 of the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new INBuilding from the 54 columns starting at offset. The constructor arguments
     * must follow the Properties ordinals, for example Lat from offset+11 and Deleted from
     * offset+53.
     */
    @Override
    public INBuilding readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that NULL becomes null instead of an empty or zero
        // value. NOT NULL columns are read directly with getLong, getInt or getFloat.
        INBuilding entity = new INBuilding(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // BtypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Logo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Image
            cursor.getLong(offset + 6), // GalleryId
            cursor.getLong(offset + 7), // CityId
            cursor.getLong(offset + 8), // OwnerId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Route
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Time
            cursor.getFloat(offset + 11), // Lat
            cursor.getFloat(offset + 12), // Lon
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Address
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Parking
            cursor.getFloat(offset + 15), // Area
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Email
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Phone
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Website
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Fb
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Vk
            cursor.getInt(offset + 21), // Mwidth
            cursor.getInt(offset + 22), // Mheight
            cursor.getFloat(offset + 23), // Mscale
            cursor.getFloat(offset + 24), // MapNorth
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // BeaconUUID
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // MapInterfaceTintColor
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // MapBackgroundColor
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // FloorForegroundColor
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // FloorBackgroundColor
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // RoomSelectedColor
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // RoomUnSelectedColor
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // RoomLabelColor
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // PathLineColor
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // OverlayPathLineColor
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // InfoPathLineColor
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // PathPointColor
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // UserPointColor
            cursor.getFloat(offset + 38), // PathLineThickness
            cursor.getInt(offset + 39), // Enable3D
            cursor.getInt(offset + 40), // EnableAR
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // Model3D
            cursor.getInt(offset + 42), // SnapUserToGraph
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // CustomTag
            cursor.getFloat(offset + 44), // Contribution
            cursor.getFloat(offset + 45), // Contribution2
            cursor.getFloat(offset + 46), // Contribution3
            cursor.getInt(offset + 47), // FilterWifiMeasurements
            cursor.getFloat(offset + 48), // AverageRating
            cursor.getLong(offset + 49), // TerritoryId
            cursor.getLong(offset + 50), // ApplicationId
            cursor.getLong(offset + 51), // CreatedAt
            cursor.getLong(offset + 52), // UpdatedAt
            cursor.getInt(offset + 53) // Deleted
        );
        // The returned entity is a new object. Whether it is shared through an identity scope is
        // up to AbstractDao, not this method.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets as
     * the constructor form. Callers can use it to refresh an object in place instead of allocating
     * a new one.
     */
    @Override
    public void readEntity(Cursor cursor, INBuilding entity, int offset) {
        // Id may be set to null here if the key column is NULL, matching readKey's behaviour.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBtypeId(cursor.getLong(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGalleryId(cursor.getLong(offset + 6));
        entity.setCityId(cursor.getLong(offset + 7));
        entity.setOwnerId(cursor.getLong(offset + 8));
        entity.setRoute(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Lat is read back as float from the REAL column written by bindDouble. Because that value
        // began as a float, it round-trips exactly.
        entity.setLat(cursor.getFloat(offset + 11));
        entity.setLon(cursor.getFloat(offset + 12));
        entity.setAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setParking(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setArea(cursor.getFloat(offset + 15));
        entity.setEmail(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPhone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWebsite(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFb(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVk(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMwidth(cursor.getInt(offset + 21));
        entity.setMheight(cursor.getInt(offset + 22));
        entity.setMscale(cursor.getFloat(offset + 23));
        entity.setMapNorth(cursor.getFloat(offset + 24));
        entity.setBeaconUUID(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMapInterfaceTintColor(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMapBackgroundColor(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFloorForegroundColor(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFloorBackgroundColor(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRoomSelectedColor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRoomUnSelectedColor(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRoomLabelColor(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPathLineColor(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOverlayPathLineColor(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setInfoPathLineColor(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPathPointColor(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setUserPointColor(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPathLineThickness(cursor.getFloat(offset + 38));
        entity.setEnable3D(cursor.getInt(offset + 39));
        entity.setEnableAR(cursor.getInt(offset + 40));
        entity.setModel3D(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setSnapUserToGraph(cursor.getInt(offset + 42));
        entity.setCustomTag(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setContribution(cursor.getFloat(offset + 44));
        entity.setContribution2(cursor.getFloat(offset + 45));
        entity.setContribution3(cursor.getFloat(offset + 46));
        entity.setFilterWifiMeasurements(cursor.getInt(offset + 47));
        entity.setAverageRating(cursor.getFloat(offset + 48));
        entity.setTerritoryId(cursor.getLong(offset + 49));
        entity.setApplicationId(cursor.getLong(offset + 50));
        entity.setCreatedAt(cursor.getLong(offset + 51));
        entity.setUpdatedAt(cursor.getLong(offset + 52));
        // Deleted at offset+53 is the last column. Every one of the 54 fields is assigned, so no
        // value from the entity's earlier state survives the refresh.
        entity.setDeleted(cursor.getInt(offset + 53));
    }
    
    /**
     * Called after an insert with the id SQLite returned. Because id is the rowid alias, rowId is
     * the new row's primary key, and storing it in the entity lets later updates and deletes find
     * the row.
     */
    @Override
    protected Long updateKeyAfterInsert(INBuilding entity, long rowId) {
        // For example, inserting an entity whose id is null into a table whose highest id is 41
        // typically returns rowId 42. The entity's id then becomes 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Unlike hasKey, this tolerates a null entity and returns null for it. For a non-null entity
     * it returns the id as is, which may also be null before the entity is inserted.
     */
    @Override
    public Long getKey(INBuilding entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity has a key only once its id is non-null, either set by the caller or written back
     * by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(INBuilding entity) {
        // Calls getId on the entity directly, so passing a null entity throws a
        // NullPointerException instead of returning false.
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that rows of this table can be updated through the DAO,
     * which relies on the primary key and on the readEntity overload that refreshes an existing
     * object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
