package com.quabevan.codybones;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * When a thing was last done (the user sees this type as "Day"): the value is that time in millis;
 * a tap sets it to now.
 */
public class EntryObject_LastTime extends EntryObject {
    public static String get_static_class_uniqueidstr() {
        return "LastTime";
    }

    @Override
    public String get_typelabel() {
        return "Day";
    }

    @Override
    public String get_displayvalue() {
        // Anything below zero, including the -1 fallback, shows "never".
        long tlast = parseLongOr(value, -1);
        if (tlast < 0) return "never";
        // Whole days, rounded down: 47 hours since gives "1 days since".
        return ((System.currentTimeMillis() - tlast) / DAY_MILLIS) + " days since";
    }

    @Override
    public View makeControl(Context tcontext) {
        final Button tbutton = new Button(tcontext);
        tbutton.setText(get_displayvalue());
        tbutton.setOnClickListener(v -> {
            // A tap stores now, so the display goes back to "0 days since".
            changeValue(Long.toString(System.currentTimeMillis()));
            tbutton.setText(get_displayvalue());
        });
        return tbutton;
    }
}
