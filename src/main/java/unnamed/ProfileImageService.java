/*
 * Object service for profiles that adds an image upload. uploadProfileImage PUTs a JPEG as
 * multipart form data to the profile's endpoint. On success it parses the returned profile with
 * Gson and stores it through the greenDAO DAO. The nested builder derives everything from the
 * class passed to createService: the DAO and table name from the database session, the endpoint
 * from the class's INObjectAnnotation url, a Gson limited to @Expose fields, and a new HTTP
 * client. It then hands itself to the service constructor.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INObjectService;
import pro.melvilio.indoorssdk.services.INReachability;

final public class ProfileImageService extends INObjectService {

    private Class profileClass;
    private INCoreConfiguration _configuration;

    private INAuthService authService;
    private HttpClientHolder httpSession;
    private INReachability reachability;

    private AbstractDao dao;
    private Gson gson;

    private String tableName;
    private String baseUrl;

    /**
     * Package-private, so instances come from ProfileImageServiceBuilder.createService, which
     * fills every builder field read here.
     */
    ProfileImageService(ProfileImageServiceBuilder builder) {
        super(builder);

        this.profileClass = builder.entityClass;
        this._configuration = builder.configuration;
        this.authService = builder.authService;
        this.httpSession = builder.httpSession;
        this.reachability = builder.reachability;
        this.dao = builder.dao;
        this.tableName = builder.tableName;
        this.baseUrl = builder.baseUrl;
        this.gson = builder.gson;
    }

    public final Object uploadProfileImage(INProfile profile, File image) {

        // Returns null without any network call when offline or when no file is given.
        if (this.reachability.IsInternetReachable == false || image == null) {
            return null;
        }

        final String authToken = this.authService.getAccessToken();

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"image\"; filename=\"profile.jpg\""),
                        RequestBody.create(MediaType.parse("image/jpeg"), image))
                .build();

        final Request request = new Request.Builder()
                .header("Authorization", authToken)
                .put(requestBody)
                .url(this.getEndpointUrl() + profile.getId() + "/")
                .build();

        Object entity;
        try {
            final Response response = this.httpSession.client.newCall(request).execute();
            // Only the body of a successful response is handed to Gson; an error status returns
            // null.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            final String jsonData = response.body().string();

            // Gson fills only fields marked @Expose, as set up in the builder. A body that fails
            // to parse throws, and the method returns null.
            entity = this.gson.fromJson(jsonData, this.profileClass);
            // The reply is the updated profile: it replaces the cached one, so the next profile
            // load shows the new image.
            if (response.isSuccessful()) {
                this.dao.insertOrReplace(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return entity;
    }

    static public final class ProfileImageServiceBuilder extends INObjectService.Builder<ProfileImageServiceBuilder> {

        private Class<?> entityClass;

        private INCoreConfiguration configuration;

        private INAuthService authService;
        private HttpClientHolder httpSession;
        private INReachability reachability;

        private INAppDatabase database;

        private AbstractDao dao;
        private Gson gson;

        private String tableName;
        private String baseUrl;

        public ProfileImageServiceBuilder(INCoreConfiguration configuration,
                                          INAuthService authService,
                                          INAppDatabase database,
                                          INReachability reachability) {

            super(configuration, authService, database, reachability);

            this.configuration = configuration;
            this.authService = authService;
            this.database = database;
            this.reachability = reachability;
        }

        public final ProfileImageService createService(Class<?> profileClass) {

            // The base builder is built first for its own setup, and its return value is not used.
            super.build(profileClass);

            this.entityClass = profileClass;
            // getDao needs profileClass to be an entity registered in the DAO session. The class
            // must also carry INObjectAnnotation; otherwise getAnnotation returns null and the
            // call to url() throws.
            this.dao = database.DaoSession.getDao(profileClass);

            this.tableName = dao.getTablename();
            this.baseUrl = profileClass.getAnnotation(INObjectAnnotation.class).url();

            // Parsing is lenient and HTML is not escaped. Only fields with @Expose are read or
            // written.
            this.gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setLenient()
                    .create();


            this.httpSession = new HttpClientHolder();

            return new ProfileImageService(this);
        }

        /**
         * Sends the generic build through createService, so callers of the base builder API also
         * get a ProfileImageService.
         */
        @Override
        public INObjectService build(Class clazz) {
            return this.createService(clazz);
        }
    }

}
