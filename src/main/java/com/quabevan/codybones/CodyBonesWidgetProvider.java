/*
 * Redraws home-screen widgets, each from its own preferences file named after its widget id.
 * onUpdate redraws the widgets it is given. onReceive redraws every widget of this provider class
 * when the main screen broadcasts ACTION_ENTRIES_CHANGED, skipping widgets with a locked update
 * rate. updateWidget sets the title and colours, binds the list to the remote views service with
 * the widget id, and then asks for a data reload so that the factory rereads the entries.
 */
package com.quabevan.codybones;

import android.app.PendingIntent;
import android.appwidget.*;
import android.content.*;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

/**
 * Draws each widget from its own preferences file: title, border, colours, and the entries list
 * through the remote views service.
 */
public class CodyBonesWidgetProvider extends AppWidgetProvider {
    /**
     * This action is sent by the main screen after each change and is handled only in onReceive.
     */
    public static final String ACTION_ENTRIES_CHANGED = "com.quabevan.codybones.ENTRIES_CHANGED";

    public Class get_WidgetClass_Configurator() {
        return CodyBonesWidgetPreferenceActivityL.class;
    }

    public Class get_WidgetClass_RemoteViewService() {
        return CodyBonesRemoteViewService.class;
    }

    public Class get_MainAppClass() {
        return CodyBonesMainActivityL.class;
    }

    public CodyBonesPreferenceHelper makePreferenceHelper() {
        return new CodyBonesPreferenceHelperL();
    }

    public static String makeWidgetPrefFileName(int tappWidgetId) {
        // Widget 7, for example, uses the file "codybones_widget_7".
        return "codybones_widget_" + tappWidgetId;
    }

    // Loads thelper from that widget's file, falling back to the default preferences.
    public static CodyBonesPreferenceHelper loadWidgetPreferences(CodyBonesPreferenceHelper thelper, Context tcontext, int tappWidgetId) {
        // The file name must be set after init and before loading, or the options come from the
        // wrong file.
        thelper.init(tcontext);
        thelper.set_prefFileName(makeWidgetPrefFileName(tappWidgetId));
        thelper.loadFromPreferences();
        return thelper;
    }

    @Override
    public void onReceive(Context tcontext, Intent tintent) {
        // super routes the standard widget broadcasts, such as the update broadcast to onUpdate.
        // After that, only the custom action is handled here.
        super.onReceive(tcontext, tintent);
        if (!ACTION_ENTRIES_CHANGED.equals(tintent.getAction())) return;
        AppWidgetManager tmanager = AppWidgetManager.getInstance(tcontext);
        // getClass() makes a subclass find its own widgets rather than those of this base class.
        for (int tid : tmanager.getAppWidgetIds(new ComponentName(tcontext, getClass()))) updateWidget(tcontext, tmanager, tid, true);
    }

    @Override
    public void onUpdate(Context tcontext, AppWidgetManager tmanager, int[] tappWidgetIds) {
        for (int tid : tappWidgetIds) updateWidget(tcontext, tmanager, tid, false);
    }

    // tskipLocked leaves a widget whose update rate is locked to its periodic update.
    public void updateWidget(Context tcontext, AppWidgetManager tmanager, int tappWidgetId, boolean tskipLocked) {
        CodyBonesPreferenceHelper thelper = loadWidgetPreferences(makePreferenceHelper(), tcontext, tappWidgetId);
        // A locked widget ignores entry changes and is only redrawn by onUpdate.
        if (tskipLocked && thelper.get_option_widget_lock_update_rate()) return;

        RemoteViews tviews = new RemoteViews(tcontext.getPackageName(), R.layout.widget_layout);
        tviews.setTextViewText(R.id.widget_title, thelper.get_option_widget_title());
        // White is the default because the border reuses the text colour. The title colour itself
        // is only set when a custom colour is chosen.
        int tforeground = Color.WHITE;
        if (thelper.get_option_widget_custom_foreground()) {
            tforeground = thelper.get_option_widget_custom_foreground_colorval();
            tviews.setTextColor(R.id.widget_title, tforeground);
        }
        if (thelper.get_option_widget_custom_background()) {
            tviews.setInt(R.id.widget_root, "setBackgroundColor", thelper.get_option_widget_custom_background_colorval());
        }
        tviews.setInt(R.id.widget_frame, "setBackgroundColor", thelper.get_option_widget_custom_border() ? tforeground : Color.TRANSPARENT);

        Intent tservice = new Intent(tcontext, get_WidgetClass_RemoteViewService()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, tappWidgetId);
        // Turning the intent into its data URI makes the intents for different widget ids unequal.
        // Intents that differ only in extras count as equal, and the host would then reuse one
        // factory for all of them.
        tservice.setData(Uri.parse(tservice.toUri(Intent.URI_INTENT_SCHEME)));
        tviews.setRemoteAdapter(R.id.widget_list, tservice);

        Intent topen = new Intent(tcontext, get_MainAppClass());
        // Request codes 0 and 1 keep the two pending intents apart. The list template has to be
        // mutable so that each row's fill-in intent can be merged into it.
        tviews.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(tcontext, 0, topen, PendingIntent.FLAG_IMMUTABLE));
        tviews.setPendingIntentTemplate(R.id.widget_list, PendingIntent.getActivity(tcontext, 1, topen, PendingIntent.FLAG_MUTABLE));

        tmanager.updateAppWidget(tappWidgetId, tviews);
        // This makes the host call the factory's onDataSetChanged, which reloads the entries.
        tmanager.notifyAppWidgetViewDataChanged(tappWidgetId, R.id.widget_list);
    }
}
