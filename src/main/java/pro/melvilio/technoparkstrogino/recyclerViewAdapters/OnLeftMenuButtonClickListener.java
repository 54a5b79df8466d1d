/*
 * A callback through which the left menu reports a pressed item by id.
 */
package pro.melvilio.technoparkstrogino.recyclerViewAdapters;

/**
 * Receives the id of the pressed left-menu item.
 */
public interface OnLeftMenuButtonClickListener {
	void onLeftMenuButtonClick(int id);
}
