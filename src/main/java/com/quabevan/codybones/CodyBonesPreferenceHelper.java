/*
 * Caches an app's user options in fields, reads them from SharedPreferences, and writes selected
 * groups of them back. loadFromPreferences looks up each key first in a named per-app preference
 * file, then in the default shared preferences, and finally falls back to a resource or literal
 * default. It compares the new values with the cached ones and raises change flags that callers
 * read afterwards through the flag getters. Subclasses extend loading and widget saving through
 * loadFromPreferences_App and saveToPreferences_Widget_App, which run inside the same read and the
 * same editor batch. init must supply a Context before any load, save or resource lookup, and
 * set_prefFileName decides which file is read and written.
 */
package com.quabevan.codybones;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/*

Instructions for adding a preference:
- Load it in loadFromPreferences (set the value _before_ the load section, and afterwards if necessary)
- Add it in saveToPreferences_Widget
 */
public class CodyBonesPreferenceHelper {

    /**
     * Name of the per-app preference file. While it stays empty, getSharedPreferencesForSubapp
     * returns null, so reads use only the default preferences and makePreferencesEditor writes to
     * them too.
     */
    String prefFileName = "";
    /**
     * Stays null until init is called; get_context, get_resources and every method that looks up
     * keys or defaults dereference it.
     */
    protected Context context = null;

    protected boolean flag_dirtyoptions = false;
    /**
     * Reset at the start of each loadFromPreferences and set when theme, sync mode or device name
     * changed, or when the widget flag below is set.
     */
    protected boolean flag_optionsChangedDuringLoad = false;
    /**
     * Covers border, background and foreground switches and colors, widget update-rate lock and
     * both font scales; the widget title is not compared, so changing only the title leaves this
     * false.
     */
    protected boolean flag_optionsChangedDuringLoad_widget = false;
    String option_visualtheme = ""; //using these variables as a private "cache" so we can inform listeners if stuff change during subsequent load()s

    String option_syncmode = "";
    String option_devicename = "";
    Boolean option_enable_autosync = false;
    boolean option_autosync_disable_battery = false;
    boolean option_autosync_disable_nonwifi = false;
    boolean option_keepScreenAwake = false;
    boolean option_widget_lock_update_rate = false;
    boolean option_disable_all_alarms = false;
    boolean option_widget_custom_border = false;
    boolean option_widget_custom_background = false;
    int option_widget_custom_background_colorval = 0;
    boolean option_widget_custom_foreground = false;
    int option_widget_custom_foreground_colorval = 0;
    /**
     * Placeholder only; the first load replaces it with the stored title or the
     * program_widget_defaultTitleBar resource string.
     */
    String option_widget_title = "SET DYNAMICALLY";
    /**
     * Font scales are percentages where 100 means unscaled; the portrait and landscape values come
     * from preferences with a literal default of 100.
     */
    int option_fontscale_portrait = 100;
    int option_fontscale_landscape = 100;
    /**
     * Derived value, copied from portrait or landscape by updateUserFontScaleBasedOnOrientation;
     * no preference key holds it directly.
     */
    int option_fontscale_current = 100;

    public CodyBonesPreferenceHelper() {
        EntryManager.logMessage("PreferenceHelper CREATED.");
    }

    public void init(Context _context) {
        context = _context;
    }

    public void set_prefFileName(String _prefFileName) {
        prefFileName = _prefFileName;
    }

    public String get_prefFileName() {
        return prefFileName;
    }

    public Context get_context() {
        return context;
    }

    public Resources get_resources() {
        return context.getResources();
    }

    public boolean get_flag_optionsChangedDuringLoad()
    {
        return flag_optionsChangedDuringLoad;
    }
    public boolean get_flag_optionsChangedDuringLoad_widget()
    {
        return flag_optionsChangedDuringLoad_widget;
    }

    //convenience method to get user % value rescaled as a float factor for use in scaling text; default 100 => 1.0
    public float get_userFontScaleSize()
    {
        // Dividing by 100.0 forces floating-point division, so 125 gives 1.25 and 80 gives 0.8
        // instead of integer results 1 and 0.
        return (float)(option_fontscale_current/100.0);
    }

