/*
 * Shows a route one step at a time in a card added to the top of the given FrameLayout.
 * setRoutesInfo resets to the first step, a tap on the card advances, and setCurrentRouteInfo
 * jumps to a known step. Each of these goes through showStep, which asks the listener to clear the
 * previous step's drawing and to draw the new one. Closing hides the card and tells the listener,
 * and cleanup drops the context and listener so later step changes do nothing.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Card at the top of the map with the steps of a route: the current step's direction and
 * distance, and the distance left from it. A tap moves to the next step. The parent must implement
 * RouteInfoListener. It starts hidden.
 */
public final class RouteInfoView extends CardView {

    private Context context;
    private RouteInfoListener listener;
    private ArrayList<INRouteInfo> routeInfos;
    private int currentIndex;

    private TextView stepView;
    private TextView totalView;
    private Button closeButton;

    public RouteInfoView(Context context, INBuilding building, FrameLayout parentView) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException when the parent is not a RouteInfoListener.
        this.listener = (RouteInfoListener) parentView;
        this.setCardElevation(INUtils.dpToPx(4));
        this.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        View view = inflate(context, R.layout.view_route_info, this);
        this.stepView = view.findViewById(R.id.routeInfoStep);
        this.totalView = view.findViewById(R.id.routeInfoTotal);
        this.closeButton = view.findViewById(R.id.routeInfoCloseButton);
        this.closeButton.setOnClickListener(v -> onCloseClick());
        this.setOnClickListener(v -> showNextStep());

        // Full width, 45 dp high and pinned to the top; nothing in this class sets the card
        // visible again.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, INUtils.dpToPx(45));
        params.gravity = Gravity.TOP;
        this.setVisibility(GONE);
        parentView.addView(this, params);
    }

    public final void setTintColor(int tintColor) {
        this.stepView.setTextColor(tintColor);
        this.totalView.setTextColor(tintColor);
        this.closeButton.setTextColor(tintColor);
    }

    /**
     * A new route starts at its first step.
     */
    public final void setRoutesInfo(ArrayList<INRouteInfo> routeInfos) {
        this.routeInfos = routeInfos;
        this.showStep(0);
    }

    /**
     * Shows the given step of the current route; a step not in it is ignored.
     */
    public final void setCurrentRouteInfo(INRouteInfo routeInfo) {
        if (this.routeInfos != null && this.routeInfos.indexOf(routeInfo) >= 0)
            this.showStep(this.routeInfos.indexOf(routeInfo));
    }

    public final void cleanup() {
        this.removeAllViews();
        this.context = null;
        this.listener = null;
    }

    private void showNextStep() {
        if (this.routeInfos != null && this.currentIndex + 1 < this.routeInfos.size())
            this.showStep(this.currentIndex + 1);
    }

    private void showStep(int index) {
        // After cleanup the context is null, so every step change is ignored from then on.
        if (this.routeInfos == null || this.routeInfos.size() == 0 || this.context == null) return;
        // The clear only fires when the index changes. A new route that arrives while step 0 is
        // shown gets no clear, and one replacing a route shown at step 3 clears index 3 of the old
        // route.
        if (index != this.currentIndex && this.listener != null)
            this.listener.onClearRouteInfo(this, this.currentIndex);
        this.currentIndex = index;
        INRouteInfo info = this.routeInfos.get(index);
        String[] directions = this.context.getResources().getStringArray(R.array.route_directions);
        String meters = this.context.getString(R.string.meters_short);
        // The direction's ordinal picks its label from route_directions, and the distance is cut
        // to whole meters, so 12.7 shows as 12.
        this.stepView.setText(String.format(Locale.getDefault(), "%s, %d %s", directions[info.getDirection().ordinal()], (int) info.getDistance(), meters));
        // For the second of five steps with 340.6 left, this gives "2 / 5  340" followed by the
        // meters label.
        this.totalView.setText(String.format(Locale.getDefault(), "%d / %d  %d %s", index + 1, this.routeInfos.size(), (int) info.getTotalDistance(), meters));
        if (this.listener != null)
            this.listener.onDrawRouteInfo(this, info);
    }

    private void onCloseClick() {
        this.setVisibility(GONE);
        if (this.listener != null)
            this.listener.onClose(this);
    }
}
