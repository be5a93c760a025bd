/*
 * Shows the choices inherited from Dropdown as radio buttons and stores the checked button's text
 * as the value.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.view.View;
import android.widget.*;

public class EntryObject_RadioGroup extends EntryObject_Dropdown {
    public static String get_static_class_uniqueidstr() {
        return "RadioGroup";
    }

    @Override
    public View makeControl(Context tcontext) {
        final String[] tchoices = get_choices();
        RadioGroup tgroup = new RadioGroup(tcontext);
        for (int i = 0; i < tchoices.length; i++) {
            RadioButton tbutton = new RadioButton(tcontext);
            // Ids are the position plus one, so the listener maps an id back with tid - 1.
            tbutton.setId(i + 1);
            tbutton.setText(tchoices[i]);
            tgroup.addView(tbutton);
        }
        // ids start at 1, so an unknown value checks -1, which is none
        tgroup.check(CodyBonesPreferenceHelper.getIndexInStringArray(value, tchoices, -2) + 1);
        // Attached after check, so the initial check does not save; a click on the second button
        // stores tchoices[1].
        tgroup.setOnCheckedChangeListener((g, tid) -> changeValue(tchoices[tid - 1]));
        return tgroup;
    }
}
