/*
 * A horizontal ProgressBar that takes a ratio instead of an absolute value.
 */
package com.norberex.duo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal bar that shows the day's water as a 0..1 ratio of the goal. */
public class WaterProgressView extends ProgressBar {

    public WaterProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(float ratio) {
        // Scales the ratio to the bar's max and rounds it, e.g. 0.375 with max 100 gives 38;
        // ProgressBar clamps results outside 0..max.
        setProgress(Math.round(ratio * getMax()));
    }
}
