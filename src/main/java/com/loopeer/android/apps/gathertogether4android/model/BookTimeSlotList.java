/*
 * Holds slots in insertion order and filters them against a list of time tags. Each slot that is
 * kept is tagged with its grid position. filterSlots writes rowColumnIndex into the slot objects
 * themselves, so the returned list shares those objects with slots.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;

import java.util.ArrayList;

public class BookTimeSlotList {
    public ArrayList<BookTimeSlot> slots = new ArrayList<>();

    public void addSlot(BookTimeSlot slot) {
        slots.add(slot);
    }

    public ArrayList<BookTimeSlot> filterSlots(ArrayList<String> timeTagList, ArrayList<String> fieldList) {
        ArrayList<BookTimeSlot> filteredSlots = new ArrayList<>();
        for (BookTimeSlot slot : slots) {
            // A slot whose time matches no tag (index -1) is dropped. bookTime must parse as a
            // long, or this throws.
            if (DateUtil.indexOfTime(Long.valueOf(slot.bookTime), timeTagList) != -1) {
                // Position is written as "fieldIndex:timeIndex". The field index is -1 when the
                // display name is absent from fieldList; time index 2 then gives "-1:2".
                slot.rowColumnIndex = fieldList.indexOf(slot.getFieldDisplayName()) + ":" +
                        DateUtil.indexOfTime(Long.valueOf(slot.bookTime), timeTagList);
                filteredSlots.add(slot);
            }

        }
        return filteredSlots;
    }
}
