/*
 * Callbacks from a route step card: it was closed, it now shows a step, or it stopped showing the
 * step at an index.
 */
package unnamed;

import pro.melvilio.indoorssdk.model.INRouteInfo;

/**
 * Implemented by the parent view that hosts a RouteInfoView.
 */
public interface RouteInfoListener {

    void onClose(RouteInfoView view);

    /**
     * The step the card now shows.
     */
    void onDrawRouteInfo(RouteInfoView view, INRouteInfo routeInfo);

    /**
     * The index of the step the card stopped showing.
     */
    void onClearRouteInfo(RouteInfoView view, int index);
}
