package com.quabevan.hotrodpanel;

import com.quabevan.codybones.CodyBonesPreferenceHelper;
import com.quabevan.codybones.EntryManager;
import com.quabevan.codybones.EntryManagerL;
import com.quabevan.codybones.EntryObject;
import com.quabevan.codybones.EntryObjectListA;

import java.util.Comparator;

/**
 * EntryManager_App
 * this class should be for funcs where app-specifics of the EntryManager are needed,
 * e.g., things needed for main activity, widget, widget configurator, etc.
 *
 * e.g., things that need to construct new EntryManager instances from
 * classes like CodyBonesRemoteViewService and CodyBonesWidgetPreferenceActivity,
 * which cannot otherwise anticipate particular app-specific EntryManager details.
 *
 */

public class EntryManager_App extends EntryManagerL
{
    /**
     * Adds no state, so every factory here builds an instance equal to what the base constructor
     * produces.
     */
    public EntryManager_App()
    {
        super();
    }

    /**
     * Copies made through the manager stay app-specific, since they come back as EntryManager_App.
     */
    @Override
    public EntryManager makeEntryManager()
    {
        return new EntryManager_App();
    }

    @Override
    public CodyBonesPreferenceHelper makePreferenceHelper()
    {
        return new PreferenceHelper_App();
    }

    /**
     * The sign multiplier is computed but discarded, so tsort_mode changes nothing in the result.
     */
    @Override
    public Comparator<EntryObject> getCustomSortComparator(String tsort_mode)
    {
        // an application that has extended EntryObjectListA with its own special sort_mode
        // could compute its sign multiplier here and return its own comparator.
        EntryObjectListA.calcSignMultFromSortMode(tsort_mode);

        // returning null falls back to EntryObjectListA's regular sorting behavior.
        return null;
    }
}
