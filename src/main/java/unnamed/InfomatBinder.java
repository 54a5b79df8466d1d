/*
 * Binds an infomat to a code. It POSTs the infomat's license key and the code as a form to the
 * ininfo/infomatbind endpoint, with the access token in the Authorization header. bindInfomat runs
 * the call synchronously on the caller's thread. It returns the HTTP status code as a string on
 * success, and null when offline, on a network error or on a non-2xx reply.
 */
package unnamed;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INInfomat;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INReachability;

final public class InfomatBinder {

    private INCoreConfiguration _configuration;
    private HttpClientHolder session;
    private INAuthService authService;
    private INReachability reachability;

    public InfomatBinder(INCoreConfiguration configuration,
                         INAuthService authService,
                         INReachability reachability) {
        this._configuration = configuration;
        this.reachability = reachability;
        this.authService = authService;
        this.session = new HttpClientHolder();
    }

    public final String bindInfomat(INInfomat infomat, String code) {

        // Skips the request entirely when reachability reports no connection.
        if (this.reachability.IsInternetReachable == false) {
            return null;
        }

        final String bindUrl = this._configuration.getApiUrl() + "/ininfo/infomatbind/";
        final FormBody requestBody = new FormBody.Builder()
                .add("license_key", infomat.LicenseKey)
                .add("code", code)
                .build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", this.authService.getAccessToken())
                .post(requestBody)
                .url(bindUrl)
                .build();

        Response response = null;
        try {
            // execute blocks the caller. If it throws, response stays null and the method reaches
            // the final null return.
            response = this.session.client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isSuccessful covers codes 200 to 299, so the result is a string such as "200" or "201".
        if (response != null && response.isSuccessful()) {
            try {
                // the body is read but only the status code is returned
                response.body().string();
                return "" + response.code();
            } catch (Exception e) {
                e.getMessage();
                return null;
            }
        }
        return null;
    }


}
