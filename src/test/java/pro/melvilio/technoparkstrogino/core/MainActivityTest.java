/*
 * Drives MainActivity, as Android launches it, through its main flows under Robolectric: side
 * menus sliding the content, switching buildings and floor tabs, the room and building bottom
 * sheets, settings and the profile with a Facebook login, a turned screen, and Back. setUp starts
 * the SDK process, resets the static menu state, and waits until the main screen shows floor tabs
 * and room rows. It then reads root, content and side, which the tests and helpers share. Every
 * action helper ends with idle(), a second of looper time, so animations and loads finish before
 * the next assertion. tearDown clears Picasso's singleton, which one test replaces.
 */
package pro.melvilio.technoparkstrogino.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.indoorssdk.SdkTestSupport.find;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.Profile;
import com.facebook.login.widget.LoginButton;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import pro.melvilio.indoorssdk.SdkTestSupport;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.map.views.INMapView;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.technoparkstrogino.R;
import pro.melvilio.technoparkstrogino.fragments.ProfileFragment;
import pro.melvilio.technoparkstrogino.fragments.SettingFragment;
import pro.melvilio.technoparkstrogino.fragments.SideNavigationFragment;
import pro.melvilio.technoparkstrogino.views.BottomSheetAboutRoom;
import pro.melvilio.technoparkstrogino.views.BottomSheetAboutTechnopark;
import unnamed.RoomInfoView;
import unnamed.RoomView;

