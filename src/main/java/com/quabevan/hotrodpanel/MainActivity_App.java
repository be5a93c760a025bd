package com.quabevan.hotrodpanel;

import android.view.Menu;
import android.view.MenuItem;

import com.quabevan.codybones.CodyBonesMainActivityL;
import com.quabevan.codybones.EntryManager;
import com.quabevan.codybones.EntryObject_Checkbox;
import com.quabevan.codybones.EntryObject_Clock;
import com.quabevan.codybones.EntryObject_Dropdown;
import com.quabevan.codybones.EntryObject_LastTime;
import com.quabevan.codybones.EntryObject_Memo;
import com.quabevan.codybones.EntryObject_ProgressBar;
import com.quabevan.codybones.EntryObject_ProgressBarOfLife;
import com.quabevan.codybones.EntryObject_RadioGroup;
import com.quabevan.codybones.EntryObject_RatingBar;
import com.quabevan.codybones.EntryObject_SimpleString;
import com.quabevan.codybones.EntryObject_Switch;
import com.quabevan.codybones.EntryObject_Toggle;
import com.quabevan.codybones.EntryObject_UpDown;

/*
    NOTE: this class should handle all app-specific logic for this application's MainActivity,
    e.g., addEmanagerEntryTypes() can be defined here, since we are app-specific, here.

    NOTE: in fact, this can be true, anywhere above the bones layer.
*/
public class MainActivity_App extends CodyBonesMainActivityL
{

    // region #####BEGIN: overriddens_of_codybones

    // idea: we could do this via getEmanagerClass(), returning class,
    // and then have bones use reflection to create one??.., or with a simple switch-type func.
    @Override
    public EntryManager makeEntryManager()
    {
        return new EntryManager_App();
    }

    /**
     * Left empty on purpose: a first launch starts with no entries.
     */
    @Override
    public void addEmanagerEntryTypes()
    {
        // for now, we have no entries at time of launch.
    }

    @Override
    public boolean buildMainMenu(Menu tmenu)
    {
        // Base items are added first and the inflated menu_main items land above them, so swapping
        // these calls changes the menu order.
        super.buildMainMenu(tmenu); // adds base entry will be at bottom.

        // inflate adds this to top:
        this.getMenuInflater().inflate(R.menu.menu_main, tmenu);

        // Returning true keeps the menu in place even when the base call leaves it empty.
        return true;
    }

    /**
     * Every creatable type has to be registered here; any type left out cannot be created from the
     * menu, because the engine does not assume any are present.
     */
    @Override
    public void addEmanagerMenuCreateableEntryTypes()
    {
        // TODO: cache the values calc'd here, into simplearray, then simply addall at end?

        // for now, we must add them all, program engine cannot/does not assume all are in there yet.
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_LastTime.get_static_class_uniqueidstr()); // note type the user interfaces as "Day" type

        // Checkbox, Toggle and Switch stay together; Toggle and Switch build on the checkbox base,
        // as does UpDown below.
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_Checkbox.get_static_class_uniqueidstr());
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_Toggle.get_static_class_uniqueidstr()); // Toggle button derived from checkbox-base
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_Switch.get_static_class_uniqueidstr()); // switch derived from checkbox-base

        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_Dropdown.get_static_class_uniqueidstr());
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_RadioGroup.get_static_class_uniqueidstr());
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_Clock.get_static_class_uniqueidstr());

        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_UpDown.get_static_class_uniqueidstr()); // up-down derived from checkbox-base
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_SimpleString.get_static_class_uniqueidstr());
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_Memo.get_static_class_uniqueidstr());
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_ProgressBar.get_static_class_uniqueidstr());
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_ProgressBarOfLife.get_static_class_uniqueidstr());
        get_emanagerl().addEntryTypeToMenuCreatableListByTypeIdStr(EntryObject_RatingBar.get_static_class_uniqueidstr());


    }

    /**
     * This and the two class getters below must name this app's subclasses, or the library would
     * start its own base versions.
     */
    @Override
    public Class get_PreferencesActivityClass()
    {
        return PreferenceActivity_App.class;
    }

    @Override
    public Class get_WidgetProviderClass()
    {
        return WidgetProvider_App.class;
    }

    @Override
    public Class get_AlarmReceiverClass()
    {
        return EmAlarmReceiver_App.class;
    }


    // endregion #####END: overriddens_of_codybones

    // region ### BEGIN: only_app_specific_stuff_below

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only action_supercharge is handled here; any other item, including the base menu
        // entries, is passed up to the library.
        if (id == R.id.action_supercharge)
        {
            showToast("SUPERCHARGE!");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    // endregion ### END: only_app_specific_stuff_below
}
