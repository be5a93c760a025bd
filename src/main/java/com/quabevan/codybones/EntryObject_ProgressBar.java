/*
 * Stores a whole number from 0 to 100 that is set with a seek bar.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

public class EntryObject_ProgressBar extends EntryObject {
    public static String get_static_class_uniqueidstr() {
        return "ProgressBar";
    }

    @Override
    public View makeControl(Context tcontext) {
        SeekBar tbar = new SeekBar(tcontext);
        tbar.setMax(100);
        // An unparseable value starts the bar at 0.
        tbar.setProgress((int) parseLongOr(value, 0));
        // The listener is attached after setProgress, so the initial fill does not save.
        tbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int tprogress, boolean tfromuser) {
                // tfromuser is not checked, so changes made in code are saved as well.
                changeValue(Integer.toString(tprogress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        return tbar;
    }
}
