/*
 * Captures a snapshot of app, battery, Bluetooth, configuration, CPU, device, display, identifier,
 * memory, network, NFC and SIM state into one flat record that Gson can serialize and Android can
 * parcel. The static build method creates one library module per info area from a Context and
 * hands them to a constructor that reads each value. That constructor turns boolean readings into
 * 1 or 0 integers, puts constants or empty strings in some slots, and passes everything
 * positionally to the all-fields constructor. It then fills phone, SIM, fingerprint-sensor and GSF
 * fields only when the matching permission check passes. Parceling carries only the five
 * bookkeeping fields, not the device data.
 */
package pro.melvilio.indoorssdk.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import github.nisrulz.easydeviceinfo.base.EasyAppMod;
import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;
import github.nisrulz.easydeviceinfo.base.EasyBluetoothMod;
import github.nisrulz.easydeviceinfo.base.EasyConfigMod;
import github.nisrulz.easydeviceinfo.base.EasyCpuMod;
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;
import github.nisrulz.easydeviceinfo.base.EasyDisplayMod;
import github.nisrulz.easydeviceinfo.base.EasyFingerprintMod;
import github.nisrulz.easydeviceinfo.base.EasyIdMod;
import github.nisrulz.easydeviceinfo.base.EasyMemoryMod;
import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;
import github.nisrulz.easydeviceinfo.base.EasyNfcMod;
import github.nisrulz.easydeviceinfo.base.EasySimMod;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Record type registered with the slug and URL strings given in INObjectAnnotation; it extends
 * INObject and overrides that base's id, application and update-time getters and the Parcelable
 * pair writeToParcel and describeContents. Every data field below has Gson's Expose and
 * SerializedName, which fix its JSON key, plus INObjectFieldAnnotation, whose column and filter
 * strings equal the JSON key except for application and user.
 */
@INObjectAnnotation(slug = "fingerprintandroid", url = "/inapp/fandroid/")
public class INFingerprint extends INObject {

    /**
     * Boxed Long so a record can have no id: build passes 0L, the no-argument constructor leaves
     * it null, and writeToParcel uses writeValue so a null survives a parcel round trip.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation( column = "id", filter = "id" )
    public Long Id;

    /**
     * Primitive, so it is never null and stays 0 when a JSON payload lacks it; the JSON key and
     * filter are application while the column is application_id.
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation( column = "application_id", filter = "application" )
    public long ApplicationId;

    /**
     * build sets this and UpdatedAt to 0; in this class only the setters, the full constructor and
     * the Parcel constructor give them other values.
     */
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation( column = "created_at", filter = "created_at" )
    public long CreatedAt;

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation( column = "updated_at", filter = "updated_at" )
    public long UpdatedAt;

    /**
     * Kept as an int rather than a boolean; build passes 0, and it is one of the five fields that
     * go through a Parcel.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation( column = "deleted", filter = "deleted" )
    public int Deleted;

    /**
     * Starts as the empty string placed in the PhoneNo slot of the positional call and is replaced
     * with the device module's value only when the READ_PHONE_STATE check passes.
     */
    @Expose
    @SerializedName("phone_no")
    @INObjectFieldAnnotation( column = "phone_no", filter = "phone_no" )
    public String PhoneNo;

    /**
     * Read from the device module under the same phone-state check as PhoneNo; otherwise it keeps
     * the empty-string placeholder.
     */
    @Expose
    @SerializedName("imei")
    @INObjectFieldAnnotation( column = "imei", filter = "imei" )
    public String IMEI;

    /**
     * Comes from the SIM module, not the device module, yet sits behind the same phone-state
     * check; the empty-string placeholder is near the end of the positional list.
     */
    @Expose
    @SerializedName("imsi")
    @INObjectFieldAnnotation( column = "imsi", filter = "imsi" )
    public String IMSI;

    @Expose
    @SerializedName("sim_serial")
    @INObjectFieldAnnotation( column = "sim_serial", filter = "sim_serial" )
    public String SIMSerial;

    /**
     * 1 when the SIM module reports more than one SIM, else 0; it also stays 0 when the
     * phone-state check fails, so 0 alone cannot tell a single-SIM device from a missing
     * permission.
     */
    @Expose
    @SerializedName("multi_sim")
    @INObjectFieldAnnotation( column = "multi_sim", filter = "multi_sim" )
    public int MultiSim;

    /**
     * Copied as the SIM module returns it, with no conversion; the placeholder 0 remains when the
     * phone-state check fails.
     */
    @Expose
    @SerializedName("number_of_active_sim")
    @INObjectFieldAnnotation( column = "number_of_active_sim", filter = "number_of_active_sim" )
    public int NumberOfActiveSim;

    /**
     * Both fingerprint-sensor flags get a 0 placeholder and become 1 or 0 readings from the
     * fingerprint module only when the USE_FINGERPRINT check passes.
     */
    @Expose
    @SerializedName("fingerprint_sensor_present")
    @INObjectFieldAnnotation( column = "fingerprint_sensor_present", filter = "fingerprint_sensor_present" )
    public int FingerprintSensorPresent;

    /**
     * The JSON key, column and filter are the singular fingerprint_enrolled while the field and
     * its accessors use the plural name.
     */
    @Expose
    @SerializedName("fingerprint_enrolled")
    @INObjectFieldAnnotation( column = "fingerprint_enrolled", filter = "fingerprint_enrolled" )
    public int FingerprintsEnrolled;

    /**
     * Empty string unless the READ_GSERVICES check passes; it is the only identifier-module value
     * behind a permission check.
     */
    @Expose
    @SerializedName("gsfid")
    @INObjectFieldAnnotation( column = "gsfid", filter = "gsfid" )
    public String GSFID;

    /**
     * Boxed Long passed straight through from build's userId argument, so it may be null; JSON key
     * and filter are user, column user_id, and it is not written to a Parcel.
     */
    @Expose
    @SerializedName("user")
    @INObjectFieldAnnotation( column = "user_id", filter = "user" )
    public Long UserId;

    /**
     * ActivityName through AppVersionCode are copied unchanged from the app module; AppVersionCode
     * is held as a String, not a number.
     */
    @Expose
    @SerializedName("activity_name")
    @INObjectFieldAnnotation( column = "activity_name", filter = "activity_name" )
    public String ActivityName;

    @Expose
    @SerializedName("package_name")
    @INObjectFieldAnnotation( column = "package_name", filter = "package_name" )
    public String PackageName;

    @Expose
    @SerializedName("store")
    @INObjectFieldAnnotation( column = "store", filter = "store" )
    public String Store;

    @Expose
    @SerializedName("app_name")
    @INObjectFieldAnnotation( column = "app_name", filter = "app_name" )
    public String AppName;

    @Expose
    @SerializedName("app_version")
    @INObjectFieldAnnotation( column = "app_version", filter = "app_version" )
    public String AppVersion;

    @Expose
    @SerializedName("app_version_code")
    @INObjectFieldAnnotation( column = "app_version_code", filter = "app_version_code" )
    public String AppVersionCode;

    /**
     * Every record made through the module constructor has 0 here, as does AppInstalled; the three
     * permission checks in that constructor do not set either field.
     */
    @Expose
    @SerializedName("permission_granted")
    @INObjectFieldAnnotation( column = "permission_granted", filter = "permission_granted" )
    public int PermissionGranted;