/**
 * The app's jobs, each from MainActivity as Android starts it, against the backend stand-in.
 * {@link #start} is also the README's start command: it prints what the main screen shows and
 * saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built in setUp; its fragment container holds the SideNavigationFragment whose view is root.
     */
    private MainActivity activity;
    private View root; // the main screen's root
    /**
     * The card holding the map; its translationX shows which menu is open: plus side for left,
     * minus side for right, 0 for neither.
     */
    private View content;
    private float side; // a side menu's width, by which the content slides

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.startProcess();
        // CURRENT_STATE is static and survives from one test to the next, so it is reset here to
        // start every test with both menus closed.
        SideNavigationFragment.CURRENT_STATE = SideNavigationFragment.STATE_CENTER;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen counts as ready when the side-navigation fragment has a view with at least
        // one floor tab and one room row. Loading the buildings can take a while, so the wait
        // allows up to 60 s.
        assertTrue("main screen", waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            return shown instanceof SideNavigationFragment && shown.getView() != null
                    && tabs(shown.getView()).getTabCount() > 0 && rows(shown.getView()).size() > 0;
        }, 60000));
        root = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        content = root.findViewById(R.id.content);
        // getDimension returns pixels, the distance the content moves when a menu opens.
        side = activity.getResources().getDimension(R.dimen.side_menu_width);
    }

    @After
    public void tearDown() throws Exception {
        // Clears Picasso's singleton, so a downloader installed by one test does not carry over to
        // the next.
        setPicasso(null);
    }

    /**
     * Runs the main looper with its clock moving on, so loads, animations and layouts finish.
     */
    private static boolean waitFor(BooleanSupplier condition, long millis) {
        return SdkTestSupport.runUntil(condition, millis, () -> {});
    }

    private static void idle() {
        // A condition that never holds makes runUntil spend the full second, giving a fixed
        // settling time.
        waitFor(() -> false, 1000);
    }

    private static void click(View view) {
        // performClick returns false when no click listener ran, so a dead button fails here.
        assertTrue(view.performClick());
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private static TabLayout tabs(View root) {
        return root.findViewById(R.id.floorsTabLayout);
    }

    /**
     * The right menu's rows as shown: each room's name and company.
     */
    private static List<String> rows(View root) {
        RecyclerView list = root.findViewById(R.id.roomsRecyclerView);
        List<String> rows = new ArrayList<>();
        // Reads only the RecyclerView's attached children, the rows laid out so far, not the
        // adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is the name, a space, then the owner, the same format rows(INFloor) builds.
            rows.add(((TextView) row.findViewById(R.id.roomName)).getText() + " " + ((TextView) row.findViewById(R.id.roomOwner)).getText());
        }
        return rows;
    }

    private static List<String> rows(INFloor floor) {
        List<String> rows = new ArrayList<>();
        // A room with no owner gives its name followed by a space, the string rows(View) builds
        // when the owner text is empty.
        for (INRoom room : floor.Rooms) rows.add(room.Name + " " + (room.Owner != null ? room.Owner.Name : ""));
        return rows;
    }

    private INMapView map() {
        // The map view is the container's first child; the turned-screen test checks it is the
        // only one.
        return (INMapView) ((ViewGroup) root.findViewById(R.id.mapContainer)).getChildAt(0);
    }

    private String title() {
        return ((TextView) root.findViewById(R.id.titleText)).getText().toString();
    }

    /**
     * The view that gets touches in the content card: the one in front.
     */
    private View front() {
        ViewGroup card = (ViewGroup) content;
        // The last child draws on top and gets touches first, so its id tells whether the wall or
        // the map is in front.
        return card.getChildAt(card.getChildCount() - 1);
    }

    private static void tap(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make a tap. Dispatching both to the
        // decor view routes them the way a real touch is routed.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void toolbarArrow(View screen) {
        // Clicks the ImageButton that find returns from the toolbar, the navigation arrow.
        click(find(screen.findViewById(R.id.main_toolbar), ImageButton.class, b -> true));
    }

    private static void setPicasso(Picasso picasso) throws Exception {
        // Picasso keeps its shared instance in the private static field singleton. Setting it
        // changes what Picasso hands out, and null lets the next use build a default instance.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }

    /**
     * Checks the first screen. The title and map show the first building, every room on its first
     * floor has a RoomView, there is one tab per floor, and the right menu lists the first floor's
     * rooms; the test then saves a screenshot.
     */
    @Test
    public void start() throws Exception {
        INBuilding building = map().getBuilding();
        assertEquals("corpus G", title());
        assertEquals("corpus G", building.Name);
        for (INRoom room : building.Floors.get(0).Rooms)
            assertNotNull(room.Name, find(map(), RoomView.class, r -> r.room.Id.equals(room.Id)));
        assertEquals(building.Floors.size(), tabs(root).getTabCount());
        assertEquals(rows(building.Floors.get(0)), rows(root));

        // One more second of looper time before drawing, so pending layout and image loads appear
        // in the screenshot.
        idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> floors = new ArrayList<>();
        for (int i = 0; i < tabs(root).getTabCount(); i++) floors.add(tabs(root).getTabAt(i).getText().toString());
        System.out.println("Main screen: " + title() + "\nFloor tabs: " + String.join(" | ", floors)
                + "\nRooms (" + floors.get(0) + "): " + String.join(", ", rows(root))
                + "\nSaved " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /**
     * Opening the left menu moves both the content and the menu container right by the menu width.
     * The wall view then sits in front of the map.
     */
    @Test
    public void leftMenuSlidesInAndTheWallAndBackCloseIt() {
        click(root.findViewById(R.id.leftMenuButton));
        assertEquals(SideNavigationFragment.STATE_LEFT_SIDED, SideNavigationFragment.CURRENT_STATE);
        // A half-pixel tolerance absorbs float rounding in the final translation.
        assertEquals(side, content.getTranslationX(), 0.5);
        assertEquals(side, root.findViewById(R.id.leftMenuContainer).getTranslationX(), 0.5);
        assertEquals(R.id.clickableShape, front().getId());

        // a tap on the content's strip still in view meets the invisible wall, not the map
        tap(activity.getWindow().getDecorView(), side + 20, root.getHeight() / 2f);
        assertEquals(SideNavigationFragment.STATE_CENTER, SideNavigationFragment.CURRENT_STATE);
        assertEquals(0, content.getTranslationX(), 0.5);
        // Once the menu closes, the map is in front again, so later touches reach it.
        assertEquals(R.id.mapContainer, front().getId());

        // from the left menu to the companies, then Back steps to the left menu and to the centre
        click(root.findViewById(R.id.leftMenuButton));
        // Companies switches straight to the right menu, moving the content left by the same
        // width.
        click(root.findViewById(R.id.companies));
        assertEquals(SideNavigationFragment.STATE_RIGHT_SIDED, SideNavigationFragment.CURRENT_STATE);
        assertEquals(-side, content.getTranslationX(), 0.5);
        // Back retraces the path: right menu to left menu, then to the centre, and the activity
        // stays open.
        back();
        assertEquals(SideNavigationFragment.STATE_LEFT_SIDED, SideNavigationFragment.CURRENT_STATE);
        assertEquals(side, content.getTranslationX(), 0.5);
        back();
        assertEquals(SideNavigationFragment.STATE_CENTER, SideNavigationFragment.CURRENT_STATE);
        assertEquals(0, content.getTranslationX(), 0.5);
        assertFalse(activity.isFinishing());
    }

    /**
     * Choosing the other building closes the menu and shows that building's name, map and
     * first-floor rows.
     */
    @Test
    public void theOtherBuildingChosenInTheLeftMenuLoads() {
        click(root.findViewById(R.id.leftMenuButton));
        click(root.findViewById(R.id.corpusAbv));

        assertEquals("corpus ABV", title());
        assertEquals(SideNavigationFragment.STATE_CENTER, SideNavigationFragment.CURRENT_STATE);
        assertEquals("corpus ABV", map().getBuilding().Name);
        INFloor floor = map().getBuilding().Floors.get(0);
        // The rows come after the building's data, so the test polls up to 30 s for them to match
        // the first floor.
        assertTrue(waitFor(() -> rows(floor).equals(rows(root)), 30000));
        assertNotNull(find(map(), RoomView.class, r -> r.room.Id.equals(floor.Rooms.get(0).Id)));
    }

    @Test
    public void floorTabsSwitchTheRoomsList() {
        // Opens the right menu, which holds the tabs and room rows read below.
        click(root.findViewById(R.id.rightMenuButton));
        INBuilding building = map().getBuilding();

        // A TabLayout's first child is its strip of tab views, so child 1 of that strip is the
        // second tab.
        click(((ViewGroup) tabs(root).getChildAt(0)).getChildAt(1));
        assertEquals(1, tabs(root).getSelectedTabPosition());
        // The list updates after the tab change, so the rows are polled for up to 5 s.
        assertTrue(waitFor(() -> rows(building.Floors.get(1)).equals(rows(root)), 5000));
        click(((ViewGroup) tabs(root).getChildAt(0)).getChildAt(0));
        assertTrue(waitFor(() -> rows(building.Floors.get(0)).equals(rows(root)), 5000));
    }

    /**
     * A room row opens its sheet over the right menu, and Back closes only the sheet. Show on map
     * closes both, selects just that room and opens the map's own info view; Back closes that
     * view, and one more Back leaves the app.
     */
    @Test
    public void aRoomFromTheRightMenuOpensItsSheetAndShowsOnTheMap() {
        click(root.findViewById(R.id.rightMenuButton));
        assertEquals(-side, content.getTranslationX(), 0.5);
        // The second room on the first floor matches the list's second child, which is clicked
        // below.
        INRoom room = map().getBuilding().Floors.get(0).Rooms.get(1);
        RecyclerView list = root.findViewById(R.id.roomsRecyclerView);

        click(list.getChildAt(1));
        BottomSheetAboutRoom sheet = find(root, BottomSheetAboutRoom.class, s -> true);
        assertEquals(3, sheet.getState());
        assertEquals(room.Name, ((TextView) sheet.findViewById(R.id.roomSheetName)).getText().toString());
        assertEquals(room.Owner.Name, ((TextView) sheet.findViewById(R.id.roomSheetOwner)).getText().toString());
        back(); // Back closes the sheet first
        assertNull(find(root, BottomSheetAboutRoom.class, s -> true));
        assertEquals(SideNavigationFragment.STATE_RIGHT_SIDED, SideNavigationFragment.CURRENT_STATE);

        click(list.getChildAt(1));
        click(find(root, BottomSheetAboutRoom.class, s -> true).findViewById(R.id.showInMapButton));
        assertNull(find(root, BottomSheetAboutRoom.class, s -> true));
        assertEquals(SideNavigationFragment.STATE_CENTER, SideNavigationFragment.CURRENT_STATE);
        assertEquals(0, content.getTranslationX(), 0.5);
        // The second check makes sure no other RoomView is still selected.
        assertTrue(find(map(), RoomView.class, r -> r.room.Id.equals(room.Id)).Selected);
        assertNull(find(map(), RoomView.class, r -> r.Selected && !r.room.Id.equals(room.Id)));
        RoomInfoView mapSheet = find(map(), RoomInfoView.class, v -> true);
        assertEquals(View.VISIBLE, mapSheet.getVisibility());
        // The owner's name must appear in one of the map info view's TextViews.
        assertNotNull(find(mapSheet, TextView.class, t -> room.Owner.Name.equals(t.getText().toString())));
        back(); // at the centre the map's sheet closes first, and the app stays
        assertEquals(View.GONE, mapSheet.getVisibility());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    /**
     * About opens a sheet with the current building's name, description and address. Back closes
     * it and leaves the left menu open.
     */
    @Test
    public void aboutTechnoparkShowsTheBuildingsSheet() {
        INBuilding building = map().getBuilding();
        click(root.findViewById(R.id.leftMenuButton));
        click(root.findViewById(R.id.aboutTechnopark));

        BottomSheetAboutTechnopark sheet = find(root, BottomSheetAboutTechnopark.class, s -> true);
        assertEquals(3, sheet.getState());
        assertEquals(building.Name, ((TextView) sheet.findViewById(R.id.technoparkSheetName)).getText().toString());
        assertEquals(building.Description, ((TextView) sheet.findViewById(R.id.technoparkSheetDescription)).getText().toString());
        assertEquals(building.Address, ((TextView) sheet.findViewById(R.id.technoparkSheetAddress)).getText().toString());
        back();
        assertNull(find(root, BottomSheetAboutTechnopark.class, s -> true));
        assertEquals(SideNavigationFragment.STATE_LEFT_SIDED, SideNavigationFragment.CURRENT_STATE);
    }

    /**
     * Settings from the left menu: a second MainActivity holding the settings screen, over the map.
     */
    private MainActivity openSetting() {
        click(root.findViewById(R.id.leftMenuButton));
        click(root.findViewById(R.id.settingButton));
        // Settings open as a new MainActivity through an intent. Robolectric records the intent,
        // and the test builds that activity itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity setting = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle();
        // The started activity must show SettingFragment in its container instead of the map.
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SettingFragment);
        return setting;
    }

    private ProfileFragment openProfile(MainActivity setting) {
        // The profile replaces the settings fragment in the same activity, so the container then
        // holds ProfileFragment.
        click(setting.findViewById(R.id.profileButton));
        return (ProfileFragment) setting.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Settings carry the setting title, and feedback opens the app's market details page. The
     * profile shows the default name and a Facebook login button that starts Facebook's activity.
     * The two toolbar arrows go back to settings and then finish the second activity, while the
     * main one keeps running.
     */
    @Test
    public void settingsAndProfileOpenFromTheMenu() {
        MainActivity setting = openSetting();
        assertEquals(activity.getString(R.string.setting), ((Toolbar) setting.findViewById(R.id.main_toolbar)).getTitle());
        click(setting.findViewById(R.id.feedbackButton));
        // Feedback starts a view of the market details URI for the app's own package.
        assertEquals(Uri.parse("market://details?id=pro.melvilio.technoparkstrogino"), shadowOf(setting).getNextStartedActivity().getData());

        ProfileFragment profile = openProfile(setting);
        View screen = profile.getView();
        assertEquals(activity.getString(R.string.name), ((TextView) screen.findViewById(R.id.name)).getText().toString());
        LoginButton login = screen.findViewById(R.id.facebook_login_button);
        assertEquals(View.VISIBLE, login.getVisibility());
        click(login); // Facebook's own screen signs in
        assertEquals(FacebookActivity.class.getName(), shadowOf(setting).getNextStartedActivityForResult().intent.getComponent().getClassName());

        toolbarArrow(screen);
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SettingFragment);
        toolbarArrow(setting.findViewById(R.id.fragmentContainer));
        assertTrue(setting.isFinishing());
        assertFalse(activity.isFinishing());
    }

    /**
     * With a Facebook token and profile set, the profile screen loads the picture through Picasso
     * and shows the name. Logging out and confirming the dialog clears the token, restores the
     * default avatar and name, and removes access_token from the SDK's preferences.
     */
    @Test
    public void aSignedInFacebookProfileShowsItsPictureUntilLogout() throws Exception {
        // A red 12x10 PNG is served for every request, so a drawn bitmap 12 px wide shows it came
        // from this test's downloader.
        Bitmap picture = Bitmap.createBitmap(12, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        List<String> asked = new ArrayList<>();
        // graph.facebook.com, as Picasso reaches it
        setPicasso(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new com.squareup.picasso.Downloader() {
            @Override
            public Response load(okhttp3.Request request) {
                asked.add(request.url().toString());
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
            }

            @Override
            public void shutdown() {
            }
        }).build());
        // The token is valid for an hour from now and has user id 4242, the same id as the profile
        // below.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", activity.getString(R.string.facebook_app_id), "4242",
                Collections.singleton("email"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600000), new Date(), null));
        Profile.setCurrentProfile(new Profile("4242", "Anna", null, "Petrova", "Anna Petrova", null));
        // Setting the Facebook token already writes access_token into the SDK's preferences,
        // before any screen opens.
        assertTrue(INCore.getInstance().getConfiguration().getSharedPreferences().contains("access_token"));

        MainActivity setting = openSetting();
        View screen = openProfile(setting).getView();
        ImageView image = screen.findViewById(R.id.mainImage);
        assertTrue(waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 12, 10000));
        // The first request must be for user 4242's picture on the graph host. The whole list
        // serves as the failure message.
        assertTrue(asked.toString(), asked.get(0).matches("https://graph\\.facebook\\.com/.*4242/picture\\?.*"));
        assertEquals("Anna Petrova", ((TextView) screen.findViewById(R.id.name)).getText().toString());

        click(screen.findViewById(R.id.facebook_login_button)); // logged in, the button logs out
        // Logout asks for confirmation; the positive button completes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(AccessToken.getCurrentAccessToken());
        // The shadow reports which resource the drawable came from, so this checks that the
        // default avatar is back.
        assertEquals(R.drawable.icon_avatar, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.name), ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertFalse(INCore.getInstance().getConfiguration().getSharedPreferences().contains("access_token"));
    }

    /**
     * A turned screen makes the activity anew: turned while the buildings load, the new one shows
     * the main screen; turned again, it keeps its one map.
     */
    @Test
    public void aTurnedScreenShowsTheMainScreenWithOneMap() {
        // recreate destroys and rebuilds the activity on the same controller, so turned.get()
        // returns the new instance. The first turn comes right after setup, while the buildings
        // may still be loading.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        assertTrue(waitFor(() -> turned.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SideNavigationFragment, 60000));
        idle();
        // The screen is turned again, this time after the main screen is up.
        turned.recreate();
        ViewGroup maps = turned.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView().findViewById(R.id.mapContainer);
        assertTrue(waitFor(() -> ((INMapView) maps.getChildAt(0)).getBuilding() != null, 30000));
        // Exactly one child, so the rebuilt screen has not added a second map.
        assertEquals(1, maps.getChildCount());
    }

    @Test
    public void backFromTheCentreLeavesTheApp() {
        back();
        assertTrue(activity.isFinishing());
    }
}