    public boolean loadFromPreferences()
    {
        // Cleared first so the flags describe only what this load changed, not earlier loads.
        flag_optionsChangedDuringLoad = false;
        flag_optionsChangedDuringLoad_widget = false;

        //hold onto prior values for "changed" comparison at the end of this method
        boolean old_option_widget_custom_border = option_widget_custom_border;
        boolean old_option_widget_custom_background = option_widget_custom_background;
        int old_option_widget_custom_background_colorval = option_widget_custom_background_colorval;
        boolean old_option_widget_custom_foreground = option_widget_custom_foreground;
        int old_option_widget_custom_foreground_colorval = option_widget_custom_foreground_colorval;
        boolean old_option_widget_lock_update_rate = option_widget_lock_update_rate;
        int old_option_fontscale_portrait = option_fontscale_portrait;
        int old_option_fontscale_landscape = option_fontscale_landscape;
        // The strings are compared with equals below. On the first load they still hold their
        // initial empty values, so any non-empty stored or default theme, sync mode or device name
        // counts as a change.
        String old_option_visualtheme = option_visualtheme, old_option_syncmode = option_syncmode, old_option_devicename = option_devicename;

        // Null when no file name is set; the get_preferenceoption helpers skip a null per-app
        // source.
        SharedPreferences s_settings = getSharedPreferencesForSubapp(); //pull "real" app-specific preferences

        SharedPreferences d_settings = PreferenceManager.getDefaultSharedPreferences(get_context()); //pull default preferences (just in case app-specific ones are missing)

        // Every key name and most defaults come from resources, so a missing resource id throws
        // here and is caught below along with type mismatches.
        try {
            option_disable_all_alarms = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_disable_all_alarms), get_rbool(R.bool.option_disable_all_alarms_defaultval));
            option_visualtheme = get_preferenceoption_string(s_settings, d_settings, get_rstring(R.string.option_visualtheme), get_rstring(R.string.option_visualtheme_defaultval));

            option_syncmode = get_preferenceoption_string(s_settings, d_settings, get_rstring(R.string.option_syncmode), get_rstring(R.string.option_syncmode_defaultval));


            option_devicename = get_preferenceoption_string(s_settings, d_settings, get_rstring(R.string.option_devicename), get_rstring(R.string.option_devicename_defaultval));

