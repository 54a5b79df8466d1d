/*
 * Wraps one HttpClientHolder, created in the constructor and not exposed.
 */
package unnamed;

final public class ClientHolder {

    private HttpClientHolder session;

    public ClientHolder() {
        this.session = new HttpClientHolder();
    }

}
