/*
 * Builds the section list for a fast-scroll index from a list of PinyinItem entries and answers
 * Android SectionIndexer queries. The constructor collects each distinct initial, with the first
 * two items put under "#", and sorts them. computePositions then maps each section to the first
 * list position that falls in it. getPositionForSection reads that table directly and
 * getSectionForPosition binary-searches it, so the items should already be ordered by section in
 * the same sorted order.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IndexSectionIndexer implements SectionIndexer {
    /**
     * Sorts before any letter, since '#' comes before 'A' in string order, so it becomes section 0
     * after sorting.
     */
    private static String defaultSection = "#";
    /**
     * Each instance holds its own sections, set by its constructor.
     */
    private String[] sections = {defaultSection, "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};// 26个索引字母
    private static int defaultIndex = 0;

    private int itemCount;

    private int[] sectionPositions;

    public IndexSectionIndexer(List<PinyinItem> items) {
        itemCount = items.size();
        List<String> sectionList = new ArrayList<String>();
        for (PinyinItem item : items) {
            // 前两项归入“#”，其余取首字母并转为大写
            String pinyinFirstChar = items.indexOf(item) == 0 || items.indexOf(item) == 1 ? defaultSection : item.initial.toUpperCase();
            if (!sectionList.contains(pinyinFirstChar)) {
                sectionList.add(pinyinFirstChar);
            }
        }
        Collections.sort(sectionList);
        // Replaces the default A–Z table; for example, initials b, a and z plus "#" give ["#",
        // "A", "B", "Z"].
        sections = sectionList.toArray(new String[0]);
        computePositions(items);
    }

    public int indexOfSection(String cheeseName) {

        int section = defaultIndex; //default is 0

        if (cheeseName == null) {
            return defaultIndex;
        }
        String trim = cheeseName.trim();
        if (trim.length() == 0) {
            return defaultIndex;
        }

        // Only the first character counts, upper-cased, so "beijing" finds "B"; if nothing
        // matches, the result falls back to section 0.
        final String l = String.valueOf(trim.charAt(0)).toUpperCase();
        for (int i = 0, n = sections.length; i < n; i++) {
            if (sections[i].equals(l)) {
                return i;
            }
        }

        return section;
    }

    public void computePositions(List<PinyinItem> items) {
        int numSections = sections.length;
        sectionPositions = new int[numSections];
        Arrays.fill(sectionPositions, -1);

        int i = 0;
        for (Indexable item : items) {
            // The first two items go under "#", as in the constructor. An initial
            // matching no section is counted under section 0.
            int section = indexOfSection(i < 2 ? defaultSection : item.getInitial());
            if (sectionPositions[section] == -1) {
                sectionPositions[section] = i;
            }
            i++;
        }

        // Sections that got no item take the previous section's start, or -1 if none came before,
        // which keeps the table non-decreasing for the binary search.
        int lastPosition = -1;
        for (int j = 0; j < numSections; ++j) {
            if (sectionPositions[j] == -1) {
                sectionPositions[j] = lastPosition;
            }
            lastPosition = sectionPositions[j];
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= sections.length) {
            return -1;
        }
        return sectionPositions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= itemCount) {
            return -1;
        }
        int index = Arrays.binarySearch(sectionPositions, position);
        // A miss returns -(insertion point)-1, so this yields the insertion point minus one, the
        // last section starting before position: starts [0,2,5] and position 3 give -3, then 1.
        return index >= 0 ? index : (-index) - 2;
    }

    @Override
    public Object[] getSections() {
        // This instance's array itself is returned.
        return sections;
    }

}
