/*
 * Stores a time of day as "HH:MM" text chosen in a time picker and turns it into a daily repeating
 * alarm. scheduleAlarm uses calcNextAlarmMillis for the first trigger, and cancelAlarm only
 * matches when makeAlarmIntent builds the same PendingIntent as at scheduling.
 */
package com.quabevan.codybones;

import android.app.*;
import android.content.*;
import android.view.View;
import android.widget.Button;

import java.util.*;

/**
 * A time of day ("HH:MM") picked with a time picker; its daily alarm goes to the alarm receiver.
 */
public class EntryObject_Clock extends EntryObject {
    public static String get_static_class_uniqueidstr() {
        return "Clock";
    }

    @Override
    public String get_displayvalue() {
        // An unset clock shows dashes instead of an empty label.
        return value.isEmpty() ? "--:--" : value;
    }

    @Override
    public View makeControl(Context tcontext) {
        final Button tbutton = new Button(tcontext);
        tbutton.setText(get_displayvalue());
        // The picker always opens at 12:00 in 24-hour view, not at the stored time.
        tbutton.setOnClickListener(v -> new TimePickerDialog(tcontext, (p, thour, tminute) -> {
            // Locale.US keeps the digits ASCII; 7 and 30 become "07:30", which calcNextAlarmMillis
            // splits back on the colon.
            changeValue(String.format(Locale.US, "%02d:%02d", thour, tminute));
            tbutton.setText(get_displayvalue());
        }, 12, 0, true).show());
        return tbutton;
    }

    // The next time the clock's time of day comes, after tnow.
    public long calcNextAlarmMillis(long tnow) {
        String[] tparts = value.split(":");
        Calendar tcal = Calendar.getInstance();
        tcal.setTimeInMillis(tnow);
        tcal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tparts[0]));
        tcal.set(Calendar.MINUTE, Integer.parseInt(tparts[1]));
        tcal.set(Calendar.SECOND, 0);
        tcal.set(Calendar.MILLISECOND, 0);
        // A time at or before tnow moves a day on: at 08:00, "07:30" gives 07:30 tomorrow, while
        // "09:00" gives 09:00 today.
        if (tcal.getTimeInMillis() <= tnow) tcal.add(Calendar.DAY_OF_MONTH, 1);
        return tcal.getTimeInMillis();
    }

    public void scheduleAlarm(Context tcontext, Class treceiver) {
        // An empty value has no hour and minute to split, so no alarm is set.
        if (value.isEmpty()) return;
        tcontext.getSystemService(AlarmManager.class).setRepeating(AlarmManager.RTC_WAKEUP,
                calcNextAlarmMillis(System.currentTimeMillis()), AlarmManager.INTERVAL_DAY, makeAlarmIntent(tcontext, treceiver));
    }

    public void cancelAlarm(Context tcontext, Class treceiver) {
        tcontext.getSystemService(AlarmManager.class).cancel(makeAlarmIntent(tcontext, treceiver));
    }

    protected PendingIntent makeAlarmIntent(Context tcontext, Class treceiver) {
        Intent tintent = new Intent(tcontext, treceiver).putExtra(EmAlarmReceiver.EXTRA_ENTRY_ID, id);
        // The entry id is both the extra the receiver reads and the request code, so each entry
        // gets its own alarm.
        return PendingIntent.getBroadcast(tcontext, id, tintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