    @Expose
    @SerializedName("app_installed")
    @INObjectFieldAnnotation( column = "app_installed", filter = "app_installed" )
    public int AppInstalled;

    /**
     * Copied as an int from the battery module with no range check in this class.
     */
    @Expose
    @SerializedName("battery_percentage")
    @INObjectFieldAnnotation( column = "battery_percentage", filter = "battery_percentage" )
    public int BatteryPercentage;

    /**
     * 1 while the battery module reports charging, else 0; BatteryPresent follows the same
     * boolean-to-int rule.
     */
    @Expose
    @SerializedName("device_charging")
    @INObjectFieldAnnotation( column = "device_charging", filter = "device_charging" )
    public int DeviceCharging;

    @Expose
    @SerializedName("battery_health")
    @INObjectFieldAnnotation( column = "battery_health", filter = "battery_health" )
    public int BatteryHealth;

    @Expose
    @SerializedName("battery_technology")
    @INObjectFieldAnnotation( column = "battery_technology", filter = "battery_technology" )
    public String BatteryTechnology;

    /**
     * Float from the battery module stored as is; this class applies no conversion or scaling.
     */
    @Expose
    @SerializedName("battery_temperature")
    @INObjectFieldAnnotation( column = "battery_temperature", filter = "battery_temperature" )
    public float BatteryTemperature;

    @Expose
    @SerializedName("battery_voltage")
    @INObjectFieldAnnotation( column = "battery_voltage", filter = "battery_voltage" )
    public int BatteryVoltage;

    /**
     * Integer code from the battery module stored without mapping to any named value.
     */
    @Expose
    @SerializedName("charging_source")
    @INObjectFieldAnnotation( column = "charging_source", filter = "charging_source" )
    public int ChargingSource;

    @Expose
    @SerializedName("battery_present")
    @INObjectFieldAnnotation( column = "battery_present", filter = "battery_present" )
    public int BatteryPresent;

    /**
     * String returned by the Bluetooth module, stored without formatting or validation.
     */
    @Expose
    @SerializedName("bluetooth_mac")
    @INObjectFieldAnnotation( column = "bluetooth_mac", filter = "bluetooth_mac" )
    public String BluetoothMAC;

    /**
     * BluetoothLeAdvertising and BluetoothLe are 1 or 0 from the Bluetooth module's has-checks.
     */
    @Expose
    @SerializedName("bluetooth_le_advertising")
    @INObjectFieldAnnotation( column = "bluetooth_le_advertising", filter = "bluetooth_le_advertising" )
    public int BluetoothLeAdvertising;

    @Expose
    @SerializedName("bluetooth_le")
    @INObjectFieldAnnotation( column = "bluetooth_le", filter = "bluetooth_le" )
    public int BluetoothLe;

    /**
     * SdCard and RunningOnEmulator come from the configuration module's boolean checks and use the
     * 1/0 encoding.
     */
    @Expose
    @SerializedName("sd_card")
    @INObjectFieldAnnotation( column = "sd_card", filter = "sd_card" )
    public int SdCard;

    @Expose
    @SerializedName("running_on_emulator")
    @INObjectFieldAnnotation( column = "running_on_emulator", filter = "running_on_emulator" )
    public int RunningOnEmulator;

    @Expose
    @SerializedName("device_ringer_mode")
    @INObjectFieldAnnotation( column = "device_ringer_mode", filter = "device_ringer_mode" )
    public int DeviceRingerMode;

    /**
     * Time and UpTime are longs from the configuration module, each paired with a formatted String
     * that comes from a separate call to that module during the same construction.
     */
    @Expose
    @SerializedName("time")
    @INObjectFieldAnnotation( column = "time", filter = "time" )
    public long Time;

    @Expose
    @SerializedName("formatted_time")
    @INObjectFieldAnnotation( column = "formatted_time", filter = "formatted_time" )
    public String FormattedTime;

    @Expose
    @SerializedName("up_time")
    @INObjectFieldAnnotation( column = "up_time", filter = "up_time" )
    public long UpTime;

    @Expose
    @SerializedName("formatted_up_time")
    @INObjectFieldAnnotation( column = "formatted_up_time", filter = "formatted_up_time" )
    public String FormattedUpTime;

    @Expose
    @SerializedName("formatted_date")
    @INObjectFieldAnnotation( column = "formatted_date", filter = "formatted_date" )
    public String FormattedDate;

    /**
     * The three ABI strings come from the CPU module, the only module build creates without a
     * Context.
     */
    @Expose
    @SerializedName("string_supported_abis")
    @INObjectFieldAnnotation( column = "string_supported_abis", filter = "string_supported_abis" )
    public String StringSupportedABIS;

    @Expose
    @SerializedName("string_supported_32bit_abis")
    @INObjectFieldAnnotation( column = "string_supported_32bit_abis", filter = "string_supported_32bit_abis" )
    public String StringSupported32bitABIS;

    @Expose
    @SerializedName("string_supported_64bit_abis")
    @INObjectFieldAnnotation( column = "string_supported_64bit_abis", filter = "string_supported_64bit_abis" )
    public String StringSupported64bitABIS;

    /**
     * Integer code from the device module, stored without mapping.
     */
    @Expose
    @SerializedName("phone_type")
    @INObjectFieldAnnotation( column = "phone_type", filter = "phone_type" )
    public int PhoneType;

    @Expose
    @SerializedName("product")
    @INObjectFieldAnnotation( column = "product", filter = "product" )
    public String Product;

    /**
     * Read from the device module's getFingerprint and independent of the fingerprint-sensor
     * flags, which come from the fingerprint module.
     */
    @Expose
    @SerializedName("fingerprint")
    @INObjectFieldAnnotation( column = "fingerprint", filter = "fingerprint" )
    public String Fingerprint;

    @Expose
    @SerializedName("hardware")
    @INObjectFieldAnnotation( column = "hardware", filter = "hardware" )
    public String Hardware;

    @Expose
    @SerializedName("radio_ver")
    @INObjectFieldAnnotation( column = "radio_ver", filter = "radio_ver" )
    public String RadioVer;

    @Expose
    @SerializedName("device")
    @INObjectFieldAnnotation( column = "device", filter = "device" )
    public String Device;

    @Expose
    @SerializedName("boot_loader")
    @INObjectFieldAnnotation( column = "boot_loader", filter = "boot_loader" )
    public String BootLoader;

    @Expose
    @SerializedName("board")
    @INObjectFieldAnnotation( column = "board", filter = "board" )
    public String Board;

    @Expose
    @SerializedName("display_version")
    @INObjectFieldAnnotation( column = "display_version", filter = "display_version" )
    public String DisplayVersion;

    @Expose
    @SerializedName("language")
    @INObjectFieldAnnotation( column = "language", filter = "language" )
    public String Language;

    /**
     * No module supplies this: the module constructor passes the literal 1 for every record it
     * builds.
     */
    @Expose
    @SerializedName("device_type")
    @INObjectFieldAnnotation( column = "device_type", filter = "device_type" )
    public int DeviceType;

    @Expose
    @SerializedName("manufacturer")
    @INObjectFieldAnnotation( column = "manufacturer", filter = "manufacturer" )
    public String Manufacturer;

    @Expose
    @SerializedName("model")
    @INObjectFieldAnnotation( column = "model", filter = "model" )
    public String Model;

