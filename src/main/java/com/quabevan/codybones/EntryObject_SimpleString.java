/*
 * Stores free text typed into a single-line field; makeEditText is the hook that Memo overrides to
 * change only the field while keeping this listener.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.text.*;
import android.view.View;
import android.widget.EditText;

public class EntryObject_SimpleString extends EntryObject {
    public static String get_static_class_uniqueidstr() {
        return "SimpleString";
    }

    protected EditText makeEditText(Context tcontext) {
        EditText tedit = new EditText(tcontext);
        tedit.setSingleLine(true);
        return tedit;
    }

    @Override
    public View makeControl(Context tcontext) {
        EditText tedit = makeEditText(tcontext);
        // The text is filled before the watcher is added, so loading the value does not save it
        // again.
        tedit.setText(value);
        tedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke saves the whole text.
                changeValue(s.toString());
            }
        });
        return tedit;
    }
}
