/*
 * Robolectric tests of the main screen, whose static helpers the other test classes share. create
 * drives the New entry menu and its dialog as a user would, and saved reads entries back through a
 * fresh EntryManager_App, so checks on saved values see stored state rather than the live screen.
 * Type positions in New entry run Day, Checkbox, Toggle, Switch, Dropdown, RadioGroup, Clock,
 * UpDown, SimpleString, Memo, ProgressBar, ProgressBarOfLife and RatingBar, as the expected
 * controls show.
 */
package com.quabevan.hotrodpanel;

import android.app.*;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.*;
import android.widget.*;

import com.quabevan.codybones.EntryObjectListA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static MainActivity_App start() {
        return Robolectric.buildActivity(MainActivity_App.class).setup().get();
    }

    static ViewGroup panel(Activity a) {
        // The panel sits two levels below the content root: its first child, then that child's
        // first child.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    // row 0 is the entry's name, row 1 its control
    static View row(Activity a, int entry, int child) {
        return ((ViewGroup) panel(a).getChildAt(entry)).getChildAt(child);
    }

    static String names(Activity a) {
        String names = "";
        // Joins the names with no separator, so entries a, b and c read "abc".
        for (int i = 0; i < panel(a).getChildCount(); i++) names += ((TextView) row(a, i, 0)).getText();
        return names;
    }

    // type is the position in New entry; extra fills the field the type asks for, if any
    static void create(MainActivity_App a, int type, String name, String extra) {
        // Menu item 1 is New entry, and its submenu is indexed by type position.
        a.onOptionsItemSelected(shadowOf(a).getOptionsMenu().getItem(1).getSubMenu().getItem(type));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.entry_name)).setText(name);
        EditText field = d.findViewById(R.id.entry_extra);
        // Types that ask for no extra show no field, so the lookup returns null and extra goes
        // unused.
        if (field != null) field.setText(extra);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EntryObjectListA saved() {
        EntryManager_App m = new EntryManager_App();
        m.init(RuntimeEnvironment.getApplication());
        m.loadEntries();
        return m.get_entries();
    }

    @Test
    public void startsEmptyWithSuperchargeAboveTheBaseMenu() {
        MainActivity_App a = start();
        assertEquals(0, panel(a).getChildCount());
        Menu m = shadowOf(a).getOptionsMenu();
        String titles = "";
        for (int i = 0; i < m.size(); i++) titles += m.getItem(i).getTitle() + ";";
        assertEquals("Supercharge;New entry;Sort;Settings;", titles);
        assertEquals("Day", m.getItem(1).getSubMenu().getItem(0).getTitle());
        a.onOptionsItemSelected(m.getItem(0));
        assertEquals("SUPERCHARGE!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createsEveryTypeSavesItAndRemovesOnLongPress() {
        MainActivity_App a = start();
        Class[] controls = {Button.class, CheckBox.class, ToggleButton.class, Switch.class, Spinner.class, RadioGroup.class,
                Button.class, ToggleButton.class, EditText.class, EditText.class, SeekBar.class, ProgressBar.class, RatingBar.class};
        // Position 11 needs a positive day count, so it gets "10"; the other types that ask for an
        // extra get the choices "x, y".
        for (int i = 0; i < 13; i++) create(a, i, "" + (char) ('a' + i), i == 11 ? "10" : "x, y");
        // getClass must match exactly, so a SeekBar cannot pass for the ProgressBar at position
        // 11.
        for (int i = 0; i < 13; i++) assertEquals(controls[i], row(a, i, 1).getClass());
        // A fresh activity reloads the saved entries and must show the same names in the same
        // order.
        assertEquals(names(a), names(start()));
        panel(a).getChildAt(0).performLongClick();
        // The long press removed "a", so "b" comes first of the 12 left.
        assertEquals("b", saved().get(0).get_name());
        assertEquals(12, saved().size());
    }

    @Test
    public void refusesAnEmptyNameAndABadExtra() {
        MainActivity_App a = start();
        // A name of one space counts as empty.
        create(a, 0, " ", "");
        assertEquals("An entry needs a name.", ShadowToast.getTextOfLatestToast());
        // "soon" fails the positive-day check of ProgressBarOfLife.
        create(a, 11, "life", "soon");
        assertEquals("Not a valid value for: Length in days", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().size());
    }

    @Test
    public void controlsChangeTheSavedValues() {
        MainActivity_App a = start();
        int[] types = {0, 1, 4, 5, 7, 8, 9, 10, 12};
        for (int i = 0; i < types.length; i++) create(a, types[i], "" + i, "x, y");
        row(a, 0, 1).performClick();
        ((CheckBox) row(a, 1, 1)).setChecked(true);
        Spinner s = (Spinner) row(a, 2, 1);
        // Calls the listener directly with position 1, which stores "y".
        s.getOnItemSelectedListener().onItemSelected(s, null, 1, 1);
        ((RadioGroup) row(a, 3, 1)).getChildAt(1).performClick();
        row(a, 4, 1).performClick();
        ((EditText) row(a, 5, 1)).setText("hi");
        ((EditText) row(a, 6, 1)).setText("a\nb");
        ((SeekBar) row(a, 7, 1)).setProgress(40);
        ((RatingBar) row(a, 8, 1)).setRating(4);
        String values = "";
        // Entry 0 is skipped because its value is a moving timestamp; it is checked through its
        // display text instead.
        for (int i = 1; i < 9; i++) values += saved().get(i).get_value() + ";";
        assertEquals("true;y;y;true;hi;a\nb;40;4;", values);
        assertEquals("0 days since", saved().get(0).get_displayvalue());
        assertEquals("Up", ((TextView) row(a, 4, 1)).getText());
        assertNotEquals(0, ((EditText) row(a, 6, 1)).getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Overwrites the store with one bar created 5 days ago with a 10-day length, so a fresh
        // start draws it at 50.
        RuntimeEnvironment.getApplication().getSharedPreferences("codybones_entries", 0).edit().putString("entries",
                "[{type:'ProgressBarOfLife',extra:'10',created:" + (System.currentTimeMillis() - 5 * 86400000L) + "}]").commit();
        assertEquals(50, ((ProgressBar) row(start(), 0, 1)).getProgress());
    }

    @Test
    public void sortModesOrderThePanelAndAreSaved() {
        MainActivity_App a = start();
        create(a, 12, "a", "");
        create(a, 1, "b", "");
        create(a, 0, "c", "");
        assertEquals("abc", names(a));
        a.onOptionsItemSelected(shadowOf(a).getOptionsMenu().getItem(2));
        // Sort is menu item 2; item 1 of its dialog turns "abc" into "cba".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("cba", names(a));
        // The chosen order survives a fresh start.
        assertEquals("cba", names(start()));
        a.onOptionsItemSelected(shadowOf(a).getOptionsMenu().getItem(2));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("bca", names(a));
    }
}
