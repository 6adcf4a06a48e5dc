/*
 * Titled group of KeyValue rows. setItems stores the given list itself rather than a copy.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import java.util.List;

public class ItemGroup {
    String title;
    List<KeyValue> items;

    public String getTitle() {
        return title;
    }

    public List<KeyValue> getItems() {
        return items;
    }

    public void setItems(List<KeyValue> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
