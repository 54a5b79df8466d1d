/*
 * Drives the messenger activity end to end under Robolectric. Each test starts it through INCore
 * from a plain host activity and works its screens by finding views inside whichever fragment
 * fills the container. It checks the results both on screen and in BackendServer.store(). The
 * other account acts through OkHttp: it gets a token with a password grant, posts JSON to REST
 * paths and listens on its own web socket, whose frames collect in a synchronized list. Waits go
 * through SdkTestSupport.idleUntil or runUntil, so network replies and looper work finish between
 * steps. setUp starts the core before every test, and tearDown destroys the activity and closes
 * every socket the test opened.
 */
package pro.melvilio.indoorssdk.messenger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.utils.INUtils;
import unnamed.AddMembersFragment;
import unnamed.ContactFragment;
import unnamed.ContactsFragment;
import unnamed.ConversationController;
import unnamed.ConversationInfoFragment;
import unnamed.ConversationsFragment;
import unnamed.LoginFragment;
import unnamed.SettingsFragment;
import unnamed.SignUpFragment;
import unnamed.VideoCallFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messenger's jobs, from INCore.startMessengerActivity against the backend stand-in. Anna
 * uses the messenger; Boris, the other side, is a plain client of the server's REST API and
 * messenger socket.
 */
@RunWith(RobolectricTestRunner.class)
public class INMessengerActivityTest {

