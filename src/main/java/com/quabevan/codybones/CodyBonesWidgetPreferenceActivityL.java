/*
 * Lets the user set up one widget, at placement time when the system launches it with the widget
 * id. The entry names and the widget's current options are shown from the same per-widget file
 * that the provider reads. save checks both colours, writes the options back to that file, asks
 * the provider to redraw this one widget and reports RESULT_OK with the id. Leaving any other way
 * keeps RESULT_CANCELED.
 */
package com.quabevan.codybones;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.*;

import java.util.Locale;

/**
 * Configures one widget: title, border, colours and lock update rate, saved in that widget's own
 * preferences file.
 */
public class CodyBonesWidgetPreferenceActivityL extends Activity {
    protected int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    protected CodyBonesPreferenceHelper prefhelper = null;

    public CodyBonesPreferenceHelper makePreferenceHelper() {
        return new CodyBonesPreferenceHelperL();
    }

    public EntryManager makeEntryManager() {
        return new EntryManagerL();
    }

    public Class get_WidgetClass() {
        return CodyBonesWidgetProvider.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The canceled result is set first, so that backing out of the screen makes the host drop
        // the new widget.
        setResult(RESULT_CANCELED);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        setContentView(R.layout.widget_config);

        EntryManager temanager = makeEntryManager();
        temanager.init(this);
        temanager.loadEntries();
        // The entry names are shown for information only and cannot be edited here.
        StringBuilder tnames = new StringBuilder("Entries:");
        for (EntryObject teo : temanager.get_entries()) tnames.append("\n").append(teo.get_name());
        ((TextView) findViewById(R.id.config_entries)).setText(tnames);

        // Loading through the provider's static helper selects the same per-widget file that the
        // provider draws from.
        prefhelper = CodyBonesWidgetProvider.loadWidgetPreferences(makePreferenceHelper(), this, appWidgetId);
        ((TextView) findViewById(R.id.config_title)).setText(prefhelper.get_option_widget_title());
        ((CheckBox) findViewById(R.id.config_border)).setChecked(prefhelper.get_option_widget_custom_border());
        ((CheckBox) findViewById(R.id.config_background)).setChecked(prefhelper.get_option_widget_custom_background());
        ((TextView) findViewById(R.id.config_background_color)).setText(String.format(Locale.US, "#%08X", prefhelper.get_option_widget_custom_background_colorval()));
        ((CheckBox) findViewById(R.id.config_foreground)).setChecked(prefhelper.get_option_widget_custom_foreground());
        ((TextView) findViewById(R.id.config_foreground_color)).setText(String.format(Locale.US, "#%08X", prefhelper.get_option_widget_custom_foreground_colorval()));
        ((CheckBox) findViewById(R.id.config_lock)).setChecked(prefhelper.get_option_widget_lock_update_rate());
        findViewById(R.id.config_save).setOnClickListener(v -> save());
        // Cancel leaves the canceled result set in onCreate.
        findViewById(R.id.config_cancel).setOnClickListener(v -> finish());
    }

    protected String textOf(int tid) {
        return ((TextView) findViewById(tid)).getText().toString().trim();
    }

    protected boolean isChecked(int tid) {
        return ((CheckBox) findViewById(tid)).isChecked();
    }

    public void save() {
        int tbackground;
        int tforeground;
        try {
            // Both colours are parsed before anything is stored, so if either is invalid nothing
            // is saved. Color.parseColor throws IllegalArgumentException on text it cannot read.
            tbackground = Color.parseColor(textOf(R.id.config_background_color));
            tforeground = Color.parseColor(textOf(R.id.config_foreground_color));
        } catch (IllegalArgumentException ex) {
            Toast.makeText(this, "A colour is written as #RRGGBB or #AARRGGBB.", Toast.LENGTH_SHORT).show();
            return;
        }
        prefhelper.set_option_widget_title(textOf(R.id.config_title));
        prefhelper.set_option_widget_custom_border(isChecked(R.id.config_border));
        prefhelper.option_widget_custom_background = isChecked(R.id.config_background);
        prefhelper.option_widget_custom_background_colorval = tbackground;
        prefhelper.option_widget_custom_foreground = isChecked(R.id.config_foreground);
        prefhelper.option_widget_custom_foreground_colorval = tforeground;
        prefhelper.set_option_widget_lock_update_rate(isChecked(R.id.config_lock));
        // The options are set on the helper first and then written to the widget's file in one
        // step.
        prefhelper.saveToPreferences_Widget();

        int[] tids = {appWidgetId};
        // The update broadcast reaches onUpdate, which does not skip locked widgets, so the new
        // options show even when the update rate is locked.
        sendBroadcast(new Intent(this, get_WidgetClass()).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, tids));
        // The configure result has to carry the widget id along with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }
}
