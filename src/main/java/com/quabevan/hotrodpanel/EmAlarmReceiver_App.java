/*
 * Adapts the library alarm receiver to this app by naming its main activity class and building
 * app-specific entry managers.
 */
package com.quabevan.hotrodpanel;

import com.quabevan.codybones.EmAlarmReceiver;
import com.quabevan.codybones.EntryManager;

public class EmAlarmReceiver_App extends EmAlarmReceiver
{

    @Override
    public Class get_MainActivityClass()
    {
        return MainActivity_App.class;
    }

    @Override
    public EntryManager makeEntryManager()
    {
        return new EntryManager_App();
    }


}
