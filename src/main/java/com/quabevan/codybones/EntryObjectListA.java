package com.quabevan.codybones;

import java.util.*;

public class EntryObjectListA extends ArrayList<EntryObject> {
    public static final String SORTMODE_NAME_AZ = "name_az";
    public static final String SORTMODE_NAME_ZA = "name_za";
    public static final String SORTMODE_TYPE = "type";
    public static final String[] SORTMODES = {SORTMODE_NAME_AZ, SORTMODE_NAME_ZA, SORTMODE_TYPE};
    public static final String[] SORTMODE_LABELS = {"Name A to Z", "Name Z to A", "Type"};

    // -1 for a mode that sorts downwards, +1 for the others.
    public static int calcSignMultFromSortMode(String tsort_mode) {
        // Only Z to A reverses; the type mode sorts upwards.
        return SORTMODE_NAME_ZA.equals(tsort_mode) ? -1 : 1;
    }

    // Sorts with tcustom when given, else by the mode: by name either way, or by type and then name.
    public void sortByMode(String tsort_mode, Comparator<EntryObject> tcustom) {
        if (tcustom == null) {
            final int tsign = calcSignMultFromSortMode(tsort_mode);
            Comparator<EntryObject> tbyname = (a, b) -> tsign * a.get_name().compareToIgnoreCase(b.get_name());
            // The type mode orders by label, then by name A to Z.
            tcustom = SORTMODE_TYPE.equals(tsort_mode) ? Comparator.comparing(EntryObject::get_typelabel).thenComparing(tbyname) : tbyname;
        }
        // List sorting is stable, so entries that compare equal keep their order.
        sort(tcustom);
    }
}
