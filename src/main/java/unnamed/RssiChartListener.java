/*
 * Callback RssiChartView uses after its close button hides the chart.
 */
package unnamed;

public interface RssiChartListener {

    void onClose(RssiChartView view);
}
