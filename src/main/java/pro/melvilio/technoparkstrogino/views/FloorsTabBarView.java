/*
 * Fills the floor tab strip with one tab per floor, in list order, and forwards each selection to
 * the fragment as the tab's position. That position therefore also serves as an index into the
 * same floor list. The constructor first clears earlier listeners and tabs, so the strip can be
 * rebuilt for a new floor list without stale tabs or doubled callbacks.
 */
package pro.melvilio.technoparkstrogino.views;

import android.support.design.widget.TabLayout;
import android.view.View;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.technoparkstrogino.R;
import pro.melvilio.technoparkstrogino.fragments.SideNavigationFragment;

/**
 * One tab per floor of the building, in the building's floor order; selecting a tab shows that
 * floor's rooms in the right menu. Built anew for every loaded building.
 */
public class FloorsTabBarView implements TabLayout.OnTabSelectedListener {

	private SideNavigationFragment _fragment;

	public FloorsTabBarView(SideNavigationFragment fragment, View root, ArrayList<INFloor> floors) {
		_fragment = fragment;
		TabLayout tabLayout = root.findViewById(R.id.floorsTabLayout);
		// Clearing listeners first keeps an earlier instance from also reacting to the new tabs.
		tabLayout.clearOnTabSelectedListeners();
		tabLayout.removeAllTabs();
		for (INFloor floor : floors) {
			tabLayout.addTab(tabLayout.newTab().setText(floor.Name));
		}
		// Added after the tabs, so the first tab's automatic selection does not reload the list.
		tabLayout.addOnTabSelectedListener(this);
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Position 0 is the first floor of the list passed in, so the fragment must index that
		// same list.
		_fragment.updateRecyclerViewList(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
