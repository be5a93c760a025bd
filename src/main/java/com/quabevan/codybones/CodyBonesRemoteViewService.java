/*
 * Hands the widget list host a row factory for the widget whose id arrives in the binding intent,
 * using the application context.
 */
package com.quabevan.codybones;

import android.appwidget.AppWidgetManager;
import android.content.*;
import android.widget.RemoteViewsService;

public class CodyBonesRemoteViewService extends RemoteViewsService {
    public CodyBonesRemoteViewsFactory makeNewFactoryInstance(Context tcontext, Intent tintent, int appWidgetId) {
        return new CodyBonesRemoteViewsFactory(tcontext, tintent, appWidgetId);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent tintent) {
        // The provider puts the widget id into this intent. A missing id gives
        // INVALID_APPWIDGET_ID.
        int tid = tintent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return makeNewFactoryInstance(getApplicationContext(), tintent, tid);
    }
}
