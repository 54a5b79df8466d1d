package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the SDK's backend server (the service URL of INCoreConfiguration), which can't be had here. Written from its
 * callers: INAuthService (token grants, verify, sign-up), INObjectService (the object store of every model URL), INService,
 * MessengerClient, VoiceSearch, ProfileImageService and InfomatBinder. HTTP on 127.0.0.1:80 (the port INReachability probes),
 * the wss:// sockets on 127.0.0.1:443 (Sockets). It loads its data from stubs/server/data: the application, its two buildings
 * and the accounts. Start it with start() (tests and the start command) or alone with main().
 */
public final class BackendServer {
    static final String HOST = "127.0.0.1";
    private static BackendServer running;

    final Store store = new Store();
    private final File base;
    private final Map<String, Session> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private Sockets sockets;

    /** Who a token was granted to: an application, and the account when a user signed in. */
    static final class Session {
        final long application;
        final Long account;

        Session(long application, Long account) {
            this.application = application;
            this.account = account;
        }
    }

    private BackendServer(File base) {
        this.base = base;
    }

    /** Starts the server once per class loader (later calls return the running one). */
    public static synchronized BackendServer start() {
        if (running == null) {
            BackendServer server = new BackendServer(new File(System.getProperty("backend.basedir", System.getProperty("user.dir"))));
            try {
                server.listen();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
            running = server;
        }
        return running;
    }

    /** The data of the running server, for tests that change it between two syncs. */
    public static Store store() {
        return start().store;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in: http://" + HOST + ":80 and wss://" + HOST + ":443 (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    private void listen() throws Exception {
        File data = new File(base, "stubs/server/data");
        store.load(data);
        JsonObject accounts = JsonParser.parseString(read(new File(data, "accounts.json"))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : accounts.getAsJsonObject("passwords").entrySet())
            passwords.put(entry.getKey().toLowerCase(), entry.getValue().getAsString());

        KeyStore key = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(base, "target/backend.p12"))) {
            key.load(in, "backend".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(key, "backend".toCharArray());
        // the first provider's TLS: under Robolectric that is Conscrypt, which the JDK's own TLS can't run beside
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        sockets = new Sockets(this, ssl);
        sockets.open();

        HttpServer http = HttpServer.create(new InetSocketAddress(HOST, 80), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-http");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    private static final Pattern WITH_ID = Pattern.compile("(/.+/)(\\d+)/");

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/media/") || path.startsWith("/ar/")) {
                serveFile(exchange, path);
                return;
            }
            if (!path.startsWith("/api/")) {
                send(exchange, 404, error("no such path"));
                return;
            }
            String api = path.substring(4);
            Map<String, String> query = pairs(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            switch (api) {
                case "/auth/tokens/":
                    grant(exchange, pairs(new String(body, StandardCharsets.UTF_8)));
                    return;
                case "/auth/tokens/verify/":
                    String token = pairs(new String(body, StandardCharsets.UTF_8)).get("token");
                    send(exchange, token != null && tokens.containsKey(token) ? 200 : 401,
                            token != null && tokens.containsKey(token) ? object("token", token) : error("invalid token"));
                    return;
                case "/inauth/accounts/":
                    signUp(exchange, pairs(new String(body, StandardCharsets.UTF_8)));
                    return;
                case "/inapp/sharedprocedures/":
                    // read by the UUID of the shared link, without signing in
                    send(exchange, 200, query.containsKey("uuid") ? store.query("/inapp/procedures/", query) : new JsonArray());
                    return;
            }
            Session session = session(exchange);
            if (session == null) {
                send(exchange, 401, error("authentication credentials were not provided or are invalid"));
                return;
            }
            switch (api) {
                case "/ininfo/infomatbind/":
                    // a licence check: the stand-in refuses every binding, whatever the key or code
                    send(exchange, 403, error("the infomat's licence is not accepted"));
                    return;
                case "/inspeech/speech/":
                    speech(exchange, multipart(exchange, body));
                    return;
                case "/inauth/emails/":
                    JsonArray emails = new JsonArray();
                    for (JsonObject profile : store.find("/inauth/profiles/", "email", String.valueOf(query.get("email")).toLowerCase())) {
                        JsonObject email = object("email", profile.get("email").getAsString());
                        email.add("id", profile.get("id"));
                        emails.add(email);
                    }
                    send(exchange, 200, emails);
                    return;
            }
            Matcher withId = WITH_ID.matcher(api);
            String url = withId.matches() ? withId.group(1) : api;
            Long id = withId.matches() ? Long.valueOf(withId.group(2)) : null;
            if (url.equals("/inauth/profile/")) {
                profile(exchange, session, id, method, query, body);
            } else if (id == null && method.equals("GET")) {
                list(exchange, session, url, query);
            } else if (id == null && method.equals("POST")) {
                JsonObject fields = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (url.equals("/inapp/procedures/"))
                    fields.addProperty("uuid", UUID.randomUUID().toString());
                if (session.account != null && (url.startsWith("/infavourite/") || url.startsWith("/infeedback/")))
                    fields.addProperty("user", session.account);
                // the client posts a cell's measurements to their own URLs after the cell, pointed at its new id
                if (url.equals("/inmeasurement/cells/")) {
                    fields.remove("beacon_measurements");
                    fields.remove("wifi_measurements");
                }
                JsonObject created = store.create(url, fields);
                sockets.relay(url, "create", created);
                send(exchange, 201, created);
            } else if (id != null && method.equals("PUT")) {
                JsonObject updated = store.update(url, id, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                if (updated != null)
                    sockets.relay(url, "update", updated);
                send(exchange, updated == null ? 404 : 200, updated == null ? error("not found") : updated);
            } else if (id != null && method.equals("DELETE")) {
                JsonObject deleted = store.delete(url, id);
                if (deleted != null)
                    sockets.relay(url, "destroy", deleted);
                send(exchange, deleted == null ? 404 : 204, null);
            } else {
                send(exchange, 405, error("method not allowed"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e)));
        }
    }

    /** Form-post token grants of INAuthService: client credentials (client id and secret) and password (client id, user). */
    private void grant(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject app = first(store.find("/inapp/inapplications/", "client_id", String.valueOf(form.get("client_id"))));
        String type = String.valueOf(form.get("grant_type"));
        Long account = null;
        if (app == null || type.equals("client_credentials") && !app.get("client_secret").getAsString().equals(form.get("client_secret"))) {
            send(exchange, 401, error("invalid_client"));
            return;
        }
        if (type.equals("password")) {
            String user = String.valueOf(form.get("username")).toLowerCase();
            JsonObject profile = first(store.find("/inauth/profiles/", "email", user));
            if (profile == null || !String.valueOf(form.get("password")).equals(passwords.get(user))) {
                send(exchange, 400, error("invalid_grant"));
                return;
            }
            account = profile.get("id").getAsLong();
        } else if (!type.equals("client_credentials")) {
            send(exchange, 400, error("unsupported_grant_type"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Session(app.get("id").getAsLong(), account));
        JsonObject answer = object("access_token", token);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("scope", "read write");
        send(exchange, 200, answer);
    }

    private void signUp(HttpExchange exchange, Map<String, String> form) throws IOException {
        String email = String.valueOf(form.get("email")).trim().toLowerCase();
        String password = form.get("new_password");
        if (!email.contains("@") || !store.find("/inauth/profiles/", "email", email).isEmpty()) {
            send(exchange, 400, error("this email can't be used"));
        } else if (password == null || password.isEmpty() || !password.equals(form.get("confirm_password"))) {
            send(exchange, 400, error("the passwords are empty or don't match"));
        } else {
            JsonObject profile = object("email", email);
            profile.addProperty("uuid", UUID.randomUUID().toString());
            profile.addProperty("username", email);
            profile.addProperty("first_name", form.get("first_name"));
            profile.addProperty("last_name", form.get("last_name"));
            profile.addProperty("full_name", (form.get("first_name") + " " + form.get("last_name")).trim());
            JsonObject created = store.create("/inauth/profiles/", profile);
            passwords.put(email, password);
            send(exchange, 201, created);
        }
    }

    /** The caller's own profile: GET lists it (none for an application token), a multipart PUT sets its image. */
    private void profile(HttpExchange exchange, Session session, Long id, String method, Map<String, String> query, byte[] body) throws IOException {
        if (id == null && method.equals("GET")) {
            Map<String, String> own = new LinkedHashMap<>(query);
            own.put("id", String.valueOf(session.account));
            send(exchange, 200, session.account == null ? new JsonArray() : store.query("/inauth/profiles/", own));
        } else if (id != null && method.equals("PUT") && id.equals(session.account)) {
            byte[] image = multipart(exchange, body).get("image");
            if (image == null || image.length == 0) {
                send(exchange, 400, error("no image"));
                return;
            }
            String name = "profiles/" + id + "-" + UUID.randomUUID() + ".jpg";
            uploads.put(name, image);
            JsonObject fields = object("image", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/" + name);
            send(exchange, 200, store.update("/inauth/profiles/", id, fields));
        } else {
            send(exchange, 403, error("only the own profile"));
        }
    }

    /** GET of a model URL: a bare JSON array, with the rows of the messenger and the favourites limited to the caller's. */
    private void list(HttpExchange exchange, Session session, String url, Map<String, String> query) throws IOException {
        Set<Long> conversations = new HashSet<>();
        for (JsonObject member : store.find("/inchannels/conversationmembers/", "account", String.valueOf(session.account)))
            conversations.add(member.get("conversation").getAsLong());
        JsonArray rows = new JsonArray();
        for (JsonElement element : store.query(url, query)) {
            JsonObject row = element.getAsJsonObject();
            boolean visible;
            switch (url) {
                case "/inauth/contacts/":
                    visible = is(row, "account", session.account);
                    break;
                case "/infavourite/favouritebuildings/":
                case "/infavourite/favouriteowners/":
                case "/infavourite/favouriterooms/":
                    visible = is(row, "user", session.account);
                    break;
                case "/inchannels/conversations/":
                    visible = conversations.contains(row.get("id").getAsLong());
                    break;
                case "/inchannels/conversationmembers/":
                case "/inchannels/messages/":
                    visible = conversations.contains(row.get("conversation").getAsLong());
                    break;
                case "/inchannels/sessiondescriptions/":
                case "/inchannels/icecandidates/":
                    visible = is(row, "account", session.account) || is(row, "recipient", session.account);
                    break;
                default:
                    visible = true;
            }
            if (visible)
                rows.add(row);
        }
        send(exchange, 200, rows);
    }

    /**
     * Voice search: there is no speech recognition here, so it answers with the owners of the rooms of the buildings searched
     * in (search_for=owner, search_in=building), once the recording has come.
     */
    private void speech(HttpExchange exchange, Map<String, byte[]> parts) throws IOException {
        byte[] speech = parts.get("speech");
        if (speech == null || speech.length == 0 || !"owner".equals(text(parts, "search_for")) || !"building".equals(text(parts, "search_in"))) {
            send(exchange, 400, error("needs speech, search_for=owner and search_in=building"));
            return;
        }
        Set<Long> owners = new HashSet<>();
        for (JsonObject room : store.find("/inmap/rooms/", "building", (Object[]) String.valueOf(text(parts, "search_in_ids")).split(",")))
            owners.add(room.get("owner").getAsLong());
        JsonArray found = new JsonArray();
        for (JsonObject owner : store.find("/inapp/owners/", "id", owners.toArray()))
            found.add(owner);
        send(exchange, 200, found);
    }

    /** Media (pictures, sound, uploaded profile images) and AR files, by name under stubs/server/data/media and data/ar. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = path.startsWith("/media/") ? uploads.get(path.substring("/media/".length())) : null;
        if (bytes == null) {
            File root = new File(base, "stubs/server/data").getCanonicalFile();
            File file = new File(root, path.substring(1)).getCanonicalFile();
            if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                send(exchange, 404, error("no such file"));
                return;
            }
            bytes = Files.readAllBytes(file.toPath());
        }
        String type = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The session of the request's "Authorization: Bearer <token>", or null. */
    private Session session(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : tokens.get(header.replace("Bearer ", "").trim());
    }

    /** The account of a messenger socket /ws/<profile uuid>/<token>/, or null when the token isn't that account's. */
    Long account(String uuid, String token) {
        Session session = tokens.get(token);
        if (session == null || session.account == null)
            return null;
        JsonObject profile = store.get("/inauth/profiles/", session.account);
        return profile != null && uuid.equals(profile.get("uuid").getAsString()) ? session.account : null;
    }

    private static boolean is(JsonObject row, String key, Long value) {
        return value != null && row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsLong() == value;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject error(String text) {
        return object("error", text);
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : null;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Pairs of a query string or a url-encoded form. */
    private static Map<String, String> pairs(String text) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                pairs.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return pairs;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0)
            return parts;
        byte[] boundary = ("\r\n--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] text = new byte[body.length + 2];
        text[0] = '\r';
        text[1] = '\n';
        System.arraycopy(body, 0, text, 2, body.length);
        int start = indexOf(text, boundary, 0);
        while (start >= 0 && start + boundary.length + 2 <= text.length && text[start + boundary.length] != '-') {
            int headers = start + boundary.length + 2;
            int content = indexOf(text, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers) + 4;
            int end = indexOf(text, boundary, content);
            if (content < 4 || end < 0)
                break;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(text, headers, content - headers, StandardCharsets.UTF_8));
            if (name.find())
                parts.put(name.group(1), Arrays.copyOfRange(text, content, end));
            start = end;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j])
                    continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int code, JsonElement json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
