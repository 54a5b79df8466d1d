/*
 * Hosts every screen in one fragment container. onCreate initialises the SDK core, then either
 * adds the settings fragment or waits for AppCore to load the buildings and adds the
 * side-navigation fragment. openSetting starts a second instance of this activity. Back is routed
 * through the map and the side menu before the activity handles it.
 */
package pro.melvilio.technoparkstrogino.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.map.views.INMapFragment;
import pro.melvilio.technoparkstrogino.R;
import pro.melvilio.technoparkstrogino.fragments.SettingFragment;
import pro.melvilio.technoparkstrogino.fragments.SideNavigationFragment;

/**
 * The app's start: sets up the SDK, loads the buildings and shows the main screen. Started with
 * {@link #EXTRA_SETTING} it shows the settings screen instead, so that closing settings returns
 * to the map.
 */
public class MainActivity extends AppCompatActivity {

	public static final String EXTRA_SETTING = "setting";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The map and the profile screen use the core as soon as they are created.
		INCore.initializeWithConfiguration(INCoreConfiguration.defaultConfiguration(getApplicationContext()));

		// After rotation or process restore the fragment manager has already restored the
		// fragment, so adding another would stack a second copy.
		if (savedInstanceState != null
				&& getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null) return;
		if (getIntent().getBooleanExtra(EXTRA_SETTING, false)) {
			showFragment(new SettingFragment());
			return;
		}
		// The callback may arrive after the user has left, which onBuildingsLoaded checks for.
		AppCore.getInstance().loadBuildings(getString(R.string.app_client_id),
				getString(R.string.app_client_secret), buildings -> onBuildingsLoaded(buildings != null));
	}

	private void onBuildingsLoaded(boolean loaded) {
		// Skips fragment work on an activity that is going away, since the load can finish late.
		if (isFinishing() || isDestroyed()) return;
		if (!loaded) {
			Toast.makeText(this, R.string.loading_failed, Toast.LENGTH_LONG).show();
			// Without buildings the main screen cannot be built, so the activity closes after the
			// toast.
			finish();
			return;
		}
		showFragment(new SideNavigationFragment());
	}

	private void showFragment(Fragment fragment) {
		// Uses commitAllowingStateLoss because the load callback can come after
		// onSaveInstanceState, when a plain commit throws. The fragment is tagged by class name
		// and not added to the back stack.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragmentContainer, fragment, fragment.getClass().getName())
				.commitAllowingStateLoss();
	}

	/** Opens the settings screen above the map; called from the left menu */
	public void openSetting() {
		startActivity(new Intent(this, MainActivity.class).putExtra(EXTRA_SETTING, true));
	}

	/**
	 * The main screen handles Back first; at the centre the map closes its own panels, and Back
	 * leaves the app once the map has none open. Other screens are popped off the back stack.
	 */
	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (fragment instanceof SideNavigationFragment) {
			boolean atCenter = SideNavigationFragment.CURRENT_STATE == SideNavigationFragment.STATE_CENTER;
			Fragment map = fragment.getChildFragmentManager().findFragmentById(R.id.mapContainer);
			// At the centre, an open map panel takes Back first; if the map handles it, nothing
			// else runs.
			if (atCenter && map instanceof INMapFragment && ((INMapFragment) map).onBackPressed()) return;
			((SideNavigationFragment) fragment).onBackPressed();
			// With a side menu open, the menu's handler is all that runs; at the centre, Back goes
			// on to the activity.
			if (!atCenter) return;
		}
		super.onBackPressed();
	}
}