    @Expose
    @SerializedName("build_brand")
    @INObjectFieldAnnotation( column = "build_brand", filter = "build_brand" )
    public String BuildBrand;

    @Expose
    @SerializedName("build_host")
    @INObjectFieldAnnotation( column = "build_host", filter = "build_host" )
    public String BuildHost;

    @Expose
    @SerializedName("build_tags")
    @INObjectFieldAnnotation( column = "build_tags", filter = "build_tags" )
    public String BuildTags;

    /**
     * Long from the device module, stored without conversion.
     */
    @Expose
    @SerializedName("build_time")
    @INObjectFieldAnnotation( column = "build_time", filter = "build_time" )
    public long BuildTime;

    @Expose
    @SerializedName("build_user")
    @INObjectFieldAnnotation( column = "build_user", filter = "build_user" )
    public String BuildUser;

    @Expose
    @SerializedName("build_version_release")
    @INObjectFieldAnnotation( column = "build_version_release", filter = "build_version_release" )
    public String BuildVersionRelease;

    @Expose
    @SerializedName("screen_display_id")
    @INObjectFieldAnnotation( column = "screen_display_id", filter = "screen_display_id" )
    public String ScreenDisplayID;

    @Expose
    @SerializedName("build_version_codename")
    @INObjectFieldAnnotation( column = "build_version_codename", filter = "build_version_codename" )
    public String BuildVersionCodename;

    @Expose
    @SerializedName("build_version_incremental")
    @INObjectFieldAnnotation( column = "build_version_incremental", filter = "build_version_incremental" )
    public String BuildVersionIncremental;

    /**
     * Int from the device module; the related release, codename and incremental values are kept as
     * Strings.
     */
    @Expose
    @SerializedName("build_version_sdk")
    @INObjectFieldAnnotation( column = "build_version_sdk", filter = "build_version_sdk" )
    public int BuildVersionSDK;

    @Expose
    @SerializedName("build_id")
    @INObjectFieldAnnotation( column = "build_id", filter = "build_id" )
    public String BuildID;

    /**
     * 1 when the device module reports a rooted device, else 0.
     */
    @Expose
    @SerializedName("device_rooted")
    @INObjectFieldAnnotation( column = "device_rooted", filter = "device_rooted" )
    public int DeviceRooted;

    /**
     * Read from the device module with no permission check, unlike IMEI and PhoneNo.
     */
    @Expose
    @SerializedName("serial")
    @INObjectFieldAnnotation( column = "serial", filter = "serial" )
    public String Serial;

    @Expose
    @SerializedName("os_codename")
    @INObjectFieldAnnotation( column = "os_codename", filter = "os_codename" )
    public String OSCodename;

    @Expose
    @SerializedName("os_version")
    @INObjectFieldAnnotation( column = "os_version", filter = "os_version" )
    public String OSVersion;

    /**
     * No module supplies this: the module constructor passes the literal 0.
     */
    @Expose
    @SerializedName("orientation")
    @INObjectFieldAnnotation( column = "orientation", filter = "orientation" )
    public int Orientation;

    /**
     * Density and Resolution are Strings from the display module, while RefreshRate and
     * PhysicalSize below are floats from it.
     */
    @Expose
    @SerializedName("density")
    @INObjectFieldAnnotation( column = "density", filter = "density" )
    public String Density;

    @Expose
    @SerializedName("resolution")
    @INObjectFieldAnnotation( column = "resolution", filter = "resolution" )
    public String Resolution;

    @Expose
    @SerializedName("refresh_rate")
    @INObjectFieldAnnotation( column = "refresh_rate", filter = "refresh_rate" )
    public float RefreshRate;

    @Expose
    @SerializedName("physical_size")
    @INObjectFieldAnnotation( column = "physical_size", filter = "physical_size" )
    public float PhysicalSize;

    /**
     * AndroidID, UA and PseudoUniqueID are read from the identifier module with no permission
     * check.
     */
    @Expose
    @SerializedName("android_id")
    @INObjectFieldAnnotation( column = "android_id", filter = "android_id" )
    public String AndroidID;

    @Expose
    @SerializedName("ua")
    @INObjectFieldAnnotation( column = "ua", filter = "ua" )
    public String UA;

    @Expose
    @SerializedName("pseudo_unique_id")
    @INObjectFieldAnnotation( column = "pseudo_unique_id", filter = "pseudo_unique_id" )
    public String PseudoUniqueID;

    /**
     * TotalRAM and the internal and external sizes are longs copied from the memory module without
     * unit conversion.
     */
    @Expose
    @SerializedName("total_ram")
    @INObjectFieldAnnotation( column = "total_ram", filter = "total_ram" )
    public long TotalRAM;

    @Expose
    @SerializedName("available_internal_memory_size")
    @INObjectFieldAnnotation( column = "available_internal_memory_size", filter = "available_internal_memory_size" )
    public long AvailableInternalMemorySize;

    @Expose
    @SerializedName("total_internal_memory_size")
    @INObjectFieldAnnotation( column = "total_internal_memory_size", filter = "total_internal_memory_size" )
    public long TotalInternalMemorySize;

    @Expose
    @SerializedName("available_external_memory_size")
    @INObjectFieldAnnotation( column = "available_external_memory_size", filter = "available_external_memory_size" )
    public long AvailableExternalMemorySize;

    /**
     * Derived rather than read: 1 when the memory module's total external size is greater than 0,
     * else 0. A total of 0 gives 0 and any positive total gives 1; the module is called once for
     * this flag and again for TotalExternalMemorySize.
     */
    @Expose
    @SerializedName("external_memory_available")
    @INObjectFieldAnnotation( column = "external_memory_available", filter = "external_memory_available" )
    public int ExternalMemoryAvailable;

    @Expose
    @SerializedName("total_external_memory_size")
    @INObjectFieldAnnotation( column = "total_external_memory_size", filter = "total_external_memory_size" )
    public long TotalExternalMemorySize;

    /**
     * WifiEnabled and NetworkAvailable are 1/0 conversions of the network module's boolean checks.
     */
    @Expose
    @SerializedName("wifi_enabled")
    @INObjectFieldAnnotation( column = "wifi_enabled", filter = "wifi_enabled" )
    public int WifiEnabled;

    @Expose
    @SerializedName("network_available")
    @INObjectFieldAnnotation( column = "network_available", filter = "network_available" )
    public int NetworkAvailable;

    @Expose
    @SerializedName("ipv4_address")
    @INObjectFieldAnnotation( column = "ipv4_address", filter = "ipv4_address" )
    public String IPv4Address;

    @Expose
    @SerializedName("ipv6_address")
    @INObjectFieldAnnotation( column = "ipv6_address", filter = "ipv6_address" )
    public String IPv6Address;

    /**
     * Integer code from the network module, stored without mapping.
     */
    @Expose
    @SerializedName("network_type")
    @INObjectFieldAnnotation( column = "network_type", filter = "network_type" )
    public int NetworkType;

    @Expose
    @SerializedName("wifi_mac")
    @INObjectFieldAnnotation( column = "wifi_mac", filter = "wifi_mac" )
    public String WifiMAC;

    @Expose
    @SerializedName("wifi_ssid")
    @INObjectFieldAnnotation( column = "wifi_ssid", filter = "wifi_ssid" )
    public String WifiSSID;

    @Expose
    @SerializedName("wifi_bssid")
    @INObjectFieldAnnotation( column = "wifi_bssid", filter = "wifi_bssid" )
    public String WifiBSSID;

