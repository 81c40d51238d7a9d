// Stand-in for com.github.mikephil.charting: the percent value formatter; the plain pie chart
// draws no value labels, so it has nothing to format.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
