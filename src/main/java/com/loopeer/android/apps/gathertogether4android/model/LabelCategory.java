/*
 * Plain holder, not a BaseModel, pairing a title with a list of ItemGroup categories through
 * getters and setters.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import java.util.List;

public class LabelCategory {

    List<ItemGroup> categories;
    String title;

    public List<ItemGroup> getCategories() {
        return categories;
    }

    public void setCategories(List<ItemGroup> categories) {
        this.categories = categories;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
