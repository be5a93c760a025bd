/*
 * A text entry whose editor is multi-line and at least three lines tall; the listener from
 * SimpleString still stores the text, newlines included.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

public class EntryObject_Memo extends EntryObject_SimpleString {
    public static String get_static_class_uniqueidstr() {
        return "Memo";
    }

    @Override
    protected EditText makeEditText(Context tcontext) {
        EditText tedit = new EditText(tcontext);
        tedit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        tedit.setMinLines(3);
        return tedit;
    }
}
