/*
 * Builds a scrolling column of entry rows from an EntryManager and wires every edit back through
 * onEntriesChanged, which saves the list, reschedules the clock alarms and tells the widget
 * provider. onCreate loads the entries and the preferences before super.onCreate so that the theme
 * can be set first, then builds the panel. onResume fills the panel. The options menu creates
 * entries of the menu-creatable types, changes the sort mode or opens Settings. get_emanagerl
 * casts emanager, so an override of makeEntryManager must return an EntryManagerL or the menu and
 * sorting throw ClassCastException.
 */
package com.quabevan.codybones;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.*;
import android.widget.*;

import java.util.ArrayList;

/**
 * The main screen: the entries panel, the New entry / Sort / Settings menu, and the reactions to a
 * changed entry (save, alarms, widgets).
 */
public class CodyBonesMainActivityL extends Activity {
    protected static final int MENU_NEW = 1;
    protected static final int MENU_SORT = 2;
    protected static final int MENU_SETTINGS = 3;
    protected static final int MENU_FIRST_TYPE = 100;
    // base items are ordered after the default order 0 of an app's own items
    protected static final int MENU_ORDER = 100;

    protected EntryManager emanager = null;
    protected CodyBonesPreferenceHelper prefhelper = null;
    protected String visualtheme = null;
    protected LinearLayout panel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        emanager = makeEntryManager();
        emanager.init(this);
        emanager.loadEntries();
        prefhelper = emanager.makePreferenceHelper();
        prefhelper.init(this);
        prefhelper.loadFromPreferences();
        visualtheme = prefhelper.get_option_visualtheme();
        // The theme has to be set before super.onCreate builds any views. Any value other than
        // "light" gives the dark default theme.
        setTheme("light".equals(visualtheme) ? android.R.style.Theme_DeviceDefault_Light : android.R.style.Theme_DeviceDefault);
        super.onCreate(savedInstanceState);

        // The check is on the loaded list, so a user who removed every entry gets the starting
        // entries back on the next launch.
        if (emanager.get_entries().isEmpty()) addEmanagerEntryTypes();
        addEmanagerMenuCreateableEntryTypes();

        ScrollView tscroll = new ScrollView(this);
        panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(24, 24, 24, 24);
        tscroll.addView(panel);
        setContentView(tscroll);
        scheduleAlarms();
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefhelper.loadFromPreferences();
        // A theme changed in Settings can only take effect by rebuilding the activity. The return
        // skips the rest, because the recreated activity runs onResume again.
        if (!prefhelper.get_option_visualtheme().equals(visualtheme)) {
            recreate();
            return;
        }
        if (prefhelper.get_option_keepScreenAwake()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The entries are not reloaded here. The rows are rebuilt from the list already in memory.
        showEntries();
    }

    public EntryManager makeEntryManager() {
        return new EntryManagerL();
    }

    public EntryManagerL get_emanagerl() {
        return (EntryManagerL) emanager;
    }

    // Adds the entries a first launch starts with.
    public void addEmanagerEntryTypes() {
    }

    public void addEmanagerMenuCreateableEntryTypes() {
    }

    public Class get_PreferencesActivityClass() {
        return CodyBonesPreferencesActivityL.class;
    }

    public Class get_WidgetProviderClass() {
        return CodyBonesWidgetProvider.class;
    }

    public Class get_AlarmReceiverClass() {
        return EmAlarmReceiver.class;
    }

    public void showToast(String tmessage) {
        Toast.makeText(this, tmessage, Toast.LENGTH_SHORT).show();
    }

