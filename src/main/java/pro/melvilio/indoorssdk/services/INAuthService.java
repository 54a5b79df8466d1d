/*
 * Handles authentication against the API: password login, client-credentials login, token
 * verification, account registration and exchange of another service's token. Every request is a
 * synchronous OkHttp POST built on _configuration.getApiUrl(), and each one first checks
 * reachability. All successful logins write the token through saveAccessToken, so the
 * SharedPreferences entry "access_token" is the state the methods share. checkAuthorization
 * verifies that stored token and otherwise falls back to loginClientCredentials, using the client
 * id and secret that an earlier successful loginClientCredentials call stored.
 */
package pro.melvilio.indoorssdk.services;

import android.content.SharedPreferences;

import java.net.HttpURLConnection;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;

import unnamed.BearerTokenUtils;
import unnamed.HttpClientHolder;

/**
 * Сервис авторизации
 */
public class INAuthService {
    /**
     * Настройки
     */
    public INCoreConfiguration _configuration;

    /**
     * Настройки сохранения
     */
    public SharedPreferences preferences;

    /**
     * Сервис доступности
     */
    private INReachability reachability;

    /**
     * Обертка для http client
     */
    private HttpClientHolder httpClient;

    /**
     * Флаг прекращения авторизации
     */
    private boolean cancelled;

    /**
     * Конструктор
     */
    public INAuthService(INCoreConfiguration configuration, INReachability reach) {
        // The preferences are read from the configuration once here, so every method reads and
        // writes the same store.
        _configuration = configuration;
        preferences = _configuration.getSharedPreferences();
        reachability = reach;
        httpClient = new HttpClientHolder();
    }

