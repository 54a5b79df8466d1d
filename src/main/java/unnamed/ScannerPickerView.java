/*
 * Presents scanned beacons and network devices in one list, with two tab buttons, a cancel button
 * and a send button. The view keeps one beacon list and one device list until cleanup. setBeacons
 * and setDevices refill those same instances, so the lazily created adapters, which hold
 * references to them, see new data after notifyDataSetChanged. The tab buttons swap which adapter
 * the RecyclerView shows and swap their own colours. Cancel and send are forwarded to the parent,
 * which must implement ScannerPickerListener, and send passes the live lists.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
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
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.utils.INUtils;

public class ScannerPickerView extends FrameLayout {

    //region innerClasses

    final class BeaconViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener
    {
        /**
         * Row root, kept so that each bind can look up the row's child text views.
         */
        View rowView;
        /**
         * The beacon last bound to this row; each bind replaces it.
         */
        INRawBeacon beacon;

        BeaconViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.rowView = itemView;
        }

        @Override
        public void onClick(View v) {
            return;
        }
    }

    final class BeaconAdapter
        extends RecyclerView.Adapter
    {
        /**
         * The same list object as the outer view's beacons field, not a copy, so refills through
         * setBeacons show up here.
         */
        ArrayList<INRawBeacon> beacons;

        BeaconAdapter(ArrayList<INRawBeacon> beacons) {
            this.beacons = beacons;
        }

        @Override
        public int getItemCount() {
            return beacons.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; passing the
            // parent still gives the row layout params suited to it.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_scanner_picker_beacon, parent, false);
            BeaconViewHolder holder = new BeaconViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BeaconViewHolder viewHolder = (BeaconViewHolder) holder;
            viewHolder.beacon = beacons.get(position);
            TextView uuidValue = viewHolder.rowView.findViewById(R.id.uuidValue);
            uuidValue.setText(viewHolder.beacon.UUID);

            TextView rssiValue = viewHolder.rowView.findViewById(R.id.rssiValue);
            // String.valueOf is needed because TextView.setText(int) would treat the number as a
            // string resource id instead of showing it.
            rssiValue.setText(String.valueOf(viewHolder.beacon.RSSI));

            TextView majorValue = viewHolder.rowView.findViewById(R.id.majorValue);
            majorValue.setText(String.valueOf(viewHolder.beacon.Major));

            TextView minorValue = viewHolder.rowView.findViewById(R.id.minorValue);
            minorValue.setText(String.valueOf(viewHolder.beacon.Minor));

            TextView batteryValue = viewHolder.rowView.findViewById(R.id.batteryValue);
            batteryValue.setText(String.valueOf(viewHolder.beacon.Battery));

            TextView macValue = viewHolder.rowView.findViewById(R.id.macValue);
            macValue.setText(viewHolder.beacon.MacAddress);

            TextView deviceNameValue = viewHolder.rowView.findViewById(R.id.deviceNameValue);
            deviceNameValue.setText(viewHolder.beacon.Name);
        }
    }

    final class DeviceViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener
    {
        View rowView;
        INRawDevice device;

        DeviceViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.rowView = itemView;
        }

        @Override
        public void onClick(View v) {
            return;
        }
    }

    final class DeviceAdapter
        extends RecyclerView.Adapter
    {
        /**
         * The same list object as the outer view's devices field, refilled in place by setDevices.
         */
        ArrayList<INRawDevice> devices;

        DeviceAdapter(ArrayList<INRawDevice> devices) {
            this.devices = devices;
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_scanner_picker_device, parent, false);
            DeviceViewHolder holder = new DeviceViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            // SSID goes into the name field and BSSID into the MAC field; RSSI and TimeStamp are
            // shown as raw numbers through String.valueOf.
            viewHolder.device = devices.get(position);

            TextView deviceNameValue = viewHolder.rowView.findViewById(R.id.deviceNameValue);
            deviceNameValue.setText(viewHolder.device.SSID);

            TextView macValue = viewHolder.rowView.findViewById(R.id.macValue);
            macValue.setText(viewHolder.device.BSSID);

            TextView rssiValue = viewHolder.rowView.findViewById(R.id.rssiValue);
            rssiValue.setText(String.valueOf(viewHolder.device.RSSI));

            TextView timestampValue = viewHolder.rowView.findViewById(R.id.timestampValue);
            timestampValue.setText(String.valueOf(viewHolder.device.TimeStamp));
        }
    }

    /**
     * A vertical, top-to-bottom linear layout whose layout pass catches IndexOutOfBoundsException,
     * so that pass ends early instead of crashing the app.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context, VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // data changed while laying out; skip this pass
            }
        }
    }

    //endregion innerClasses

    //region fields

    private Context context;

    private ImageButton cancelButton;

    public ImageView devicesImage;

    private TextView beaconsNumberText;
    private TextView beaconsNumberValue;
    private TextView devicesNumberText;
    private TextView devicesNumberValue;

    private RecyclerView recyclerView;
    private BeaconAdapter beaconAdapter;
    private DeviceAdapter deviceAdapter;

    private Button beaconsButton;
    private Button devicesButton;
    private Button sendButton;

    public int tintColor;

    private ScannerPickerListener listener;

    /**
     * Created once in the constructor and never reassigned until cleanup sets them to null; both
     * adapters and the send callback depend on these staying the same instances.
     */
    private ArrayList<INRawBeacon> beacons;
    private ArrayList<INRawDevice> devices;

    //endregion fields

    public ScannerPickerView(Context context, FrameLayout parent) {
        super(context);
        this.context = context;

        this.beacons = new ArrayList<>();
        this.devices = new ArrayList<>();

        // Throws ClassCastException if the parent does not implement ScannerPickerListener.
        listener = (ScannerPickerListener) parent;

        this.setElevation(INUtils.dpToPx(7.0f));

        View view = View.inflate(this.context, R.layout.view_scanner_picker, this);

        devicesImage = view.findViewById(R.id.imageDevices);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(this.context));

        cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> onCancelClicked(v));

        beaconsNumberText = view.findViewById(R.id.beaconsNumberText);
        beaconsNumberValue = view.findViewById(R.id.beaconsNumberValue);
        // Both counters start at 0 because the lists are new and empty.
        beaconsNumberValue.setText(String.valueOf(beacons.size()));

        devicesNumberText = view.findViewById(R.id.devicesNumberText);
        devicesNumberValue = view.findViewById(R.id.devicesNmberValue);
        devicesNumberValue.setText(String.valueOf(devices.size()));

        beaconsButton = view.findViewById(R.id.beaconsButton);
        beaconsButton.setOnClickListener(v -> onBeaconsClicked(v));

        devicesButton = view.findViewById(R.id.devicesButton);
        devicesButton.setOnClickListener(v -> onDevicesClicked(v));

        sendButton = view.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(v -> onSendClicked(v));

        // Makes the beacons tab the default and creates beaconAdapter, so from here until cleanup
        // setBeacons always notifies an adapter.
        showBeacons();

        // The view stays hidden until its owner shows it, and it is added to the parent with
        // default layout params.
        this.setVisibility(View.GONE);

        parent.addView(this);
    }

    //region userInteraction

    private void onCancelClicked(View sender) {
        // Only notifies the listener; the view does not hide itself, so the listener decides what
        // happens next.
        if (listener != null) listener.onClose(this);
    }

    private void onBeaconsClicked(View sender) {
        showBeacons();
    }

    private void onDevicesClicked(View sender) {
        // The device adapter is created on first use; devices set before then are already in the
        // shared list, so the new adapter reads them.
        if (deviceAdapter == null) deviceAdapter = new DeviceAdapter(devices);
        beaconsButton.setBackgroundColor(getResources().getColor(R.color.white));
        beaconsButton.setTextColor(getResources().getColor(R.color.blue));
        devicesButton.setBackgroundColor(getResources().getColor(R.color.blue));
        devicesButton.setTextColor(getResources().getColor(R.color.white));
        recyclerView.setAdapter(deviceAdapter);
    }

    private void onSendClicked(View sender) {
        // Hands over the view's own list instances, not copies, so later setBeacons or setDevices
        // calls change what the listener received.
        if (listener != null) listener.onScanResults(this, beacons, devices);
    }

    //endregion userInteraction

    //region implementation

    private void showBeacons() {
        // Mirror of onDevicesClicked: the selected tab gets a blue background with white text and
        // the other tab gets the reverse.
        if (beaconAdapter == null) beaconAdapter = new BeaconAdapter(beacons);
        beaconsButton.setBackgroundColor(getResources().getColor(R.color.blue));
        beaconsButton.setTextColor(getResources().getColor(R.color.white));
        devicesButton.setBackgroundColor(getResources().getColor(R.color.white));
        devicesButton.setTextColor(getResources().getColor(R.color.blue));
        recyclerView.setAdapter(beaconAdapter);
    }

    /**
     * Clears and refills in place instead of reassigning, which keeps the adapter's reference
     * valid. The caller's elements are copied into the view's list, so later changes to the
     * caller's list do not reach the view. A null argument leaves the list empty, and the counter
     * then shows the new size, for example 4 for four beacons.
     */
    public final void setBeacons(ArrayList<INRawBeacon> beacons) {
        this.beacons.clear();
        if (beacons != null) this.beacons.addAll(beacons);
        if (beaconAdapter != null) beaconAdapter.notifyDataSetChanged();
        beaconsNumberValue.setText(String.valueOf(this.beacons.size()));
    }

    /**
     * Same in-place refill as setBeacons; while deviceAdapter is still null, only the list and the
     * counter change.
     */
    public final void setDevices(ArrayList<INRawDevice> devices) {
        this.devices.clear();
        if (devices != null) this.devices.addAll(devices);
        if (deviceAdapter != null) deviceAdapter.notifyDataSetChanged();
        devicesNumberValue.setText(String.valueOf(this.devices.size()));
    }

    /**
     * After this the lists and adapters are null and recyclerView is gone, so the view must not be
     * used again; the listener reference is kept.
     */
    public final void cleanup() {
        this.removeAllViews();
        context = null;
        recyclerView = null;
        cancelButton = null;
        if (beacons != null) {
            beacons.clear();
            beacons = null;
        }
        if (devices != null) {
            devices.clear();
            devices = null;
        }
        beaconAdapter = null;
        deviceAdapter = null;
    }

    //endregion implementation
}
