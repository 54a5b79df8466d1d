/*
 * Lets the user pick a route's start and finish from a scrolling list of rooms. The two text
 * fields show the picks and colour the active one. pickRoom is reached from a row tap or from
 * markRoom. It fills the active field, moves the focus and calls notifyListener, which reports
 * only when both ends are set. setStartAndFinishRoom sets both at once, and clearMarkers empties
 * them without reporting. The list is rebuilt from building.Rooms whenever the view is shown, with
 * the user's position row first while navigation is enabled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Route start and finish picker: a start field, a finish field and a list of the building's rooms.
 * A picked room fills the active field; once both fields hold a room the listener gets them. While
 * navigating, the list starts with the user's own position, a room with a negative Id.
 */
public final class RoomMarker
    extends FrameLayout
{
    /**
     * Row holder; a click sends the bound room to the outer picker's pickRoom.
     */
    final class MarkerViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener
    {
        RoomMarker pickerView;

        ImageView imageView;

        TextView nameView;

        Drawable placeholder;

        INRoom room;

        MarkerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // OwnerLogoCompletion, a static class, reaches the picker's context through this
            // field.
            this.pickerView = RoomMarker.this;
            this.imageView = itemView.findViewById(R.id.room_marker_image_view);
            this.nameView = itemView.findViewById(R.id.room_marker_name_text_view);
            // The layout's own drawable is kept as the placeholder and set again on every bind, so
            // a recycled row never shows the previous room's logo.
            this.placeholder = this.imageView.getDrawable();
        }

        @Override
        public void onClick(View v) {
            pickerView.pickRoom(room);
        }
    }

    /**
     * Raw adapter; every holder it creates is a MarkerViewHolder, which onBindViewHolder relies on
     * when it casts.
     */
    final class RoomAdapter
        extends RecyclerView.Adapter
    {
        /**
         * refreshRooms replaces the whole list; it is never changed in place.
         */
        ArrayList<INRoom> rooms = new ArrayList<>();

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_room_marker, parent, false);
            return new MarkerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MarkerViewHolder viewHolder = (MarkerViewHolder) holder;
            // The holder records its room, so a late logo for an earlier binding can be told
            // apart.
            viewHolder.room = this.rooms.get(position);
            viewHolder.nameView.setText(titleOf(viewHolder.room));
            // The tinted placeholder stays until the owner's logo arrives (OwnerLogoCompletion).
            viewHolder.imageView.setImageDrawable(viewHolder.placeholder);
            // The tint is set again on every bind, because a loaded logo replaces it with a
            // transparent filter.
            viewHolder.imageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            // Rows whose owner has no Image keep the tinted placeholder.
            if (viewHolder.room.Owner != null && viewHolder.room.Owner.Image != null)
                INCore.getInstance().getService().loadImageNamed(viewHolder.room.Owner.Image, new OwnerLogoCompletion(viewHolder));
        }
    }

    /**
     * Public and also set by the picker itself; a room with a negative Id here stands for the
     * user's position.
     */
    public INRoom startRoom;

    public INRoom finishRoom;

    Context context;

    private StartFinishRoomListener listener;

    private INBuilding building;

    private INRoom userRoom;

    private TextView startView;

    private TextView finishView;

    private RoomAdapter adapter;

    /**
     * Which field the next pick fills: true for the start, false for the finish.
     */
    private boolean pickingStart = true;

    /**
     * Default tint until setTintColor changes it.
     */
    private int tintColor = Color.parseColor("#3a66a5");

    public RoomMarker(Context context, FrameLayout parent, INBuilding building) {
        super(context);
        this.context = context;
        this.building = building;

        // The parent must implement StartFinishRoomListener or this cast throws ClassCastException.
        this.listener = (StartFinishRoomListener) parent;

        this.setElevation(INUtils.dpToPx(7.0f));

        View view = View.inflate(this.context, R.layout.view_room_marker, this);
        this.startView = view.findViewById(R.id.room_marker_start_text_view);
        this.startView.setOnClickListener(v -> setPickingStart(true));
        this.finishView = view.findViewById(R.id.room_marker_finish_text_view);
        this.finishView.setOnClickListener(v -> setPickingStart(false));

        RecyclerView recyclerView = view.findViewById(R.id.room_marker_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.adapter = new RoomAdapter();
        recyclerView.setAdapter(this.adapter);

        // Stands for the user's position in the list and the fields; only its Id and Name are set.
        this.userRoom = new INRoom();
        this.userRoom.Id = -1L;
        this.userRoom.Name = this.context.getString(R.string.room_marker_my_position);

        this.updateFields();
        // Starts GONE, so the overridden setVisibility loads no rooms until the picker is first
        // made VISIBLE.
        this.setVisibility(View.GONE);
        parent.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Shown, the list takes the building's rooms, which are loaded after this view is made.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The adapter check skips any call made before the constructor has created it. A null
        // building.Rooms leaves only the user row, if any.
        if (visibility == View.VISIBLE && this.adapter != null)
            this.refreshRooms(this.building.Rooms);
    }

    /**
     * Recolours the fields and rebinds all rows, so the placeholders take the new tint.
     */
    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        this.updateFields();
        this.adapter.notifyDataSetChanged();
    }

    public final void setTopMargin(int topMargin) {
        // Relies on the FrameLayout.LayoutParams set when the constructor added the view to its
        // parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
        params.topMargin = topMargin;
        this.setLayoutParams(params);
    }

    /**
     * Rooms come sorted by distance from the user when nearest rooms are known.
     */
    public final void refreshRooms(ArrayList<INRoom> rooms) {
        // A fresh list each time, so the building's own list is never changed through the adapter.
        this.adapter.rooms = new ArrayList<>();
        if (INCore.getInstance().getIsNavigationEnabled())
            this.adapter.rooms.add(this.userRoom);
        if (rooms != null)
            this.adapter.rooms.addAll(rooms);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A room from the map. With route set (the room sheet's route action) it is the finish, and
     * while navigating the user's position becomes the start; otherwise (a long press) it fills
     * the active field.
     */
    public final void markRoom(INRoom room, boolean route) {
        // Example: with route set, no start and navigation on, the start becomes the user's
        // position, the room fills the finish and the listener is called. With navigation off the
        // start stays empty, so the focus moves back to it and nothing is reported.
        if (route) {
            this.pickingStart = false;
            if (this.startRoom == null && INCore.getInstance().getIsNavigationEnabled())
                this.startRoom = this.userRoom;
        }
        this.pickRoom(room);
    }

    /**
     * A null start means the user's position.
     */
    public final void setStartAndFinishRoom(INRoom startRoom, INRoom finishRoom) {
        // The listener is called at once if finishRoom is not null.
        this.startRoom = startRoom != null ? startRoom : this.userRoom;
        this.finishRoom = finishRoom;
        this.pickingStart = false;
        this.updateFields();
        this.notifyListener();
    }

    public final void clearMarkers() {
        this.startRoom = null;
        this.finishRoom = null;
        // No listener call here, since neither end is set.
        this.pickingStart = true;
        this.updateFields();
    }

    /**
     * After cleanup, late image loads are ignored (context is null).
     */
    public final void cleanup() {
        this.removeAllViews();
        this.context = null;
        this.listener = null;
    }

    private void setPickingStart(boolean pickingStart) {
        this.pickingStart = pickingStart;
        this.updateFields();
    }

    private void pickRoom(INRoom room) {
        // Example: with the start field active, picking A sets the start and moves focus to the
        // finish. Picking B then sets the finish and reports A and B. A third pick, C, replaces B
        // and reports A and C.
        if (this.pickingStart) this.startRoom = room;
        else this.finishRoom = room;
        // The next pick goes to the field still empty, or stays on the finish.
        this.pickingStart = this.startRoom == null;
        this.updateFields();
        this.notifyListener();
    }

    private void notifyListener() {
        // Runs after every pick, so once both ends are set each further pick reports again.
        if (this.startRoom != null && this.finishRoom != null && this.listener != null)
            this.listener.onStartAndFinishRoom(this, this.startRoom, this.finishRoom);
    }

    private void updateFields() {
        // A null text leaves the field's hint visible.
        this.startView.setText(this.startRoom != null ? titleOf(this.startRoom) : null);
        this.finishView.setText(this.finishRoom != null ? titleOf(this.finishRoom) : null);
        // The active field's text and hint take the tint colour, the other one's are grey.
        int startColor = this.pickingStart ? this.tintColor : Color.GRAY;
        int finishColor = this.pickingStart ? Color.GRAY : this.tintColor;
        this.startView.setTextColor(startColor);
        this.startView.setHintTextColor(startColor);
        this.finishView.setTextColor(finishColor);
        this.finishView.setHintTextColor(finishColor);
    }

    private static String titleOf(INRoom room) {
        // The owner's name is used when present; a room without an owner, or whose owner has no
        // name, shows its own Name.
        return room.Owner != null && room.Owner.Name != null ? room.Owner.Name : room.Name;
    }

    /**
     * Image-load callback for a room picker marker row.
     */
    static final class OwnerLogoCompletion
        implements INCompletionBlock
    {
        /**
         * The holder may be rebound to another room before the load ends.
         */
        private final RoomMarker.MarkerViewHolder holder;
        private final INRoom room;

        OwnerLogoCompletion(final RoomMarker.MarkerViewHolder holder) {
            this.holder = holder;
            // Records the room bound when the load started, for comparison when the image arrives.
            this.room = holder.room;
        }

        @Override
        public final void onComplete(final Object o) {
            // A null image, a picker already cleaned up (context null) or a row recycled for another
            // room is ignored, so late loads do nothing.
            if (o == null || this.holder.pickerView.context == null || this.holder.room != this.room) return;
            this.holder.imageView.setImageBitmap((Bitmap)o);
            // A transparent SRC_ATOP filter leaves the bitmap's own colours visible.
            this.holder.imageView.setColorFilter(ContextCompat.getColor(this.holder.pickerView.context, android.R.color.transparent), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
