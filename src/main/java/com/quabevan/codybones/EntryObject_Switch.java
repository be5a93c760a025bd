/*
 * A Checkbox entry with the same true/false value, drawn as a Switch through the makeButton hook.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.widget.*;

public class EntryObject_Switch extends EntryObject_Checkbox {
    public static String get_static_class_uniqueidstr() {
        return "Switch";
    }

    @Override
    protected CompoundButton makeButton(Context tcontext) {
        return new Switch(tcontext);
    }
}
