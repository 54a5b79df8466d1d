package pro.melvilio.indoorssdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import unnamed.BearerTokenUtils;

/**
 * Opens a greenDAO database through reflection on the given DaoMaster class. On a new app version
 * it deletes the old file and replaces the stored key.
 */
public class INAppDatabase {
    /**
     * Static, so the last constructed instance sets it for all instances.
     */
    private static String databaseDir = "";
    public AbstractDaoSession DaoSession;

    private INCoreConfiguration _configuration;
    private Context context;
    private Class<?> daoClass;
    private Database database;
    private AbstractDaoMaster daoMaster;
    private boolean encrypted, assetCopied;
    private SharedPreferences preferences;

    public INAppDatabase(final INCoreConfiguration configuration, Class<?> databaseDaoClass, boolean isEncrypted) {
        _configuration = configuration;
        context = _configuration.getApplicationContext();
        daoClass = databaseDaoClass;
        encrypted = isEncrypted;
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        databaseDir = context.getApplicationInfo().dataDir + "/databases/";
        new File(databaseDir).mkdirs();
        String filePath = databaseDir + _configuration.getDatabaseName();
        String dumpPath = databaseDir + _configuration.getDatabaseName() + ".dump";
        // A dump left over from an earlier run is removed.
        new File(dumpPath).delete();

        // if we have new app version then create new database
        if(!_configuration.isSameAppVersion()) {
            new File(filePath).delete();
            // The key is replaced together with the file: an encrypted database made with the old
            // key could not be opened with the new one.
            storeKey(UUID.randomUUID().toString());

            // copy asset database to storage
            try {
                InputStream is = context.getAssets().open(_configuration.getDatabaseName());

                OutputStream os = new FileOutputStream(filePath);

                byte[] buffer = new byte[1024];
                int length;

                // The bundled database is copied to the live file name, where the helper opens it.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }

                os.flush();
                os.close();
                is.close();

                // database successful copied
                assetCopied = true;

            } catch (Exception e) {
                new StringBuilder("Database creation exception:").append(e);

                // no need if exception throws
                assetCopied = false;
            }
        }

        // if no key is stored yet then create a new one
        if(loadKey() == null) storeKey(UUID.randomUUID().toString());

        // prepare database
        try {
            init();
        }
        catch (Exception e) {
            e.getMessage();
            // we don't have correct database - need to build app database

            // remove wrong database and retry
            try {
                new File(filePath).delete();
                init();

            } catch (Exception ex) { ex.getMessage(); }
        }
    }


    private void init() throws Exception {
        // Depends on greenDAO's generated nested DevOpenHelper(Context, String) inside the
        // DaoMaster class.
        String name = daoClass.getCanonicalName() + "$DevOpenHelper";

        Class helperClass = Class.forName(name);

        Class[] argTypes = { Context.class, String.class };
        Constructor helperConstructor = helperClass.getDeclaredConstructor(argTypes);

        Object[] args = { _configuration.getApplicationContext(), _configuration.getDatabaseName() };
        DatabaseOpenHelper helper = (DatabaseOpenHelper) helperConstructor.newInstance(args);

        if (encrypted) {
            database = helper.getEncryptedWritableDb(loadKey());
        } else {
            database = helper.getWritableDb();
        }

        // skip syncing to disk after every write
        database.rawQuery("PRAGMA SYNCHRONOUS = OFF;", null).close();

        // keep the rollback journal in memory
        database.rawQuery("PRAGMA JOURNAL_MODE = MEMORY;", null).close();

        // hold an exclusive lock on the database file
        database.rawQuery("PRAGMA LOCKING_MODE = EXCLUSIVE;", null).close();

        Class<?>[] daoMasterParameters = new Class<?>[1];
        daoMasterParameters[0] = Database.class;

        Constructor<?> daoMasterConstructor = daoClass.getDeclaredConstructor(daoMasterParameters);
        daoMaster = (AbstractDaoMaster) daoMasterConstructor.newInstance(database);

        DaoSession = (AbstractDaoSession) daoClass.getMethod("newSession").invoke(daoMaster);
    }

    /**
     * The key is stored encrypted under a fixed preference name; storeKey and loadKey must use the
     * same name.
     */
    private void storeKey(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        String string = BearerTokenUtils.encrypt(context, key);
        editor.putString("de97b340f717da59c52360d3c90e1c49", string);
        editor.apply();
    }

    private String loadKey() {
        String encrypted = preferences.getString("de97b340f717da59c52360d3c90e1c49", "");
        return BearerTokenUtils.decrypt(context, encrypted);
    }
}
