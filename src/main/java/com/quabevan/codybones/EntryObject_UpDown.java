/*
 * A Checkbox entry whose ToggleButton reads Up when checked and Down otherwise; get_displayvalue
 * uses the same words, so a widget row shows, for example, "b: Down".
 */
package com.quabevan.codybones;

import android.content.Context;
import android.widget.*;

public class EntryObject_UpDown extends EntryObject_Checkbox {
    public static String get_static_class_uniqueidstr() {
        return "UpDown";
    }

    @Override
    public String get_displayvalue() {
        return Boolean.parseBoolean(value) ? "Up" : "Down";
    }

    @Override
    protected CompoundButton makeButton(Context tcontext) {
        ToggleButton tbutton = new ToggleButton(tcontext);
        tbutton.setTextOn("Up");
        tbutton.setTextOff("Down");
        return tbutton;
    }
}
