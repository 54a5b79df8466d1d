/*
 * Shows a card at the bottom of the parent with the remaining walking distance, an arrival clock
 * time, a seconds count and a progress bar for a route. The constructor builds the card, tints the
 * progress background with the building's path colour, hides the card and adds it to the given
 * parent. setInitialRouteInfos records the total route length. Each later setCurrentRoutesInfo
 * call measures the remaining route and derives all four readouts from it and that total, so
 * setInitialRouteInfos must be called first.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class RouteMetricsView
    extends CardView
{
    private Context context;

    private TextView distanceText;
    private TextView timeText;
    private TextView timeIntervalText;
    private ProgressBar progressBar;

    private int tintColor;

    /**
     * Whole-route length from setInitialRouteInfos; it stays 0 until that method is called, and it
     * is the denominator of the progress percentage.
     */
    private float _totalDistance;
    /**
     * Remaining route length from the latest setCurrentRoutesInfo call.
     */
    private float currentDistance;

    private RouteMetricsListener container;

    public RouteMetricsView(@NonNull final Context ctx, final INBuilding building, FrameLayout parent) {
        super(ctx);
        this.context = ctx;
        // The parent must be a RouteMetricsListener or this cast throws ClassCastException.
        this.container = (RouteMetricsListener) parent;

        this.setCardElevation(INUtils.dpToPx(3.0f));
        this.setRadius(INUtils.dpToPx(4.0f));
        this.setCardBackgroundColor(ContextCompat.getColor(this.context, android.R.color.white));

        final View view = View.inflate(this.context, R.layout.view_route_metrics, this);

        // The card is 40 dp high and spans the parent's width less 60 dp on each side, centred 15
        // dp above the parent's bottom edge; these params only take effect when the card is added
        // to the parent at the end of the constructor.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, INUtils.dpToPx(40.0f));
        params.setMargins(INUtils.dpToPx(60.0f), 0, INUtils.dpToPx(60.0f), INUtils.dpToPx(15.0f));
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        this.distanceText = view.findViewById(R.id.routeMetricsDistanceTextView);
        // Placeholder texts that show until the first setCurrentRoutesInfo call.
        this.distanceText.setText(R.string.meters_short);

        this.timeText = view.findViewById(R.id.routeMetricsTimeTextView);
        this.timeText.setText(R.string.zero_hour_minutes);

        this.timeIntervalText = view.findViewById(R.id.routeMetricsTimeIntervalTextView);
        this.timeIntervalText.setText(R.string.minutes);

        this.progressBar = view.findViewById(R.id.routeMetricsProgressBar);

        final int[][] states = new int[][] {
            new int[] { android.R.attr.state_enabled},
            new int[] {-android.R.attr.state_enabled},
            new int[] {-android.R.attr.state_checked},
            new int[] { android.R.attr.state_pressed}
        };

        final int[] colors;

        // Every state maps to the same opaque path colour, so the progress background keeps its
        // tint whether the bar is enabled, checked or pressed.
        colors = new int[] {
            INUtils.getColorWithoutAlpha(building.PathLineColor),
            INUtils.getColorWithoutAlpha(building.PathLineColor),
            INUtils.getColorWithoutAlpha(building.PathLineColor),
            INUtils.getColorWithoutAlpha(building.PathLineColor)
        };

        final ColorStateList stateList = new ColorStateList(states, colors);
        this.progressBar.setProgressBackgroundTintList(stateList);
        this.setVisibility(View.GONE);

        parent.addView(this , params);
    }

    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        this.distanceText.setTextColor(this.tintColor);
        this.timeText.setTextColor(this.tintColor);
        this.timeIntervalText.setTextColor(this.tintColor);
    }

    public final void setInitialRouteInfos(ArrayList<INRouteInfo> routeInfos) {
        if (routeInfos == null) return;
        this._totalDistance = INUtils.getDistanceFromRouteInfos(routeInfos);
    }

    public final void setCurrentRoutesInfo(ArrayList<INRouteInfo> infos) {
        if (infos == null) return;

        this.currentDistance = INUtils.getDistanceFromRouteInfos(infos);

        // The distance is truncated, not rounded: 57.8 m shows as 57 followed by the short metre
        // unit, with digits formatted for the default locale.
        this.distanceText.setText(String.format(Locale.getDefault(),"%d %s", (int) this.currentDistance, this.getResources().getString(R.string.meters_short)));

        // The clock readout is the current local time plus the remaining walking time, which gives
        // an estimated arrival time.
        final Calendar calendar = Calendar.getInstance();

        // remaining time assuming a walking speed of 0.9 m/s
        final int timeInSeconds = (int) (this.currentDistance / 0.9f);

        // Example: 90 m gives 100 s, so at 14:59:10 the calendar moves to 15:00:50 and the text
        // reads 15:00; HOUR_OF_DAY keeps the 24-hour form, and a result past midnight wraps to 00.
        calendar.add(Calendar.SECOND, timeInSeconds);

        final int h = calendar.get(Calendar.HOUR_OF_DAY);
        final int m = calendar.get(Calendar.MINUTE);

        this.timeText.setText(String.format(Locale.getDefault(),"%02d:%02d", h, m));
        this.timeIntervalText.setText(String.format(Locale.getDefault(),"%d %s", timeInSeconds, this.getResources().getString(R.string.seconds)));
        // Progress is the share already covered: a 200 m total with 50 m left gives (150 / 200) *
        // 100 = 75. With a total of 0, float division yields NaN or infinity, which the int cast
        // turns into 0 or an extreme value.
        final int p = (int) ((this._totalDistance - this.currentDistance) / this._totalDistance * 100.0f);
        this.progressBar.setProgress(p);
    }

    /**
     * Removes the inflated children and drops the context and listener references; the card itself
     * stays in its parent.
     */
    public final void cleanup() {
        this.removeAllViews();
        this.context = null;
        this.container = null;
    }
}
