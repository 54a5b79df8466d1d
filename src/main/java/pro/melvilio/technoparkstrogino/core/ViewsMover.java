/*
 * A singleton that animates a list of views along X and remembers that list so cancel can stop the
 * animation and snap the views back. Each move replaces the remembered list, so cancel affects
 * only the latest move.
 */
package pro.melvilio.technoparkstrogino.core;

import android.view.View;

import java.util.ArrayList;

import pro.melvilio.technoparkstrogino.R;

/**
 * Slides the main screen's views sideways by the width of a side menu: ANIMATE_LEFT shows the
 * left menu (the content moves right), ANIMATE_RIGHT shows the right menu.
 */
public class ViewsMover {

	public static final String ANIMATE_LEFT = "ViewsMover.ANIMATE_LEFT";
	public static final String ANIMATE_RIGHT = "ViewsMover.ANIMATE_RIGHT";
	private static final long DURATION = 300;

	private static ViewsMover _instance;
	private ArrayList<View> _views = new ArrayList<>(); // the views of the last move, which cancel() puts back

	public static ViewsMover getInstance() {
		if (_instance == null) _instance = new ViewsMover();
		return _instance;
	}

	/**
	 * @param betweenSides true for a move from one side straight to the other, which covers twice
	 *                     the distance and so takes twice as long
	 */
	public void move(ArrayList<View> views, String direction, boolean betweenSides) {
		// Copied so that later changes to the caller's list do not change what cancel restores.
		_views = new ArrayList<>(views);
		// Needs at least one view, because the first supplies the resources for the menu width in
		// pixels; an empty list throws here.
		float distance = views.get(0).getResources().getDimension(R.dimen.side_menu_width);
		float translation = ANIMATE_LEFT.equals(direction) ? distance : -distance;
		for (View view : _views) {
			// translationX is absolute, so going from the left menu to the right goes from +width
			// to -width, which is twice the distance.
			view.animate().translationX(translation).setDuration(betweenSides ? 2 * DURATION : DURATION);
		}
	}

	/** Stops a running move and puts the views back in the center */
	public void cancel() {
		for (View view : _views) {
			view.animate().cancel();
			// Snaps back to the centre at once, with no animation.
			view.setTranslationX(0);
		}
	}
}
