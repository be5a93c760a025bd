/*
 * Robolectric tests that follow the clock alarm from picking a time through the broadcast to the
 * notification, and that check the global switch silencing alarms. Both tests drive the main
 * looper by hand so that posted work runs before the assertions.
 */
package com.quabevan.hotrodpanel;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.quabevan.codybones.EmAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;

import static com.quabevan.hotrodpanel.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    Context c = RuntimeEnvironment.getApplication();
    ShadowAlarmManager alarms = shadowOf(c.getSystemService(AlarmManager.class));

    @Test
    public void aClockTimeSchedulesAnAlarmThatNotifies() {
        MainActivity_App a = start();
        // Type 6 in New entry is the clock, which asks for no extra.
        create(a, 6, "Wake", "");
        row(a, 0, 1).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(7, 30);
        // Pressing the positive button runs the picker callback with 07:30.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long now = System.currentTimeMillis();
        assertEquals("07:30", new SimpleDateFormat("HH:mm").format(alarm.getTriggerAtMs()));
        // The next trigger must be today's or tomorrow's 07:30, no more than one day from now.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);

        // Sends the alarm's own saved intent, as the alarm manager would at the trigger time.
        c.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(c.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Wake", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity_App.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Removing the entry must also cancel its alarm.
        panel(a).getChildAt(0).performLongClick();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void disabledAlarmsPostNoNotification() {
        // Seeds one saved clock entry with id 1 directly in the entries store.
        c.getSharedPreferences("codybones_entries", 0).edit().putString("entries", "[{type:'Clock',id:1,name:'Wake',value:'07:30'}]").commit();
        PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean("option_disable_all_alarms", true).commit();
        // Calls the receiver with id 1 as if the alarm had fired.
        c.sendBroadcast(new Intent(c, EmAlarmReceiver_App.class).putExtra(EmAlarmReceiver.EXTRA_ENTRY_ID, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(c.getSystemService(NotificationManager.class)).size());
    }
}
