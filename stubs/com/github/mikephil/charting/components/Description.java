// Stand-in for com.github.mikephil.charting: a chart's description text, which the plain pie
// chart does not draw.
package com.github.mikephil.charting.components;

public class Description {
    public void setText(String text) {
    }
}
