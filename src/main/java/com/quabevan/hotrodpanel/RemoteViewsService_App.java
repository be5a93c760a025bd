/*
 * Widget remote-views service that lets the library service produce this app's own factory and so
 * its app-specific list content.
 */
package com.quabevan.hotrodpanel;

import android.content.Context;
import android.content.Intent;

import com.quabevan.codybones.CodyBonesRemoteViewService;
import com.quabevan.codybones.CodyBonesRemoteViewsFactory;

public class RemoteViewsService_App extends CodyBonesRemoteViewService
{

    /**
     * Each call builds a fresh factory carrying the caller's context, intent and widget id.
     */
    @Override
    public CodyBonesRemoteViewsFactory makeNewFactoryInstance(Context tcontext, Intent tintent, int appWidgetId)
    {
        return (new RemoteViewsFactory_App(tcontext, tintent, appWidgetId));
    }
}
