/*
 * Stores a whole star count from 0 to 5 that is set with a rating bar.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.view.*;
import android.widget.RatingBar;

public class EntryObject_RatingBar extends EntryObject {
    public static String get_static_class_uniqueidstr() {
        return "RatingBar";
    }

    @Override
    public View makeControl(Context tcontext) {
        RatingBar tbar = new RatingBar(tcontext);
        // only a wrap_content width shows exactly the five stars
        tbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tbar.setNumStars(5);
        // A step of 1 keeps ratings whole, so the int cast in the listener drops nothing.
        tbar.setStepSize(1);
        tbar.setRating(parseLongOr(value, 0));
        // Also fires for a setRating made in code, which then saves.
        tbar.setOnRatingBarChangeListener((b, trating, tfromuser) -> changeValue(Integer.toString((int) trating)));
        return tbar;
    }
}
