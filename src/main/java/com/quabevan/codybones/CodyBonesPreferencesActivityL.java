package com.quabevan.codybones;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.*;
import android.widget.Toast;

/**
 * The general options that CodyBonesPreferenceHelper.loadFromPreferences reads, in the default
 * preferences. The font scales are stored as ints through the helper, since the helper reads them
 * with getInt.
 */
public class CodyBonesPreferencesActivityL extends PreferenceActivity {
    protected CodyBonesPreferenceHelper prefhelper = null;

    public CodyBonesPreferenceHelper makePreferenceHelper() {
        return new CodyBonesPreferenceHelperL();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefhelper = makePreferenceHelper();
        prefhelper.init(this);
        prefhelper.loadFromPreferences();
        addPreferencesFromResource(R.xml.preferences);
        bindFontScale(R.string.option_userfontscaling_portrait, prefhelper.get_option_fontscale_portrait());
        bindFontScale(R.string.option_userfontscaling_landscape, prefhelper.get_option_fontscale_landscape());
    }

    protected void bindFontScale(int tkey, int tcurrent) {
        // The preference under this key must be an EditTextPreference in R.xml.preferences.
        EditTextPreference tpref = (EditTextPreference) findPreference(getString(tkey));
        tpref.setText(Integer.toString(tcurrent));
        // Returning false keeps the preference from writing its own string under the key the
        // helper reads with getInt, so the shown text is set here by hand.
        tpref.setOnPreferenceChangeListener((p, tnewvalue) -> {
            try {
                // Surrounding spaces are ignored; "1.5" or an empty field only shows the toast and
                // stores nothing.
                int tvalue = Integer.parseInt(tnewvalue.toString().trim());
                SharedPreferences.Editor teditor = prefhelper.makePreferencesEditor();
                prefhelper.set_preferenceoption_int(teditor, p.getKey(), tvalue);
                teditor.apply();
                ((EditTextPreference) p).setText(Integer.toString(tvalue));
            } catch (NumberFormatException ex) {
                Toast.makeText(this, "The font scale must be a whole number.", Toast.LENGTH_SHORT).show();
            }
            // the int is stored above; the preference itself keeps no string
            return false;
        });
    }
}
