/*
 * Adapter for a vertical room list that also wires itself into the roomsRecyclerView found under
 * the given root. Each row shows the room's name and, when the room has one, its owner's name. A
 * row click reports the adapter position to the listener. updateRecyclerViewList swaps in another
 * floor's rooms and redraws every row.
 */
package pro.melvilio.technoparkstrogino.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.technoparkstrogino.R;
import pro.melvilio.technoparkstrogino.recyclerViewAdapters.OnRecyclerViewItemClickListener;

/**
 * The right menu's list of a floor's rooms with their companies. Rows keep the floor's room order,
 * since the listener gets the row position as an index into that list.
 */
public class RoomsRecyclerView extends RecyclerView.Adapter<RoomsRecyclerView.RoomHolder> {

	private OnRecyclerViewItemClickListener _listener;
	private ArrayList<INRoom> _rooms;

	public RoomsRecyclerView(OnRecyclerViewItemClickListener listener, View root, ArrayList<INRoom> rooms) {
		_listener = listener;
		_rooms = rooms;
		RecyclerView recyclerView = root.findViewById(R.id.roomsRecyclerView);
		// A linear manager gives the single vertical column that the positions refer to.
		recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
		recyclerView.setAdapter(this);
	}

	public void updateRecyclerViewList(ArrayList<INRoom> rooms) {
		_rooms = rooms;
		// A full refresh, since the new list may differ in both length and content.
		notifyDataSetChanged();
	}

	@Override
	public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room, parent, false));
	}

	@Override
	public void onBindViewHolder(RoomHolder holder, int position) {
		INRoom room = _rooms.get(position);
		holder._name.setText(room.Name);
		// A room without an owner gets null text, which clears whatever a recycled row showed
		// before.
		holder._owner.setText(room.Owner != null ? room.Owner.Name : null);
	}

	@Override
	public int getItemCount() {
		// The list must not be null; an empty list shows no rows.
		return _rooms.size();
	}

	class RoomHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView _name, _owner;

		RoomHolder(View itemView) {
			super(itemView);
			_name = itemView.findViewById(R.id.roomName);
			_owner = itemView.findViewById(R.id.roomOwner);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// getAdapterPosition returns NO_POSITION (-1) while the row is being removed or the
			// data is waiting for a layout, so the listener can receive -1.
			_listener.onRecyclerViewItemClick(getAdapterPosition());
		}
	}
}
