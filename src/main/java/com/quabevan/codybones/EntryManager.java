/*
 * Keeps the in-memory entry list and sort mode, and stores them as a JSON array in one private
 * preferences file. Each user of the data, whether the main screen, a widget factory or the alarm
 * receiver, creates a new manager, calls init and then loadEntries, and so sees only what
 * saveEntries last wrote. makeEntryObjectByTypeIdStr turns a stored type id back into an entry,
 * which then reads its own fields in fromJson.
 */
package com.quabevan.codybones;

import android.content.*;
import android.util.Log;

import org.json.*;

/**
 * Holds the entries and their sort mode, and saves them to a preferences file that every new
 * manager (main screen, widget, alarm receiver) loads again.
 */
public class EntryManager {
    public static final String PREFS_ENTRIES = "codybones_entries";

    protected Context context = null;
    protected EntryObjectListA entries = new EntryObjectListA();
    protected String sort_mode = EntryObjectListA.SORTMODE_NAME_AZ;

    public EntryManager() {
    }

    public static void logMessage(String tmessage) {
        Log.i("CodyBones", tmessage);
    }

    public static void logError(String tmessage) {
        Log.e("CodyBones", tmessage);
    }

    public EntryManager makeEntryManager() {
        return new EntryManager();
    }

    public CodyBonesPreferenceHelper makePreferenceHelper() {
        return new CodyBonesPreferenceHelperL();
    }

    public void init(Context tcontext) {
        context = tcontext;
    }

    public EntryObjectListA get_entries() {
        return entries;
    }

    // A new, empty entry of the type with that id string, or null for an unknown id.
    public EntryObject makeEntryObjectByTypeIdStr(String ttypeid) {
        // Fresh instances are created on each call, so the matching one can be returned as a new
        // entry. If two types shared an id string, the one listed first would win.
        EntryObject[] tall = {new EntryObject_LastTime(), new EntryObject_Checkbox(), new EntryObject_Toggle(),
                new EntryObject_Switch(), new EntryObject_Dropdown(), new EntryObject_RadioGroup(), new EntryObject_Clock(),
                new EntryObject_UpDown(), new EntryObject_SimpleString(), new EntryObject_Memo(), new EntryObject_ProgressBar(),
                new EntryObject_ProgressBarOfLife(), new EntryObject_RatingBar()};
        for (EntryObject teo : tall) {
            if (teo.get_typeidstr().equals(ttypeid)) return teo;
        }
        return null;
    }

    // Gives the entry an id no other entry has, then adds it.
    public void addEntry(EntryObject teo) {
        // The new id is one more than the highest existing id. With ids 1, 4 and 2 the new entry
        // gets 5, and with an empty list it gets 1. If the highest entry has been removed, its id
        // can be handed out again.
        for (EntryObject tother : entries) teo.id = Math.max(teo.id, tother.id);
        teo.id++;
        entries.add(teo);
    }

    public void loadEntries() {
        SharedPreferences tprefs = context.getSharedPreferences(PREFS_ENTRIES, Context.MODE_PRIVATE);
        sort_mode = tprefs.getString("sort_mode", sort_mode);
        // Clearing first makes a reload replace the list rather than append to it.
        entries.clear();
        try {
            JSONArray tarray = new JSONArray(tprefs.getString("entries", "[]"));
            for (int i = 0; i < tarray.length(); i++) {
                JSONObject tjson = tarray.getJSONObject(i);
                EntryObject teo = makeEntryObjectByTypeIdStr(tjson.getString("type"));
                // Stored entries of an unknown type are skipped, and they are lost at the next
                // save.
                if (teo == null) continue;
                teo.fromJson(tjson);
                entries.add(teo);
            }
        } catch (JSONException ex) {
            logError("Could not read the saved entries: " + ex);
        }
    }

    public void saveEntries() {
        JSONArray tarray = new JSONArray();
        try {
            for (EntryObject teo : entries) tarray.put(teo.toJson());
        } catch (JSONException ex) {
            // A JSON error while saving is rethrown as an unchecked exception rather than being
            // logged.
            throw new RuntimeException(ex);
        }
        // apply writes the file in the background, but managers created afterwards in the same
        // process already read the new values.
        context.getSharedPreferences(PREFS_ENTRIES, Context.MODE_PRIVATE).edit()
                .putString("entries", tarray.toString()).putString("sort_mode", sort_mode).apply();
    }
}
