/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. Only the
 * members RssiChartView calls; LineChart draws each data set as a polyline over the left axis range.
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis; without a set minimum or maximum the chart takes the data's range.
 */
public class YAxis {
    private Float minimum;
    private Float maximum;

    public void setAxisMinimum(float minimum) {
        this.minimum = minimum;
    }

    public void setAxisMaximum(float maximum) {
        this.maximum = maximum;
    }

    /**
     * Null when unset, unlike MPAndroidChart, whose getter returns a float.
     */
    public Float getAxisMinimum() {
        return minimum;
    }

    public Float getAxisMaximum() {
        return maximum;
    }
}
