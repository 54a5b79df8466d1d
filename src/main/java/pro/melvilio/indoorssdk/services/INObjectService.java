/*
 * Keeps one model class in step between a REST endpoint and a local greenDAO table, and stores
 * cache times for each filter in SharedPreferences. fetchObjectsWithFilter reads the stored times.
 * When the network is reachable and the cache has expired, a reset is forced, or the configuration
 * is a tool, it downloads changes through getObjectsWithFilter, writes them with cacheObjects and
 * then reads the table through queryObjects; otherwise it only reads the table. Filter keys are
 * public field names of the model class, and INObjectFieldAnnotation maps each one to a server
 * query name and a local column name. Cache keys join the table name with a hash of the filter's
 * toString, so only the same filter in the same key order finds the same entry.
 */
package pro.melvilio.indoorssdk.services;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INObject;

import unnamed.BearerTokenUtils;
import unnamed.HttpClientHolder;

public class INObjectService {

  private HttpClientHolder httpClientHolder;
  private INCoreConfiguration _configuration;
  private INAuthService authService;
  private INReachability reachability;
  AbstractDao dao;

  public String TAG;
  private boolean cancelled;
  private String tableName;
  private Class modelClass;
  private String urlPath;
  private Gson gson;


  // Describes ArrayList<type> so Gson can parse a list of model objects
  static final class ArrayListTypeToken implements ParameterizedType {
    private Type type;
    ArrayListTypeToken(Type type) {
      this.type = type;
    }
    @Override public final Type[] getActualTypeArguments() {
      return new Type[] {type};
    }
    @Override public final Type getRawType() {
      return ArrayList.class;
    }
    @Override public final Type getOwnerType() {
      // ArrayList is a top-level class, so there is no owner type.
      return null;
    }
  }

  protected INObjectService(Builder<?> builder) {
    modelClass = builder.modelClass;
    this._configuration = builder.configuration;
    this.authService = builder.authService;
    this.httpClientHolder = builder.httpClientHolder;
    this.reachability = builder.reachability;
    this.dao = builder.dao;
    this.tableName = builder.tableName;
    this.urlPath = builder.url;
    this.gson = builder.gson;
    // A model class named Room, for example, gives the tag INObjectService_Room.
    TAG = "INObjectService_" + modelClass.getSimpleName();
  }


  /**
   * Only a single true argument forces a refresh; no argument, false, or two arguments all leave
   * forceReset false.
   */
  public List fetchObjectsWithFilter(LinkedHashMap<String, Object> filter, boolean... reset) {

    boolean forceReset = reset.length == 1 && reset[0];
    Pair<Long, Long> cacheTime = null;
    cancelled = false;

    // Skipping the lookup leaves cacheTime null, which the condition below treats as a forced
    // download.
    if (!forceReset)
      cacheTime = getCacheTimes(filter);

    // getCacheTimes never returns null, so the null test is true only on a forced reset. A filter
    // that was never cached has an expire time of 0, so the first online call always downloads.
    if (reachability.IsInternetReachable && ((cacheTime != null && cacheTime.second < System.currentTimeMillis()) || _configuration.isTool() || cacheTime == null)) {

      List objects = getObjectsWithFilter(filter);
      // An interrupt returns null rather than a list and skips caching, so callers must handle
      // null.
      if (Thread.currentThread().isInterrupted())
        return null;

      // An empty download leaves the stored times untouched, including the old expire time, so the
      // next call downloads again.
      cacheObjects(objects, filter);

      // The result comes from the table, not from the download, so it includes rows cached earlier
      // and leaves out rows whose Deleted is non-zero.
      List list = queryObjects(filter);
      return list;
    } else {
      return queryObjects(filter);
    }
  }

