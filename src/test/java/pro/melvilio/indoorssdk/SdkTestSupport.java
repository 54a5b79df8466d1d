/*
 * Brings up BackendServer and a fresh SDK process for Robolectric tests, then offers the waits and
 * view lookups those tests share. startProcess clears the SDK's static singletons and creates the
 * manifest's providers; startCore builds on it by initialising INCore and blocking until its
 * service reports the network reachable; loadBuildings then authorises and walks from applications
 * to buildings. call, idleUntil and runUntil all poll a condition against a wall-clock deadline
 * while pumping the main looper, so completion blocks and posted work run on the test thread. find
 * searches a view tree for the first view that matches.
 */
package pro.melvilio.indoorssdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import backend.BackendServer;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.services.INService;

/**
 * Starts the backend stand-in and the SDK as an app does, for the tests of the SDK's jobs.
 */
public final class SdkTestSupport {
    /**
     * Client credentials handed to authorizeApplicationWithClientId by loadBuildings and by the
     * notifier tests, which expect the backend to answer true for them.
     */
    public static final String CLIENT_ID = "technopark-strogino";
    public static final String CLIENT_SECRET = "technopark-secret";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SdkTestSupport() {
    }

    /**
     * A fresh INCore on this test's application, with the default configuration pointed at the
     * stand-in (surefire sets indoors.serviceUrl), once the service can reach it.
     */
    public static INCore startCore() throws Exception {
        Application app = startProcess();
        INCore.initializeWithConfiguration(INCoreConfiguration.defaultConfiguration(app));
        INService service = INCore.getInstance().getService();
        // INService keeps its reachability object in a private field, so it is read by reflection;
        // IsInternetReachable is then looked up with getField, which finds only a public field of
        // that object's class.
        Field reachabilityField = INService.class.getDeclaredField("reachability");
        reachabilityField.setAccessible(true);
        Object reachability = reachabilityField.get(service);
        Field reachable = reachability.getClass().getField("IsInternetReachable");
        // The flag is polled while the main looper runs, for up to 30 s; idleUntil's false result
        // is not checked, so startCore returns after the deadline whether or not the flag came on.
        idleUntil(() -> {
            try {
                return reachable.getBoolean(reachability);
            } catch (IllegalAccessException e) {
                // BooleanSupplier cannot throw a checked exception, so the reflective failure is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }, 30000);
        // The instance that initializeWithConfiguration created above.
        return INCore.getInstance();
    }

    /**
     * The backend stand-in up and this test's application as a fresh process has it: no INCore yet,
     * and the manifest's providers created, as Android creates them at the app's start (Picasso's
     * gives it its context, Facebook's initialises its SDK).
     */
    public static Application startProcess() throws Exception {
        BackendServer.start();
        // Both singletons are cleared by reflection, so the initialisation that follows builds new
        // ones instead of reusing those a previous test left in the statics.
        setStatic(INCore.class, "instance", null);
        setStatic(INCoreConfiguration.class, "defaultInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        // Acquiring a client is what makes the provider get created; only that creation is wanted,
        // so the client is closed at once.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso").close();
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".FacebookInitProvider").close();
        return app;
    }

    /**
     * The application signed in with its client credentials and its buildings loaded, as the app's
     * start does; index 0 is "corpus G", index 1 "corpus ABV".
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<INBuilding> loadBuildings(INService service) throws Exception {
        // Boolean.TRUE.equals also treats a null result, which call returns when the completion
        // block never runs, as a refusal.
        if (!Boolean.TRUE.equals(call(cb -> service.authorizeApplicationWithClientId(CLIENT_ID, CLIENT_SECRET, cb)))) {
            throw new IllegalStateException("not authorised");
        }
        // The completion block hands back an untyped Object, hence the unchecked casts; the
        // buildings come from the first application, and an empty list would throw
        // IndexOutOfBoundsException on get(0).
        ArrayList<INApplication> applications = (ArrayList<INApplication>) call(service::loadApplicationsWithCompletionBlock);
        return (ArrayList<INBuilding>) call(cb -> service.loadBuildingsOfApplication(applications.get(0), cb));
    }

    /**
     * Runs an asynchronous SDK call and waits for its completion block, running the main looper
     * meanwhile; null when it never completes.
     */
    public static Object call(Consumer<INCompletionBlock> call) {
        // The completion block may run on another thread, so both values are kept in
        // AtomicReferences for visibility; a separate done flag is needed because a completed call
        // may legitimately pass null.
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        call.accept(o -> {
            result.set(o);
            done.set(true);
        });
        // If 30 s pass without completion, result still holds its initial null.
        idleUntil(done::get, 30000);
        return result.get();
    }

    /**
     * Runs the main looper with its clock moving on (50 ms a step, each step followed by the frame),
     * so loads, animations and delayed steps finish, until the condition holds or the time is up.
     */
    public static boolean runUntil(BooleanSupplier condition, long millis, Runnable frame) {
        // The deadline is in wall-clock time while each step moves the looper's clock 50 ms, so
        // the looper sees more time than passes: 200 ms of wall time at 10 ms of sleep per step is
        // at most about 20 steps, about 1 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The frame runs after each advance, so anything that moves only while drawing gets a
            // chance each step.
            frame.run();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the main looper until the condition holds or the time is up.
     */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        // Unlike runUntil, idle() runs only what is due at the looper's present time and does not
        // move its clock, so work posted with a delay is not reached here.
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before the first idle, so one that already holds returns true
        // without touching the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before giving up, so callers further up can still
                // see it.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /**
     * Sets a static field, hence the null receiver; setAccessible lets it reach private fields
     * such as INCore's instance.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The first view in the tree, depth first, of the type that meets the condition.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> condition) {
        // The root is tested before its children, and children in their index order, so the first
        // match in a depth-first pre-order walk wins; the condition is only ever called on views
        // of the given type, and null comes back when nothing matches.
        if (type.isInstance(root) && condition.test((T) root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, condition);
                if (found != null) return found;
            }
        }
        return null;
    }
}
