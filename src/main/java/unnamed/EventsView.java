/*
 * A hidden panel that lists building, owner or room events in a two-column staggered grid, each
 * cell showing the event's description and an image fetched through the SDK service. Each setter
 * installs a new layout manager and a fresh EventAdapter holding only its own list, then makes the
 * panel visible. Tapping a cell reports its event to the EventsListener parent and hides the
 * panel. Pull-to-refresh only stops the spinner; no data is reloaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class EventsView extends FrameLayout {

    /**
     * Package-private; taken from the parent at construction.
     */
    EventsListener listener;
    private View view;
    private EventAdapter adapter;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    public EventsView(Context context, FrameLayout parentView) {
        super(context);
        // The parent must implement EventsListener; any other parent makes this cast throw.
        this.listener = (EventsListener) parentView;

        view = inflate(context, R.layout.view_events, this);
        view.setElevation(INUtils.dpToPx(5));

        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Ends the refresh animation at once, without fetching anything.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        parentView.addView(this);
        this.setVisibility(GONE);
    }

    public final void setBuildingEvents(ArrayList<INBuildingEvent> events) {
        // Two spans in vertical orientation: cells fill two columns and the grid scrolls
        // vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // A new adapter per call means only one of its three lists is non-null, which getItemCount
        // and onBindViewHolder rely on to choose the list.
        adapter = new EventAdapter();
        adapter.buildingEvents = events;
        recyclerView.setAdapter(adapter);
        this.setVisibility(VISIBLE);
    }

    public final void setOwnersEvents(ArrayList<INOwnerEvent> events) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EventAdapter();
        adapter.ownerEvents = events;
        recyclerView.setAdapter(adapter);
        this.setVisibility(VISIBLE);
    }

    public final void setRoomEvents(ArrayList<INRoomEvent> events) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EventAdapter();
        adapter.roomEvents = events;
        recyclerView.setAdapter(adapter);
        this.setVisibility(VISIBLE);
    }

    /**
     * Exactly one list is expected to be set; every method checks them in the order building,
     * owner, room.
     */
    public final class EventAdapter extends RecyclerView.Adapter {

        List<INBuildingEvent> buildingEvents;
        List<INRoomEvent> roomEvents;
        List<INOwnerEvent> ownerEvents;

        @Override
        public int getItemCount() {
            // Falls back to roomEvents when the other two are null, so one list must be set before
            // the adapter is attached.
            if (buildingEvents != null) {
                return buildingEvents.size();
            } else if (ownerEvents != null) {
                return ownerEvents.size();
            } else {
                return roomEvents.size();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
            EventViewHolder viewHolder = new EventViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EventViewHolder viewHolder = (EventViewHolder) holder;
            // Defaults, overwritten by whichever list is set.
            String description = "";
            String imageURI = null;

            if (buildingEvents != null) {
                viewHolder.buildingEvent = this.buildingEvents.get(position);
                description = viewHolder.buildingEvent.Description;
                imageURI = viewHolder.buildingEvent.Image;
            } else if (ownerEvents != null) {
                viewHolder.ownerEvent = this.ownerEvents.get(position);
                description = viewHolder.ownerEvent.Description;
                imageURI = viewHolder.ownerEvent.Image;
            } else {
                viewHolder.roomEvent = this.roomEvents.get(position);
                description = viewHolder.roomEvent.Description;
                imageURI = viewHolder.roomEvent.Image;
            }

            viewHolder.descriptionView.setText(description);
            // Clearing first stops a recycled cell from showing its previous image while the new
            // one loads; the tag set next is what the callback below compares against.
            viewHolder.imageView.setImageBitmap(null);
            viewHolder.imageView.setTag(imageURI);

            if (imageURI != null) {
                // Loads asynchronously. A late bitmap is shown only if the holder still expects
                // the same image.
                final String requestedURI = imageURI;
                INCore.getInstance().getService().loadImageNamed(imageURI, new INCompletionBlock() {
                    @Override
                    public final void onComplete(Object images) {
                        if (requestedURI.equals(viewHolder.imageView.getTag())) {
                            // The result is cast to Bitmap as delivered by the service.
                            Bitmap bitmap = (Bitmap) images;
                            viewHolder.imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            // A new listener on each bind replaces the one left on the recycled cell.
            viewHolder.view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        // The holder's event fields are checked in the same building, owner, room
                        // order used when binding.
                        if (viewHolder.buildingEvent != null) {
                            listener.onEventSelected(viewHolder.buildingEvent);
                        } else if (viewHolder.ownerEvent != null) {
                            listener.onEventSelected(viewHolder.ownerEvent);
                        } else {
                            listener.onEventSelected(viewHolder.roomEvent);
                        }
                        // The panel hides only when a listener exists, after the event has been
                        // reported.
                        EventsView.this.setVisibility(GONE);
                    }
                }
            });
        }

        /**
         * Caches the cell's views; the event fields record what was last bound to it.
         */
        final class EventViewHolder extends RecyclerView.ViewHolder {

            View view;
            TextView descriptionView;
            ImageView imageView;

            INBuildingEvent buildingEvent;
            INOwnerEvent ownerEvent;
            INRoomEvent roomEvent;

            EventViewHolder(View view) {
                super(view);
                this.view = view;
                descriptionView = view.findViewById(R.id.description);
                imageView = view.findViewById(R.id.image);
            }
        }
    }
}
