/*
 * Lists tours in a hidden overlay and reports the one the user taps. setTours builds a new adapter
 * over the given list, and each bound row shows a duration, a title, a tinted point count and an
 * icon loaded asynchronously from the core service. Tapping a row calls onTourSelected and then
 * onClose on the listener, which is the parent cast to TourPickerListener. The cancel button hides
 * the view and calls onClose; call setTintColor before setTours, because row colours are read at
 * bind time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class TourPickerView
    extends FrameLayout
{
    final class TourViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener
    {
        View rowView;

        /**
         * Set on each bind and read both by the click handler and by the image callback to tell
         * whether the row still shows the same tour.
         */
        INTour tour;

        TourViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.rowView = itemView;
        }

        @Override
        public void onClick(View v) {
            // Selection and close are reported in that order; the row tap leaves this view's
            // visibility to the listener.
            if (TourPickerView.this.listener != null) {
                TourPickerView.this.listener.onTourSelected(TourPickerView.this, tour);
                TourPickerView.this.listener.onClose(TourPickerView.this);
            }
        }
    }

    final class TourAdapter
        extends RecyclerView.Adapter
    {
        /**
         * Holds the caller's list directly; this class never signals changes to it, so calling
         * setTours again is how new tours get shown.
         */
        ArrayList<INTour> tours;

        TourAdapter(ArrayList<INTour> tours) {
            this.tours = tours;
        }

        @Override
        public int getItemCount() {
            return tours.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_tour_picker, parent, false);
            TourViewHolder viewHolder = new TourViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TourViewHolder viewHolder = (TourViewHolder) holder;
            viewHolder.tour = this.tours.get(position);
            TextView timeDuration = viewHolder.rowView.findViewById(R.id.timeDuration);
            // Integer division truncates twice: a Duration of 45000 gives 450, then 7.
            int time = (viewHolder.tour.Duration / 100) / 60;
            timeDuration.setText(time + " " + getResources().getString(R.string.minutes));
            TextView textViewTitle = viewHolder.rowView.findViewById(R.id.textViewTitle);
            TextView countOfPoint = viewHolder.rowView.findViewById(R.id.countOfPoint);
            // The tint is read at bind time, so a later setTintColor only reaches rows bound after
            // that call.
            countOfPoint.setTextColor(tintColor);
            ImageView imageView = viewHolder.rowView.findViewById(R.id.imageViewIcon);
            textViewTitle.setText(viewHolder.tour.Title);
            // Fewer than five points selects the points string and five or more selects points1;
            // three points show "3 " followed by the points text.
            String value = viewHolder.tour.TourPoints.size() < 5 ? context.getString(R.string.points) : context.getString(R.string.points1);
            countOfPoint.setText(viewHolder.tour.TourPoints.size() + " " + value);
            // Rows are recycled, so the old image is cleared and a slow load only sets its image
            // if the row still shows the same tour.
            imageView.setImageDrawable(null);
            final INTour boundTour = viewHolder.tour;
            // A null result leaves the icon empty after the clear above.
            INCore.getInstance().getService().loadImageNamed(viewHolder.tour.Image, new INCompletionBlock() {
                @Override
                public void onComplete(Object object) {
                    if (object != null && viewHolder.tour == boundTour) {
                        Bitmap bitmap = (Bitmap)object;
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    private Context context;

    private ImageButton cancelButton;

    private ImageView tourImage;

    private RecyclerView recyclerView;

    private int tintColor;

    private TourPickerListener listener;

    public TourPickerView(Context context, FrameLayout parent) {
        super(context);
        this.context = context;

        // Throws ClassCastException if the parent does not implement TourPickerListener.
        this.listener = (TourPickerListener) parent;

        this.setElevation(INUtils.dpToPx(7.0f));

        View view = View.inflate(this.context, R.layout.view_tour_picker, this);

        this.tourImage = view.findViewById(R.id.imageTour);

        recyclerView = view.findViewById(R.id.recyclerView);

        this.cancelButton = view.findViewById(R.id.cancelButton);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the view before notifying, whereas a row tap only notifies.
                TourPickerView.this.setVisibility(View.GONE);
                if (TourPickerView.this.listener != null) listener.onClose(TourPickerView.this);
            }
        });

        this.setVisibility(View.GONE);

        parent.addView(this);
    }

    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        // SRC_ATOP paints the tint over the image's opaque pixels only, so the image keeps its
        // shape.
        tourImage.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_ATOP);
    }

    public final void setTours(ArrayList<INTour> tours) {
        setRecyclerView(tours);
    }

    private void setRecyclerView(ArrayList<INTour> tours) {
        // Each call installs a new layout manager, item animator and adapter, replacing any
        // earlier ones, so all rows are rebuilt.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TourAdapter adapter = new TourAdapter(tours);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Afterwards recyclerView is null, so setTours must not be called again; the listener
     * reference is kept.
     */
    public final void cleanup() {
        this.removeAllViews();
        this.context = null;
        this.recyclerView = null;
        this.cancelButton = null;
    }
}
