/*
 * Supplies one widget list's rows from a fresh EntryManagerL and that widget's own preferences.
 * The service creates it for one widget id. onDataSetChanged reloads both, and it runs from
 * onCreate and whenever the provider calls notifyAppWidgetViewDataChanged. getCount and getViewAt
 * then read the loaded list by position.
 */
package com.quabevan.codybones;

import android.content.*;
import android.util.TypedValue;
import android.widget.*;

/**
 * The rows of a widget's list: one "name: value" row per entry, in the saved sort order.
 */
public class CodyBonesRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    protected Context context;
    protected int appWidgetId;
    protected EntryManagerL emanagerl = null;
    protected CodyBonesPreferenceHelper prefhelper = null;

    public CodyBonesRemoteViewsFactory(Context tcontext, Intent tintent, int appWidgetId) {
        context = tcontext;
        this.appWidgetId = appWidgetId;
    }

    public Class get_WidgetProviderClass() {
        return CodyBonesWidgetProvider.class;
    }

    public EntryManagerL makeEntryManagerL() {
        return new EntryManagerL();
    }

    @Override
    public void onCreate() {
        onDataSetChanged();
    }

    // Reloads the entries and the widget's options.
    @Override
    public void onDataSetChanged() {
        // A new manager reads the saved file afresh, and EntryManagerL sorts on load, so the rows
        // follow the saved sort mode.
        emanagerl = makeEntryManagerL();
        emanagerl.init(context);
        emanagerl.loadEntries();
        prefhelper = CodyBonesWidgetProvider.loadWidgetPreferences(emanagerl.makePreferenceHelper(), context, appWidgetId);
    }

    @Override
    public int getCount() {
        return emanagerl.get_entries().size();
    }

    @Override
    public RemoteViews getViewAt(int tposition) {
        EntryObject teo = emanagerl.get_entries().get(tposition);
        RemoteViews trow = new RemoteViews(context.getPackageName(), R.layout.widget_row);
        trow.setTextViewText(R.id.widget_row, teo.get_name() + ": " + teo.get_displayvalue());
        // Rows are 14sp times the widget's font scale.
        trow.setTextViewTextSize(R.id.widget_row, TypedValue.COMPLEX_UNIT_SP, 14 * prefhelper.get_userFontScaleSize());
        if (prefhelper.get_option_widget_custom_foreground()) trow.setTextColor(R.id.widget_row, prefhelper.get_option_widget_custom_foreground_colorval());
        // The empty fill-in intent is merged into the provider's pending intent template, so
        // tapping a row opens the main screen.
        trow.setOnClickFillInIntent(R.id.widget_row, new Intent());
        return trow;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int tposition) {
        return tposition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are row positions, which shift when entries are added, removed or re-sorted.
        return false;
    }

    @Override
    public void onDestroy() {
    }
}
