/*
 * Both show methods build the same transaction through beginShowing. They differ only in where the
 * arguments come from and in the commit mode: one commits normally with the launch intent's
 * bundle, and the other tolerates committing after state has been saved. popBackStack undoes the
 * last entry that beginShowing recorded.
 */
package pro.melvilio.indoorssdk.messenger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import pro.melvilio.indoorssdk.R;

/**
 * Activity that shows one screen at a time in its fragment container, replacing the shown one
 * with a slide and keeping the earlier ones on the back stack.
 */
public class INFragmentManager extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses depend on this layout for fragmentContainer and, in INMessengerActivity, for
        // messengerToolbar.
        setContentView(R.layout.activity_messenger);
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Shows the screen with the arguments the activity was started with.
     */
    public void showFragmentAnimated(FragmentId id) {
        // A plain commit throws once state has been saved, so call this only while the activity is
        // active. Every screen shown this way receives the same extras bundle, which can be null.
        beginShowing(id, getIntent().getBundleExtra("authorization_data")).commit();
    }

    public void showFragmentAnimatedAllowingStateLoss(FragmentId id, @Nullable Bundle arguments) {
        beginShowing(id, arguments).commitAllowingStateLoss();
    }

    private FragmentTransaction beginShowing(FragmentId id, @Nullable Bundle arguments) {
        final FragmentManager manager = getSupportFragmentManager();
        // Creates a new fragment each time, and the arguments bundle may be null.
        final Fragment fragment = Fragment.instantiate(this, id.fragmentClass.getName(), arguments);
        // The same slide pair is used for entering and exiting and for popping back.
        final FragmentTransaction transaction = manager.beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(R.id.fragmentContainer, fragment);
        // The first screen is the bottom of the stack, so going back from it leaves the activity
        if (manager.findFragmentById(R.id.fragmentContainer) != null) {
            transaction.addToBackStack(id.name());
        }
        return transaction;
    }
}