    /**
     * Логин по имени и паролю
     */
    final boolean loginWithPassword(String username, String password) {
        // When offline this returns false without sending anything, and the stored token is left
        // as it is.
        if(!reachability.IsInternetReachable)
            return false;

        String method = "/auth/tokens/";

        String urlString = _configuration.getApiUrl() + method;

        // Form fields for the password grant.
        FormBody requestBody = new FormBody.Builder()
                .add("client_id", "YOUR_CLIENT_ID")
                .add("username", username)
                .add("password", password)
                .add("grant_type", "password")
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(urlString)
                .build();

        Response response = null;

        try {
            // execute() is synchronous and blocks the calling thread; any exception leaves
            // response null, which the next check turns into false.
            response = httpClient.client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-2xx status returns false and leaves the previously stored token in place.
        if (response == null || !response.isSuccessful()) {
            return false;
        }

        try {
            String responseString = response.body().string();
            JSONObject responseJson = new JSONObject(responseString);
            // The token is stored with the "Bearer " prefix, so "abc" is saved as "Bearer abc";
            // checkAuthorization strips that prefix again before verifying.
            String accessToken = "Bearer " + responseJson.getString("access_token");
            saveAccessToken(accessToken);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the body cannot be read or parsed, or when it has no "access_token" key,
        // because getString throws in that case.
        return false;
    }

    /**
     * Логин по имени и паролю
     */
    final boolean loginWithApplication(INApplication app, String username, String password) {
        // Identical to loginWithPassword except that client_id comes from the given application.
        if(!reachability.IsInternetReachable)
            return false;

        String method = "/auth/tokens/";

        String urlString = _configuration.getApiUrl() + method;

        FormBody requestBody = new FormBody.Builder()
                .add("client_id", app.ClientId)
                .add("username", username)
                .add("password", password)
                .add("grant_type", "password")
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(urlString)
                .build();

        Response response = null;

        try {
            response = httpClient.client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response == null || !response.isSuccessful()) {
            return false;
        }

        try {
            String responseString = response.body().string();
            JSONObject responseJson = new JSONObject(responseString);
            String accessToken = "Bearer " + responseJson.getString("access_token");

            saveAccessToken(accessToken);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Проверка авторизации клиентского приложения
     */
    final boolean checkAuthorization() {
        // Clears the flag that cancelAllRequests sets.
        cancelled = false;

        String accessToken = getAccessToken();

        // Offline, any stored token counts as authorized, since it cannot be verified.
        if(!reachability.IsInternetReachable){
            return (accessToken != null);
        }

        if (accessToken != null) {
            String method = "/auth/tokens/verify/";
            String url = _configuration.getApiUrl() + method;

            // Strips the stored prefix, so "Bearer abc" is sent as "abc".
            FormBody requestBody = new FormBody.Builder()
                    .add("token", accessToken.replace("Bearer ", ""))
                    .build();

            Request request = new Request.Builder()
                    .post(requestBody)
                    .url(url)
                    .build();

            try {
                Response response = httpClient.client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String responseString = response.body().string();
                    JSONObject responseJson = new JSONObject(responseString);
                    // get() throws if "token" is absent, which sends control to the catch and then
                    // to the client-credentials fallback.
                    String newAccessToken = "Bearer " + responseJson.get("token");

                    saveAccessToken(newAccessToken);
                    return true;
                } else {
                    // Only 400, 401 and 403 count as rejection of the token; any other error
                    // status, such as 500, keeps the current token and reports success.
                    int statusCode = response.code();
                    if (statusCode != HttpURLConnection.HTTP_BAD_REQUEST
                            && statusCode != HttpURLConnection.HTTP_UNAUTHORIZED
                            && statusCode != HttpURLConnection.HTTP_FORBIDDEN) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // Network or parse failures fall through to a fresh client-credentials login.
                e.getMessage();
                e.printStackTrace();
            }
        }
        // The && short-circuits, so no request is made unless both stored values are non-null.
        String clientId = getClientId();
        String clientSecret = getClientSecret();
        return (clientId != null && clientSecret != null && loginClientCredentials(clientId, clientSecret));
    }

    /**
     * Получить токен доступа по clientId и clientSecret
     */
    final boolean loginClientCredentials(String clientId, String clientSecret) {
        // The token is read before the reachability check so that the offline branch can still
        // answer from it.
        String accessToken = getAccessToken();
        if (!reachability.IsInternetReachable) {
            return (accessToken != null);
        }

        String method = "/auth/tokens/";
        String url = _configuration.getApiUrl() + method;

        // Client-credentials grant asking for the "read write" scope.
        FormBody requestBody = new FormBody.Builder()
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .add("scope", "read write")
                .add("grant_type", "client_credentials")
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();

        Response response = null;
        try {
            response = httpClient.client.newCall(request).execute();
        } catch (Exception e) {
        }

        // A failed call is treated like being offline and falls back to whether a token is stored,
        // while an explicit HTTP rejection returns false.
        if (response == null) {
            return (accessToken != null);
        } else if (!response.isSuccessful()) {
            return false;
        } else {
            try {
                String responseString = response.body().string();
                JSONObject responseJson = new JSONObject(responseString);
                String newAccessToken = "Bearer " + responseJson.getString("access_token");
                saveAccessToken(newAccessToken);
                // The id and secret are stored only after a token is obtained, so
                // checkAuthorization can later renew the session with them.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("client_id", BearerTokenUtils.encrypt(_configuration.getApplicationContext(), clientId));
                editor.putString("client_secret", BearerTokenUtils.encrypt(_configuration.getApplicationContext(), clientSecret));
                editor.apply();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Регистрация аккаунта пользователя
     */
    final boolean registerAccount(String email, String password1, String password2, String firstName, String lastName) {
        // Returns true on any 2xx status without reading the body; the two passwords are sent as
        // given and are not compared here.
        if (!reachability.IsInternetReachable) {
            return false;
        }

        String method = "/inauth/accounts/";

        String urlString = _configuration.getApiUrl() + method;

        FormBody requestBody = new FormBody.Builder()
                .add("email", email)
                .add("new_password", password1)
                .add("confirm_password", password2)
                .add("first_name", firstName)
                .add("last_name", lastName)
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(urlString)
                .build();

        Response response = null;
        try {
            response = httpClient.client.newCall(request).execute();
        } catch (Exception e) {

        }

        if (response == null || !response.isSuccessful()) {
            return false;
        }
        return true;
    }

    /**
     * Получения access_token по access_token стороннего приложения
     */
    final String convertToken(String backend, String token, String extraParams) {
        if (!reachability.IsInternetReachable) {
            return null;
        }

        String method = "/auth/tokens/convert/";
        String url = _configuration.getApiUrl() + method;

        FormBody requestBody;

        // extra_params is added only when it is non-null; client id and secret always come from
        // storage.
        if (extraParams != null)
            requestBody = new FormBody.Builder()
                    .add("client_id", getClientId())
                    .add("client_secret", getClientSecret())
                    .add("grant_type", "convert_token")
                    .add("backend", backend)
                    .add("token", token)
                    .add("extra_params", extraParams)
                    .build();
        else
            requestBody = new FormBody.Builder()
                    .add("client_id", getClientId())
                    .add("client_secret", getClientSecret())
                    .add("grant_type", "convert_token")
                    .add("backend", backend)
                    .add("token", token)
                    .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();

        Response response = null;
        try {
            response = httpClient.client.newCall(request).execute();
        } catch (Exception e) {

        }

        if (response == null || !response.isSuccessful()) {
            return null;
        }

        try {
            String responseString = response.body().string();
            JSONObject responseJson = new JSONObject(responseString);
            String accessToken = responseJson.getString("access_token");

            // The stored copy carries the "Bearer " prefix, while the returned value is the bare
            // token.
            saveAccessToken("Bearer " + accessToken);

            return accessToken;

        } catch (Exception e) {
            // Ответ не удалось разобрать
        }
        // Also reached when the response cannot be parsed, with no exception logged.
        return null;
    }

    /**
     * Сохранить токен в SharedPreferences
     */
    private void saveAccessToken(String accessToken) {
        // apply() writes asynchronously, but later reads through the same SharedPreferences
        // instance already see the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("access_token", BearerTokenUtils.encrypt(_configuration.getApplicationContext(), accessToken));
        editor.apply();
    }

    /**
     * Получить сохраненный токен
     */
    public final String getAccessToken() {
        // When nothing is stored, an empty string is passed to decrypt in place of the missing
        // value.
        return BearerTokenUtils.decrypt(_configuration.getApplicationContext(), preferences.getString("access_token", ""));
    }

    /**
     * Получить сохраненный client id
     */
    private String getClientId() {
        return BearerTokenUtils.decrypt(_configuration.getApplicationContext(), preferences.getString("client_id", ""));
    }

    /**
     * Получить сохраненный client secret
     */
    private String getClientSecret() {
        return BearerTokenUtils.decrypt(_configuration.getApplicationContext(), preferences.getString("client_secret", ""));
    }

    /**
     * Отменить все запросы
     */
    public void cancelAllRequests() {
        // The flag is set before the requests are cancelled through the holder.
        cancelled = true;
        httpClient.cancelAllRequests();
    }

    /**
     * Обнулить токен авторизации
     */
    final void closeSession() {
        SharedPreferences.Editor editor = preferences.edit();
        // Only the token is removed; the stored client id and secret remain, so checkAuthorization
        // can still obtain a new token.
        editor.remove("access_token");
        editor.apply();
    }
}