  /**
   * Returns an empty list when offline, when authorization fails, when a TreeSet filter is empty,
   * or on a transport error, a non-2xx status or a parse failure; callers cannot tell these apart
   * from "no changes".
   */
  public List getObjectsWithFilter(LinkedHashMap<String, Object> filter) {

    if (!reachability.IsInternetReachable)
      return new ArrayList<>();

    String token = null;

    if (authService != null) {
      if (authService.checkAuthorization())
        token = authService.getAccessToken();
      else {
        // A failed authorization check also ends the session before the call gives up.
        authService.closeSession();
        return new ArrayList<>();
      }
    }

    Request.Builder requestBuilder = new Request.Builder()
        .header("Content-Type", "application/json")
        .header("Content-Encoding", "gzip");

    // The token is sent exactly as getAccessToken returns it; no scheme prefix is added here.
    if (authService != null)
      requestBuilder.header("Authorization", token);
    String url = buildRequestUrl(filter);
    // buildRequestUrl returns an empty string only when a TreeSet filter value is empty, meaning
    // nothing can match, so no request is made.
    if (url.isEmpty()) {
      return new ArrayList<>();
    }

    Request request = requestBuilder.url(url)
        .build();

    Response response = null;
    try {
      response = httpClientHolder.client.newCall(request).execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (response == null || !response.isSuccessful())
      return new ArrayList<>();

    List<Object> result;
    try {
      result = parseObjectList(response.body().string());
    } catch (Exception e) {
      e.printStackTrace();
      result = new ArrayList<>();
    }
    return result;

  }

  /**
   * Progress is split evenly: with 4 objects the rate is 25, so the block receives 25, 50, 75 and
   * 100. For an empty list the rate is float Infinity, but the loop never runs and an empty list
   * is returned.
   */
  public List postObjects(List objects, INCompletionBlock completionBlock) {
    // A one-element array acts as a mutable float holder.
    final float[] complete = {0f};
    final float rate = 100f / objects.size();

    if (!reachability.IsInternetReachable) {
      Log.i("TEMP", "postObjects: Интернет недоступен");
      // Returns null when offline or when authorization fails, unlike the empty list from an empty
      // input.
      return null;
    }

    Log.i("TEMP", "postObjects: Интернет доступен");

    String token = null;

    if (authService != null) {
      if (authService.checkAuthorization()) {
        token = authService.getAccessToken();
      } else {
        Log.i("TEMP", "postObjects: _authService == null || _authService.verifyAccessToken() == false");
        authService.closeSession();
        return null;
      }
    }

    Log.i("TEMP", "postObjects: (_authService == null || _authService.verifyAccessToken()) == true");

    Request.Builder requestBuilder = new Request.Builder()
        .header("Content-Type", "application/json")
        .header("Content-Encoding", "gzip");

    if (authService != null) {
      Log.i("TEMP", "postObjects: (_authService != null) == true");
      requestBuilder.header("Authorization", token);
    }

    List<Object> changesObjects = new ArrayList<>();

    Object responseObject;
    Object object;

    Log.i("TEMP", "postObjects: Начало цикла");
    for(int i = 0, l = objects.size(); i < l; i++) {
      Log.i("TEMP", "postObjects: i = " + i);
      object = objects.get(i);
      // Objects are posted one after another. Failures are left out of the result, so it can be
      // shorter than the input and its indices may not match.
      responseObject = postObject(object);
      Log.i("TEMP", "postObjects: responseObject");
      if (responseObject != null) {
        Log.i("TEMP", "postObjects: (responseObject != null) == true");
        changesObjects.add(responseObject);
      }
      // Progress moves on whether or not the post succeeded.
      complete[0] = complete[0] + rate;
      if (completionBlock != null)
        completionBlock.onComplete(complete[0]);
    }

    return changesObjects;
  }

  /**
   * POSTs the serialized object to the collection endpoint and parses the response body as one
   * model object. Offline, a non-2xx status or any exception gives null.
   */
  public Object postObject(Object object) {
    Object resultObject = null;
    if (reachability.IsInternetReachable) {

      String token = authService.getAccessToken();
      String json = serialize(object);

      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
      Request request = new Request.Builder()
          .header("Authorization", token)
          .post(requestBody)
          .url(getEndpointUrl())
          .build();

      Response response;
      try {
        response = httpClientHolder.client.newCall(request).execute();
        if (!response.isSuccessful())
          return null;
        json = response.body().string();
        resultObject = gson.fromJson(json, modelClass);
      } catch (Exception e) {
        return null;
      }
    }
    return resultObject;
  }

  /**
   * PUTs to the endpoint followed by the object's id and a slash. The object must be an INObject;
   * the cast is built before the try, so other types throw out of this method.
   */
  public Object putObject(Object object) {
    Object resultObject = null;
    if (reachability.IsInternetReachable) {

      String token = authService.getAccessToken();
      String json = serialize(object);

      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
      Request request = new Request.Builder()
          .header("Authorization", token)
          .put(requestBody)
          .url(_configuration.getApiUrl() + urlPath + ((INObject)object).getId() + "/")
          .build();

      Response response;
      try {
        response = httpClientHolder.client.newCall(request).execute();
        if (!response.isSuccessful())
          return null;
        json = response.body().string();
        resultObject = gson.fromJson(json, modelClass);
      } catch (Exception e) {
        return null;
      }
    }
    return resultObject;
  }

  /**
   * True only for a 2xx response; being offline, failed authorization or a transport exception all
   * give false.
   */
  public boolean deleteObject(Object object) {

    if (!reachability.IsInternetReachable)
      return false;

    String token = null;

    if (authService != null) {
      if (authService.checkAuthorization()) {
        token = authService.getAccessToken();
      } else {
        authService.closeSession();
        return false;
      }
    }

    Request.Builder requestBuilder = new Request.Builder()
        .header("Content-Type", "application/json");

    if (authService != null)
      requestBuilder.header("Authorization", token);

    Request request = requestBuilder.url(_configuration.getApiUrl() + urlPath + ((INObject)object).getId() + "/")
        .delete()
        .build();
    Response response = null;
    try {
      response = httpClientHolder.client.newCall(request).execute();
    } catch (Exception ignored) {

    }
    return response != null && response.isSuccessful();
  }

  /**
   * Cancels in-flight calls through the HTTP holder; each fetchObjectsWithFilter call clears the
   * flag again.
   */
  public void cancelAllRequests() {
    cancelled = true;
    httpClientHolder.cancelAllRequests();
  }

  /**
   * The caller's filter is cloned, so it is never changed. Deleted is forced to 0 to hide
   * soft-deleted rows, and the time keys are removed so the local read returns every matching row,
   * not just the newest. As a result the UpdatedAt branch below never fires here.
   */
  final List queryObjects(LinkedHashMap<String, Object> filter) {

    LinkedHashMap<String, Object> cacheFilter;
    if (filter != null)
      cacheFilter = (LinkedHashMap<String, Object>) filter.clone();
    else
      cacheFilter = new LinkedHashMap<>();
    cacheFilter.put("Deleted", 0);
    cacheFilter.remove("UpdatedAt");
    cacheFilter.remove("CreatedAt");

    ArrayList<String> conditions = new ArrayList();
    String column = null;
    ArrayList<String> list = new ArrayList<>(cacheFilter.keySet());
    for(int i = 0, l = list.size(); i < l; i++) {
      try {
        // Keys with no public field of that name throw here, are caught and are skipped.
        column = modelClass.getField(list.get(i)).getAnnotation(INObjectFieldAnnotation.class).column();
      } catch (Exception e) {
        e.printStackTrace();
        column = null;
      }
      if (column != null) {
        // A TreeSet becomes an IN list in sorted order, for example {3, 1} gives "col in(1, 3)".
        // Values are inserted raw, without quoting.
        if (cacheFilter.get(list.get(i)).getClass() == TreeSet.class) {
          //noinspection unchecked
          conditions.add(column + " in(" + TextUtils.join(", ", (TreeSet) cacheFilter.get(list.get(i))) + ")");
        } else if (list.get(i).equals("UpdatedAt")) {
          conditions.add(column + ">=" + cacheFilter.get(list.get(i)));
        } else if (list.get(i).contains("Lte")) {
          conditions.add(column + "<=" + cacheFilter.get(list.get(i)));
        } else if (list.get(i).contains("Gte")) {
          conditions.add(column + ">=" + cacheFilter.get(list.get(i)));
        } else {
          conditions.add(column + "=" + cacheFilter.get(list.get(i)));
        }

      }
    }
    String where = TextUtils.join(" and ", conditions);
    List<Object> objectsList;
    WhereCondition.StringCondition stringCondition = new WhereCondition.StringCondition(where);
    // Counting first sizes the result list and sets the number of pages.
    long count = dao.queryBuilder().where(stringCondition).buildCount().count();

    ArrayList<Object> objects = new ArrayList<>((int) count);
    // Pages hold 1000 rows and the loop runs blocks + 1 times. A count of 2500 gives offsets 0,
    // 1000 and 2000; a count of exactly 2000 also reads a final empty page.
    int blocks = (int) (count / 1000);
    for (int i = 0; i <= blocks; i++) {
      QueryBuilder builder = dao.queryBuilder()
          .where(stringCondition)
          .limit(1000);
      objectsList = builder.offset(i * 1000).build().list();
      objects.addAll(objectsList);
      // Checking for an interrupt between pages returns null and drops the rows already read.
      if (Thread.currentThread().isInterrupted())
        return null;
    }

    return objects;
  }

  /**
   * A null or empty download changes neither the table nor the stored times.
   */
  final void cacheObjects(List objects, LinkedHashMap<String, Object> filter) {

    if (objects == null || objects.size() <= 0)
      return;

    Pair<Long, Long> cacheTime = getCacheTimes(filter);
    long updateTime =  cacheTime.first;
    long expireTime =  cacheTime.second;

    // Rows are replaced by primary key, so downloaded rows overwrite their cached copies.
    dao.insertOrReplaceInTx(objects);

    // The update time becomes the largest of the stored value and each item's non-zero UpdatedAt.
    // For example, stored 100 with items at 150 and 120 gives 150, and the next request asks for
    // updated_at_gte=151.
    for (INObject item : (List<INObject>)objects) {
      if (item != null && item.getUpdatedAt() != 0 && updateTime < item.getUpdatedAt())
        updateTime = item.getUpdatedAt();
    }

    // Key derivation must match getCacheTimes exactly, or stored times would never be found.
    String filterString = (filter != null) ? filter.toString() : null;
    String id = BearerTokenUtils.hash(filterString);

    String updateTimeKey = "ut_" + tableName + "_" + id;
    String expireTimeKey = "et_" + tableName + "_" + id;

    SharedPreferences sp = _configuration.getSharedPreferences();
    SharedPreferences.Editor editor = sp.edit();
    editor.putLong(updateTimeKey, updateTime);
    // cached data expires after ten minutes
    expireTime = System.currentTimeMillis() + 600000L;
    editor.putLong(expireTimeKey, expireTime);
    editor.apply();
  }

  /**
   * With a filter, it loads the matching rows and deletes them; a null filter empties the whole
   * table. Either way deleteTime clears the cache times for every filter of this table, so the
   * next fetch downloads from updated_at_gte=1.
   */
  public final void deleteCachedObjects(LinkedHashMap<String, Object> filter) {

    if (dao != null) {
      List<Object> objects;
      if (filter != null) {
        String where = buildWhereClause(filter);
        WhereCondition.StringCondition stringCondition = new WhereCondition.StringCondition(where);
        QueryBuilder builder = dao.queryBuilder()
            .where(stringCondition);
        Query query = builder.build();
        objects = query.list();
        dao.deleteInTx(objects);
      } else
        dao.deleteAll();
      deleteTime();
    }
  }

  /**
   * Builds the API URL, the path, "?" and the parameters joined by "&". UpdatedAt maps to
   * updated_at_gte and Deleted to deleted_lte; other keys use their annotation's filter name. The
   * two flags record whether the caller gave these keys, so defaults are added only when missing.
   */
  private String buildRequestUrl(LinkedHashMap<String, Object> filter) {

    String url = "";

    url += _configuration.getApiUrl() + urlPath + "?";

    List<String> gets = new ArrayList<>();

    if (filter != null) {
      List<String> keys = new ArrayList<>(filter.keySet());
      boolean isUpdatedAtApplied = false;
      boolean isDeletedApplied = false;
      for (int i = 0 , nsize = keys.size(); i < nsize; i++) {
        String field = null;
        String key = keys.get(i);
        try {
          field = modelClass.getField(key).getAnnotation(INObjectFieldAnnotation.class).filter();
        } catch (NoSuchFieldException e) {
          e.printStackTrace();
        }
        if (!isUpdatedAtApplied && key.equals("UpdatedAt")) {
          gets.add("updated_at_gte=" + filter.get(keys.get(i)));
          isUpdatedAtApplied = true;
        } else if (!isDeletedApplied && key.equals("Deleted")) {
          gets.add("deleted_lte=" + filter.get(keys.get(i)));
          isDeletedApplied = true;
        } else {
          // A TreeSet becomes a comma list of its Integer and Long values; for example field floor
          // with {2, 5} gives floor=2,5. An empty set returns "" so that no request is sent.
          if (TreeSet.class.isInstance(filter.get(keys.get(i)))) {
            TreeSet values = (TreeSet) filter.get(keys.get(i));
            if (values.size() > 0) {
              String text = field + "=";
              for (Object value : values) {
                if (Integer.class.isInstance(value) || Long.class.isInstance(value))
                  text += value + ",";
              }
              // This drops the trailing comma from the last value.
              text = text.substring(0, text.length() - 1);
              gets.add(text);
            } else
              return "";
          } else {
            gets.add(field + "=" + filter.get(keys.get(i)));
          }
        }
      }
      // When the model has an UpdatedAt field, the server is asked only for rows newer than the
      // stored update time: stored 150 gives updated_at_gte=151, and never cached gives 1.
      if (!isUpdatedAtApplied) {
        Field f = null;
        try {
          f = modelClass.getField("UpdatedAt");
        } catch (NoSuchFieldException e) {
          e.printStackTrace();
        }
        if (f != null)
          gets.add("updated_at_gte=" + (getCacheTimes(filter).first + 1));
      }
      // deleted_lte=1 also fetches rows flagged as deleted. cacheObjects stores them, so the
      // Deleted=0 condition in queryObjects hides them locally.
      if (!isDeletedApplied) {
        Field f = null;
        try {
          f = modelClass.getField("Deleted");
        } catch (NoSuchFieldException e) {
          e.printStackTrace();
        }
        if (f != null)
          gets.add("deleted_lte=" + 1);
      }
    } else {
      // A null filter gets the same defaults, with its cache times keyed by the hash of a null
      // string.
      Field f = null;
      try {
        f = modelClass.getField("UpdatedAt");
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      }
      if (f != null)
        gets.add("updated_at_gte=" + (getCacheTimes(filter).first + 1));
      Field f_d = null;
      try {
        f_d = modelClass.getField("Deleted");
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      }
      if (f_d != null)
        gets.add("deleted_lte=" + 1);
    }

    url += TextUtils.join("&", gets);
    return url;
  }

  protected final String getEndpointUrl() {
    return _configuration.getApiUrl() + urlPath;
  }

  final String serialize(Object object) {
    return gson.toJson(object, modelClass);
  }

  /**
   * Any parse error is logged and gives an empty list. Gson is lenient and reads only fields
   * marked with Expose.
   */
  public final List parseObjectList(String jsonString) {

    List<Object> objects = new ArrayList<>();
    Type listType = new INObjectService.ArrayListTypeToken(modelClass);
    try {
      objects = gson.fromJson(jsonString, listType);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return objects;
  }

  /**
   * Uses the same key-to-column mapping as queryObjects but without the Deleted and time
   * adjustments, so here UpdatedAt becomes a >= bound. Unknown keys are skipped.
   */
  private String buildWhereClause(LinkedHashMap<String, Object> filter) {
    String where = "";
    ArrayList<String> conditions = new ArrayList();
    String column = null;
    ArrayList<String> list = new ArrayList<>(filter.keySet());
    for(int i = 0, l = list.size(); i < l; i++) {
      try {
        column = modelClass.getField(list.get(i)).getAnnotation(INObjectFieldAnnotation.class).column();
        if (filter.get(list.get(i)).getClass() == TreeSet.class) {
          //noinspection unchecked
          conditions.add(column + " in(" + TextUtils.join(", ", (TreeSet) filter.get(list.get(i))) + ")");
        } else if (list.get(i).equals("UpdatedAt")) {
          conditions.add(column + ">=" + filter.get(list.get(i)));
        } else if (list.get(i).contains("Lte")) {
          conditions.add(column + "<=" + filter.get(list.get(i)));
        } else if (list.get(i).contains("Gte")) {
          conditions.add(column + ">=" + filter.get(list.get(i)));
        } else {
          conditions.add(column + "=" + filter.get(list.get(i)));
        }

      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      }
    }
    where = TextUtils.join(" and ", conditions);
    where = "" + where;
    return where;
  }

  /**
   * Reads "ut_<table>_<hash>" and "et_<table>_<hash>" as the first and second value of the pair. A
   * missing key, or one stored as another type, which makes getLong throw, gives 0.
   */
  private Pair<Long, Long> getCacheTimes(LinkedHashMap<String, Object> filter) {

    Long updateTime = 0L;
    Long expireTime = 0L;

    String filterString = (filter != null) ? filter.toString() : null;

    String id = BearerTokenUtils.hash(filterString);
    String updateTimeKey = "ut_" + tableName + "_" + id;
    String expireTimeKey = "et_" + tableName + "_" + id;

    SharedPreferences sp = _configuration.getSharedPreferences();
    try {
      updateTime = sp.getLong(updateTimeKey, 0);
    } catch (Exception e) {
      // keep the default of 0
    }
    try {
      expireTime = sp.getLong(expireTimeKey, 0);
    } catch (Exception e) {
      // keep the default of 0
    }

    return new Pair<>(updateTime, expireTime);
  }

  /**
   * Removes every preference key that contains the table name anywhere. This covers both time keys
   * of every filter, and also the keys of any table whose name includes this one.
   */
  public void deleteTime() {
    if (tableName == null)
      return;
    SharedPreferences sp = _configuration.getSharedPreferences();
    List<String> allKeys = new ArrayList<>(sp.getAll().keySet());
    SharedPreferences.Editor editor = sp.edit();
    for (int i = 0; i < allKeys.size(); i++) {
      String key = allKeys.get(i);
      if (key.contains(tableName))
        editor.remove(key);
    }
    editor.apply();
  }

  /**
   * The self-referencing type parameter lets subclass builders return their own type. build must
   * be called with an annotated model class.
   */
  public static class Builder<T extends INObjectService.Builder<T>> {

    protected Class<?> modelClass;
    protected INCoreConfiguration configuration;
    protected INAuthService authService;
    protected HttpClientHolder httpClientHolder;
    protected INReachability reachability;
    protected INAppDatabase database;
    protected AbstractDao dao;
    protected String tableName;
    protected String url;
    protected Gson gson;

    public Builder(INCoreConfiguration configuration, INAuthService authService, INAppDatabase database, INReachability reachability) {
      this.configuration = configuration;
      this.authService = authService;
      this.database = database;
      this.reachability = reachability;
    }

    public INObjectService build(Class<?> modelClass) {
      this.modelClass = modelClass;
      // If the DAO lookup fails, dao and tableName stay null, and deleteCachedObjects and
      // deleteTime then do nothing.
      try {
        this.dao = database.DaoSession.getDao(modelClass);
        tableName = dao.getTablename();
      } catch (Exception e) {
        e.getMessage();
      }
      // The model class must carry INObjectAnnotation; otherwise getAnnotation returns null and
      // this line throws.
      url = modelClass.getAnnotation(INObjectAnnotation.class).url();
      // Only fields marked with Expose are serialized or parsed. HTML characters are left
      // unescaped, and malformed JSON is read leniently.
      gson = new GsonBuilder()
          .disableHtmlEscaping()
          .excludeFieldsWithoutExposeAnnotation()
          .setLenient()
          .create();
      // Each built service gets a fresh HTTP holder, which its cancelAllRequests acts on.
      httpClientHolder = new HttpClientHolder();
      INObjectService service = new INObjectService(this);
      return service;
    }
  }

}
