package com.quabevan.codybones;

import android.content.Context;
import android.view.View;

import org.json.*;

/**
 * An entry: its name, its value as text, and an extra some types ask for on creation.
 */
public abstract class EntryObject {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    protected int id = 0;
    protected String name = "";
    protected String value = "";
    protected String extra = "";
    protected long created = System.currentTimeMillis();
    protected Runnable onchange = null;

    // The id of the type: what its class's static get_static_class_uniqueidstr() gives.
    public String get_typeidstr() {
        try {
            // getMethod also finds an inherited public static, so a subclass without its own
            // method reports its parent's id; a class with none throws.
            return (String) getClass().getMethod("get_static_class_uniqueidstr").invoke(null);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }

    // The control of the value; it reports changes through changeValue.
    public abstract View makeControl(Context tcontext);

    public String get_typelabel() {
        // Types without their own label show their id string.
        return get_typeidstr();
    }

    // What New entry asks for besides the name, or null for nothing.
    public String get_extraprompt() {
        return null;
    }

    public boolean isValidExtra(String textra) {
        // An empty extra passes only when the type asks for none.
        return (get_extraprompt() == null) || !textra.isEmpty();
    }

    // The value as the widget shows it.
    public String get_displayvalue() {
        return value;
    }

    public String get_name() {
        return name;
    }

    public String get_value() {
        return value;
    }

    protected void changeValue(String tvalue) {
        value = tvalue;
        // The new value is stored before onchange runs, so a save it triggers includes it; until
        // showEntries sets onchange nothing is saved.
        if (onchange != null) onchange.run();
    }

    protected static long parseLongOr(String ttext, long tdefault) {
        try {
            return Long.parseLong(ttext.trim());
        } catch (NumberFormatException ex) {
            return tdefault;
        }
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("type", get_typeidstr()).put("id", id).put("name", name).put("value", value)
                .put("extra", extra).put("created", created);
    }

    public void fromJson(JSONObject tjson) {
        // Missing fields read as 0 or "", while created keeps the construction time.
        id = tjson.optInt("id");
        name = tjson.optString("name");
        value = tjson.optString("value");
        extra = tjson.optString("extra");
        created = tjson.optLong("created", created);
    }
}
