package com.quabevan.codybones;

public class CbUtils {
    // Whole numbers lose their ".0", so 3.0 gives "3" and 2.5 gives "2.5"; Double.parseDouble reads every result back.
    public static String NiceDoubleToString(double tvalue) {
        // The cap keeps infinities, which equal their own rint, out of the long cast; NaN fails
        // the rint test.
        if ((tvalue == Math.rint(tvalue)) && (Math.abs(tvalue) < 1e15)) return Long.toString((long) tvalue);
        return Double.toString(tvalue);
    }
}
