/*
 * Handles an alarm for a Clock entry. It loads the general preferences first and stops if all
 * alarms are disabled, then loads the saved entries and posts one notification for the entry whose
 * id the intent carries. Tapping the notification opens the main screen.
 */
package com.quabevan.codybones;

import android.app.*;
import android.content.*;

/**
 * Receives a Clock entry's alarm and posts a notification naming the entry, unless all alarms are
 * disabled.
 */
public class EmAlarmReceiver extends BroadcastReceiver {
    public static final String EXTRA_ENTRY_ID = "com.quabevan.codybones.ENTRY_ID";
    public static final String CHANNEL_ID = "codybones_alarms";

    public Class get_MainActivityClass() {
        return CodyBonesMainActivityL.class;
    }

    public EntryManager makeEntryManager() {
        return new EntryManager();
    }

    @Override
    public void onReceive(Context tcontext, Intent tintent) {
        EntryManager temanager = makeEntryManager();
        CodyBonesPreferenceHelper thelper = temanager.makePreferenceHelper();
        thelper.init(tcontext);
        thelper.loadFromPreferences();
        // The option is checked before the entries are loaded, so a disabled receiver does no
        // further work.
        if (thelper.get_option_disable_all_alarms()) return;
        temanager.init(tcontext);
        temanager.loadEntries();

        // A missing id gives -1, which matches no id that addEntry hands out, since those start at
        // 1.
        int tid = tintent.getIntExtra(EXTRA_ENTRY_ID, -1);
        for (EntryObject teo : temanager.get_entries()) {
            // An entry removed after its alarm was scheduled matches nothing, so no notification
            // is posted.
            if (teo.id != tid) continue;
            NotificationManager tnotifications = tcontext.getSystemService(NotificationManager.class);
            // Creating a channel that already exists does not reset the user's settings for it. A
            // channel is required before notifying on Android 8 and later.
            tnotifications.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Alarms", NotificationManager.IMPORTANCE_DEFAULT));
            Intent topen = new Intent(tcontext, get_MainActivityClass());
            // Using the entry id as the notification id makes a repeat alarm replace its earlier
            // notification. Using it as the request code gives each entry its own pending intent.
            tnotifications.notify(tid, new Notification.Builder(tcontext, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                    .setContentTitle(teo.get_name())
                    .setContentText("Alarm: " + teo.get_name() + " at " + teo.get_displayvalue())
                    .setContentIntent(PendingIntent.getActivity(tcontext, tid, topen, PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true).build());
        }
    }
}
