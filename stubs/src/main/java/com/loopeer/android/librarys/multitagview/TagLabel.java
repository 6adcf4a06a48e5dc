// Stand-in for the maker's multitagview library's TagLabel: a tag (label) with its second-level labels.
package com.loopeer.android.librarys.multitagview;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TagLabel implements Serializable {
    public String id;
    public String name;
    public ArrayList<TagLabel> labels;

    public TagLabel(String name) {
        this.name = name;
    }

    public TagLabel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    // Tags are matched by name: tags rebuilt from a name list carry no id.
    @Override
    public boolean equals(Object o) {
        return o instanceof TagLabel && TextUtils.equals(name, ((TagLabel) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
