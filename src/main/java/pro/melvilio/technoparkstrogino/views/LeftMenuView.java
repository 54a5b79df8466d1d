/*
 * Inflates the left menu into the given container and routes its clicks. The settings button goes
 * to the activity. Every other registered item goes to the listener with its view id, so the
 * listener tells the items apart by id.
 */
package pro.melvilio.technoparkstrogino.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.technoparkstrogino.R;
import pro.melvilio.technoparkstrogino.core.MainActivity;
import pro.melvilio.technoparkstrogino.recyclerViewAdapters.OnLeftMenuButtonClickListener;

/**
 * Left menu: the two buildings, "about Technopark" and the companies list go to the listener;
 * the settings item opens the settings screen through the activity.
 */
public class LeftMenuView implements View.OnClickListener {

	/**
	 * Ids passed through to the listener; an id added here must exist in the menu layout, or
	 * findViewById returns null and the constructor throws.
	 */
	private static final int[] LISTENER_ITEMS = {R.id.corpusG, R.id.corpusAbv, R.id.aboutTechnopark, R.id.companies};

	private MainActivity _activity;
	private OnLeftMenuButtonClickListener _listener;

	public LeftMenuView(MainActivity activity, View container, OnLeftMenuButtonClickListener listener) {
		_activity = activity;
		_listener = listener;
		// Attached to the container at once, so the returned view is the container itself and the
		// lookups below search it.
		View menu = LayoutInflater.from(activity).inflate(R.layout.view_left_menu, (ViewGroup) container, true);
		for (int id : LISTENER_ITEMS) {
			menu.findViewById(id).setOnClickListener(this);
		}
		menu.findViewById(R.id.settingButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only settingButton and the ids in LISTENER_ITEMS carry this listener, so the else branch
		// sees only those.
		if (view.getId() == R.id.settingButton) {
			_activity.openSetting();
		} else {
			_listener.onLeftMenuButtonClick(view.getId());
		}
	}
}
