/*
 * Widget list factory that links the library base to this app's widget provider and entry manager;
 * RemoteViewsService_App builds it.
 */
package com.quabevan.hotrodpanel;

import android.content.Context;
import android.content.Intent;

import com.quabevan.codybones.CodyBonesRemoteViewsFactory;
import com.quabevan.codybones.EntryManagerL;

public class RemoteViewsFactory_App extends CodyBonesRemoteViewsFactory
{


    /**
     * Passes the context, intent and widget id unchanged to the base constructor.
     */
    public RemoteViewsFactory_App(Context tcontext, Intent tintent, int appWidgetId)
    {
        super(tcontext, tintent, appWidgetId);
    }




    @Override
    public Class get_WidgetProviderClass()
    {
        return WidgetProvider_App.class;
    }

    /**
     * Each call returns a new manager, so no manager is shared between calls.
     */
    @Override
    public EntryManagerL makeEntryManagerL()
    {
        return new EntryManager_App();
    }
}
