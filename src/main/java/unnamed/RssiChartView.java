/*
 * A closable panel holding a line chart that plots two series of points from sorted maps, the
 * first in blue and the second in green, on a left axis fixed from -120 to 0. setChartData turns
 * each map's key/value pairs into chart entries in ascending key order and replaces the chart's
 * data. The cancel button hides the panel and then tells the RssiChartListener parent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class RssiChartView extends FrameLayout {

    private Context context;
    /**
     * Stored only; setChartData uses fixed colours.
     */
    private int tintColor;

    private LineChart chart;

    private ImageButton cancelButton;

    private RssiChartListener listener;

    public RssiChartView(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        // The parent must implement RssiChartListener; any other parent makes this cast throw.
        this.listener = (RssiChartListener) parentView;

        this.setElevation(INUtils.dpToPx(7));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_linechart, this);

        chart = view.findViewById(R.id.linechart);

        cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                RssiChartView.this.setVisibility(GONE);

                if (listener != null) {
                    listener.onClose(RssiChartView.this);
                }
            }
        });

        // Unlike the other panels here, this one is added without first being hidden.
        parentView.addView(this);
    }

    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public final void setChartData(TreeMap<Float, Float> beacon1data, TreeMap<Float, Float> beacon2Data) {

        List<Entry> beacon1Entry = new ArrayList();
        // TreeMap iterates in ascending key order, so the entries come out sorted by x.
        for (Map.Entry<Float, Float> entry : beacon1data.entrySet()) {
            Entry e = new Entry(entry.getKey(), entry.getValue());
            beacon1Entry.add(e);
        }

        List<Entry> beacon2Entry = new ArrayList();
        for (Map.Entry<Float, Float> entry : beacon2Data.entrySet()) {
            Entry e = new Entry(entry.getKey(), entry.getValue());
            beacon2Entry.add(e);
        }

        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // Empty labels leave both legend entries unnamed.
        LineDataSet data = new LineDataSet(beacon1Entry, "");
        data.setColor(Color.BLUE);
        dataSets.add(data);

        data = new LineDataSet(beacon2Entry, "");
        data.setColor(Color.GREEN);
        dataSets.add(data);

        YAxis axis = chart.getAxisLeft();
        // Fixed range: points below -120 or above 0 fall outside the axis.
        axis.setAxisMaximum((float) 0.0);
        axis.setAxisMinimum((float) -120.0);

        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        // Forces a redraw so the new data appears.
        chart.invalidate();
    }
}