            // additional options
            option_enable_autosync = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_enable_autosync), get_rbool(R.bool.option_enable_autosync_defaultval));

            option_autosync_disable_battery = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_autosync_disable_battery), get_rbool(R.bool.option_autosync_disable_battery_defaultval));
            option_autosync_disable_nonwifi = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_autosync_disable_nonwifi), get_rbool(R.bool.option_autosync_disable_nonwifi_defaultval));
            option_keepScreenAwake = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_keepScreenAwake), get_rbool(R.bool.option_keepScreenAwake_defaultval));

            // widget configuration
            option_widget_custom_border = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_custom_border), false); //no default in xml
            option_widget_custom_background = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_custom_background), get_rbool(R.bool.option_custom_background_defaultval));
            // getInt throws ClassCastException if the key was stored with another type, for
            // example as text; that also lands in the catch below.
            option_widget_custom_background_colorval = get_preferenceoption_int(s_settings, d_settings, get_rstring(R.string.option_custom_background_colorval), get_rint(R.integer.option_custom_background_colorval_defaultval));

            option_widget_custom_foreground = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_custom_foreground), false); //no default in xml
            option_widget_custom_foreground_colorval = get_preferenceoption_int(s_settings, d_settings, get_rstring(R.string.option_custom_foreground_colorval), get_rint(R.integer.option_custom_foreground_colorval_defaultval));
            option_widget_title = get_preferenceoption_string(s_settings, d_settings, get_rstring(R.string.option_widget_title), get_rstring(R.string.program_widget_defaultTitleBar));
            option_widget_lock_update_rate = get_preferenceoption_boolean(s_settings, d_settings, get_rstring(R.string.option_widget_lock_update_rate), get_rbool(R.bool.option_widget_lock_update_rate_defaultval));

            //user font scaling
            option_fontscale_portrait = get_preferenceoption_int(s_settings, d_settings, get_rstring(R.string.option_userfontscaling_portrait), 100);
            // Both font scales use a literal 100 default rather than a resource value.
            option_fontscale_landscape = get_preferenceoption_int(s_settings, d_settings, get_rstring(R.string.option_userfontscaling_landscape), 100);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Rethrows unchecked so a failed read aborts the load. Fields assigned before the
            // failing line keep their new values, while the change flags and
            // option_fontscale_current are not updated.
            throw new RuntimeException(ex);
        }

        // Each widget comparison only ever sets the flag to true, so one differing value is
        // enough.
        if (old_option_widget_custom_border != option_widget_custom_border) flag_optionsChangedDuringLoad_widget = true;
        if (old_option_widget_custom_background != option_widget_custom_background) flag_optionsChangedDuringLoad_widget = true;
        if (old_option_widget_custom_background_colorval != option_widget_custom_background_colorval) flag_optionsChangedDuringLoad_widget = true;
        if (old_option_widget_custom_foreground != option_widget_custom_foreground) flag_optionsChangedDuringLoad_widget = true;
        if (old_option_widget_custom_foreground_colorval != option_widget_custom_foreground_colorval) flag_optionsChangedDuringLoad_widget = true;
        if (old_option_widget_lock_update_rate != option_widget_lock_update_rate) flag_optionsChangedDuringLoad_widget = true;
        if (old_option_fontscale_portrait != option_fontscale_portrait) flag_optionsChangedDuringLoad_widget = true;
        if (old_option_fontscale_landscape != option_fontscale_landscape) flag_optionsChangedDuringLoad_widget = true;
        // Theme, sync mode and device name feed the general flag directly, not the widget flag.
        if (!option_visualtheme.equals(old_option_visualtheme) || !option_syncmode.equals(old_option_syncmode) || !option_devicename.equals(old_option_devicename)) flag_optionsChangedDuringLoad = true;

        //let subclasses load their own options
        loadFromPreferences_App(s_settings, d_settings);

        // Runs after the subclass hook so a caller that checks only the general flag also sees
        // widget changes.
        if (flag_optionsChangedDuringLoad_widget == true) flag_optionsChangedDuringLoad = true; //update overall flag if a "widget-specific" option changed.

        // Recomputed here so get_userFontScaleSize reflects the newly loaded scales; within this
        // class no other method calls it.
        updateUserFontScaleBasedOnOrientation();

        // Always returns false; callers learn about changes through the two flag getters instead.
        return false;
    }

    /**
     * Receives the same two sources used above; s_settings may be null when no file name is set,
     * so overrides should use the null-tolerant helpers.
     */
    public void loadFromPreferences_App(SharedPreferences s_settings, SharedPreferences d_settings)
    {
        //override to add app-specific load-from-preferences code; called from loadFromPreferences().
    }

    public void updateUserFontScaleBasedOnOrientation() {
        // Any orientation other than portrait, including undefined, takes the landscape
        // percentage. Example: portrait 120, landscape 90 in landscape gives current 90.
        if (get_context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            option_fontscale_current = option_fontscale_portrait;
        }
        else
        {
            option_fontscale_current = option_fontscale_landscape;
        }
    }

    SharedPreferences getSharedPreferencesForSubapp()
    {
        // Callers of this method must handle the null it returns when no file name is set.
        if (prefFileName.equals("")) return null;

        return get_context().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    /**
     * These helpers throw Resources.NotFoundException for an id that has no matching resource of
     * the requested type.
     */
    public String get_rstring(int r_string) {
        return get_resources().getString(r_string);
    }

    public boolean get_rbool(int r_string) {
        return get_resources().getBoolean(r_string);
    }

    public int get_rint(int r_string) {
        return get_resources().getInteger(r_string);
    }

    public String get_preferenceoption_string(SharedPreferences _s_settings, SharedPreferences _d_settings, String prefname, String defvalue) {
        // Three-tier lookup: a key present in the per-app file wins even if the default
        // preferences also hold it; otherwise the default preferences are used; defvalue is
        // returned only when neither contains the key.
        if ((_s_settings != null) && (_s_settings.contains(prefname)))
            return _s_settings.getString(prefname, defvalue); //prefer app-specific
        else if (_d_settings.contains(prefname))
            return _d_settings.getString(prefname, defvalue); //otherwise pull from default prefs
        else
            return defvalue;
    }

    /**
     * The set helpers only stage values on the editor; nothing is stored until the caller calls
     * apply or commit on that editor.
     */
    public void set_preferenceoption_string(SharedPreferences.Editor editor, String prefname, String value) {
        editor.putString(prefname, value);
    }

    /**
     * Same lookup order as the string variant. The result is boxed, and the default-preferences
     * argument must not be null because only the per-app one is null-checked.
     */
    public Boolean get_preferenceoption_boolean(SharedPreferences _s_settings, SharedPreferences _d_settings, String prefname, boolean defvalue) {
        if ((_s_settings != null) && (_s_settings.contains(prefname)))
            return _s_settings.getBoolean(prefname, defvalue); //prefer app-specific
        else if (_d_settings.contains(prefname))
            return _d_settings.getBoolean(prefname, defvalue); //otherwise pull from default prefs
        else
            return defvalue;
    }

    public void set_preferenceoption_boolean(SharedPreferences.Editor editor, String prefname, boolean value) {
        editor.putBoolean(prefname, value);
    }

    /**
     * A key written as text, for example by set_preferenceoption_stringFromInt, must be read with
     * get_preferenceoption_int_fromstring instead, because getInt throws ClassCastException on a
     * string value.
     */
    public int get_preferenceoption_int(SharedPreferences _s_settings, SharedPreferences _d_settings, String prefname, Integer defvalue) {
        if ((_s_settings != null) && (_s_settings.contains(prefname)))
            return _s_settings.getInt(prefname, defvalue); //prefer app-specific
        else if (_d_settings.contains(prefname))
            return _d_settings.getInt(prefname, defvalue); //otherwise pull from default prefs
        else
            return defvalue;
    }

    public void set_preferenceoption_int(SharedPreferences.Editor editor, String prefname, int value) {
        editor.putInt(prefname, value);
    }

    /**
     * The numeric-as-text writers pair with the _fromstring readers below.
     */
    public void set_preferenceoption_stringFromInt(SharedPreferences.Editor editor, String prefname, int value){
        editor.putString(prefname, Integer.toString(value));
    }
    public void set_preferenceoption_stringFromLong(SharedPreferences.Editor editor, String prefname, long value){
        editor.putString(prefname, Long.toString(value));
    }
    public void set_preferenceoption_stringFromDouble(SharedPreferences.Editor editor, String prefname, double value){
        editor.putString(prefname, CbUtils.NiceDoubleToString(value));
    }

    /**
     * Same per-app, then default, then defvalue order, for keys stored as long.
     */
    public long get_preferenceoption_long(SharedPreferences _s_settings, SharedPreferences _d_settings, String prefname, Long defvalue) {
        if ((_s_settings != null) && (_s_settings.contains(prefname)))
            return _s_settings.getLong(prefname, defvalue); //prefer app-specific
        else if (_d_settings.contains(prefname))
            return _d_settings.getLong(prefname, defvalue); //otherwise pull from default prefs
        else
            return defvalue;
    }

    /**
     * Reads a long stored as text. A parse failure is logged and returns defvalue instead of
     * throwing. Example: "42" returns 42, while "4.2" throws NumberFormatException inside
     * parseLong and yields defvalue.
     */
    public long get_preferenceoption_long_fromstring(SharedPreferences _s_settings, SharedPreferences _d_settings, String prefname, Long defvalue) {
        String defvalueStr = Long.toString(defvalue.longValue());
        String stringval = null;
        try {
            if ((_s_settings != null) && (_s_settings.contains(prefname)))
                stringval = _s_settings.getString(prefname, defvalueStr); //prefer app-specific
            // The null check makes the default preferences a source only when the per-app file
            // produced no value.
            if ((stringval == null) && (_d_settings.contains(prefname)))
                stringval = _d_settings.getString(prefname, defvalueStr); //otherwise pull from default prefs
            if (stringval == null) return defvalue;
            else return Long.parseLong(stringval);
        } catch (Exception ex) {
            EntryManager.logError("Error converting string to long in preferences for variable " + prefname + " of stringval='" + stringval + "'.");
            return defvalue;
        }
    }

    /**
     * Int version of the text reader; "2147483648" overflows int, parseInt throws, and defvalue is
     * returned after logging.
     */
    public int get_preferenceoption_int_fromstring(SharedPreferences _s_settings, SharedPreferences _d_settings, String prefname, Integer defvalue) {
        String defvalueStr = Integer.toString(defvalue.intValue());
        String stringval = null;
        try {
            if ((_s_settings != null) && (_s_settings.contains(prefname)))
                stringval = _s_settings.getString(prefname, defvalueStr); //prefer app-specific
            if ((stringval == null) && (_d_settings.contains(prefname)))
                stringval = _d_settings.getString(prefname, defvalueStr); //otherwise pull from default prefs
            if (stringval == null) return defvalue;
            else return Integer.parseInt(stringval);
        } catch (Exception ex) {
            EntryManager.logError("Error converting string to int in preferences for variable " + prefname + " of stringval='" + stringval + "'.");
            return defvalue;
        }
    }

    /**
     * Double version of the text reader; "1e3" parses to 1000.0, and text that is not a number
     * logs an error and returns defvalue.
     */
    public double get_preferenceoption_double_fromstring(SharedPreferences _s_settings, SharedPreferences _d_settings, String prefname, double defvalue) {
        String stringval = null;
        try {
            String defvalueStr = Double.toString(defvalue);
            if ((_s_settings != null) && (_s_settings.contains(prefname)))
                stringval = _s_settings.getString(prefname, defvalueStr); //prefer app-specific
            if ((stringval == null) && (_d_settings.contains(prefname)))
                stringval = _d_settings.getString(prefname, defvalueStr); //otherwise pull from default prefs
            if (stringval == null) return defvalue;
            else return Double.parseDouble(stringval);
        } catch (Exception ex) {
            EntryManager.logError("Error converting string to double in preferences for variable " + prefname + " of stringval='" + stringval + "'.");
            return defvalue;
        }
    }

    /**
     * Getters return the cached value from the last load or setter; setters change only the cache
     * until a save method writes it.
     */
    public String get_option_syncmode() {
        return option_syncmode;
    }
    /**
     * Pair with saveToPreferences_SyncMode to persist the new value.
     */
    public void set_option_syncmode(String option_syncmode) {
        this.option_syncmode = option_syncmode;
    }
    public boolean get_option_disable_all_alarms() {
        return option_disable_all_alarms;
    }
    public String get_option_visualtheme() {
        return option_visualtheme;
    }
    public String get_option_devicename() {
        return option_devicename;
    }
    public boolean get_option_enable_autosync() {
        return option_enable_autosync;
    }
    public boolean get_option_autosync_disable_battery() {
        return option_autosync_disable_battery;
    }
    public boolean get_option_autosync_disable_nonwifi() {
        return option_autosync_disable_nonwifi;
    }
    public boolean get_option_keepScreenAwake() {
        return option_keepScreenAwake;
    }
    public int get_option_fontscale_portrait() {
        return option_fontscale_portrait;
    }
    public int get_option_fontscale_landscape() {
        return option_fontscale_landscape;
    }

    public boolean get_option_widget_custom_border() {
        return option_widget_custom_border;
    }
    /**
     * Pair with saveToPreferences_Widget to persist the change.
     */
    public void set_option_widget_custom_border(boolean b) {
        this.option_widget_custom_border = b;
    }
    public boolean get_option_widget_custom_background() {
        return option_widget_custom_background;
    }
    public int get_option_widget_custom_background_colorval() {
        return option_widget_custom_background_colorval;
    }
    public boolean get_option_widget_custom_foreground() {
        return option_widget_custom_foreground;
    }
    public int get_option_widget_custom_foreground_colorval() {
        return option_widget_custom_foreground_colorval;
    }
    public String get_option_widget_title() {
        return option_widget_title;
    }
    public void set_option_widget_title(String option_widget_title) {
        this.option_widget_title = option_widget_title;
    }
    public boolean get_option_widget_lock_update_rate() {
        return option_widget_lock_update_rate;
    }
    public void set_option_widget_lock_update_rate(boolean option_widget_lock_update_rate) {
        this.option_widget_lock_update_rate = option_widget_lock_update_rate;
    }


    /**
     * Writes go to the per-app file when a name is set, otherwise to the default preferences,
     * matching where the readers look first.
     */
    public SharedPreferences.Editor makePreferencesEditor() {
        SharedPreferences.Editor editor = null;
        SharedPreferences sp = getSharedPreferencesForSubapp();
        if (sp != null)
        {
            editor = sp.edit();
        }
        else
        {
            editor = PreferenceManager.getDefaultSharedPreferences(get_context()).edit();
        }
        return editor;
    }

    /**
     * Writes only the sync-mode key; other cached options are not persisted by this call.
     */
    public void saveToPreferences_SyncMode()
    {
        SharedPreferences.Editor editor = makePreferencesEditor();
        set_preferenceoption_string(editor, get_rstring(R.string.option_syncmode), get_option_syncmode());
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

    /**
     * Writes only widget options; font scales, theme and the other options are not saved here. A
     * new widget option needs a line here as well as in loadFromPreferences.
     */
    public void saveToPreferences_Widget()
    {
        try {
            SharedPreferences.Editor editor = makePreferencesEditor();

            set_preferenceoption_boolean(editor, get_rstring(R.string.option_custom_border), get_option_widget_custom_border());
            set_preferenceoption_boolean(editor, get_rstring(R.string.option_custom_background), get_option_widget_custom_background());
            set_preferenceoption_int(editor, get_rstring(R.string.option_custom_background_colorval), get_option_widget_custom_background_colorval());
            set_preferenceoption_boolean(editor, get_rstring(R.string.option_custom_foreground), get_option_widget_custom_foreground());
            set_preferenceoption_int(editor, get_rstring(R.string.option_custom_foreground_colorval), get_option_widget_custom_foreground_colorval());
            set_preferenceoption_string(editor, get_rstring(R.string.option_widget_title), get_option_widget_title());
            set_preferenceoption_boolean(editor, get_rstring(R.string.option_widget_lock_update_rate), get_option_widget_lock_update_rate());

            // The subclass hook runs before apply so its puts are stored in the same batch as the
            // base widget values.
            saveToPreferences_Widget_App(editor);

            editor.apply();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Failures are rethrown unchecked. Because apply has not run, none of the staged
            // values are stored.
            throw new RuntimeException(ex);
        }
    }

    public void saveToPreferences_Widget_App(SharedPreferences.Editor editor)
    {
        //override to save app-specific widget options
    }

    /**
     * Linear search that returns the index of the first element equal to value, or
     * defaultResultValue when none matches. Example: "b" in {"a","b","b"} gives 1; "z" gives the
     * default.
     */
    public static int getIndexInStringArray(String value, String[] valuearray, int defaultResultValue)
    {
        int result = defaultResultValue;
        int len = valuearray.length;
        for (int i = 0; i < len; ++i)
        {
            if (valuearray[i].equals(value))
            {
                result = i;
                break;
            }
        }
        return result;
    }

    public static String getStringValueFromArrayIndex(int index, String[] valuearray)
    {
        // No bounds check; an index outside the array throws ArrayIndexOutOfBoundsException.
        return valuearray[index];
    }

    /**
     * vLabel and vKey are parallel lists: the adapter shows labels, while the selection index is
     * looked up among keys, so both must share positions.
     */
    public void setSpinnerSelectionByKey(FragmentActivity currentAct, Spinner sOptionSyncMode, ArrayList<String> vLabel, ArrayList<String> vKey, String keyToSelect)
    {
        // Creating adapter for spinner and setting it
        sOptionSyncMode.setAdapter(new ArrayAdapter<String>(currentAct, android.R.layout.simple_spinner_dropdown_item, vLabel));

        // indexOf uses equals and returns the first matching position.
        int selidx = vKey.indexOf(keyToSelect);
        // When the key is absent, the spinner keeps whatever selection the new adapter gives it.
        if (selidx != -1) //-1 if not found
        {
            sOptionSyncMode.setSelection(selidx);
        }
    }

    //try the color string with a leading #, then as is, then the fallback string
    int parseColorString_UNUSED(String colorstr, String defcolorstr)
    {
        boolean found = false;
        int colorval;
        try {
            // Example: "FF0000" parses as "#FF0000". A named color such as "red" fails here and
            // parses in the second attempt.
            colorval = Color.parseColor("#" + colorstr);
            found = true;
        } catch (Exception ex) {
            colorval = 0;
        }
        if (!found) {
            try {
                colorval = Color.parseColor(colorstr);
                found = true;
            } catch (Exception ex) {
            }
        }
        if (!found) {
            try {
                colorval = Color.parseColor(defcolorstr);
                found = true;
            } catch (Exception ex) {
            }
        }
        // When none of the three strings parse, a fixed integer is returned; found decides between
        // that and the parsed color.
        return found ? colorval : 16777412;
    }

}
