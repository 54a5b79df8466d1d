/*
 * Maps INFingerprint objects to rows of the SQLite table inapp_fingerprintandroid through
 * greenDAO, one row per object with 102 columns about an app install and the device it runs on.
 * The Properties list, the CREATE TABLE statement, both bindValues overloads and both readEntity
 * methods share one column order. In that order a column's ordinal is its cursor offset past the
 * start offset and one less than its statement bind index, so changing a column means changing all
 * five places together. The greenDAO base class, given the DaoConfig and the owning session,
 * builds the SQL, calls bindValues on writes and readEntity on reads. readKey, getKey, hasKey and
 * updateKeyAfterInsert let it track each row by its Long id, and createTable has to have run on a
 * database before rows can be stored in it.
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
 * DAO for table "inapp_fingerprintandroid".
*/
public class INFingerprintDao extends AbstractDao<INFingerprint, Long> {

    /**
     * Table name greenDAO uses for this DAO; createTable and dropTable spell the same name inline
     * instead of using this constant, so renaming the table means editing those literals as well.
     */
    public static final String TABLENAME = "inapp_fingerprintandroid";

    /**
     * Properties of entity INFingerprint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, its ordinal, Java type, entity property name, whether it
         * is the primary key, and the column name. Id is the only one marked true, and its boxed
         * Long type is what lets an entity that has not been stored carry a null key. The ordinals
         * run 0 to 101 with no gaps, and readEntity uses them as cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Properties typed with primitive classes such as long.class or int.class match columns
         * declared NOT NULL in createTable and are bound unconditionally in bindValues. Those
         * typed with Long.class or String.class match nullable columns and are bound only when the
         * value is non-null.
         */
        public final static Property ApplicationId = new Property(1, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(2, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(3, long.class, "UpdatedAt", false, "updated_at");
        /**
         * Deleted is kept as a plain int, not a boolean, so whatever integer the entity holds is
         * written and read back unchanged.
         */
        public final static Property Deleted = new Property(4, int.class, "Deleted", false, "deleted");
        /**
         * UserId is the only nullable numeric column apart from Id: a null value leaves bind slot
         * 6 empty, stores SQL NULL, and reads back as null rather than 0.
         */
        public final static Property UserId = new Property(5, Long.class, "UserId", false, "user_id");
        /**
         * From here on, String properties map to TEXT columns that allow NULL, and readEntity
         * turns a NULL value back into a null field.
         */
        public final static Property ActivityName = new Property(6, String.class, "ActivityName", false, "activity_name");
        public final static Property PackageName = new Property(7, String.class, "PackageName", false, "package_name");
        public final static Property Store = new Property(8, String.class, "Store", false, "store");
        public final static Property AppName = new Property(9, String.class, "AppName", false, "app_name");
        public final static Property AppVersion = new Property(10, String.class, "AppVersion", false, "app_version");
        public final static Property AppVersionCode = new Property(11, String.class, "AppVersionCode", false, "app_version_code");
        public final static Property PermissionGranted = new Property(12, int.class, "PermissionGranted", false, "permission_granted");
        public final static Property AppInstalled = new Property(13, int.class, "AppInstalled", false, "app_installed");
        public final static Property BatteryPercentage = new Property(14, int.class, "BatteryPercentage", false, "battery_percentage");
        public final static Property DeviceCharging = new Property(15, int.class, "DeviceCharging", false, "device_charging");
        public final static Property BatteryHealth = new Property(16, int.class, "BatteryHealth", false, "battery_health");
        public final static Property BatteryTechnology = new Property(17, String.class, "BatteryTechnology", false, "battery_technology");
        /**
         * BatteryTemperature is one of three float properties, with RefreshRate and PhysicalSize;
         * all three live in REAL NOT NULL columns, are written with bindDouble and read back with
         * getFloat.
         */
        public final static Property BatteryTemperature = new Property(18, float.class, "BatteryTemperature", false, "battery_temperature");
        public final static Property BatteryVoltage = new Property(19, int.class, "BatteryVoltage", false, "battery_voltage");
        public final static Property ChargingSource = new Property(20, int.class, "ChargingSource", false, "charging_source");
        public final static Property BatteryPresent = new Property(21, int.class, "BatteryPresent", false, "battery_present");
        /**
         * The constant is named BluetoothMac but its property name is BluetoothMAC, which matches
         * the entity accessor getBluetoothMAC used in bindValues; the column is bluetooth_mac.
         * Several constants below differ from their property names the same way, such as
         * ScreenDisplayId, BuildId, Imei and Gsfid, so match by column name when in doubt.
         */
        public final static Property BluetoothMac = new Property(22, String.class, "BluetoothMAC", false, "bluetooth_mac");
        public final static Property BluetoothLeAdvertising = new Property(23, int.class, "BluetoothLeAdvertising", false, "bluetooth_le_advertising");
        public final static Property BluetoothLe = new Property(24, int.class, "BluetoothLe", false, "bluetooth_le");
        public final static Property SdCard = new Property(25, int.class, "SdCard", false, "sd_card");
        public final static Property RunningOnEmulator = new Property(26, int.class, "RunningOnEmulator", false, "running_on_emulator");
        public final static Property DeviceRingerMode = new Property(27, int.class, "DeviceRingerMode", false, "device_ringer_mode");
        /**
         * Time and UpTime are long properties on NOT NULL INTEGER columns, each stored next to a
         * separate String column, formatted_time and formatted_up_time; nothing in this DAO
         * derives one from the other, both are written exactly as the entity holds them.
         */
        public final static Property Time = new Property(28, long.class, "Time", false, "time");
        public final static Property FormattedTime = new Property(29, String.class, "FormattedTime", false, "formatted_time");
        public final static Property UpTime = new Property(30, long.class, "UpTime", false, "up_time");
        public final static Property FormattedUpTime = new Property(31, String.class, "FormattedUpTime", false, "formatted_up_time");
        public final static Property FormattedDate = new Property(32, String.class, "FormattedDate", false, "formatted_date");
        /**
         * Each of the three ABI properties is a single String column, so any list of values has to
         * be joined into one string before it reaches this DAO, which stores the text as given.
         */
        public final static Property StringSupportedAbis = new Property(33, String.class, "StringSupportedABIS", false, "string_supported_abis");
        public final static Property StringSupported32bitAbis = new Property(34, String.class, "StringSupported32bitABIS", false, "string_supported_32bit_abis");
        public final static Property StringSupported64bitAbis = new Property(35, String.class, "StringSupported64bitABIS", false, "string_supported_64bit_abis");
        public final static Property PhoneType = new Property(36, int.class, "PhoneType", false, "phone_type");
        public final static Property PhoneNo = new Property(37, String.class, "PhoneNo", false, "phone_no");
        public final static Property Product = new Property(38, String.class, "Product", false, "product");
        public final static Property Fingerprint = new Property(39, String.class, "Fingerprint", false, "fingerprint");
        public final static Property Hardware = new Property(40, String.class, "Hardware", false, "hardware");
        public final static Property RadioVer = new Property(41, String.class, "RadioVer", false, "radio_ver");
        public final static Property Device = new Property(42, String.class, "Device", false, "device");
        public final static Property BootLoader = new Property(43, String.class, "BootLoader", false, "boot_loader");
        public final static Property Board = new Property(44, String.class, "Board", false, "board");
        public final static Property DisplayVersion = new Property(45, String.class, "DisplayVersion", false, "display_version");
        public final static Property Language = new Property(46, String.class, "Language", false, "language");
        public final static Property DeviceType = new Property(47, int.class, "DeviceType", false, "device_type");
        public final static Property Manufacturer = new Property(48, String.class, "Manufacturer", false, "manufacturer");
        public final static Property Model = new Property(49, String.class, "Model", false, "model");
        public final static Property BuildBrand = new Property(50, String.class, "BuildBrand", false, "build_brand");
        public final static Property BuildHost = new Property(51, String.class, "BuildHost", false, "build_host");
        public final static Property BuildTags = new Property(52, String.class, "BuildTags", false, "build_tags");
        public final static Property BuildTime = new Property(53, long.class, "BuildTime", false, "build_time");
        public final static Property BuildUser = new Property(54, String.class, "BuildUser", false, "build_user");
        public final static Property BuildVersionRelease = new Property(55, String.class, "BuildVersionRelease", false, "build_version_release");
        public final static Property ScreenDisplayId = new Property(56, String.class, "ScreenDisplayID", false, "screen_display_id");
        public final static Property BuildVersionCodename = new Property(57, String.class, "BuildVersionCodename", false, "build_version_codename");
        public final static Property BuildVersionIncremental = new Property(58, String.class, "BuildVersionIncremental", false, "build_version_incremental");
        public final static Property BuildVersionSdk = new Property(59, int.class, "BuildVersionSDK", false, "build_version_sdk");
        public final static Property BuildId = new Property(60, String.class, "BuildID", false, "build_id");
        public final static Property DeviceRooted = new Property(61, int.class, "DeviceRooted", false, "device_rooted");
        public final static Property Imei = new Property(62, String.class, "IMEI", false, "imei");
        public final static Property Serial = new Property(63, String.class, "Serial", false, "serial");
        public final static Property OsCodename = new Property(64, String.class, "OSCodename", false, "os_codename");
        public final static Property OsVersion = new Property(65, String.class, "OSVersion", false, "os_version");
        public final static Property Orientation = new Property(66, int.class, "Orientation", false, "orientation");
        public final static Property Density = new Property(67, String.class, "Density", false, "density");
        public final static Property Resolution = new Property(68, String.class, "Resolution", false, "resolution");
        public final static Property RefreshRate = new Property(69, float.class, "RefreshRate", false, "refresh_rate");
        public final static Property PhysicalSize = new Property(70, float.class, "PhysicalSize", false, "physical_size");
        public final static Property FingerprintSensorPresent = new Property(71, int.class, "FingerprintSensorPresent", false, "fingerprint_sensor_present");
        /**
         * The constant FingerprintEnrolled carries the property name FingerprintsEnrolled,
         * matching the accessor getFingerprintsEnrolled, while the column is fingerprint_enrolled
         * without the s.
         */
        public final static Property FingerprintEnrolled = new Property(72, int.class, "FingerprintsEnrolled", false, "fingerprint_enrolled");
        public final static Property AndroidId = new Property(73, String.class, "AndroidID", false, "android_id");
        public final static Property Ua = new Property(74, String.class, "UA", false, "ua");
        public final static Property PseudoUniqueId = new Property(75, String.class, "PseudoUniqueID", false, "pseudo_unique_id");
        public final static Property Gsfid = new Property(76, String.class, "GSFID", false, "gsfid");
        /**
         * TotalRAM and the memory sizes that follow are long properties, so values beyond the int
         * range, such as 8589934592, are stored and read back without overflow.
         */
        public final static Property TotalRam = new Property(77, long.class, "TotalRAM", false, "total_ram");
        public final static Property AvailableInternalMemorySize = new Property(78, long.class, "AvailableInternalMemorySize", false, "available_internal_memory_size");
        public final static Property TotalInternalMemorySize = new Property(79, long.class, "TotalInternalMemorySize", false, "total_internal_memory_size");
        public final static Property AvailableExternalMemorySize = new Property(80, long.class, "AvailableExternalMemorySize", false, "available_external_memory_size");
        public final static Property ExternalMemoryAvailable = new Property(81, int.class, "ExternalMemoryAvailable", false, "external_memory_available");
        public final static Property TotalExternalMemorySize = new Property(82, long.class, "TotalExternalMemorySize", false, "total_external_memory_size");
        public final static Property WifiEnabled = new Property(83, int.class, "WifiEnabled", false, "wifi_enabled");
        public final static Property NetworkAvailable = new Property(84, int.class, "NetworkAvailable", false, "network_available");
        /**
         * IPv4 and IPv6 addresses are TEXT columns, not numbers, so the stored form is whatever
         * string the entity holds, and either may be NULL.
         */
        public final static Property Ipv4Address = new Property(85, String.class, "IPv4Address", false, "ipv4_address");
        public final static Property Ipv6Address = new Property(86, String.class, "IPv6Address", false, "ipv6_address");
        public final static Property NetworkType = new Property(87, int.class, "NetworkType", false, "network_type");
        public final static Property WifiMac = new Property(88, String.class, "WifiMAC", false, "wifi_mac");
        public final static Property WifiSsid = new Property(89, String.class, "WifiSSID", false, "wifi_ssid");
        public final static Property WifiBssid = new Property(90, String.class, "WifiBSSID", false, "wifi_bssid");
        public final static Property WifiLinkSpeed = new Property(91, String.class, "WifiLinkSpeed", false, "wifi_link_speed");
        public final static Property WifiAwareAvailable = new Property(92, int.class, "WifiAwareAvailable", false, "wifi_aware_available");
        public final static Property NfcPresent = new Property(93, int.class, "NfcPresent", false, "nfc_present");
        public final static Property NfcEnabled = new Property(94, int.class, "NfcEnabled", false, "nfc_enabled");
        public final static Property Country = new Property(95, String.class, "Country", false, "country");
        public final static Property SimNetworkLocked = new Property(96, int.class, "SimNetworkLocked", false, "sim_network_locked");
        public final static Property Carrier = new Property(97, String.class, "Carrier", false, "carrier");
        public final static Property Imsi = new Property(98, String.class, "IMSI", false, "imsi");
        public final static Property SimSerial = new Property(99, String.class, "SIMSerial", false, "sim_serial");
        public final static Property MultiSim = new Property(100, int.class, "MultiSim", false, "multi_sim");
        /**
         * NumberOfActiveSim has ordinal 101, the last one, so a full row spans cursor offsets
         * offset through offset + 101 and bind indices 1 through 102.
         */
        public final static Property NumberOfActiveSim = new Property(101, int.class, "NumberOfActiveSim", false, "number_of_active_sim");
    }


    /**
     * Passes the config, which carries the table and column metadata, and the owning session to
     * the greenDAO base class; nothing else is set up here, so the DAO is usable as soon as the
     * base constructor returns.
     */
    public INFingerprintDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is needed because the quoted table name is
        // appended right after it. With ifNotExists false the statement is a plain CREATE TABLE
        // and SQLite raises an error if the table already exists. With true, an existing table is
        // left as it is, even if its columns differ from the ones listed here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Builds one statement declaring 102 quoted columns in ordinal order. id is INTEGER
        // PRIMARY KEY, which in SQLite makes it the row id, so an insert that leaves id NULL gets
        // a fresh key. Every column whose entity type is primitive (long, int, float) is NOT NULL,
        // and every String or Long column other than id allows NULL; floats are REAL, ints and
        // longs INTEGER. The trailing comment on each line is the column's ordinal and must stay
        // equal to the Properties ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_fingerprintandroid\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"application_id\" INTEGER NOT NULL ," + // 1: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 2: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 3: UpdatedAt
                "\"deleted\" INTEGER NOT NULL ," + // 4: Deleted
                "\"user_id\" INTEGER," + // 5: UserId
                "\"activity_name\" TEXT," + // 6: ActivityName
                "\"package_name\" TEXT," + // 7: PackageName
                "\"store\" TEXT," + // 8: Store
                "\"app_name\" TEXT," + // 9: AppName
                "\"app_version\" TEXT," + // 10: AppVersion
                "\"app_version_code\" TEXT," + // 11: AppVersionCode
                "\"permission_granted\" INTEGER NOT NULL ," + // 12: PermissionGranted
                "\"app_installed\" INTEGER NOT NULL ," + // 13: AppInstalled
                "\"battery_percentage\" INTEGER NOT NULL ," + // 14: BatteryPercentage
                "\"device_charging\" INTEGER NOT NULL ," + // 15: DeviceCharging
                "\"battery_health\" INTEGER NOT NULL ," + // 16: BatteryHealth
                "\"battery_technology\" TEXT," + // 17: BatteryTechnology
                "\"battery_temperature\" REAL NOT NULL ," + // 18: BatteryTemperature
                "\"battery_voltage\" INTEGER NOT NULL ," + // 19: BatteryVoltage
                "\"charging_source\" INTEGER NOT NULL ," + // 20: ChargingSource
                "\"battery_present\" INTEGER NOT NULL ," + // 21: BatteryPresent
                "\"bluetooth_mac\" TEXT," + // 22: BluetoothMAC
                "\"bluetooth_le_advertising\" INTEGER NOT NULL ," + // 23: BluetoothLeAdvertising
                "\"bluetooth_le\" INTEGER NOT NULL ," + // 24: BluetoothLe
                "\"sd_card\" INTEGER NOT NULL ," + // 25: SdCard
                "\"running_on_emulator\" INTEGER NOT NULL ," + // 26: RunningOnEmulator
                "\"device_ringer_mode\" INTEGER NOT NULL ," + // 27: DeviceRingerMode
                "\"time\" INTEGER NOT NULL ," + // 28: Time
                "\"formatted_time\" TEXT," + // 29: FormattedTime
                "\"up_time\" INTEGER NOT NULL ," + // 30: UpTime
                "\"formatted_up_time\" TEXT," + // 31: FormattedUpTime
                "\"formatted_date\" TEXT," + // 32: FormattedDate
                "\"string_supported_abis\" TEXT," + // 33: StringSupportedABIS
                "\"string_supported_32bit_abis\" TEXT," + // 34: StringSupported32bitABIS
                "\"string_supported_64bit_abis\" TEXT," + // 35: StringSupported64bitABIS
                "\"phone_type\" INTEGER NOT NULL ," + // 36: PhoneType
                "\"phone_no\" TEXT," + // 37: PhoneNo
                "\"product\" TEXT," + // 38: Product
                "\"fingerprint\" TEXT," + // 39: Fingerprint
                "\"hardware\" TEXT," + // 40: Hardware
                "\"radio_ver\" TEXT," + // 41: RadioVer
                "\"device\" TEXT," + // 42: Device
                "\"boot_loader\" TEXT," + // 43: BootLoader
                "\"board\" TEXT," + // 44: Board
                "\"display_version\" TEXT," + // 45: DisplayVersion
                "\"language\" TEXT," + // 46: Language
                "\"device_type\" INTEGER NOT NULL ," + // 47: DeviceType
                "\"manufacturer\" TEXT," + // 48: Manufacturer
                "\"model\" TEXT," + // 49: Model
                "\"build_brand\" TEXT," + // 50: BuildBrand
                "\"build_host\" TEXT," + // 51: BuildHost
                "\"build_tags\" TEXT," + // 52: BuildTags
                "\"build_time\" INTEGER NOT NULL ," + // 53: BuildTime
                "\"build_user\" TEXT," + // 54: BuildUser
                "\"build_version_release\" TEXT," + // 55: BuildVersionRelease
                "\"screen_display_id\" TEXT," + // 56: ScreenDisplayID
                "\"build_version_codename\" TEXT," + // 57: BuildVersionCodename
                "\"build_version_incremental\" TEXT," + // 58: BuildVersionIncremental
                "\"build_version_sdk\" INTEGER NOT NULL ," + // 59: BuildVersionSDK
                "\"build_id\" TEXT," + // 60: BuildID
                "\"device_rooted\" INTEGER NOT NULL ," + // 61: DeviceRooted
                "\"imei\" TEXT," + // 62: IMEI
                "\"serial\" TEXT," + // 63: Serial
                "\"os_codename\" TEXT," + // 64: OSCodename
                "\"os_version\" TEXT," + // 65: OSVersion
                "\"orientation\" INTEGER NOT NULL ," + // 66: Orientation
                "\"density\" TEXT," + // 67: Density
                "\"resolution\" TEXT," + // 68: Resolution
                "\"refresh_rate\" REAL NOT NULL ," + // 69: RefreshRate
                "\"physical_size\" REAL NOT NULL ," + // 70: PhysicalSize
                "\"fingerprint_sensor_present\" INTEGER NOT NULL ," + // 71: FingerprintSensorPresent
                "\"fingerprint_enrolled\" INTEGER NOT NULL ," + // 72: FingerprintsEnrolled
                "\"android_id\" TEXT," + // 73: AndroidID
                "\"ua\" TEXT," + // 74: UA
                "\"pseudo_unique_id\" TEXT," + // 75: PseudoUniqueID
                "\"gsfid\" TEXT," + // 76: GSFID
                "\"total_ram\" INTEGER NOT NULL ," + // 77: TotalRAM
                "\"available_internal_memory_size\" INTEGER NOT NULL ," + // 78: AvailableInternalMemorySize
                "\"total_internal_memory_size\" INTEGER NOT NULL ," + // 79: TotalInternalMemorySize
                "\"available_external_memory_size\" INTEGER NOT NULL ," + // 80: AvailableExternalMemorySize
                "\"external_memory_available\" INTEGER NOT NULL ," + // 81: ExternalMemoryAvailable
                "\"total_external_memory_size\" INTEGER NOT NULL ," + // 82: TotalExternalMemorySize
                "\"wifi_enabled\" INTEGER NOT NULL ," + // 83: WifiEnabled
                "\"network_available\" INTEGER NOT NULL ," + // 84: NetworkAvailable
                "\"ipv4_address\" TEXT," + // 85: IPv4Address
                "\"ipv6_address\" TEXT," + // 86: IPv6Address
                "\"network_type\" INTEGER NOT NULL ," + // 87: NetworkType
                "\"wifi_mac\" TEXT," + // 88: WifiMAC
                "\"wifi_ssid\" TEXT," + // 89: WifiSSID
                "\"wifi_bssid\" TEXT," + // 90: WifiBSSID
                "\"wifi_link_speed\" TEXT," + // 91: WifiLinkSpeed
                "\"wifi_aware_available\" INTEGER NOT NULL ," + // 92: WifiAwareAvailable
                "\"nfc_present\" INTEGER NOT NULL ," + // 93: NfcPresent
                "\"nfc_enabled\" INTEGER NOT NULL ," + // 94: NfcEnabled
                "\"country\" TEXT," + // 95: Country
                "\"sim_network_locked\" INTEGER NOT NULL ," + // 96: SimNetworkLocked
                "\"carrier\" TEXT," + // 97: Carrier
                "\"imsi\" TEXT," + // 98: IMSI
                "\"sim_serial\" TEXT," + // 99: SIMSerial
                "\"multi_sim\" INTEGER NOT NULL ," + // 100: MultiSim
                "\"number_of_active_sim\" INTEGER NOT NULL );"); // 101: NumberOfActiveSim
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this reads DROP TABLE IF EXISTS followed by the quoted name and does
        // nothing when the table is absent; with false SQLite reports an error for a missing
        // table. Dropping discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_fingerprintandroid\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared statement from greenDAO's Database wrapper; the base class
     * uses it for insert and update statements built from this column list. Bind index n holds the
     * column with ordinal n - 1: PhoneNo, ordinal 37, is bound at 38. Primitive fields are always
     * bound; Long and String fields only when non-null. This overload and the SQLiteStatement one
     * below must bind the same values at the same indices.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INFingerprint entity) {
        // greenDAO caches prepared statements and reuses them across entities, so old bindings
        // have to be wiped first. clearBindings resets every slot to NULL; without it, a null
        // field skipped below would keep the previous entity's value at that index instead of
        // storing NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so SQLite assigns the next row id on insert. A
        // non-null id is written as given: a plain insert then fails if that id already exists,
        // while an insert-or-replace statement overwrites the existing row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indices 2 to 5 hold NOT NULL INTEGER columns read from primitive getters, so they are
        // bound without checks; the int from getDeleted is widened to long by bindLong with no
        // change in value.
        stmt.bindLong(2, entity.getApplicationId());
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());
        stmt.bindLong(5, entity.getDeleted());
 
        // UserId is a Long, so it is unboxed only after the null check; passing a null Long to
        // bindLong would throw a NullPointerException during unboxing.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        // Each String field follows this pattern: read once into a local, bind at its ordinal plus
        // one when non-null, otherwise leave the slot NULL from clearBindings. An empty string is
        // not null and is stored as empty TEXT, so null and empty remain distinct after a round
        // trip through readEntity.
        String activityName = entity.getActivityName();
        if (activityName != null) {
            stmt.bindString(7, activityName);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(8, packageName);
        }
 
        String store = entity.getStore();
        if (store != null) {
            stmt.bindString(9, store);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(10, appName);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(11, appVersion);
        }
 
        String appVersionCode = entity.getAppVersionCode();
        if (appVersionCode != null) {
            stmt.bindString(12, appVersionCode);
        }
        // Indices 13 to 17 are int getters on NOT NULL columns, bound as long; the stored INTEGER
        // is exactly the int the entity holds, negative values and zero included.
        stmt.bindLong(13, entity.getPermissionGranted());
        stmt.bindLong(14, entity.getAppInstalled());
        stmt.bindLong(15, entity.getBatteryPercentage());
        stmt.bindLong(16, entity.getDeviceCharging());
        stmt.bindLong(17, entity.getBatteryHealth());
 
        String batteryTechnology = entity.getBatteryTechnology();
        if (batteryTechnology != null) {
            stmt.bindString(18, batteryTechnology);
        }
        // The float is widened to double for binding, and that widening is exact, so getFloat in
        // readEntity restores the same float. For example 36.6f is stored as 36.599998474121094,
        // and narrowing that back gives 36.6f again.
        stmt.bindDouble(19, entity.getBatteryTemperature());
        stmt.bindLong(20, entity.getBatteryVoltage());
        stmt.bindLong(21, entity.getChargingSource());
        stmt.bindLong(22, entity.getBatteryPresent());
 
        // Index 23 is column bluetooth_mac, ordinal 22; the getter keeps the MAC casing of the
        // entity accessor while the local follows the constant's casing.
        String bluetoothMac = entity.getBluetoothMAC();
        if (bluetoothMac != null) {
            stmt.bindString(23, bluetoothMac);
        }
        stmt.bindLong(24, entity.getBluetoothLeAdvertising());
        stmt.bindLong(25, entity.getBluetoothLe());
        stmt.bindLong(26, entity.getSdCard());
        stmt.bindLong(27, entity.getRunningOnEmulator());
        stmt.bindLong(28, entity.getDeviceRingerMode());
        // Time is bound as a whole long, as are UpTime at 31 and BuildTime at 54, so the full
        // 64-bit range is kept; no unit conversion happens here, and the formatted strings at
        // indices 30, 32 and 33 are stored separately, exactly as given.
        stmt.bindLong(29, entity.getTime());
 
        String formattedTime = entity.getFormattedTime();
        if (formattedTime != null) {
            stmt.bindString(30, formattedTime);
        }
        stmt.bindLong(31, entity.getUpTime());
 
        String formattedUpTime = entity.getFormattedUpTime();
        if (formattedUpTime != null) {
            stmt.bindString(32, formattedUpTime);
        }
 
        String formattedDate = entity.getFormattedDate();
        if (formattedDate != null) {
            stmt.bindString(33, formattedDate);
        }
 
        String stringSupportedAbis = entity.getStringSupportedABIS();
        if (stringSupportedAbis != null) {
            stmt.bindString(34, stringSupportedAbis);
        }
 
        String stringSupported32bitAbis = entity.getStringSupported32bitABIS();
        if (stringSupported32bitAbis != null) {
            stmt.bindString(35, stringSupported32bitAbis);
        }
 
        String stringSupported64bitAbis = entity.getStringSupported64bitABIS();
        if (stringSupported64bitAbis != null) {
            stmt.bindString(36, stringSupported64bitAbis);
        }
        // PhoneType at index 37 is an int column sitting between String columns. The order follows
        // the ordinals, not the types, and keeping each index equal to the ordinal plus one is
        // what matters: a shifted index would write a value into the neighbouring column without
        // any error when the types happen to fit.
        stmt.bindLong(37, entity.getPhoneType());
 
        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(38, phoneNo);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(39, product);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(40, fingerprint);
        }
 
        String hardware = entity.getHardware();
        if (hardware != null) {
            stmt.bindString(41, hardware);
        }
 
        String radioVer = entity.getRadioVer();
        if (radioVer != null) {
            stmt.bindString(42, radioVer);
        }
 
        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(43, device);
        }
 
        String bootLoader = entity.getBootLoader();
        if (bootLoader != null) {
            stmt.bindString(44, bootLoader);
        }
 
        String board = entity.getBoard();
        if (board != null) {
            stmt.bindString(45, board);
        }
 
        String displayVersion = entity.getDisplayVersion();
        if (displayVersion != null) {
            stmt.bindString(46, displayVersion);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(47, language);
        }
        stmt.bindLong(48, entity.getDeviceType());
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(49, manufacturer);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(50, model);
        }
 
        String buildBrand = entity.getBuildBrand();
        if (buildBrand != null) {
            stmt.bindString(51, buildBrand);
        }
 
        String buildHost = entity.getBuildHost();
        if (buildHost != null) {
            stmt.bindString(52, buildHost);
        }
 
        String buildTags = entity.getBuildTags();
        if (buildTags != null) {
            stmt.bindString(53, buildTags);
        }
        stmt.bindLong(54, entity.getBuildTime());
 
        String buildUser = entity.getBuildUser();
        if (buildUser != null) {
            stmt.bindString(55, buildUser);
        }
 
        String buildVersionRelease = entity.getBuildVersionRelease();
        if (buildVersionRelease != null) {
            stmt.bindString(56, buildVersionRelease);
        }
 
        String screenDisplayID = entity.getScreenDisplayID();
        if (screenDisplayID != null) {
            stmt.bindString(57, screenDisplayID);
        }
 
        String buildVersionCodename = entity.getBuildVersionCodename();
        if (buildVersionCodename != null) {
            stmt.bindString(58, buildVersionCodename);
        }
 
        String buildVersionIncremental = entity.getBuildVersionIncremental();
        if (buildVersionIncremental != null) {
            stmt.bindString(59, buildVersionIncremental);
        }
        stmt.bindLong(60, entity.getBuildVersionSDK());
 
        String buildID = entity.getBuildID();
        if (buildID != null) {
            stmt.bindString(61, buildID);
        }
        stmt.bindLong(62, entity.getDeviceRooted());
 
        String imei = entity.getIMEI();
        if (imei != null) {
            stmt.bindString(63, imei);
        }
 
        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(64, serial);
        }
 
        String osCodename = entity.getOSCodename();
        if (osCodename != null) {
            stmt.bindString(65, osCodename);
        }
 
        String osVersion = entity.getOSVersion();
        if (osVersion != null) {
            stmt.bindString(66, osVersion);
        }
        stmt.bindLong(67, entity.getOrientation());
 
        String density = entity.getDensity();
        if (density != null) {
            stmt.bindString(68, density);
        }
 
        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(69, resolution);
        }
        // RefreshRate and PhysicalSize are the other two float fields, bound as doubles at 70 and
        // 71 for the same exact round trip as the temperature at 19.
        stmt.bindDouble(70, entity.getRefreshRate());
        stmt.bindDouble(71, entity.getPhysicalSize());
        stmt.bindLong(72, entity.getFingerprintSensorPresent());
        // getFingerprintsEnrolled feeds index 73, the column fingerprint_enrolled with ordinal 72.
        stmt.bindLong(73, entity.getFingerprintsEnrolled());
 
        String androidID = entity.getAndroidID();
        if (androidID != null) {
            stmt.bindString(74, androidID);
        }
 
        String ua = entity.getUA();
        if (ua != null) {
            stmt.bindString(75, ua);
        }
 
        String pseudoUniqueID = entity.getPseudoUniqueID();
        if (pseudoUniqueID != null) {
            stmt.bindString(76, pseudoUniqueID);
        }
 
        String gsfid = entity.getGSFID();
        if (gsfid != null) {
            stmt.bindString(77, gsfid);
        }
        stmt.bindLong(78, entity.getTotalRAM());
        stmt.bindLong(79, entity.getAvailableInternalMemorySize());
        stmt.bindLong(80, entity.getTotalInternalMemorySize());
        stmt.bindLong(81, entity.getAvailableExternalMemorySize());
        stmt.bindLong(82, entity.getExternalMemoryAvailable());
        stmt.bindLong(83, entity.getTotalExternalMemorySize());
        stmt.bindLong(84, entity.getWifiEnabled());
        stmt.bindLong(85, entity.getNetworkAvailable());
 
        String ipv4Address = entity.getIPv4Address();
        if (ipv4Address != null) {
            stmt.bindString(86, ipv4Address);
        }
 
        String ipv6Address = entity.getIPv6Address();
        if (ipv6Address != null) {
            stmt.bindString(87, ipv6Address);
        }
        stmt.bindLong(88, entity.getNetworkType());
 
        String wifiMAC = entity.getWifiMAC();
        if (wifiMAC != null) {
            stmt.bindString(89, wifiMAC);
        }
 
        String wifiSSID = entity.getWifiSSID();
        if (wifiSSID != null) {
            stmt.bindString(90, wifiSSID);
        }
 
        String wifiBSSID = entity.getWifiBSSID();
        if (wifiBSSID != null) {
            stmt.bindString(91, wifiBSSID);
        }
 
        String wifiLinkSpeed = entity.getWifiLinkSpeed();
        if (wifiLinkSpeed != null) {
            stmt.bindString(92, wifiLinkSpeed);
        }
        stmt.bindLong(93, entity.getWifiAwareAvailable());
        stmt.bindLong(94, entity.getNfcPresent());
        stmt.bindLong(95, entity.getNfcEnabled());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(96, country);
        }
        // SimNetworkLocked is an int between two nullable Strings; it is always bound, so 0 is
        // stored as 0 and never as NULL.
        stmt.bindLong(97, entity.getSimNetworkLocked());
 
        String carrier = entity.getCarrier();
        if (carrier != null) {
            stmt.bindString(98, carrier);
        }
 
        String imsi = entity.getIMSI();
        if (imsi != null) {
            stmt.bindString(99, imsi);
        }
 
        String simSerial = entity.getSIMSerial();
        if (simSerial != null) {
            stmt.bindString(100, simSerial);
        }
        stmt.bindLong(101, entity.getMultiSim());
        // Index 102 is the last column, ordinal 101; the insert statement has one parameter per
        // column, 102 in all, so adding a column means adding a binding here and in the other
        // overload with the next index.
        stmt.bindLong(102, entity.getNumberOfActiveSim());
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement
     * for the base class paths that use the platform statement directly. Any change to one
     * overload's indices or null handling has to be copied to the other, or rows written through
     * the two paths will differ.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INFingerprint entity) {
        // Cleared for the same reason as in the other overload: every slot skipped below must read
        // as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound so SQLite picks the row id, matching the other
        // overload.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indices 2 to 5, and every other primitive field below, are bound unconditionally,
        // exactly as in the first overload.
        stmt.bindLong(2, entity.getApplicationId());
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());
        stmt.bindLong(5, entity.getDeleted());
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        String activityName = entity.getActivityName();
        if (activityName != null) {
            stmt.bindString(7, activityName);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(8, packageName);
        }
 
        String store = entity.getStore();
        if (store != null) {
            stmt.bindString(9, store);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(10, appName);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(11, appVersion);
        }
 
        String appVersionCode = entity.getAppVersionCode();
        if (appVersionCode != null) {
            stmt.bindString(12, appVersionCode);
        }
        stmt.bindLong(13, entity.getPermissionGranted());
        stmt.bindLong(14, entity.getAppInstalled());
        stmt.bindLong(15, entity.getBatteryPercentage());
        stmt.bindLong(16, entity.getDeviceCharging());
        stmt.bindLong(17, entity.getBatteryHealth());
 
        String batteryTechnology = entity.getBatteryTechnology();
        if (batteryTechnology != null) {
            stmt.bindString(18, batteryTechnology);
        }
        stmt.bindDouble(19, entity.getBatteryTemperature());
        stmt.bindLong(20, entity.getBatteryVoltage());
        stmt.bindLong(21, entity.getChargingSource());
        stmt.bindLong(22, entity.getBatteryPresent());
 
        String bluetoothMac = entity.getBluetoothMAC();
        if (bluetoothMac != null) {
            stmt.bindString(23, bluetoothMac);
        }
        stmt.bindLong(24, entity.getBluetoothLeAdvertising());
        stmt.bindLong(25, entity.getBluetoothLe());
        stmt.bindLong(26, entity.getSdCard());
        stmt.bindLong(27, entity.getRunningOnEmulator());
        stmt.bindLong(28, entity.getDeviceRingerMode());
        stmt.bindLong(29, entity.getTime());
 
        String formattedTime = entity.getFormattedTime();
        if (formattedTime != null) {
            stmt.bindString(30, formattedTime);
        }
        stmt.bindLong(31, entity.getUpTime());
 
        String formattedUpTime = entity.getFormattedUpTime();
        if (formattedUpTime != null) {
            stmt.bindString(32, formattedUpTime);
        }
 
        String formattedDate = entity.getFormattedDate();
        if (formattedDate != null) {
            stmt.bindString(33, formattedDate);
        }
 
        String stringSupportedAbis = entity.getStringSupportedABIS();
        if (stringSupportedAbis != null) {
            stmt.bindString(34, stringSupportedAbis);
        }
 
        String stringSupported32bitAbis = entity.getStringSupported32bitABIS();
        if (stringSupported32bitAbis != null) {
            stmt.bindString(35, stringSupported32bitAbis);
        }
 
        String stringSupported64bitAbis = entity.getStringSupported64bitABIS();
        if (stringSupported64bitAbis != null) {
            stmt.bindString(36, stringSupported64bitAbis);
        }
        stmt.bindLong(37, entity.getPhoneType());
 
        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(38, phoneNo);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(39, product);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(40, fingerprint);
        }
 
        String hardware = entity.getHardware();
        if (hardware != null) {
            stmt.bindString(41, hardware);
        }
 
        String radioVer = entity.getRadioVer();
        if (radioVer != null) {
            stmt.bindString(42, radioVer);
        }
 
        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(43, device);
        }
 
        String bootLoader = entity.getBootLoader();
        if (bootLoader != null) {
            stmt.bindString(44, bootLoader);
        }
 
        String board = entity.getBoard();
        if (board != null) {
            stmt.bindString(45, board);
        }
 
        String displayVersion = entity.getDisplayVersion();
        if (displayVersion != null) {
            stmt.bindString(46, displayVersion);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(47, language);
        }
        stmt.bindLong(48, entity.getDeviceType());
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(49, manufacturer);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(50, model);
        }
 
        String buildBrand = entity.getBuildBrand();
        if (buildBrand != null) {
            stmt.bindString(51, buildBrand);
        }
 
        String buildHost = entity.getBuildHost();
        if (buildHost != null) {
            stmt.bindString(52, buildHost);
        }
 
        String buildTags = entity.getBuildTags();
        if (buildTags != null) {
            stmt.bindString(53, buildTags);
        }
        stmt.bindLong(54, entity.getBuildTime());
 
        String buildUser = entity.getBuildUser();
        if (buildUser != null) {
            stmt.bindString(55, buildUser);
        }
 
        String buildVersionRelease = entity.getBuildVersionRelease();
        if (buildVersionRelease != null) {
            stmt.bindString(56, buildVersionRelease);
        }
 
        String screenDisplayID = entity.getScreenDisplayID();
        if (screenDisplayID != null) {
            stmt.bindString(57, screenDisplayID);
        }
 
        String buildVersionCodename = entity.getBuildVersionCodename();
        if (buildVersionCodename != null) {
            stmt.bindString(58, buildVersionCodename);
        }
 
        String buildVersionIncremental = entity.getBuildVersionIncremental();
        if (buildVersionIncremental != null) {
            stmt.bindString(59, buildVersionIncremental);
        }
        stmt.bindLong(60, entity.getBuildVersionSDK());
 
        String buildID = entity.getBuildID();
        if (buildID != null) {
            stmt.bindString(61, buildID);
        }
        stmt.bindLong(62, entity.getDeviceRooted());
 
        String imei = entity.getIMEI();
        if (imei != null) {
            stmt.bindString(63, imei);
        }
 
        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(64, serial);
        }
 
        String osCodename = entity.getOSCodename();
        if (osCodename != null) {
            stmt.bindString(65, osCodename);
        }
 
        String osVersion = entity.getOSVersion();
        if (osVersion != null) {
            stmt.bindString(66, osVersion);
        }
        stmt.bindLong(67, entity.getOrientation());
 
        String density = entity.getDensity();
        if (density != null) {
            stmt.bindString(68, density);
        }
 
        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(69, resolution);
        }
        // Float fields are bound with bindDouble here too; the widening from float to double is
        // exact.
        stmt.bindDouble(70, entity.getRefreshRate());
        stmt.bindDouble(71, entity.getPhysicalSize());
        stmt.bindLong(72, entity.getFingerprintSensorPresent());
        stmt.bindLong(73, entity.getFingerprintsEnrolled());
 
        String androidID = entity.getAndroidID();
        if (androidID != null) {
            stmt.bindString(74, androidID);
        }
 
        String ua = entity.getUA();
        if (ua != null) {
            stmt.bindString(75, ua);
        }
 
        String pseudoUniqueID = entity.getPseudoUniqueID();
        if (pseudoUniqueID != null) {
            stmt.bindString(76, pseudoUniqueID);
        }
 
        String gsfid = entity.getGSFID();
        if (gsfid != null) {
            stmt.bindString(77, gsfid);
        }
        stmt.bindLong(78, entity.getTotalRAM());
        stmt.bindLong(79, entity.getAvailableInternalMemorySize());
        stmt.bindLong(80, entity.getTotalInternalMemorySize());
        stmt.bindLong(81, entity.getAvailableExternalMemorySize());
        stmt.bindLong(82, entity.getExternalMemoryAvailable());
        stmt.bindLong(83, entity.getTotalExternalMemorySize());
        stmt.bindLong(84, entity.getWifiEnabled());
        stmt.bindLong(85, entity.getNetworkAvailable());
 
        String ipv4Address = entity.getIPv4Address();
        if (ipv4Address != null) {
            stmt.bindString(86, ipv4Address);
        }
 
        String ipv6Address = entity.getIPv6Address();
        if (ipv6Address != null) {
            stmt.bindString(87, ipv6Address);
        }
        stmt.bindLong(88, entity.getNetworkType());
 
        String wifiMAC = entity.getWifiMAC();
        if (wifiMAC != null) {
            stmt.bindString(89, wifiMAC);
        }
 
        String wifiSSID = entity.getWifiSSID();
        if (wifiSSID != null) {
            stmt.bindString(90, wifiSSID);
        }
 
        String wifiBSSID = entity.getWifiBSSID();
        if (wifiBSSID != null) {
            stmt.bindString(91, wifiBSSID);
        }
 
        String wifiLinkSpeed = entity.getWifiLinkSpeed();
        if (wifiLinkSpeed != null) {
            stmt.bindString(92, wifiLinkSpeed);
        }
        stmt.bindLong(93, entity.getWifiAwareAvailable());
        stmt.bindLong(94, entity.getNfcPresent());
        stmt.bindLong(95, entity.getNfcEnabled());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(96, country);
        }
        stmt.bindLong(97, entity.getSimNetworkLocked());
 
        String carrier = entity.getCarrier();
        if (carrier != null) {
            stmt.bindString(98, carrier);
        }
 
        String imsi = entity.getIMSI();
        if (imsi != null) {
            stmt.bindString(99, imsi);
        }
 
        String simSerial = entity.getSIMSerial();
        if (simSerial != null) {
            stmt.bindString(100, simSerial);
        }
        stmt.bindLong(101, entity.getMultiSim());
        // Last binding; after it the statement holds one value or NULL for each of the 102
        // columns.
        stmt.bindLong(102, entity.getNumberOfActiveSim());
    }

    /**
     * Reads only the primary key of the row at offset, so the base class can get a row's key
     * without building a whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor: 0 for a query on this table
        // alone, larger when other columns come first. A NULL id is returned as null, checked with
        // isNull, instead of relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INFingerprint readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset, passing all 102 values to the constructor by
        // position in ordinal order, so the arguments must match the constructor's parameter order
        // exactly; swapping two columns of the same type, such as two Strings, would compile and
        // silently mix up fields. Nullable columns go through isNull and become null; NOT NULL
        // columns are read directly. With offset 5, Id comes from cursor column 5 and
        // NumberOfActiveSim from 106.
        INFingerprint entity = new INFingerprint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // ApplicationId
            cursor.getLong(offset + 2), // CreatedAt
            cursor.getLong(offset + 3), // UpdatedAt
            cursor.getInt(offset + 4), // Deleted
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // UserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ActivityName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PackageName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Store
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // AppName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AppVersion
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // AppVersionCode
            cursor.getInt(offset + 12), // PermissionGranted
            cursor.getInt(offset + 13), // AppInstalled
            cursor.getInt(offset + 14), // BatteryPercentage
            cursor.getInt(offset + 15), // DeviceCharging
            cursor.getInt(offset + 16), // BatteryHealth
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // BatteryTechnology
            cursor.getFloat(offset + 18), // BatteryTemperature
            cursor.getInt(offset + 19), // BatteryVoltage
            cursor.getInt(offset + 20), // ChargingSource
            cursor.getInt(offset + 21), // BatteryPresent
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // BluetoothMAC
            cursor.getInt(offset + 23), // BluetoothLeAdvertising
            cursor.getInt(offset + 24), // BluetoothLe
            cursor.getInt(offset + 25), // SdCard
            cursor.getInt(offset + 26), // RunningOnEmulator
            cursor.getInt(offset + 27), // DeviceRingerMode
            cursor.getLong(offset + 28), // Time
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // FormattedTime
            cursor.getLong(offset + 30), // UpTime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // FormattedUpTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // FormattedDate
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // StringSupportedABIS
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // StringSupported32bitABIS
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // StringSupported64bitABIS
            cursor.getInt(offset + 36), // PhoneType
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // PhoneNo
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // Product
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // Fingerprint
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // Hardware
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // RadioVer
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // Device
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // BootLoader
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // Board
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // DisplayVersion
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // Language
            cursor.getInt(offset + 47), // DeviceType
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // Manufacturer
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // Model
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // BuildBrand
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // BuildHost
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // BuildTags
            cursor.getLong(offset + 53), // BuildTime
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // BuildUser
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // BuildVersionRelease
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // ScreenDisplayID
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // BuildVersionCodename
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // BuildVersionIncremental
            cursor.getInt(offset + 59), // BuildVersionSDK
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // BuildID
            cursor.getInt(offset + 61), // DeviceRooted
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // IMEI
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // Serial
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // OSCodename
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // OSVersion
            cursor.getInt(offset + 66), // Orientation
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // Density
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // Resolution
            cursor.getFloat(offset + 69), // RefreshRate
            cursor.getFloat(offset + 70), // PhysicalSize
            cursor.getInt(offset + 71), // FingerprintSensorPresent
            cursor.getInt(offset + 72), // FingerprintsEnrolled
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // AndroidID
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // UA
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // PseudoUniqueID
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // GSFID
            cursor.getLong(offset + 77), // TotalRAM
            cursor.getLong(offset + 78), // AvailableInternalMemorySize
            cursor.getLong(offset + 79), // TotalInternalMemorySize
            cursor.getLong(offset + 80), // AvailableExternalMemorySize
            cursor.getInt(offset + 81), // ExternalMemoryAvailable
            cursor.getLong(offset + 82), // TotalExternalMemorySize
            cursor.getInt(offset + 83), // WifiEnabled
            cursor.getInt(offset + 84), // NetworkAvailable
            cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // IPv4Address
            cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // IPv6Address
            cursor.getInt(offset + 87), // NetworkType
            cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // WifiMAC
            cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89), // WifiSSID
            cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90), // WifiBSSID
            cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91), // WifiLinkSpeed
            cursor.getInt(offset + 92), // WifiAwareAvailable
            cursor.getInt(offset + 93), // NfcPresent
            cursor.getInt(offset + 94), // NfcEnabled
            cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // Country
            cursor.getInt(offset + 96), // SimNetworkLocked
            cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97), // Carrier
            cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98), // IMSI
            cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99), // SIMSerial
            cursor.getInt(offset + 100), // MultiSim
            cursor.getInt(offset + 101) // NumberOfActiveSim
        );
        // Nothing here registers the entity with the session; this method only converts the cursor
        // row into an object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INFingerprint entity, int offset) {
        // Fills an existing entity in place from the row at offset, using the same offsets and
        // null handling as the constructor form above; the base class uses this form when it
        // refreshes an entity it already holds. Every setter is called, so each field is
        // overwritten, and a nullable field becomes null when its column is NULL, even if the
        // entity held a value before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApplicationId(cursor.getLong(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setDeleted(cursor.getInt(offset + 4));
        // A NULL user_id sets the field to null; every other nullable column below follows the
        // same isNull check.
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setActivityName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPackageName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStore(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAppName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAppVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAppVersionCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPermissionGranted(cursor.getInt(offset + 12));
        entity.setAppInstalled(cursor.getInt(offset + 13));
        entity.setBatteryPercentage(cursor.getInt(offset + 14));
        entity.setDeviceCharging(cursor.getInt(offset + 15));
        entity.setBatteryHealth(cursor.getInt(offset + 16));
        entity.setBatteryTechnology(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // getFloat narrows the stored REAL back to float, so a value written from a float by
        // bindValues comes back identical.
        entity.setBatteryTemperature(cursor.getFloat(offset + 18));
        entity.setBatteryVoltage(cursor.getInt(offset + 19));
        entity.setChargingSource(cursor.getInt(offset + 20));
        entity.setBatteryPresent(cursor.getInt(offset + 21));
        entity.setBluetoothMAC(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBluetoothLeAdvertising(cursor.getInt(offset + 23));
        entity.setBluetoothLe(cursor.getInt(offset + 24));
        entity.setSdCard(cursor.getInt(offset + 25));
        entity.setRunningOnEmulator(cursor.getInt(offset + 26));
        entity.setDeviceRingerMode(cursor.getInt(offset + 27));
        entity.setTime(cursor.getLong(offset + 28));
        entity.setFormattedTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUpTime(cursor.getLong(offset + 30));
        entity.setFormattedUpTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFormattedDate(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setStringSupportedABIS(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setStringSupported32bitABIS(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setStringSupported64bitABIS(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPhoneType(cursor.getInt(offset + 36));
        entity.setPhoneNo(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setProduct(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setFingerprint(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setHardware(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setRadioVer(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setDevice(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBootLoader(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setBoard(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setDisplayVersion(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setLanguage(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setDeviceType(cursor.getInt(offset + 47));
        entity.setManufacturer(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setModel(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setBuildBrand(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setBuildHost(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setBuildTags(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setBuildTime(cursor.getLong(offset + 53));
        entity.setBuildUser(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setBuildVersionRelease(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setScreenDisplayID(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setBuildVersionCodename(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setBuildVersionIncremental(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setBuildVersionSDK(cursor.getInt(offset + 59));
        entity.setBuildID(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setDeviceRooted(cursor.getInt(offset + 61));
        entity.setIMEI(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setSerial(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setOSCodename(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setOSVersion(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setOrientation(cursor.getInt(offset + 66));
        entity.setDensity(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setResolution(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setRefreshRate(cursor.getFloat(offset + 69));
        entity.setPhysicalSize(cursor.getFloat(offset + 70));
        entity.setFingerprintSensorPresent(cursor.getInt(offset + 71));
        entity.setFingerprintsEnrolled(cursor.getInt(offset + 72));
        entity.setAndroidID(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setUA(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setPseudoUniqueID(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setGSFID(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        // Memory sizes are read with getLong so their full range comes back; reading them with
        // getInt would truncate anything above 2147483647.
        entity.setTotalRAM(cursor.getLong(offset + 77));
        entity.setAvailableInternalMemorySize(cursor.getLong(offset + 78));
        entity.setTotalInternalMemorySize(cursor.getLong(offset + 79));
        entity.setAvailableExternalMemorySize(cursor.getLong(offset + 80));
        entity.setExternalMemoryAvailable(cursor.getInt(offset + 81));
        entity.setTotalExternalMemorySize(cursor.getLong(offset + 82));
        entity.setWifiEnabled(cursor.getInt(offset + 83));
        entity.setNetworkAvailable(cursor.getInt(offset + 84));
        entity.setIPv4Address(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        entity.setIPv6Address(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setNetworkType(cursor.getInt(offset + 87));
        entity.setWifiMAC(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setWifiSSID(cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89));
        entity.setWifiBSSID(cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90));
        entity.setWifiLinkSpeed(cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91));
        entity.setWifiAwareAvailable(cursor.getInt(offset + 92));
        entity.setNfcPresent(cursor.getInt(offset + 93));
        entity.setNfcEnabled(cursor.getInt(offset + 94));
        entity.setCountry(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setSimNetworkLocked(cursor.getInt(offset + 96));
        entity.setCarrier(cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97));
        entity.setIMSI(cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98));
        entity.setSIMSerial(cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99));
        entity.setMultiSim(cursor.getInt(offset + 100));
        // Offset 101 is the last column this DAO reads; any cursor columns after offset + 101
        // belong to other tables in the query and are left alone.
        entity.setNumberOfActiveSim(cursor.getInt(offset + 101));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INFingerprint entity, long rowId) {
        // Called after a successful insert with SQLite's row id. Because id is INTEGER PRIMARY
        // KEY, the row id is the id column's value, so copying it into the entity keeps the object
        // matched to its row. For example, inserting an entity with a null id into a table whose
        // largest id is 41 normally yields row id 42, which becomes the entity's id and the key
        // returned to the base class.
        entity.setId(rowId);
        // rowId is autoboxed to Long, the key type this DAO is declared with.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INFingerprint entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INFingerprint entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null argument. It
        // returns false for an entity whose id was never set, which is how the base class tells an
        // object that has no row from one that does, for instance when save chooses between insert
        // and update.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true for this DAO; the greenDAO base class reads this flag, and
        // updateKeyAfterInsert and the in-place readEntity both depend on INFingerprint objects
        // being changeable through their setters.
        return true;
    }
    
}
