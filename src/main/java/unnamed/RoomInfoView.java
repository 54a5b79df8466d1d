/*
 * Presents one INRoom as a card anchored to the bottom of its parent FrameLayout. setRoom fills
 * the texts, starts the owner image load and collapses the card. setState alone maps the state to
 * the visibility of the card and of its details section. The route and close buttons hide the card
 * and report to the RoomInfoListener parent. cleanup drops context and listener, so later
 * callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetBehavior;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Bottom sheet for a selected room and its owner. Its states are BottomSheetBehavior's: expanded
 * (3) shows the owner's details, collapsed (4) only the header, hidden (5) nothing; a tap on the
 * header toggles 3 and 4. The owner's picture opens the parent's image slider with the owner's
 * gallery. The parent must implement RoomInfoListener and ImageSliderListener.
 */
public final class RoomInfoView extends LinearLayout {

    private Context context;
    /**
     * Cleared by cleanup; the click handlers check it for null before calling.
     */
    private RoomInfoListener listener;
    /**
     * Kept in this field rather than in a BottomSheetBehavior, and getState returns it.
     */
    private int state = BottomSheetBehavior.STATE_HIDDEN;
    /**
     * While null, setState keeps the view GONE whatever state is asked for.
     */
    private INRoom room;

    private View detailsView;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private TextView contactsView;
    private Button routeButton;
    private Button closeButton;

    public RoomInfoView(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        // Throws ClassCastException if the parent does not implement RoomInfoListener.
        this.listener = (RoomInfoListener) parentView;
        this.setOrientation(VERTICAL);
        this.setElevation(INUtils.dpToPx(8));

        View view = inflate(context, R.layout.view_room_info, this);
        this.detailsView = view.findViewById(R.id.roomInfoDetails);
        this.imageView = view.findViewById(R.id.roomInfoImage);
        this.titleView = view.findViewById(R.id.roomInfoTitle);
        this.subtitleView = view.findViewById(R.id.roomInfoSubtitle);
        this.descriptionView = view.findViewById(R.id.roomInfoDescription);
        this.contactsView = view.findViewById(R.id.roomInfoContacts);
        this.routeButton = view.findViewById(R.id.roomInfoRouteButton);
        this.closeButton = view.findViewById(R.id.roomInfoCloseButton);

        // From collapsed a tap expands the sheet, and from expanded it collapses it.
        view.findViewById(R.id.roomInfoHeader).setOnClickListener(v -> setState(this.state == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED));
        this.routeButton.setOnClickListener(v -> onRouteClick());
        this.closeButton.setOnClickListener(v -> onCloseClick());
        this.imageView.setOnClickListener(v -> onImageClick());
        // Routing needs the building's graph, so the action shows only once the graph layer is in.
        this.routeButton.setVisibility(GONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // room is still null here, so the view starts GONE.
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
        parentView.addView(this, params);
    }

    /**
     * Only the title and the two buttons take the tint; the other texts keep their layout colours.
     */
    public final void setTintColor(int tintColor) {
        this.titleView.setTextColor(tintColor);
        this.routeButton.setTextColor(tintColor);
        this.closeButton.setTextColor(tintColor);
    }

    /**
     * Shows the room collapsed; null hides the sheet.
     */
    public final void setRoom(INRoom room) {
        this.room = room;
        if (room == null) {
            this.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        INOwner owner = room.Owner;
        // The owner's name takes the place of the room's; an owner whose Name is null gives an
        // empty title.
        this.titleView.setText(owner != null ? owner.Name : room.Name);
        // Example: room "101" on floor "Ground" gives "101, Ground"; without a floor it is just
        // "101".
        this.subtitleView.setText(room.Floor != null ? room.Name + ", " + room.Floor.Name : room.Name);
        this.descriptionView.setText(owner != null ? owner.Description : null);
        StringBuilder contacts = new StringBuilder();
        // Null or empty fields are skipped and the rest are joined by line breaks, so an owner
        // with only Phone and Website gives two lines.
        if (owner != null) {
            for (String line : new String[] { owner.Address, owner.Phone, owner.Email, owner.Website })
                if (line != null && !line.isEmpty())
                    contacts.append(contacts.length() > 0 ? "\n" : "").append(line);
        }
        this.contactsView.setText(contacts);
        // The placeholder goes in first, so a previous room's picture is not kept while loading or
        // when the owner has no Image.
        this.imageView.setImageResource(R.drawable.icon_placeholder);
        if (owner != null && owner.Image != null)
            INCore.getInstance().getService().loadImageNamed(owner.Image, o -> onImageLoaded(room, o));
        // Every new room starts collapsed, even if the sheet was expanded for the previous one.
        this.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Takes View visibility constants such as VISIBLE or GONE.
     */
    public final void setRouteVisibility(int visibility) {
        this.routeButton.setVisibility(visibility);
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
        this.detailsView.setVisibility(state == BottomSheetBehavior.STATE_EXPANDED ? VISIBLE : GONE);
        // Both the hidden state and a null room make the whole sheet GONE.
        this.setVisibility(state == BottomSheetBehavior.STATE_HIDDEN || this.room == null ? GONE : VISIBLE);
    }

    /**
     * Leaves state and room as they are; image loads finishing later are ignored through the
     * context check.
     */
    public final void cleanup() {
        this.removeAllViews();
        this.context = null;
        this.listener = null;
    }

    private void onImageLoaded(INRoom room, Object o) {
        // Keeps the bitmap only if the same room, compared by identity, is still shown and cleanup
        // has not run.
        if (o != null && this.context != null && this.room == room)
            this.imageView.setImageBitmap((Bitmap) o);
    }

    private void onRouteClick() {
        // The listener is told before the sheet hides; the room field itself stays set.
        if (this.listener != null && this.room != null)
            this.listener.onMakeRoute(this, this.room);
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void onCloseClick() {
        // Hidden first, so the listener already sees the sheet GONE.
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (this.listener != null)
            this.listener.onClose(this);
    }

    private void onImageClick() {
        // Needs the direct parent to implement ImageSliderListener; otherwise the tap does
        // nothing.
        if (this.room == null || this.room.Owner == null || !(this.getParent() instanceof ImageSliderListener)) return;
        INOwner owner = this.room.Owner;
        // A gallery with at least one asset is preferred; a missing or empty gallery falls back to
        // the single Image, which may be null.
        Object source = owner.ImageGallery != null && owner.ImageGallery.ImageAssets != null && owner.ImageGallery.ImageAssets.size() > 0
                ? owner.ImageGallery : owner.Image;
        // Opens the slider at index 0, with null as the first argument.
        if (source != null)
            ((ImageSliderListener) this.getParent()).onFullScreen(null, source, 0);
    }
}
