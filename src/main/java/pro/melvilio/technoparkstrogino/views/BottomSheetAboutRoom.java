/*
 * Builds the room sheet in code. The constructor inflates the layout into itself, fills the room
 * and owner text, expands the sheet, and arranges to remove the view from parent once it is
 * hidden; the caller still adds it to parent. getState and setState pass straight to the
 * BottomSheetBehavior on the roomSheet child.
 */
package pro.melvilio.technoparkstrogino.views;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.technoparkstrogino.R;
import pro.melvilio.technoparkstrogino.fragments.SideNavigationFragment;

/**
 * Sheet about a room and its company, opened expanded over the main screen; "show on map" hides
 * it and selects the room on the map. A hidden sheet removes itself from its parent.
 */
public class BottomSheetAboutRoom extends CoordinatorLayout {

	private BottomSheetBehavior _behavior;

	public BottomSheetAboutRoom(final SideNavigationFragment fragment, final INRoom room, final FrameLayout parent) {
		super(parent.getContext());
		// Fills the parent so the sheet can slide over the whole area.
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Inflating with this as root attaches the layout's views as children, which is what lets
		// the findViewById calls below find them.
		inflate(getContext(), R.layout.bottom_sheet_about_room, this);

		((TextView) findViewById(R.id.roomSheetName)).setText(room.Name);
		// Without an owner, the owner name and description keep their layout text.
		if (room.Owner != null) {
			((TextView) findViewById(R.id.roomSheetOwner)).setText(room.Owner.Name);
			((TextView) findViewById(R.id.roomSheetDescription)).setText(room.Owner.Description);
		}
		findViewById(R.id.showInMapButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hiding leads, through the callback below, to the sheet's removal; the map is
				// then asked to show the room.
				setState(BottomSheetBehavior.STATE_HIDDEN);
				fragment.showInMap(room);
			}
		});

		// roomSheet must carry a BottomSheetBehavior in the layout, otherwise from throws.
		_behavior = BottomSheetBehavior.from(findViewById(R.id.roomSheet));
		_behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		_behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				// Only HIDDEN removes the sheet, so dragging it to collapsed keeps it attached.
				if (newState == BottomSheetBehavior.STATE_HIDDEN) parent.removeView(BottomSheetAboutRoom.this);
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