    /**
     * Held as a String, as the network module returns it, not as a number.
     */
    @Expose
    @SerializedName("wifi_link_speed")
    @INObjectFieldAnnotation( column = "wifi_link_speed", filter = "wifi_link_speed" )
    public String WifiLinkSpeed;

    @Expose
    @SerializedName("wifi_aware_available")
    @INObjectFieldAnnotation( column = "wifi_aware_available", filter = "wifi_aware_available" )
    public int WifiAwareAvailable;

    /**
     * NfcPresent and NfcEnabled are 1/0 conversions of the NFC module's checks.
     */
    @Expose
    @SerializedName("nfc_present")
    @INObjectFieldAnnotation( column = "nfc_present", filter = "nfc_present" )
    public int NfcPresent;

    @Expose
    @SerializedName("nfc_enabled")
    @INObjectFieldAnnotation( column = "nfc_enabled", filter = "nfc_enabled" )
    public int NfcEnabled;

    @Expose
    @SerializedName("country")
    @INObjectFieldAnnotation( column = "country", filter = "country" )
    public String Country;

    /**
     * 1 or 0 from the SIM module; this flag, Country and Carrier are read without the phone-state
     * check that gates IMSI and SIMSerial.
     */
    @Expose
    @SerializedName("sim_network_locked")
    @INObjectFieldAnnotation( column = "sim_network_locked", filter = "sim_network_locked" )
    public int SimNetworkLocked;

    @Expose
    @SerializedName("carrier")
    @INObjectFieldAnnotation( column = "carrier", filter = "carrier" )
    public String Carrier;

    /**
     * Creates thirteen library modules, every one but the CPU module bound to the given Context,
     * and returns a record with Id 0, both timestamps 0 and Deleted 0. All values are read during
     * this call, so the record is a snapshot of that moment and a later call yields a fresh
     * snapshot.
     */
    public static INFingerprint build(Context context, long applicationId, Long userId) {
        EasyAppMod easyAppMod = new EasyAppMod(context);
        EasyBatteryMod easyBatteryMod = new EasyBatteryMod(context);
        EasyBluetoothMod easyBluetoothMod = new EasyBluetoothMod(context);
        EasyConfigMod easyConfigMod = new EasyConfigMod(context);
        EasyCpuMod easyCpuMod = new EasyCpuMod();
        EasyDeviceMod easyDeviceMod = new EasyDeviceMod(context);
        EasyDisplayMod easyDisplayMod = new EasyDisplayMod(context);
        EasyFingerprintMod easyFingerprintMod = new EasyFingerprintMod(context);
        EasyIdMod easyIdMod = new EasyIdMod(context);
        EasyMemoryMod easyMemoryMod = new EasyMemoryMod(context);
        EasyNetworkMod easyNetworkMod = new EasyNetworkMod(context);
        EasyNfcMod easyNfcMod = new EasyNfcMod(context);
        EasySimMod easySimMod = new EasySimMod(context);

        // Arguments follow the module constructor's parameter order: id, application, the two
        // timestamps, Deleted and userId, then the modules from app through SIM.
        return new INFingerprint(0L, applicationId, 0L, 0L, 0, userId, easyAppMod, easyBatteryMod,
                easyBluetoothMod, easyConfigMod, easyCpuMod, easyDeviceMod, easyDisplayMod,
                easyFingerprintMod, easyIdMod, easyMemoryMod, easyNetworkMod, easyNfcMod,
                easySimMod);
    }

    /**
     * Reads every value not gated by a permission from the modules and forwards them to the
     * all-fields constructor, then fills the gated fields. The call to this must come first, so
     * gated fields are first passed as empty strings or zeros and replaced afterwards. A null
     * module throws a NullPointerException at its first getter call.
     */
    public INFingerprint(Long Id, long ApplicationId,
                                long CreatedAt, long UpdatedAt,
                                int Deleted, Long UserId, EasyAppMod easyAppMod,
                                EasyBatteryMod easyBatteryMod,
                                EasyBluetoothMod easyBluetoothMod,
                                EasyConfigMod easyConfigMod,
                                EasyCpuMod easyCpuMod, EasyDeviceMod easyDeviceMod,
                                EasyDisplayMod easyDisplayMod,
                                EasyFingerprintMod easyFingerprintMod,
                                EasyIdMod easyIdMod, EasyMemoryMod easyMemoryMod,
                                EasyNetworkMod easyNetworkMod, EasyNfcMod easyNfcMod,
                                EasySimMod easySimMod) {
        // Each argument lands in the all-fields constructor's parameter at the same position, and
        // many neighbours share the String or int type, so a shifted value still compiles but
        // lands in the wrong field. The literal slots are, in order, PermissionGranted,
        // AppInstalled, PhoneNo, DeviceType, IMEI, Orientation, the two fingerprint flags, GSFID,
        // IMSI, SIMSerial, MultiSim and NumberOfActiveSim.
        this(Id, ApplicationId, CreatedAt, UpdatedAt, Deleted, UserId,
                easyAppMod.getActivityName(),
                easyAppMod.getPackageName(),
                easyAppMod.getStore(),
                easyAppMod.getAppName(),
                easyAppMod.getAppVersion(),
                easyAppMod.getAppVersionCode(),
                0,
                0,
                easyBatteryMod.getBatteryPercentage(),
                easyBatteryMod.isDeviceCharging() ? 1 : 0,
                easyBatteryMod.getBatteryHealth(),
                easyBatteryMod.getBatteryTechnology(),
                easyBatteryMod.getBatteryTemperature(),
                easyBatteryMod.getBatteryVoltage(),
                easyBatteryMod.getChargingSource(),
                easyBatteryMod.isBatteryPresent() ? 1 : 0,
                easyBluetoothMod.getBluetoothMAC(),
                easyBluetoothMod.hasBluetoothLeAdvertising() ? 1 : 0,
                easyBluetoothMod.hasBluetoothLe() ? 1 : 0,
                easyConfigMod.hasSdCard() ? 1 : 0,
                easyConfigMod.isRunningOnEmulator() ? 1 : 0,
                easyConfigMod.getDeviceRingerMode(),
                easyConfigMod.getTime(),
                easyConfigMod.getFormattedTime(),
                easyConfigMod.getUpTime(),
                easyConfigMod.getFormattedUpTime(),
                easyConfigMod.getFormattedDate(),
                easyCpuMod.getStringSupportedABIS(),
                easyCpuMod.getStringSupported32bitABIS(),
                easyCpuMod.getStringSupported64bitABIS(),
                easyDeviceMod.getPhoneType(),
                "",
                easyDeviceMod.getProduct(),
                easyDeviceMod.getFingerprint(),
                easyDeviceMod.getHardware(),
                easyDeviceMod.getRadioVer(),
                easyDeviceMod.getDevice(),
                easyDeviceMod.getBootloader(),
                easyDeviceMod.getBoard(),
                easyDeviceMod.getDisplayVersion(),
                easyDeviceMod.getLanguage(),
                1,
                easyDeviceMod.getManufacturer(),
                easyDeviceMod.getModel(),
                easyDeviceMod.getBuildBrand(),
                easyDeviceMod.getBuildHost(),
                easyDeviceMod.getBuildTags(),
                easyDeviceMod.getBuildTime(),
                easyDeviceMod.getBuildUser(),
                easyDeviceMod.getBuildVersionRelease(),
                easyDeviceMod.getScreenDisplayID(),
                easyDeviceMod.getBuildVersionCodename(),
                easyDeviceMod.getBuildVersionIncremental(),
                easyDeviceMod.getBuildVersionSDK(),
                easyDeviceMod.getBuildID(),
                easyDeviceMod.isDeviceRooted() ? 1 : 0,
                "",
                easyDeviceMod.getSerial(),
                easyDeviceMod.getOSCodename(),
                easyDeviceMod.getOSVersion(),
                0,
                easyDisplayMod.getDensity(),
                easyDisplayMod.getResolution(),
                easyDisplayMod.getRefreshRate(),
                easyDisplayMod.getPhysicalSize(),
                0,
                0,
                easyIdMod.getAndroidID(),
                easyIdMod.getUA(),
                easyIdMod.getPseudoUniqueID(),
                "",
                easyMemoryMod.getTotalRAM(),
                easyMemoryMod.getAvailableInternalMemorySize(),
                easyMemoryMod.getTotalInternalMemorySize(),
                easyMemoryMod.getAvailableExternalMemorySize(),
                easyMemoryMod.getTotalExternalMemorySize() > 0 ? 1 : 0,
                easyMemoryMod.getTotalExternalMemorySize(),
                easyNetworkMod.isWifiEnabled() ? 1 : 0,
                easyNetworkMod.isNetworkAvailable() ? 1 : 0,
                easyNetworkMod.getIPv4Address(),
                easyNetworkMod.getIPv6Address(),
                easyNetworkMod.getNetworkType(),
                easyNetworkMod.getWifiMAC(),
                easyNetworkMod.getWifiSSID(),
                easyNetworkMod.getWifiBSSID(),
                easyNetworkMod.getWifiLinkSpeed(),
                easyNetworkMod.isWifiAwareAvailable() ? 1 : 0,
                easyNfcMod.isNfcPresent() ? 1 : 0,
                easyNfcMod.isNfcEnabled() ? 1 : 0,
                easySimMod.getCountry(),
                easySimMod.isSimNetworkLocked() ? 1 : 0,
                easySimMod.getCarrier(),
                "",
                "",
                0,
                0
        );

        // Each check is evaluated once and kept in a local before any gated field is written; the
        // names passed are the bare strings shown, with no prefix added by this class.
        boolean isPhoneStatePermission = easyAppMod.isPermissionGranted("READ_PHONE_STATE");
        boolean isFingerprintPermission = easyAppMod.isPermissionGranted("USE_FINGERPRINT");
        boolean isGservicesPermission = easyAppMod.isPermissionGranted("READ_GSERVICES");

        // With the phone-state check passed, reads phone number and IMEI from the device module
        // and the four SIM values from the SIM module, replacing their placeholders; otherwise the
        // empty strings and zeros stay.
        if (isPhoneStatePermission) {
            PhoneNo = easyDeviceMod.getPhoneNo();
            IMEI = easyDeviceMod.getIMEI();
            IMSI = easySimMod.getIMSI();
            SIMSerial = easySimMod.getSIMSerial();
            MultiSim = easySimMod.isMultiSim() ? 1 : 0;
            NumberOfActiveSim = easySimMod.getNumberOfActiveSim();
        }
        // Only when the fingerprint check passes are the two zero placeholders replaced with 1 or
        // 0 readings from the fingerprint module.
        if (isFingerprintPermission) {
            FingerprintSensorPresent = easyFingerprintMod.isFingerprintSensorPresent() ? 1 : 0;
            FingerprintsEnrolled = easyFingerprintMod.areFingerprintsEnrolled() ? 1 : 0;
        }
        // Replaces the empty-string placeholder only when the GSF check passes.
        if (isGservicesPermission) {
            GSFID = easyIdMod.getGSFID();
        }
    }

