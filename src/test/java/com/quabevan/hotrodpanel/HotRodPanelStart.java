package com.quabevan.hotrodpanel;

import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;

import static org.robolectric.Shadows.shadowOf;

// The start: launches MainActivity_App under Robolectric, which stands in for Android here, and
// prints what its screen shows. Run it with: mvn -q test-compile exec:java
public class HotRodPanelStart {
    public static void main(String[] args) {
        // Set before runClasses, because Robolectric reads its system properties when the run
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The screen runs as a JUnit test so Robolectric's runner can supply the Android
        // environment that a plain main lacks.
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric leaves threads running that would keep exec:java waiting
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Static and public so JUnitCore can create it under the Robolectric runner.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() {
            MainActivity_App a = Robolectric.buildActivity(MainActivity_App.class).setup().get();
            System.out.println("Title: " + a.getTitle());
            // Submenu items are printed with a two-space prefix, at any depth.
            print(shadowOf(a).getOptionsMenu(), "Menu: ");
            System.out.println("Entries:" + (MainScreenTest.panel(a).getChildCount() == 0 ? " none" : ""));
            print(MainScreenTest.panel(a));
        }

        static void print(Menu m, String prefix) {
            for (int i = 0; i < m.size(); i++) {
                System.out.println(prefix + m.getItem(i).getTitle());
                if (m.getItem(i).hasSubMenu()) print(m.getItem(i).getSubMenu(), "  ");
            }
        }

        static void print(View v) {
            if (v instanceof TextView) System.out.println("  " + ((TextView) v).getText());
            // Walks the whole tree. The instanceof check in the loop condition makes a leaf view
            // loop zero times.
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