    public void showEntries() {
        panel.removeAllViews();
        float tscale = prefhelper.get_userFontScaleSize();
        for (final EntryObject teo : emanager.get_entries()) {
            // The hook is reattached on every rebuild, so an entry added later gets it when
            // refresh calls showEntries. A control that changes a value therefore saves the list
            // and updates alarms and widgets.
            teo.onchange = this::onEntriesChanged;
            LinearLayout trow = new LinearLayout(this);
            trow.setOrientation(LinearLayout.VERTICAL);
            trow.setPadding(0, 12, 0, 12);
            TextView tlabel = new TextView(this);
            tlabel.setText(teo.get_name());
            // The label is 18sp and the control 16sp, each multiplied by the user scale. With a
            // scale of 1.5 they become 27sp and 24sp.
            tlabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 * tscale);
            trow.addView(tlabel);
            View tcontrol = teo.makeControl(this);
            if (tcontrol instanceof TextView) ((TextView) tcontrol).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * tscale);
            trow.addView(tcontrol);
            // A long press removes the entry at once, with no confirmation step.
            trow.setOnLongClickListener(v -> {
                removeEntry(teo);
                return true;
            });
            panel.addView(trow);
        }
    }

    public void removeEntry(EntryObject teo) {
        // The alarm is cancelled before removal because scheduleAlarms only walks the entries that
        // remain, so it would never cancel this one.
        if (teo instanceof EntryObject_Clock) ((EntryObject_Clock) teo).cancelAlarm(this, get_AlarmReceiverClass());
        emanager.get_entries().remove(teo);
        refresh();
    }

    // sorts, saves and shows the entries after the list itself changed
    public void refresh() {
        // Sorting comes before saving, so the widget rows, which read the saved list, appear in
        // the same order as this panel.
        get_emanagerl().sortEntries();
        onEntriesChanged();
        showEntries();
    }

    // Every change is saved at once; the alarms and the widgets follow it.
    public void onEntriesChanged() {
        emanager.saveEntries();
        scheduleAlarms();
        // The explicit class makes the broadcast reach the provider, which ignores any other
        // custom action in its onReceive.
        sendBroadcast(new Intent(CodyBonesWidgetProvider.ACTION_ENTRIES_CHANGED).setClass(this, get_WidgetProviderClass()));
    }

    public void scheduleAlarms() {
        for (EntryObject teo : emanager.get_entries()) {
            if (teo instanceof EntryObject_Clock) ((EntryObject_Clock) teo).scheduleAlarm(this, get_AlarmReceiverClass());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return buildMainMenu(menu);
    }

    public boolean buildMainMenu(Menu tmenu) {
        SubMenu tnew = tmenu.addSubMenu(Menu.NONE, MENU_NEW, MENU_ORDER, "New entry");
        ArrayList<String> ttypes = get_emanagerl().menucreatable_typeidstrs;
        // Each type gets the item id MENU_FIRST_TYPE plus its index, and a throwaway entry
        // supplies the label. Every id in the list must be one that makeEntryObjectByTypeIdStr
        // knows, because an unknown id returns null.
        for (int i = 0; i < ttypes.size(); i++) {
            tnew.add(Menu.NONE, MENU_FIRST_TYPE + i, i, emanager.makeEntryObjectByTypeIdStr(ttypes.get(i)).get_typelabel());
        }
        tmenu.add(Menu.NONE, MENU_SORT, MENU_ORDER + 1, "Sort");
        tmenu.add(Menu.NONE, MENU_SETTINGS, MENU_ORDER + 2, "Settings");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int tid = item.getItemId();
        ArrayList<String> ttypes = get_emanagerl().menucreatable_typeidstrs;
        // With three types the ids are 100 to 102, so id 101 maps back to ttypes.get(1). The range
        // check keeps the ids 1 to 3 from matching.
        if ((tid >= MENU_FIRST_TYPE) && (tid < MENU_FIRST_TYPE + ttypes.size())) {
            showNewEntryDialog(emanager.makeEntryObjectByTypeIdStr(ttypes.get(tid - MENU_FIRST_TYPE)));
            return true;
        }
        if (tid == MENU_SORT) {
            showSortDialog();
            return true;
        }
        if (tid == MENU_SETTINGS) {
            startActivity(new Intent(this, get_PreferencesActivityClass()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showNewEntryDialog(final EntryObject teo) {
        LinearLayout tform = new LinearLayout(this);
        tform.setOrientation(LinearLayout.VERTICAL);
        final EditText tname = new EditText(this);
        tname.setId(R.id.entry_name);
        tname.setHint("Name");
        tform.addView(tname);
        final EditText textra = new EditText(this);
        textra.setId(R.id.entry_extra);
        textra.setHint(teo.get_extraprompt());
        // The extra field is only shown when the type asks for one. Otherwise textra stays empty,
        // and isValidExtra accepts that.
        if (teo.get_extraprompt() != null) tform.addView(textra);
        new AlertDialog.Builder(this).setTitle("New " + teo.get_typelabel()).setView(tform)
                .setPositiveButton("Create", (d, w) -> addNewEntry(teo, tname.getText().toString().trim(), textra.getText().toString().trim()))
                .setNegativeButton("Cancel", null).show();
    }

    public void addNewEntry(EntryObject teo, String tname, String textra) {
        // On a failed check the dialog has already closed, so the typed values are dropped after
        // the toast.
        if (tname.isEmpty()) {
            showToast("An entry needs a name.");
            return;
        }
        if (!teo.isValidExtra(textra)) {
            showToast("Not a valid value for: " + teo.get_extraprompt());
            return;
        }
        teo.name = tname;
        teo.extra = textra;
        // addEntry assigns the new id, and refresh then sorts, saves and redraws the list.
        emanager.addEntry(teo);
        refresh();
    }

    public void showSortDialog() {
        int tselected = CodyBonesPreferenceHelper.getIndexInStringArray(emanager.sort_mode, EntryObjectListA.SORTMODES, 0);
        new AlertDialog.Builder(this).setTitle("Sort").setSingleChoiceItems(EntryObjectListA.SORTMODE_LABELS, tselected, (d, w) -> {
            // A choice takes effect and is saved at once, with no separate OK step.
            emanager.sort_mode = EntryObjectListA.SORTMODES[w];
            refresh();
            d.dismiss();
        }).show();
    }
}
