/*
 * Computes a read-only percentage from the entry's creation time and its day length, shown both as
 * text and as a bar.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A read-only bar: the share of its length in days (the extra) that has passed since it was created.
 */
public class EntryObject_ProgressBarOfLife extends EntryObject {
    public static String get_static_class_uniqueidstr() {
        return "ProgressBarOfLife";
    }

    @Override
    public String get_extraprompt() {
        return "Length in days";
    }

    @Override
    public boolean isValidExtra(String textra) {
        // Only a positive whole number passes; "soon" parses to 0 and is refused.
        return parseLongOr(textra, 0) > 0;
    }

    public int calcPercent() {
        long tlength = parseLongOr(extra, 1) * DAY_MILLIS;
        // For a 10-day length created 5 days ago: 5 days times 100 divided by 10 days gives 50;
        // past the end it stays at 100.
        return (int) Math.min(100, (System.currentTimeMillis() - created) * 100 / tlength);
    }

    @Override
    public String get_displayvalue() {
        return calcPercent() + "%";
    }

    @Override
    public View makeControl(Context tcontext) {
        ProgressBar tbar = new ProgressBar(tcontext, null, android.R.attr.progressBarStyleHorizontal);
        tbar.setMax(100);
        tbar.setProgress(calcPercent());
        return tbar;
    }
}
