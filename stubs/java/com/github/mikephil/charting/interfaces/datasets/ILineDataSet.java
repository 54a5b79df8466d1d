/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. Only the
 * members RssiChartView calls; LineChart draws each data set as a polyline over the left axis range.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();

    String getLabel();
}
