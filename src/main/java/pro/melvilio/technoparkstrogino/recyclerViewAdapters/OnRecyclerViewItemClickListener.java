/*
 * A callback reporting which list position was pressed.
 */
package pro.melvilio.technoparkstrogino.recyclerViewAdapters;

/**
 * Receives the position of the pressed list item.
 */
public interface OnRecyclerViewItemClickListener {
	void onRecyclerViewItemClick(int index);
}