    /**
     * These accounts must already exist in the store with the passwords the tests log in with,
     * because conversations, members and contacts are created by these ids.
     */
    private static final String ANNA = "anna@technopark.example";
    private static final String BORIS = "boris@technopark.example";
    private static final long ANNA_ID = 1;
    private static final long BORIS_ID = 2;
    /**
     * A single shared client for the other account's HTTP calls and sockets; being static, it
     * lives across test instances.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Set by startMessenger and overwritten each time it runs, so tearDown only tears down the
     * most recent activity.
     */
    private ActivityController<INMessengerActivity> controller;
    /**
     * Filled by socket(); tearDown closes each one with the normal closure code 1000.
     */
    private final List<WebSocket> sockets = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Granted before any test runs, so the call flow in the video test finds camera and
        // microphone permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The core has to be started first, because its service is what loadBuildings receives.
        SdkTestSupport.loadBuildings(SdkTestSupport.startCore().getService());
    }

    @After
    public void tearDown() {
        // Stays null when a test failed before startMessenger ran.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        for (WebSocket socket : sockets) {
            socket.close(1000, null);
        }
    }

    @Test
    public void logsInWithEmailAndPasswordAndRefusesAWrongOne() throws Exception {
        INMessengerActivity activity = startMessenger();
        // The first screen is login, and R.id.name shows the title passed to
        // startMessengerActivity.
        assertTrue(shown() instanceof LoginFragment);
        assertEquals("Technopark", text(R.id.name));

        // A wrong password should show only a toast: the screen stays on login and the service
        // keeps no profile.
        logIn(ANNA, "wrong-password");
        await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof LoginFragment);
        assertNull(INCore.getInstance().getService().currentProfile);
        // the screen turns while a refusal is on its way
        logIn(ANNA, "wrong-password");
        // The activity is rebuilt while the second refused request is still pending.
        controller.recreate();
        // With a condition that is never true, runUntil returns only after its 2000 ms limit,
        // which gives the late reply time to arrive at the rebuilt activity.
        SdkTestSupport.runUntil(() -> false, 2000, () -> {});
        assertTrue(shown() instanceof LoginFragment);

        // The right password on the rebuilt screen must still lead to the conversation list and
        // set currentProfile.
        logIn(ANNA, "anna-password");
        await("the conversation list", () -> shown() instanceof ConversationsFragment);
        assertEquals(ANNA, INCore.getInstance().getService().currentProfile.Email);
    }

    @Test
    public void signsUpANewAccountThenLogsInWithIt() throws Exception {
        startMessenger();
        // Kept so the later wait can tell a new login fragment from this one; going back to this
        // same instance would not satisfy the check.
        Fragment login = shown();
        view(R.id.signUpButton).performClick();
        await("the sign-up screen", () -> shown() instanceof SignUpFragment);
        // System.nanoTime gives each run its own address, so sign-up does not hit an account made
        // by an earlier run on the same store.
        String email = "new" + System.nanoTime() + "@technopark.example";
        type(R.id.editTextFirstName, "Nina");
        type(R.id.editTextSecondName, "Sokolova");
        type(R.id.editTextEmail, email);
        type(R.id.editTextPassword, "nina-password");
        type(R.id.editTextConfirmPassword, "nina-password");
        view(R.id.checkBoxUserAgreement).performClick();
        view(R.id.signUpButton).performClick();

        await("the login screen", () -> shown() instanceof LoginFragment && shown() != login);
        logIn(email, "nina-password");
        await("the conversation list", () -> shown() instanceof ConversationsFragment);
        // The first name read back from the service shows that the profile belongs to the account
        // just registered.
        assertEquals("Nina", INCore.getInstance().getService().currentProfile.FirstName);
    }

    /**
     * Also the README's command that starts the messenger: it prints what the conversation list
     * shows and saves the screen as target/messenger-screen.png.
     */
    @Test
    public void showsTheConversationListAfterLogin() throws Exception {
        // A title unique to this run, so rows().contains cannot match a conversation left behind
        // by another test.
        String title = "Lobby " + System.nanoTime();
        // ANNA_ID comes first, which makes that account the admin of the conversation.
        conversation(title, ANNA_ID, BORIS_ID);
        startMessenger();
        logIn(ANNA, "anna-password");
        await("the conversation list", () -> shown() instanceof ConversationsFragment);
        assertTrue(rows().contains(title));

        // A fixed 1000 ms of looper time before capture, so pending UI work has run when the decor
        // view is drawn.
        SdkTestSupport.runUntil(() -> false, 1000, () -> {});
        View screen = controller.get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and drawing the decor view onto it
        // renders the whole window, not just the fragment.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target directory must
        // already exist, or FileOutputStream throws FileNotFoundException.
        File png = new File("target/messenger-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Messenger: signed in as " + INCore.getInstance().getService().currentProfile.Email
                + "\nConversations: " + String.join(" | ", rows())
                + "\nSaved " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    @Test
    public void sendsAMessageThatTheOtherAccountReceivesAndShowsTheAnswer() throws Exception {
        String title = "Chat " + System.nanoTime();
        // Both accounts are members, which is what lets the other account receive the message on
        // its socket.
        long conversation = conversation(title, ANNA_ID, BORIS_ID);
        String boris = token(BORIS, "boris-password");
        // The other account's socket is open before anything is sent, so its listener is already
        // collecting frames when the message goes out.
        List<JsonObject> borisEvents = socket(BORIS_ID, boris);
        openConversation(title);
        // socketOpen reads a private flag of the messenger service; the test sends only after it
        // turns true.
        await("Anna's socket", this::socketOpen);

        String text = "Hello Boris " + System.nanoTime();
        type(R.id.editTextMessage, text);
        view(R.id.sendButton).performClick();
        // Blocks until a frame with model_name message arrives; the text is carried in its object
        // field.
        JsonObject received = next(borisEvents, "message");
        assertEquals(text, received.getAsJsonObject("object").get("message").getAsString());
        // Polls the store until this conversation holds a message with this exact text and status
        // 1; other messages in the conversation do not match.
        await("the message sent", () -> {
            for (JsonObject message : BackendServer.store().find("/inchannels/messages/", "conversation", conversation)) {
                if (message.get("message").getAsString().equals(text) && message.get("status").getAsInt() == 1) {
                    return true;
                }
            }
            return false;
        });

        // The reply is built as a message record and posted over REST with the other account's
        // bearer token, not through the messenger.
        JsonObject answer = new JsonObject();
        answer.addProperty("account", BORIS_ID);
        answer.addProperty("conversation", conversation);
        answer.addProperty("message", "Hi Anna");
        answer.addProperty("status", 1);
        answer.addProperty("application", 1);
        post(boris, "/inchannels/messages/", answer);
        // Chat rows read as the sender's name, a colon and the text, so this checks that the reply
        // arrived live and was shown under the other account's name.
        await("Boris's answer in the chat", () -> rows().contains("Boris Petrov: Hi Anna"));
    }

    @Test
    public void createsAConversationWithAContactAndAddsAMember() throws Exception {
        // A fresh account with a unique last name, already linked as a contact of ANNA_ID by
        // contact().
        long vera = contact("Vera", "Lebedeva " + System.nanoTime());
        // Making BORIS_ID a contact as well gives the add-members list someone to offer later.
        BackendServer.store().create("/inauth/contacts/", map("account", ANNA_ID, "contact", BORIS_ID, "application", 1));
        // The row text is the first name plus the last name as stored.
        String name = "Vera " + BackendServer.store().get("/inauth/profiles/", vera).get("last_name").getAsString();
        startMessenger();
        logIn(ANNA, "anna-password");
        await("the conversation list", () -> shown() instanceof ConversationsFragment);
        view(R.id.contactsButton).performClick();
        await("the contacts", () -> shown() instanceof ContactsFragment && rows().contains(name));
        click(name);
        await("the contact", () -> shown() instanceof ContactFragment);
        view(R.id.writeButton).performClick();
        await("the new conversation", () -> shown() instanceof ConversationController);
        // Tapping write created a conversation titled with the contact's name; it must hold two
        // members, the logged-in account and the contact.
        long conversation = BackendServer.store().find("/inchannels/conversations/", "title", name).get(0).get("id").getAsLong();
        assertEquals(2, BackendServer.store().find("/inchannels/conversationmembers/", "conversation", conversation).size());

        // Tapping the toolbar title opens the conversation's member list.
        view(R.id.toolbarTitle).performClick();
        await("the conversation's members", () -> shown() instanceof ConversationInfoFragment);
        view(R.id.addMembersButton).performClick();
        await("the contacts to add", () -> shown() instanceof AddMembersFragment && rows().contains("Boris Petrov"));
        ((ListView) view(R.id.list)).setItemChecked(rows().indexOf("Boris Petrov"), true);
        // On AddMembersFragment the same button id confirms the checked rows.
        view(R.id.addMembersButton).performClick();
        await("the members again", () -> shown() instanceof ConversationInfoFragment && rows().contains("Boris Petrov"));
        // Three members now: the two from creation plus the one just added.
        assertEquals(3, BackendServer.store().find("/inchannels/conversationmembers/", "conversation", conversation).size());
    }

    @Test
    public void addsAContactByEmail() throws Exception {
        // contact() links the new account to ANNA_ID.
        long gleb = contact("Gleb", "Orlov " + System.nanoTime());
        JsonObject profile = BackendServer.store().get("/inauth/profiles/", gleb);
        // Deletes that link by the id of the first matching contact row, so the account exists but
        // is not yet a contact; get(0) throws if no row matches.
        BackendServer.store().delete("/inauth/contacts/", BackendServer.store().find("/inauth/contacts/", "contact", gleb).get(0).get("id").getAsLong());
        startMessenger();
        logIn(ANNA, "anna-password");
        await("the conversation list", () -> shown() instanceof ConversationsFragment);
        view(R.id.contactsButton).performClick();
        await("the contacts", () -> shown() instanceof ContactsFragment);
        type(R.id.editTextEmail, profile.get("email").getAsString());
        view(R.id.addContactButton).performClick();
        // Adding by email should put the account in the contact list under its first and last
        // name.
        await("the new contact", () -> rows().contains("Gleb " + profile.get("last_name").getAsString()));
        // Exactly one contact row again, so adding by email created a single link.
        assertEquals(1, BackendServer.store().find("/inauth/contacts/", "contact", gleb).size());
    }

    @Test
    public void settingsShowTheProfileUploadAPhotoAndLogOut() throws Exception {
        // A HashMap is used because Map.of rejects null values; the null clears the stored image,
        // so settings start out showing initials.
        Map<String, Object> noImage = new HashMap<>();
        noImage.put("image", null);
        BackendServer.store().update("/inauth/profiles/", ANNA_ID, noImage);
        INMessengerActivity activity = startMessenger();
        logIn(ANNA, "anna-password");
        await("the conversation list", () -> shown() instanceof ConversationsFragment);
        view(R.id.settingsButton).performClick();
        // The wait is on the initials view being visible, not just on the fragment, so the profile
        // has been bound before the checks run.
        await("the settings", () -> shown() instanceof SettingsFragment && view(R.id.iconName).getVisibility() == View.VISIBLE);
        assertEquals("Anna Ivanova", text(R.id.profileName));
        assertEquals(ANNA, text(R.id.profileEmail));
        // The initials are the first letters of the first name and the last name.
        assertEquals("AI", text(R.id.iconName));

        view(R.id.profileImage).performClick();
        // Clicking the photo asks for a result; Robolectric records the intent and launches
        // nothing.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // An 8 by 8 PNG in the activity's cache dir is what the picker hands back, as a file Uri.
        File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the result as the picker would, paired with the recorded intent
        // so that the request code matches.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the screen shows the uploaded photo once Picasso delivers it, in the looper's time
        assertTrue("the photo", SdkTestSupport.runUntil(() -> !BackendServer.store().get("/inauth/profiles/", ANNA_ID).get("image").isJsonNull()
                && ((ImageView) view(R.id.profileImage)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) view(R.id.profileImage)).getDrawable()).getBitmap() != null, 20000, () -> {}));
        // Once a photo is shown, the initials are hidden and the placeholder background is
        // removed.
        assertEquals(View.GONE, view(R.id.iconName).getVisibility());
        assertNull(view(R.id.profileImage).getBackground());

        // Logging out should start a new messenger activity, finish the current one and clear the
        // profile.
        view(R.id.logoutButton).performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(INMessengerActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(INCore.getInstance().getService().currentProfile);
        // The old activity is torn down before a new one is built from the restart intent, so the
        // login screen checked next belongs to the new instance.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(INMessengerActivity.class, restart).setup();
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void answersAVideoCallOfferFromTheOtherAccount() throws Exception {
        // The caller's token and socket are set up first, so the answer and ICE frames sent back
        // to it are caught.
        String boris = token(BORIS, "boris-password");
        List<JsonObject> borisEvents = socket(BORIS_ID, boris);
        startMessenger();
        logIn(ANNA, "anna-password");
        await("the conversation list", () -> shown() instanceof ConversationsFragment);
        await("Anna's socket", this::socketOpen);
        // the messenger is left and opened again, then the screen turns
        controller.pause().stop().destroy();
        // Starting again after the destroy checks that the socket reconnects for a new activity;
        // the recreate then checks that a turned screen still takes the call.
        startMessenger();
        await("Anna's socket again", this::socketOpen);
        controller.recreate();

        JsonObject offer = new JsonObject();
        offer.addProperty("account", BORIS_ID);
        offer.addProperty("recipient", ANNA_ID);
        offer.addProperty("type", "offer");
        // The SDP offer is Base64-encoded with INUtils, the form the description field carries; it
        // has one video section, so the answer is checked for m=video.
        offer.addProperty("description", INUtils.convertToBase64("v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:video\r\na=msid:boris-stream boris-video\r\n"));
        offer.addProperty("application", 1);
        post(boris, "/inchannels/sessiondescriptions/", offer);

        // The messenger's answer and at least one ICE candidate from ANNA_ID must both reach the
        // caller's socket.
        JsonObject answer = next(borisEvents, "sessiondescription").getAsJsonObject("object");
        assertEquals("answer", answer.get("type").getAsString());
        assertTrue(INUtils.convertFromBase64(answer.get("description").getAsString()).contains("m=video"));
        assertEquals(ANNA_ID, next(borisEvents, "icecandidate").getAsJsonObject("object").get("account").getAsLong());
        // Last, the call screen must be showing with the remote video surface visible.
        await("the call screen", () -> shown() instanceof VideoCallFragment && view(R.id.remote_gl_surface_view).getVisibility() == View.VISIBLE);
    }

    // --[ the messenger's screens ]------------------------------------------------------------

    /** Started from an activity of the host app, as SettingsFragment does. */
    private INMessengerActivity startMessenger() {
        // A bare Activity acts as the host app, and startMessengerActivity starts the messenger
        // from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        INCore.getInstance().startMessengerActivity(host, "Technopark", R.drawable.ic_messenger_logo);
        // The intent the host recorded builds the real activity, so it carries the extras the SDK
        // put in; setup() runs create, start and resume, so the first fragment is in place on
        // return.
        controller = Robolectric.buildActivity(INMessengerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return controller.get();
    }

    /**
     * The fragment now in fragmentContainer; every view lookup goes through it, so an id resolves
     * only within the current screen.
     */
    private Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private View view(int id) {
        // Throws NullPointerException when no fragment is shown or its view is not created yet, so
        // callers await the fragment type first.
        return shown().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * String.valueOf of each adapter item, in adapter order; it reads the adapter rather than the
     * visible child views, so rows scrolled off screen count too.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListView list = (ListView) view(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /**
     * Clicks the row whose text matches; indexOf gives -1 for a missing row, so callers await the
     * row before clicking.
     */
    private void click(String row) {
        ListView list = (ListView) view(R.id.list);
        int position = rows().indexOf(row);
        // The id argument passed is the position, not the adapter's item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Does not wait for the result, so each caller awaits the screen it expects next.
     */
    private void logIn(String email, String password) {
        type(R.id.editTextEmail, email);
        type(R.id.editTextPassword, password);
        view(R.id.btnLogin).performClick();
    }

    /**
     * Starts the messenger, logs in as ANNA and opens the chat by title; an enabled send button
     * marks the chat as ready.
     */
    private void openConversation(String title) {
        startMessenger();
        logIn(ANNA, "anna-password");
        await("the conversation list", () -> shown() instanceof ConversationsFragment && rows().contains(title));
        click(title);
        await("the chat", () -> shown() instanceof ConversationController && view(R.id.sendButton).isEnabled());
    }

    /**
     * Reads the private boolean socketOpen from the messenger service by reflection; if the field
     * is missing, an AssertionError fails the test at once instead of letting it wait.
     */
    private boolean socketOpen() {
        try {
            Field field = INCore.getInstance().getService()._messengerService.getClass().getDeclaredField("socketOpen");
            field.setAccessible(true);
            return field.getBoolean(INCore.getInstance().getService()._messengerService);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every wait shares a 20000 ms limit; on timeout idleUntil returns false and the message names
     * what was awaited.
     */
    private static void await(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, SdkTestSupport.idleUntil(condition, 20000));
    }

    // --[ the server's data, and Boris's side ]------------------------------------------------

    private static Map<String, Object> map(Object... pairs) {
        // Arguments alternate key and value, and keys must be Strings or the cast fails; an odd
        // count throws on the last key. map("a", 1, "b", 2) gives {a=1, b=2}.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Creates the conversation, then one member row per account, in the order given.
     * conversation(t, 1, 2) makes account 1 admin and account 2 a plain member, and returns the
     * new conversation's id.
     */
    private static long conversation(String title, long... accounts) {
        long conversation = BackendServer.store().create("/inchannels/conversations/", map("title", title, "application", 1));
        for (long account : accounts) {
            BackendServer.store().create("/inchannels/conversationmembers/",
                    map("conversation", conversation, "account", account, "is_admin", account == accounts[0] ? 1 : 0, "application", 1));
        }
        return conversation;
    }

    /** A new account that is Anna's contact; returns its id. */
    private static long contact(String firstName, String lastName) {
        // The email and uuid each take a System.nanoTime value, so repeated calls get distinct
        // values; the email starts with the lowercased first name.
        long account = BackendServer.store().create("/inauth/profiles/", map("first_name", firstName, "last_name", lastName,
                "email", firstName.toLowerCase() + System.nanoTime() + "@technopark.example", "uuid", "uuid-" + System.nanoTime()));
        // Links the new account as a contact of ANNA_ID.
        BackendServer.store().create("/inauth/contacts/", map("account", ANNA_ID, "contact", account, "application", 1));
        return account;
    }

    /**
     * Read from the running core's configuration on each call.
     */
    private static String api() {
        return INCore.getInstance().getConfiguration().getApiUrl();
    }

    /**
     * Password-grant login that returns access_token from the JSON reply; if the reply has no
     * access_token, get returns null and getAsString throws.
     */
    private static String token(String email, String password) throws Exception {
        FormBody form = new FormBody.Builder().add("client_id", "technopark-strogino").add("username", email)
                .add("password", password).add("grant_type", "password").build();
        try (Response response = HTTP.newCall(new Request.Builder().url(api() + "/auth/tokens/").post(form).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
    }

    /**
     * Sends the JSON with a bearer token and asserts a 2xx status; try-with-resources closes the
     * response.
     */
    private static void post(String token, String url, JsonObject body) throws Exception {
        Request request = new Request.Builder().url(api() + url).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /** Boris's messenger socket; the list gets its frames. */
    private List<JsonObject> socket(long account, String token) throws InterruptedException {
        // Synchronized because the listener thread adds frames while next() reads them on the test
        // thread.
        List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
        // onOpen or onFailure puts one value here.
        LinkedBlockingQueue<Boolean> opened = new LinkedBlockingQueue<>();
        String uuid = BackendServer.store().get("/inauth/profiles/", account).get("uuid").getAsString();
        // The configured socket base, then the account's uuid and the token, each followed by a
        // slash.
        String url = INCore.getInstance().getConfiguration().getWebSocketUrl() + "/" + uuid + "/" + token + "/";
        sockets.add(HTTP.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.add(true);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Each text frame is parsed as a JSON object; a frame that is not an object throws
                // on the listener thread.
                events.add(JsonParser.parseString(text).getAsJsonObject());
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                opened.add(false);
            }
        }));
        // Waits up to 20 seconds and fails unless the value is true; a timeout makes poll return
        // null, which fails too.
        assertEquals(Boolean.TRUE, opened.poll(20, TimeUnit.SECONDS));
        return events;
    }

    /** The first frame about the model, once it came, while the main looper runs. */
    private static JsonObject next(List<JsonObject> events, String model) {
        // A one-element array lets the lambda keep the match, since captured locals must be
        // effectively final.
        JsonObject[] found = {null};
        await("a " + model + " on Boris's socket", () -> {
            // Iterating a synchronizedList needs its lock while the listener may be appending.
            synchronized (events) {
                for (JsonObject event : events) {
                    // Frames are never removed and only the first match is kept, so a second call
                    // for the same model returns the same frame again.
                    if (found[0] == null && event.get("model_name").getAsString().equals(model)) {
                        found[0] = event;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
