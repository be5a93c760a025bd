/*
 * Robolectric tests of the home-screen widget: its configuration activity, the factory that fills
 * its list, and the refresh that follows an entry change. Each widget keeps its options in its own
 * preference file, named "codybones_widget_" plus its id, and title reads the title a widget
 * currently shows.
 */
package com.quabevan.hotrodpanel;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.quabevan.hotrodpanel.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    Context c = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(c));

    String title(int id) {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_title)).getText().toString();
    }

    @Test
    public void configurationRefusesABadColourThenIsSavedInTheWidgetsFileAndDrawn() {
        int id = widgets.createWidget(WidgetProvider_App.class, R.layout.widget_layout);
        // The widget id reaches the configuration activity as an extra.
        Activity w = Robolectric.buildActivity(WidgetPreferenceActivity_App.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ((EditText) w.findViewById(R.id.config_title)).setText("Garage");
        ((CheckBox) w.findViewById(R.id.config_background)).setChecked(true);
        EditText colour = w.findViewById(R.id.config_background_color);
        colour.setText("blue!");
        w.findViewById(R.id.config_save).performClick();
        assertEquals("A colour is written as #RRGGBB or #AARRGGBB.", ShadowToast.getTextOfLatestToast());
        // A refused colour keeps the activity open so the user can correct it.
        assertFalse(w.isFinishing());
        colour.setText("#FF0000FF");
        w.findViewById(R.id.config_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        assertEquals(id, shadowOf(w).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals("Garage", c.getSharedPreferences("codybones_widget_" + id, 0).getString("option_widget_title", null));
        assertEquals("Garage", title(id));
        // "#FF0000FF" is read as AARRGGBB, so the drawn colour is 0xFF0000FF.
        assertEquals(0xFF0000FF, ((ColorDrawable) widgets.getViewFor(id).findViewById(R.id.widget_root).getBackground()).getColor());
    }

    @Test
    public void factoryListsTheSavedEntriesScaled() {
        // A portrait font scale of 200 is expected to draw the factory rows at 28 sp.
        PreferenceManager.getDefaultSharedPreferences(c).edit().putInt("option_userfontscaling_portrait", 200).commit();
        MainActivity_App a = start();
        create(a, 7, "b", "");
        create(a, 1, "a", "");
        RemoteViewsFactory_App f = new RemoteViewsFactory_App(c, new Intent(), 5);
        f.onCreate();
        assertEquals(2, f.getCount());
        // Rows read "name: display value"; position 1 holds "b", whose UpDown value is unset and
        // so reads Down.
        TextView row = (TextView) f.getViewAt(1).apply(c, null);
        assertEquals("b: Down", row.getText().toString());
        assertEquals(28 * c.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01);
    }

    @Test
    public void anEntryChangeRefreshesOnlyUnlockedWidgets() {
        int open = widgets.createWidget(WidgetProvider_App.class, R.layout.widget_layout);
        int locked = widgets.createWidget(WidgetProvider_App.class, R.layout.widget_layout);
        // Only the second widget's own file sets the lock.
        c.getSharedPreferences("codybones_widget_" + locked, 0).edit().putBoolean("option_widget_lock_update_rate", true).commit();
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString("option_widget_title", "New").commit();
        // Creating an entry is the change that triggers the refresh.
        create(start(), 1, "x", "");
        assertEquals("New", title(open));
        // The locked widget keeps its old title.
        assertNotEquals("New", title(locked));
    }
}
