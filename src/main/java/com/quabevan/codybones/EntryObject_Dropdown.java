/*
 * Offers the comma-separated choices from the extra in a spinner and stores the chosen text as the
 * value.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.view.View;
import android.widget.*;

/**
 * One of the choices given on creation (comma-separated); the value is the chosen one.
 */
public class EntryObject_Dropdown extends EntryObject {
    public static String get_static_class_uniqueidstr() {
        return "Dropdown";
    }

    @Override
    public String get_extraprompt() {
        return "Choices (comma-separated)";
    }

    public String[] get_choices() {
        // Trims the ends and splits on commas with any surrounding spaces, so "x, y" gives "x" and
        // "y"; an empty extra gives one empty choice.
        return extra.trim().split("\\s*,\\s*");
    }

    @Override
    public View makeControl(Context tcontext) {
        final String[] tchoices = get_choices();
        Spinner tspinner = new Spinner(tcontext);
        tspinner.setAdapter(new ArrayAdapter<>(tcontext, android.R.layout.simple_spinner_item, tchoices));
        // An unknown or empty value selects the first choice.
        tspinner.setSelection(CodyBonesPreferenceHelper.getIndexInStringArray(value, tchoices, 0));
        tspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> tparent, View tview, int tposition, long tid) {
                // The spinner also reports its initial selection; the comparison keeps that from
                // saving a value that has not changed.
                if (!tchoices[tposition].equals(value)) changeValue(tchoices[tposition]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> tparent) {
            }
        });
        return tspinner;
    }
}