    /**
     * Assigns every field from the parameter of the same name; since parameters shadow the fields,
     * each line needs this. It reads nothing, converts nothing and validates nothing, so nulls and
     * any int values are stored as given, and its parameter order is the contract the module
     * constructor depends on.
     */
    public INFingerprint(Long Id, long ApplicationId,
                         long CreatedAt, long UpdatedAt,
                         int Deleted, Long UserId, String ActivityName,
                         String PackageName, String Store, String AppName, String AppVersion,
                         String AppVersionCode, int PermissionGranted, int AppInstalled,
                         int BatteryPercentage, int DeviceCharging, int BatteryHealth,
                         String BatteryTechnology, float BatteryTemperature,
                         int BatteryVoltage, int ChargingSource, int BatteryPresent,
                         String BluetoothMAC, int BluetoothLeAdvertising, int BluetoothLe,
                         int SdCard, int RunningOnEmulator, int DeviceRingerMode, long Time,
                         String FormattedTime, long UpTime, String FormattedUpTime,
                         String FormattedDate, String StringSupportedABIS, String StringSupported32bitABIS,
                         String StringSupported64bitABIS, int PhoneType, String PhoneNo,
                         String Product, String Fingerprint, String Hardware, String RadioVer,
                         String Device, String BootLoader, String Board, String DisplayVersion,
                         String Language, int DeviceType, String Manufacturer,
                         String Model, String BuildBrand, String BuildHost, String BuildTags,
                         long BuildTime, String BuildUser, String BuildVersionRelease,
                         String ScreenDisplayID, String BuildVersionCodename,
                         String BuildVersionIncremental, int BuildVersionSDK, String BuildID,
                         int DeviceRooted, String IMEI, String Serial, String OSCodename,
                         String OSVersion, int Orientation, String Density, String Resolution,
                         float RefreshRate, float PhysicalSize, int FingerprintSensorPresent,
                         int FingerprintsEnrolled, String AndroidID, String UA,
                         String PseudoUniqueID, String GSFID, long TotalRAM,
                         long AvailableInternalMemorySize, long TotalInternalMemorySize,
                         long AvailableExternalMemorySize, int ExternalMemoryAvailable,
                         long TotalExternalMemorySize, int WifiEnabled, int NetworkAvailable,
                         String IPv4Address, String IPv6Address, int NetworkType,
                         String WifiMAC, String WifiSSID, String WifiBSSID,
                         String WifiLinkSpeed, int WifiAwareAvailable, int NfcPresent,
                         int NfcEnabled, String Country, int SimNetworkLocked, String Carrier,
                         String IMSI, String SIMSerial, int MultiSim, int NumberOfActiveSim) {
        this.Id = Id;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
        this.UserId = UserId;
        this.ActivityName = ActivityName;
        this.PackageName = PackageName;
        this.Store = Store;
        this.AppName = AppName;
        this.AppVersion = AppVersion;
        this.AppVersionCode = AppVersionCode;
        this.PermissionGranted = PermissionGranted;
        this.AppInstalled = AppInstalled;
        this.BatteryPercentage = BatteryPercentage;
        this.DeviceCharging = DeviceCharging;
        this.BatteryHealth = BatteryHealth;
        this.BatteryTechnology = BatteryTechnology;
        this.BatteryTemperature = BatteryTemperature;
        this.BatteryVoltage = BatteryVoltage;
        this.ChargingSource = ChargingSource;
        this.BatteryPresent = BatteryPresent;
        this.BluetoothMAC = BluetoothMAC;
        this.BluetoothLeAdvertising = BluetoothLeAdvertising;
        this.BluetoothLe = BluetoothLe;
        this.SdCard = SdCard;
        this.RunningOnEmulator = RunningOnEmulator;
        this.DeviceRingerMode = DeviceRingerMode;
        this.Time = Time;
        this.FormattedTime = FormattedTime;
        this.UpTime = UpTime;
        this.FormattedUpTime = FormattedUpTime;
        this.FormattedDate = FormattedDate;
        this.StringSupportedABIS = StringSupportedABIS;
        this.StringSupported32bitABIS = StringSupported32bitABIS;
        this.StringSupported64bitABIS = StringSupported64bitABIS;
        this.PhoneType = PhoneType;
        // Under the module constructor this and the other gated fields first receive their
        // placeholders here and are replaced later in that constructor when a check passes.
        this.PhoneNo = PhoneNo;
        this.Product = Product;
        this.Fingerprint = Fingerprint;
        this.Hardware = Hardware;
        this.RadioVer = RadioVer;
        this.Device = Device;
        this.BootLoader = BootLoader;
        this.Board = Board;
        this.DisplayVersion = DisplayVersion;
        this.Language = Language;
        this.DeviceType = DeviceType;
        this.Manufacturer = Manufacturer;
        this.Model = Model;
        this.BuildBrand = BuildBrand;
        this.BuildHost = BuildHost;
        this.BuildTags = BuildTags;
        this.BuildTime = BuildTime;
        this.BuildUser = BuildUser;
        this.BuildVersionRelease = BuildVersionRelease;
        this.ScreenDisplayID = ScreenDisplayID;
        this.BuildVersionCodename = BuildVersionCodename;
        this.BuildVersionIncremental = BuildVersionIncremental;
        this.BuildVersionSDK = BuildVersionSDK;
        this.BuildID = BuildID;
        this.DeviceRooted = DeviceRooted;
        this.IMEI = IMEI;
        this.Serial = Serial;
        this.OSCodename = OSCodename;
        this.OSVersion = OSVersion;
        this.Orientation = Orientation;
        this.Density = Density;
        this.Resolution = Resolution;
        this.RefreshRate = RefreshRate;
        this.PhysicalSize = PhysicalSize;
        this.FingerprintSensorPresent = FingerprintSensorPresent;
        this.FingerprintsEnrolled = FingerprintsEnrolled;
        this.AndroidID = AndroidID;
        this.UA = UA;
        this.PseudoUniqueID = PseudoUniqueID;
        this.GSFID = GSFID;
        this.TotalRAM = TotalRAM;
        this.AvailableInternalMemorySize = AvailableInternalMemorySize;
        this.TotalInternalMemorySize = TotalInternalMemorySize;
        this.AvailableExternalMemorySize = AvailableExternalMemorySize;
        this.ExternalMemoryAvailable = ExternalMemoryAvailable;
        this.TotalExternalMemorySize = TotalExternalMemorySize;
        this.WifiEnabled = WifiEnabled;
        this.NetworkAvailable = NetworkAvailable;
        this.IPv4Address = IPv4Address;
        this.IPv6Address = IPv6Address;
        this.NetworkType = NetworkType;
        this.WifiMAC = WifiMAC;
        this.WifiSSID = WifiSSID;
        this.WifiBSSID = WifiBSSID;
        this.WifiLinkSpeed = WifiLinkSpeed;
        this.WifiAwareAvailable = WifiAwareAvailable;
        this.NfcPresent = NfcPresent;
        this.NfcEnabled = NfcEnabled;
        this.Country = Country;
        this.SimNetworkLocked = SimNetworkLocked;
        this.Carrier = Carrier;
        this.IMSI = IMSI;
        this.SIMSerial = SIMSerial;
        this.MultiSim = MultiSim;
        this.NumberOfActiveSim = NumberOfActiveSim;
    }

