/*
 * A rounded card that lists floor labels in a vertical RecyclerView and reports taps to its
 * FloorPickerListener parent with the tapped row's position. setFloorNumbers installs the list,
 * then sizes and places the card. setSelectedFloor fills the chosen row with the tint colour, and
 * highlightFloor makes one row bold and larger through INDispatch. Both indexes are positions in
 * the floor list, and each change rebinds every row. The card starts hidden; nothing here shows
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class FloorPickerView extends CardView {

    /**
     * Read at bind time, so a change shows only when rows are next bound.
     */
    public int tintColor;

    private Context context;
    private FloorPickerListener listener;
    private ArrayList<String> floorNumbers;
    private RecyclerView recyclerView;
    private FloorAdapter adapter;

    /**
     * Defaults to 0, so the first row looks selected until setSelectedFloor is called.
     */
    private int selectedFloor;
    private int highlightedFloor;

    public FloorPickerView(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        this.listener = (FloorPickerListener) parentView;

        setCardElevation(INUtils.dpToPx(3));
        setRadius(INUtils.dpToPx(10));
        setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        // -1 matches no position, so no row starts highlighted.
        highlightedFloor = -1;

        // Provisional size, 40 wide with content height; setFloorNumbers replaces it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(INUtils.dpToPx(40), FrameLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_floor_picker, this);

        recyclerView = view.findViewById(R.id.recyclerView);

        this.setVisibility(View.GONE);

        parentView.addView(this);
    }

    final class FloorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView floorNumberView;
        View view;
        /**
         * The adapter position stored at bind; it is sent as the floor value on click.
         */
        int floorIndex;

        FloorViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.view = view;
        }

        @Override
        public final void onClick(View v) {
            // The picker does not change selectedFloor itself; the listener must call
            // setSelectedFloor if it wants the row filled.
            listener.onFloorSelected(FloorPickerView.this, this.floorIndex);
        }
    }

    final class FloorAdapter extends RecyclerView.Adapter {

        ArrayList<String> floorNumbers;

        FloorAdapter(ArrayList<String> floorNumbers) {
            this.floorNumbers = floorNumbers;
        }

        @Override
        public final int getItemCount() {
            return this.floorNumbers.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_floor_picker, parent, false);
            FloorViewHolder viewHolder = new FloorViewHolder(view);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FloorViewHolder viewHolder = (FloorViewHolder) holder;
            String floor = this.floorNumbers.get(position);
            // The label is looked up on every bind because the holder's constructor does not cache
            // it.
            viewHolder.floorNumberView = viewHolder.view.findViewById(R.id.floorNumber);
            viewHolder.floorNumberView.setText(floor);
            viewHolder.floorNumberView.setTextColor(tintColor);
            viewHolder.floorIndex = position;

            // Selection sets colours and highlight sets typeface and size independently, so one
            // row can be both filled and bold.
            if (selectedFloor == position) {
                viewHolder.floorNumberView.setBackgroundColor(tintColor);
                viewHolder.floorNumberView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            } else {
                viewHolder.floorNumberView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                viewHolder.floorNumberView.setTextColor(tintColor);
            }

            if (highlightedFloor == position) {
                viewHolder.floorNumberView.setTypeface(null, Typeface.BOLD);
                viewHolder.floorNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16);
            } else {
                viewHolder.floorNumberView.setTypeface(null, Typeface.NORMAL);
                viewHolder.floorNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14);
            }
        }
    }

    public final void setFloorNumbers(ArrayList<String> floorNumbers) {
        // The adapter receives this same list object, so later edits to it appear on the next
        // refresh.
        this.floorNumbers = floorNumbers;

        ArrayList<String> floors = this.floorNumbers;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new FloorAdapter(floors);
        recyclerView.setAdapter(adapter);

        // A null list leaves the layout params unchanged.
        if (this.floorNumbers != null) {
            int height;
            int orientation = FloorPickerView.this.getResources().getConfiguration().orientation;
            // Each row counts as 41 high: portrait fits up to five (5*41=205) and scrolls beyond
            // that, landscape fits up to two (82). For example, three floors give 123 in portrait
            // and 82 in landscape.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (this.floorNumbers.size() > 5) {
                    height = 205;
                } else {
                    height = this.floorNumbers.size() * 41;
                }
            } else {
                if (this.floorNumbers.size() > 2) {
                    height = 82;
                } else {
                    height = this.floorNumbers.size() * 41;
                }
            }

            // Width 38 here, narrower than the constructor's 40; placed top-right with a top
            // margin of 90 and an end margin of 16.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(INUtils.dpToPx(38), INUtils.dpToPx(height));
            params.gravity = Gravity.END | Gravity.TOP;
            params.setMargins(0, INUtils.dpToPx(90), INUtils.dpToPx(16), 0);
            this.setLayoutParams(params);
        }
    }

    public final void setSelectedFloor(int floor) {
        // The refresh is skipped when the value is unchanged; adapter must already exist, so
        // setFloorNumbers has to be called first.
        if (selectedFloor != floor) {
            selectedFloor = floor;
            adapter.notifyDataSetChanged();
        }
    }

    public final void highlightFloor(int floor) {

        // Compares against the value already applied; the assignment and refresh run later through
        // INDispatch.
        if (highlightedFloor != floor) {
            INDispatch.getInstance().executeOn(0, () -> {
                applyHighlight(floor);
            });
        }
    }

    private void applyHighlight(int highlightedFloor) {
        this.highlightedFloor = highlightedFloor;
        // Unlike setSelectedFloor, this works without an adapter: the value is kept and used when
        // rows are next bound.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops the adapter, context and child views; binding rows uses context, so no binds are
     * expected after this.
     */
    public final void cleanup() {
        adapter = null;
        context = null;
        removeAllViews();
    }
}
