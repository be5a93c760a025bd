package com.quabevan.codybones;

import java.util.*;

/**
 * Adds the types the New entry menu offers and the sorting of the loaded entries.
 */
public class EntryManagerL extends EntryManager {
    protected ArrayList<String> menucreatable_typeidstrs = new ArrayList<>();

    public void addEntryTypeToMenuCreatableListByTypeIdStr(String ttypeid) {
        // No duplicate check; adding an id twice gives two menu items.
        menucreatable_typeidstrs.add(ttypeid);
    }

    // An app's own comparator for a sort mode; null leaves the sorting to EntryObjectListA.
    public Comparator<EntryObject> getCustomSortComparator(String tsort_mode) {
        return null;
    }

    public void sortEntries() {
        entries.sortByMode(sort_mode, getCustomSortComparator(sort_mode));
    }

    @Override
    public void loadEntries() {
        super.loadEntries();
        // Every load is sorted, so all readers see the saved sort mode's order.
        sortEntries();
    }
}