    /**
     * Leaves every object field null and every primitive 0; Gson, whose annotations mark the
     * fields, can fill an instance created this way.
     */
    public INFingerprint() { }

    /**
     * Overrides INObject's accessor and may return null, since Id is boxed.
     */
    @Override
    public Long getId() {
        return Id;
    }

    /**
     * Accepts null, which writeToParcel and the Parcel constructor carry through as null.
     */
    public void setId(Long id) {
        this.Id = id;
    }

    /**
     * Returns the primitive, so callers never see null, only 0 for an unset value.
     */
    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
    }

    /**
     * Unlike getUpdatedAt, this accessor carries no Override annotation.
     */
    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    /**
     * Stores any long; this class never updates it on its own.
     */
    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    /**
     * Stores any int; nothing here limits it to 0 or 1.
     */
    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    /**
     * Writes only the five bookkeeping fields, in the order the Parcel constructor reads them: Id
     * through writeValue, which records a type tag so a null Long comes back null, then three
     * longs and the Deleted int. Reordering either side shifts every later read. UserId and all
     * device fields are not written, so a copy rebuilt from the Parcel has them null or 0; flags
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(Id);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * Device-field accessors from here on return and store values as is, with no conversion and no
     * permission check.
     */
    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getStore() {
        return Store;
    }

    public void setStore(String store) {
        Store = store;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getAppVersionCode() {
        return AppVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        AppVersionCode = appVersionCode;
    }

    /**
     * Returns 0 for every record made through the module constructor, whatever the permission
     * checks found.
     */
    public int getPermissionGranted() {
        return PermissionGranted;
    }

    public void setPermissionGranted(int permissionGranted) {
        PermissionGranted = permissionGranted;
    }

    /**
     * Returns 0 for every record made through the module constructor.
     */
    public int getAppInstalled() {
        return AppInstalled;
    }

    public void setAppInstalled(int appInstalled) {
        AppInstalled = appInstalled;
    }

    public int getBatteryPercentage() {
        return BatteryPercentage;
    }

    public void setBatteryPercentage(int batteryPercentage) {
        BatteryPercentage = batteryPercentage;
    }

    /**
     * Returns the 1/0 flag, not a boolean; compare with 1 rather than testing for non-zero if
     * other writers may store other ints.
     */
    public int getDeviceCharging() {
        return DeviceCharging;
    }

    public void setDeviceCharging(int deviceCharging) {
        DeviceCharging = deviceCharging;
    }

    public int getBatteryHealth() {
        return BatteryHealth;
    }

    public void setBatteryHealth(int batteryHealth) {
        BatteryHealth = batteryHealth;
    }

    public String getBatteryTechnology() {
        return BatteryTechnology;
    }

    public void setBatteryTechnology(String batteryTechnology) {
        BatteryTechnology = batteryTechnology;
    }

    public float getBatteryTemperature() {
        return BatteryTemperature;
    }

    public void setBatteryTemperature(float batteryTemperature) {
        BatteryTemperature = batteryTemperature;
    }

    public int getBatteryVoltage() {
        return BatteryVoltage;
    }

    public void setBatteryVoltage(int batteryVoltage) {
        BatteryVoltage = batteryVoltage;
    }

    public int getChargingSource() {
        return ChargingSource;
    }

    public void setChargingSource(int chargingSource) {
        ChargingSource = chargingSource;
    }

    /**
     * A 1/0 flag like DeviceCharging, taken from the battery module's presence check.
     */
    public int getBatteryPresent() {
        return BatteryPresent;
    }

    public void setBatteryPresent(int batteryPresent) {
        BatteryPresent = batteryPresent;
    }

    public String getBluetoothMAC() {
        return BluetoothMAC;
    }

    public void setBluetoothMAC(String bluetoothMAC) {
        BluetoothMAC = bluetoothMAC;
    }

    public int getBluetoothLeAdvertising() {
        return BluetoothLeAdvertising;
    }

    public void setBluetoothLeAdvertising(int bluetoothLeAdvertising) {
        BluetoothLeAdvertising = bluetoothLeAdvertising;
    }

    public int getBluetoothLe() {
        return BluetoothLe;
    }

    public void setBluetoothLe(int bluetoothLe) {
        BluetoothLe = bluetoothLe;
    }

    /**
     * 1 or 0 from the configuration module's SD card check.
     */
    public int getSdCard() {
        return SdCard;
    }

    public void setSdCard(int sdCard) {
        SdCard = sdCard;
    }

    /**
     * 1 when the configuration module reported an emulator, else 0.
     */
    public int getRunningOnEmulator() {
        return RunningOnEmulator;
    }

    public void setRunningOnEmulator(int runningOnEmulator) {
        RunningOnEmulator = runningOnEmulator;
    }

    public int getDeviceRingerMode() {
        return DeviceRingerMode;
    }

    public void setDeviceRingerMode(int deviceRingerMode) {
        DeviceRingerMode = deviceRingerMode;
    }

    /**
     * The long reading from the configuration module; getFormattedTime holds the separately
     * formatted String.
     */
    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public String getFormattedTime() {
        return FormattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        FormattedTime = formattedTime;
    }

    /**
     * The long reading from the configuration module; getFormattedUpTime holds the formatted
     * String from a separate call.
     */
    public long getUpTime() {
        return UpTime;
    }

    public void setUpTime(long upTime) {
        UpTime = upTime;
    }

    public String getFormattedUpTime() {
        return FormattedUpTime;
    }

    public void setFormattedUpTime(String formattedUpTime) {
        FormattedUpTime = formattedUpTime;
    }

    public String getFormattedDate() {
        return FormattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        FormattedDate = formattedDate;
    }

    public String getStringSupportedABIS() {
        return StringSupportedABIS;
    }

    public void setStringSupportedABIS(String stringSupportedABIS) {
        StringSupportedABIS = stringSupportedABIS;
    }

    public String getStringSupported32bitABIS() {
        return StringSupported32bitABIS;
    }

    public void setStringSupported32bitABIS(String stringSupported32bitABIS) {
        StringSupported32bitABIS = stringSupported32bitABIS;
    }

    public String getStringSupported64bitABIS() {
        return StringSupported64bitABIS;
    }

    public void setStringSupported64bitABIS(String stringSupported64bitABIS) {
        StringSupported64bitABIS = stringSupported64bitABIS;
    }

    public int getPhoneType() {
        return PhoneType;
    }

    public void setPhoneType(int phoneType) {
        PhoneType = phoneType;
    }

    /**
     * Empty string for a built record whose phone-state check failed, null for one made by the
     * no-argument constructor and never filled.
     */
    public String getPhoneNo() {
        return PhoneNo;
    }

    /**
     * Stores the value with no permission check; the gate applies only in the module constructor.
     */
    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    /**
     * Device module's fingerprint String, not either fingerprint-sensor flag.
     */
    public String getFingerprint() {
        return Fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        Fingerprint = fingerprint;
    }

    public String getHardware() {
        return Hardware;
    }

    public void setHardware(String hardware) {
        Hardware = hardware;
    }

    public String getRadioVer() {
        return RadioVer;
    }

    public void setRadioVer(String radioVer) {
        RadioVer = radioVer;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getBootLoader() {
        return BootLoader;
    }

    public void setBootLoader(String bootLoader) {
        BootLoader = bootLoader;
    }

    public String getBoard() {
        return Board;
    }

    public void setBoard(String board) {
        Board = board;
    }

    public String getDisplayVersion() {
        return DisplayVersion;
    }

    public void setDisplayVersion(String displayVersion) {
        DisplayVersion = displayVersion;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    /**
     * 1 for every record made through the module constructor.
     */
    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getBuildBrand() {
        return BuildBrand;
    }

    public void setBuildBrand(String buildBrand) {
        BuildBrand = buildBrand;
    }

    public String getBuildHost() {
        return BuildHost;
    }

    public void setBuildHost(String buildHost) {
        BuildHost = buildHost;
    }

    public String getBuildTags() {
        return BuildTags;
    }

    public void setBuildTags(String buildTags) {
        BuildTags = buildTags;
    }

    public long getBuildTime() {
        return BuildTime;
    }

    public void setBuildTime(long buildTime) {
        BuildTime = buildTime;
    }

    public String getBuildUser() {
        return BuildUser;
    }

    public void setBuildUser(String buildUser) {
        BuildUser = buildUser;
    }

    public String getBuildVersionRelease() {
        return BuildVersionRelease;
    }

    public void setBuildVersionRelease(String buildVersionRelease) {
        BuildVersionRelease = buildVersionRelease;
    }

    public String getScreenDisplayID() {
        return ScreenDisplayID;
    }

    public void setScreenDisplayID(String screenDisplayID) {
        ScreenDisplayID = screenDisplayID;
    }

    public String getBuildVersionCodename() {
        return BuildVersionCodename;
    }

    public void setBuildVersionCodename(String buildVersionCodename) {
        BuildVersionCodename = buildVersionCodename;
    }

    public String getBuildVersionIncremental() {
        return BuildVersionIncremental;
    }

    public void setBuildVersionIncremental(String buildVersionIncremental) {
        BuildVersionIncremental = buildVersionIncremental;
    }

    /**
     * Int version number from the device module, as opposed to the String release name.
     */
    public int getBuildVersionSDK() {
        return BuildVersionSDK;
    }

    public void setBuildVersionSDK(int buildVersionSDK) {
        BuildVersionSDK = buildVersionSDK;
    }

    public String getBuildID() {
        return BuildID;
    }

    public void setBuildID(String buildID) {
        BuildID = buildID;
    }

    /**
     * 1 or 0 from the device module's root check.
     */
    public int getDeviceRooted() {
        return DeviceRooted;
    }

    public void setDeviceRooted(int deviceRooted) {
        DeviceRooted = deviceRooted;
    }

    /**
     * Empty string unless the phone-state check passed when the record was built.
     */
    public String getIMEI() {
        return IMEI;
    }

    /**
     * Stores the value with no permission check, unlike the gated path in the module constructor.
     */
    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String serial) {
        Serial = serial;
    }

    public String getOSCodename() {
        return OSCodename;
    }

    public void setOSCodename(String OSCodename) {
        this.OSCodename = OSCodename;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    /**
     * 0 for every record made through the module constructor.
     */
    public int getOrientation() {
        return Orientation;
    }

    public void setOrientation(int orientation) {
        Orientation = orientation;
    }

    public String getDensity() {
        return Density;
    }

    public void setDensity(String density) {
        Density = density;
    }

    public String getResolution() {
        return Resolution;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    /**
     * Float from the display module, stored without rounding.
     */
    public float getRefreshRate() {
        return RefreshRate;
    }

    public void setRefreshRate(float refreshRate) {
        RefreshRate = refreshRate;
    }

    public float getPhysicalSize() {
        return PhysicalSize;
    }

    public void setPhysicalSize(float physicalSize) {
        PhysicalSize = physicalSize;
    }

    /**
     * 0 unless the fingerprint check passed; then 1 or 0 from the fingerprint module.
     */
    public int getFingerprintSensorPresent() {
        return FingerprintSensorPresent;
    }

    public void setFingerprintSensorPresent(int fingerprintSensorPresent) {
        FingerprintSensorPresent = fingerprintSensorPresent;
    }

    /**
     * Same gating as getFingerprintSensorPresent; 0 can mean no enrolment or a failed check.
     */
    public int getFingerprintsEnrolled() {
        return FingerprintsEnrolled;
    }

    public void setFingerprintsEnrolled(int fingerprintsEnrolled) {
        FingerprintsEnrolled = fingerprintsEnrolled;
    }

    public String getAndroidID() {
        return AndroidID;
    }

    public void setAndroidID(String androidID) {
        AndroidID = androidID;
    }

    public String getUA() {
        return UA;
    }

    public void setUA(String UA) {
        this.UA = UA;
    }

    public String getPseudoUniqueID() {
        return PseudoUniqueID;
    }

    public void setPseudoUniqueID(String pseudoUniqueID) {
        PseudoUniqueID = pseudoUniqueID;
    }

    /**
     * Empty string unless the GSF check passed when the record was built.
     */
    public String getGSFID() {
        return GSFID;
    }

    public void setGSFID(String GSFID) {
        this.GSFID = GSFID;
    }

    public long getTotalRAM() {
        return TotalRAM;
    }

    public void setTotalRAM(long totalRAM) {
        TotalRAM = totalRAM;
    }

    public long getAvailableInternalMemorySize() {
        return AvailableInternalMemorySize;
    }

    public void setAvailableInternalMemorySize(long availableInternalMemorySize) {
        AvailableInternalMemorySize = availableInternalMemorySize;
    }

    public long getTotalInternalMemorySize() {
        return TotalInternalMemorySize;
    }

    public void setTotalInternalMemorySize(long totalInternalMemorySize) {
        TotalInternalMemorySize = totalInternalMemorySize;
    }

    public long getAvailableExternalMemorySize() {
        return AvailableExternalMemorySize;
    }

    public void setAvailableExternalMemorySize(long availableExternalMemorySize) {
        AvailableExternalMemorySize = availableExternalMemorySize;
    }

    /**
     * 1 when the total external size read at construction was greater than 0, else 0.
     */
    public int getExternalMemoryAvailable() {
        return ExternalMemoryAvailable;
    }

    /**
     * Sets only the flag; TotalExternalMemorySize is left unchanged, so the two can disagree after
     * this call.
     */
    public void setExternalMemoryAvailable(int externalMemoryAvailable) {
        ExternalMemoryAvailable = externalMemoryAvailable;
    }

    public long getTotalExternalMemorySize() {
        return TotalExternalMemorySize;
    }

    /**
     * Changes only the size; the ExternalMemoryAvailable flag is not recomputed.
     */
    public void setTotalExternalMemorySize(long totalExternalMemorySize) {
        TotalExternalMemorySize = totalExternalMemorySize;
    }

    public int getWifiEnabled() {
        return WifiEnabled;
    }

    public void setWifiEnabled(int wifiEnabled) {
        WifiEnabled = wifiEnabled;
    }

    public int getNetworkAvailable() {
        return NetworkAvailable;
    }

    public void setNetworkAvailable(int networkAvailable) {
        NetworkAvailable = networkAvailable;
    }

    public String getIPv4Address() {
        return IPv4Address;
    }

    public void setIPv4Address(String IPv4Address) {
        this.IPv4Address = IPv4Address;
    }

    public String getIPv6Address() {
        return IPv6Address;
    }

    public void setIPv6Address(String IPv6Address) {
        this.IPv6Address = IPv6Address;
    }

    public int getNetworkType() {
        return NetworkType;
    }

    public void setNetworkType(int networkType) {
        NetworkType = networkType;
    }

    public String getWifiMAC() {
        return WifiMAC;
    }

    public void setWifiMAC(String wifiMAC) {
        WifiMAC = wifiMAC;
    }

    public String getWifiSSID() {
        return WifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        WifiSSID = wifiSSID;
    }

    public String getWifiBSSID() {
        return WifiBSSID;
    }

    public void setWifiBSSID(String wifiBSSID) {
        WifiBSSID = wifiBSSID;
    }

    /**
     * Returns the link speed as the String the network module supplied.
     */
    public String getWifiLinkSpeed() {
        return WifiLinkSpeed;
    }

    public void setWifiLinkSpeed(String wifiLinkSpeed) {
        WifiLinkSpeed = wifiLinkSpeed;
    }

    public int getWifiAwareAvailable() {
        return WifiAwareAvailable;
    }

    public void setWifiAwareAvailable(int wifiAwareAvailable) {
        WifiAwareAvailable = wifiAwareAvailable;
    }

    public int getNfcPresent() {
        return NfcPresent;
    }

    public void setNfcPresent(int nfcPresent) {
        NfcPresent = nfcPresent;
    }

    public int getNfcEnabled() {
        return NfcEnabled;
    }

    public void setNfcEnabled(int nfcEnabled) {
        NfcEnabled = nfcEnabled;
    }

    /**
     * Read from the SIM module without the phone-state check.
     */
    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public int getSimNetworkLocked() {
        return SimNetworkLocked;
    }

    public void setSimNetworkLocked(int simNetworkLocked) {
        SimNetworkLocked = simNetworkLocked;
    }

    public String getCarrier() {
        return Carrier;
    }

    public void setCarrier(String carrier) {
        Carrier = carrier;
    }

    /**
     * Empty string unless the phone-state check passed when the record was built.
     */
    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    public String getSIMSerial() {
        return SIMSerial;
    }

    public void setSIMSerial(String SIMSerial) {
        this.SIMSerial = SIMSerial;
    }

    /**
     * 0 both for a single SIM and for a failed phone-state check.
     */
    public int getMultiSim() {
        return MultiSim;
    }

    public void setMultiSim(int multiSim) {
        MultiSim = multiSim;
    }

    /**
     * 0 when the phone-state check failed, otherwise the SIM module's count.
     */
    public int getNumberOfActiveSim() {
        return NumberOfActiveSim;
    }

    public void setNumberOfActiveSim(int numberOfActiveSim) {
        NumberOfActiveSim = numberOfActiveSim;
    }

    /**
     * May be null, since build passes its userId through; it is not carried through a Parcel.
     */
    public Long getUserId() {
        return UserId;
    }

    /**
     * Accepts null; the value stays in memory only and is not parceled.
     */
    public void setUserId(Long userId) {
        UserId = userId;
    }
    /**
     * Parcelable looks up this public static field; createFromParcel delegates to the protected
     * Parcel constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<INFingerprint> CREATOR = new Parcelable.Creator<INFingerprint>() {
        @Override
        public INFingerprint createFromParcel(Parcel in) {
            return new INFingerprint(in);
        }

        @Override
        public INFingerprint[] newArray(int size) {
            return new INFingerprint[size];
        }
    };

    /**
     * Reads the five fields in the same order writeToParcel wrote them; every other field keeps
     * its Java default of null or 0. Id is cast from readValue using Long's class loader, so a
     * written null comes back null.
     */
    protected INFingerprint(Parcel in) {
        Id = (Long) in.readValue(Long.class.getClassLoader());
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Returning 0 declares that the Parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
