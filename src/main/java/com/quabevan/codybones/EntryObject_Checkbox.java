package com.quabevan.codybones;

import android.content.Context;
import android.view.View;
import android.widget.*;

/**
 * The checkbox base: the value is "true" or "false". Toggle, Switch and UpDown only swap the button.
 */
public class EntryObject_Checkbox extends EntryObject {
    public static String get_static_class_uniqueidstr() {
        return "Checkbox";
    }

    protected CompoundButton makeButton(Context tcontext) {
        return new CheckBox(tcontext);
    }

    @Override
    public View makeControl(Context tcontext) {
        CompoundButton tbutton = makeButton(tcontext);
        // Boolean.parseBoolean gives true only for "true" in any case, so an empty or odd value
        // starts unchecked.
        tbutton.setChecked(Boolean.parseBoolean(value));
        tbutton.setOnCheckedChangeListener((b, tchecked) -> changeValue(Boolean.toString(tchecked)));
        return tbutton;
    }
}
