/*
 * Robolectric tests of the preference helper and the settings screen. defaults is the app's
 * default preference store, and file is the store named "w" that helper("w") reads first, while
 * helper("") reads the defaults store. Each helper call builds and loads a new
 * CodyBonesPreferenceHelper, so it sees whatever is stored at that moment.
 */
package com.quabevan.hotrodpanel;

import android.content.*;
import android.preference.*;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.*;

import com.quabevan.codybones.CodyBonesPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import static com.quabevan.codybones.CodyBonesPreferenceHelper.*;
import static com.quabevan.hotrodpanel.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context c = RuntimeEnvironment.getApplication();
    SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(c);
    SharedPreferences file = c.getSharedPreferences("w", 0);

    CodyBonesPreferenceHelper helper(String name) {
        CodyBonesPreferenceHelper h = new PreferenceHelper_App();
        h.init(c);
        h.set_prefFileName(name);
        h.loadFromPreferences();
        return h;
    }

    @Test
    public void settingsReachTheMainScreen() {
        MainActivity_App a = start();
        // Menu item 3 opens Settings; the test builds the preference activity from the intent that
        // was started.
        a.onOptionsItemSelected(shadowOf(a).getOptionsMenu().getItem(3));
        PreferenceActivity p = Robolectric.buildActivity(PreferenceActivity_App.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((CheckBoxPreference) p.findPreference("option_keepScreenAwake")).setChecked(true);
        ((ListPreference) p.findPreference("option_visualtheme")).setValue("light");
        Preference scale = p.findPreference("option_userfontscaling_portrait");
        // The change listener refuses a non-number and shows a toast, so the value is not stored.
        assertFalse(scale.getOnPreferenceChangeListener().onPreferenceChange(scale, "big"));
        assertEquals("The font scale must be a whole number.", ShadowToast.getTextOfLatestToast());
        scale.getOnPreferenceChangeListener().onPreferenceChange(scale, "150");
        a = start();
        create(a, 1, "x", "");
        // A fresh start applies the portrait font scale of 150, and the entry name is expected at
        // 27 sp.
        assertEquals(27 * c.getResources().getDisplayMetrics().scaledDensity, ((TextView) row(a, 0, 0)).getTextSize(), 0.01);
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(android.R.style.Theme_DeviceDefault_Light, a.getThemeResId());
        RuntimeEnvironment.setQualifiers("land");
        // Under the landscape qualifier the scale reads 1.0, so the portrait setting does not
        // carry over.
        assertEquals(1.0f, helper("").get_userFontScaleSize(), 0);
    }

    @Test
    public void looksUpFileThenDefaultsThenResourceFlagsChangesAndSavesWidgetOptionsToTheFile() {
        CodyBonesPreferenceHelper h = helper("w");
        // With nothing stored, the value falls back to the built-in default.
        assertEquals("HotRodPanel", h.get_option_widget_title());
        defaults.edit().putString("option_widget_title", "d").commit();
        assertEquals("d", helper("w").get_option_widget_title());
        file.edit().putString("option_widget_title", "f").commit();
        // A value in the named file wins over the defaults store, while helper("") still reads the
        // defaults store.
        assertEquals("f", helper("w").get_option_widget_title());
        assertEquals("d", helper("").get_option_widget_title());
        h.loadFromPreferences();
        // Reloading unchanged values leaves the change flag clear.
        assertFalse(h.get_flag_optionsChangedDuringLoad());
        file.edit().putInt("option_custom_background_colorval", 5).commit();
        h.loadFromPreferences();
        // A changed background colour in the file raises both the widget flag and the general
        // flag.
        assertTrue(h.get_flag_optionsChangedDuringLoad_widget() && h.get_flag_optionsChangedDuringLoad());
        file.edit().putString("option_devicename", "x").commit();
        h.loadFromPreferences();
        // A changed device name raises the general flag.
        assertTrue(h.get_flag_optionsChangedDuringLoad());
        h.set_option_widget_lock_update_rate(true);
        h.saveToPreferences_Widget();
        assertTrue(helper("w").get_option_widget_lock_update_rate());
        // saveToPreferences_Widget writes only to the named file, so the defaults store keeps
        // false.
        assertFalse(helper("").get_option_widget_lock_update_rate());
        h = helper("");
        h.set_option_syncmode("manual");
        h.saveToPreferences_SyncMode();
        assertEquals("manual", helper("").get_option_syncmode());
    }

    @Test
    public void numbersStoredAsStringsReadBack() {
        CodyBonesPreferenceHelper h = helper("w");
        SharedPreferences.Editor e = h.makePreferencesEditor();
        h.set_preferenceoption_stringFromDouble(e, "d", 3.0);
        h.set_preferenceoption_stringFromInt(e, "i", -7);
        // The bad value goes into the file and a good one into the defaults store.
        e.putString("bad", "12a").commit();
        defaults.edit().putString("bad", "12").commit();
        assertEquals(3.0, h.get_preferenceoption_double_fromstring(file, defaults, "d", 0), 0);
        assertEquals(-7, h.get_preferenceoption_int_fromstring(file, defaults, "i", 0));
        // An unparseable file value gives the passed default 9, not the 12 from the defaults
        // store.
        assertEquals(9, h.get_preferenceoption_int_fromstring(file, defaults, "bad", 9));
    }

    @Test
    public void findsKeysInArraysAndSpinners() {
        String[] keys = {"x", "y"};
        // A null key is not found and returns the given default.
        assertEquals(-1, getIndexInStringArray(null, keys, -1));
        FragmentActivity f = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Spinner s = new Spinner(f);
        helper("").setSpinnerSelectionByKey(f, s, new ArrayList<>(List.of("X", "Y")), new ArrayList<>(List.of(keys)), "y");
        // The key "y" is at index 1, so the spinner selects the label "Y" at the same index.
        assertEquals("Y", s.getSelectedItem());
    }
}
