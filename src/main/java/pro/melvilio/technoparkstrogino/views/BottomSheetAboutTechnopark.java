/*
 * Builds a full-screen overlay that holds a bottom sheet showing a building's name, description
 * and address, and opens the sheet expanded as soon as it is constructed. The caller adds the view
 * to the same FrameLayout it passes as parent. When the user swipes the sheet to hidden, the
 * callback detaches the view from that parent, so hiding also disposes of it. getState and
 * setState expose the sheet's behaviour, so outside code can query the sheet or collapse it.
 */
package pro.melvilio.technoparkstrogino.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.technoparkstrogino.R;

/**
 * Sheet about the Technopark (a building's name, description and address), opened expanded over
 * the main screen. A hidden sheet removes itself from its parent.
 */
public class BottomSheetAboutTechnopark extends CoordinatorLayout {

	/**
	 * Behaviour of the inner sheet view, found after inflation; every state change goes through
	 * it.
	 */
	private BottomSheetBehavior _behavior;

	public BottomSheetAboutTechnopark(Context context, INBuilding building, final FrameLayout parent) {
		super(context);
		// Matches the parent in both directions, so the coordinator covers the screen and the
		// sheet can slide over everything beneath it.
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		inflate(context, R.layout.bottom_sheet_about_technopark, this);

		((TextView) findViewById(R.id.technoparkSheetName)).setText(building.Name);
		((TextView) findViewById(R.id.technoparkSheetDescription)).setText(building.Description);
		((TextView) findViewById(R.id.technoparkSheetAddress)).setText(building.Address);

		// The inflated layout must hold technoparkSheet as a direct child of this coordinator with
		// a bottom sheet behaviour set, or from throws.
		_behavior = BottomSheetBehavior.from(findViewById(R.id.technoparkSheet));
		_behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		_behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				// Hiding removes the overlay, so a hidden sheet can't be shown again and a new
				// instance must be built.
				if (newState == BottomSheetBehavior.STATE_HIDDEN) parent.removeView(BottomSheetAboutTechnopark.this);
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
			}
		});
	}

	public int getState() {
		return _behavior.getState();
	}

	public void setState(int state) {
		_behavior.setState(state);
	}
}
