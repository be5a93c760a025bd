/*
 * A Checkbox entry with the same true/false value, drawn as a ToggleButton through the makeButton
 * hook.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.widget.*;

public class EntryObject_Toggle extends EntryObject_Checkbox {
    public static String get_static_class_uniqueidstr() {
        return "Toggle";
    }

    @Override
    protected CompoundButton makeButton(Context tcontext) {
        return new ToggleButton(tcontext);
    }
}
