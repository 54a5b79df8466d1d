/*
 * A hidden card that shows one event's image, title and description. It is filled by one of three
 * setters, for building, owner or room events, and each setter also makes the card visible. Images
 * load through Picasso from the configured media URL joined to the event's Image name. The map
 * button only acts for owner events: it asks the SDK service for that owner's buildings and passes
 * the result to the EventViewListener parent.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class EventView extends FrameLayout {

    private INOwnerEvent ownerEvent;

    private Context context;
    private EventViewListener listener;
    private View view;

    private ImageView eventImage;
    private TextView titleView;
    private TextView descriptionView;
    private FloatingActionButton mapButton;

    public EventView(@NonNull Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        // The parent must implement EventViewListener; any other parent makes this cast throw.
        this.listener = (EventViewListener) parentView;

        view = inflate(context, R.layout.view_event, this);
        view.setElevation(INUtils.dpToPx(5));

        eventImage = view.findViewById(R.id.eventImage);
        titleView = view.findViewById(R.id.eventTitle);
        descriptionView = view.findViewById(R.id.eventDescription);
        mapButton = view.findViewById(R.id.mapButton);
        mapButton.setOnClickListener(v -> onMapClick(v));

        parentView.addView(this);
        this.setVisibility(GONE);
    }

    private void onMapClick(View v) {
        if (ownerEvent != null) {
            // No request is made unless an owner event is on show; the building list arrives later
            // through onBuildingsLoaded.
            INCore.getInstance().getService().loadBuildingsOfOwner(ownerEvent.Owner, this::onBuildingsLoaded);
        }
    }

    private void onBuildingsLoaded(Object object) {
        if (listener != null) {
            // The completion result is cast unchecked to ArrayList<INBuilding> and passed on as
            // is.
            listener.showOwnerBuildingsInGlobeMap((ArrayList<INBuilding>) object);
        }
    }

    public final void setBuildingEvent(INBuildingEvent event) {
        this.ownerEvent = null;
        // The URL is the media base, a slash, then the image name: with media URL M and Image
        // x.png, the request is M/x.png.
        String url = INCoreConfiguration.defaultConfiguration(context).getMediaUrl() + "/" + event.Image;
        // The placeholder shows until Picasso delivers the loaded image into eventImage.
        Picasso.get().load(url).placeholder(R.drawable.icon_placeholder).into(eventImage);
        titleView.setText(event.Title);
        descriptionView.setText(event.Description);
        setVisibility(VISIBLE);
    }

    /**
     * This is the only setter that stores the event; the building and room setters clear
     * ownerEvent.
     */
    public final void setOwnerEvent(INOwnerEvent ownerEvent) {
        // Stored so that a later map button press can read ownerEvent.Owner.
        this.ownerEvent = ownerEvent;

        String url = INCoreConfiguration.defaultConfiguration(context).getMediaUrl() + "/" + ownerEvent.Image;
        Picasso.get().load(url).placeholder(R.drawable.icon_placeholder).into(eventImage);
        titleView.setText(ownerEvent.Title);
        descriptionView.setText(ownerEvent.Description);
        setVisibility(VISIBLE);
    }

    public final void setRoomEvent(INRoomEvent event) {
        this.ownerEvent = null;
        String url = INCoreConfiguration.defaultConfiguration(context).getMediaUrl() + "/" + event.Image;
        Picasso.get().load(url).placeholder(R.drawable.icon_placeholder).into(eventImage);
        titleView.setText(event.Title);
        descriptionView.setText(event.Description);
        setVisibility(VISIBLE);
    }
}
