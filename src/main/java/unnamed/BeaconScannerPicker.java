/*
 * A hidden panel inflated from view_scanner_picker that lists INRawBeacon records in a vertical
 * RecyclerView, one row per beacon with its UUID, RSSI, major, minor, battery, MAC address and
 * name. The constructor casts the parent to BeaconScannerPickerListener, wires the three buttons
 * and binds a BeaconAdapter that holds the picker's own beacons list, so the rows show whatever
 * that list contains. Of the three buttons, only cancel reaches the listener, through onClose.
 * cleanup empties the list and drops the view references.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.utils.INUtils;

public class BeaconScannerPicker extends FrameLayout {

    /**
     * Public and not read inside this class.
     */
    public int tintColor;
    public ImageView devicesImage;

    private Context context;
    private BeaconScannerPickerListener listener;
    /**
     * The same list object the adapter holds, so changes to it are what the rows display after a
     * refresh.
     */
    private ArrayList<INRawBeacon> beacons;

    private RecyclerView recyclerView;
    private ImageButton cancelButton;
    private Button beaconsButton;
    private Button sendButton;

    private BeaconAdapter adapter;


    public BeaconScannerPicker(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        this.beacons = new ArrayList();
        // The parent must implement BeaconScannerPickerListener; any other parent makes this cast
        // throw ClassCastException during construction.
        this.listener = (BeaconScannerPickerListener) parentView;

        this.setElevation(INUtils.dpToPx(7));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_scanner_picker, this);

        devicesImage = view.findViewById(R.id.imageDevices);

        recyclerView = view.findViewById(R.id.recyclerView);

        // Uses the layout manager defined below, which swallows IndexOutOfBoundsException during
        // layout passes.
        RecyclerView.LayoutManager layoutManager = new NoCrashLayoutManager(this.context);
        recyclerView.setLayoutManager(layoutManager);

        cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> onCancel(v));

        beaconsButton = view.findViewById(R.id.beaconsButton);
        beaconsButton.setOnClickListener(v -> onBeaconsClick(v));

        sendButton = view.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(v -> onSendClick(v));

        // The field is still null at this point in the constructor, so a new adapter is always
        // created here.
        if (adapter == null) {
            adapter = new BeaconAdapter(this.beacons);
        }

        beaconsButton.setBackgroundColor(getResources().getColor(R.color.blue));
        beaconsButton.setTextColor(getResources().getColor(R.color.white));

        recyclerView.setAdapter(adapter);

        // Starts GONE, so whoever shows the picker must make it visible.
        this.setVisibility(GONE);
        parentView.addView(this);
    }

    private void onCancel(View view) {
        // Closing is left to the listener; unlike RssiChartView, this view does not hide itself on
        // cancel.
        if (listener != null) {
            listener.onClose(this);
        }
    }

    private static void onBeaconsClick(View v) {
    }

    private static void onSendClick(View v) {

    }

    public final void cleanup() {
        removeAllViews();

        context = null;

        recyclerView = null;
        cancelButton = null;

        // Clearing before nulling also empties the adapter's view of the list, since both refer to
        // the same object.
        if (beacons != null) {
            beacons.clear();
            beacons = null;
        }

        adapter = null;
    }

    final class BeaconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Reassigned on every bind to the beacon at that row's position.
         */
        INRawBeacon beacon;
        View itemView;

        BeaconViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            this.itemView = v;
        }

        @Override
        public final void onClick(View v) {
        }
    }

    final class BeaconAdapter extends RecyclerView.Adapter {
        ArrayList<INRawBeacon> beacons;

        BeaconAdapter(ArrayList<INRawBeacon> beacons) {
            this.beacons = beacons;
        }

        @Override
        public final int getItemCount() {
            return this.beacons.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the picker's stored context rather than the parent's.
            View view = LayoutInflater.from(context).inflate(R.layout.item_scanner_picker_beacon, parent, false);
            BeaconViewHolder viewHolder = new BeaconViewHolder(view);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BeaconViewHolder viewHolder = (BeaconViewHolder) holder;
            // Each bind looks up all seven text views by id and fills them; numeric fields go
            // through String.valueOf.
            viewHolder.beacon = this.beacons.get(position);
            ((TextView) viewHolder.itemView.findViewById(R.id.uuidValue)).setText(viewHolder.beacon.UUID);
            ((TextView) viewHolder.itemView.findViewById(R.id.rssiValue)).setText(String.valueOf(viewHolder.beacon.RSSI));
            ((TextView) viewHolder.itemView.findViewById(R.id.majorValue)).setText(String.valueOf(viewHolder.beacon.Major));
            ((TextView) viewHolder.itemView.findViewById(R.id.minorValue)).setText(String.valueOf(viewHolder.beacon.Minor));
            ((TextView) viewHolder.itemView.findViewById(R.id.batteryValue)).setText(String.valueOf(viewHolder.beacon.Battery));
            ((TextView) viewHolder.itemView.findViewById(R.id.macValue)).setText(viewHolder.beacon.MacAddress);
            ((TextView) viewHolder.itemView.findViewById(R.id.deviceNameValue)).setText(viewHolder.beacon.Name);
        }
    }

    final class NoCrashLayoutManager extends LinearLayoutManager {
        NoCrashLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException thrown during layout is caught and dropped, so that
            // pass ends early and no error reaches the caller.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException exception) {
            }
        }
    }
}
