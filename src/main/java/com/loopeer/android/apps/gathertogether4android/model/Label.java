/*
 * Models a label that may own nested sub-labels, and flattens a list of labels into one array of
 * sub-labels per label. ALL is a shared sentinel whose name is the no-limit text.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

import java.util.List;

public class Label extends BaseModel {
    public static final Label ALL = new UnlimitedLabel();

    public String name;

    @SerializedName("is_hidden")
    public String isHidden;

    @SerializedName("labels")
    public List<Label> subLabels;

    @SerializedName("parent_id")
    public String parentId;

    @Override
    public String toString() {
        // Returns the name so adapters that call toString show the label text; it is null when no
        // name was set.
        return name;
    }

    /**
     * Output index i always matches labels.get(i), so callers can pair a label with its sub-labels
     * by position.
     */
    public static Label[][] toSubLabelArrays(List<Label> labels) {
        int labelCount = labels.size();
        Label[][] ret = new Label[labelCount][];
        for (int i = 0; i < labelCount; i++) {
            Label label = labels.get(i);
            // A label hidden with "1" contributes an empty array even if it has sub-labels, and
            // any other value, null included, keeps them.
            List<Label> subLabels = !"1".equals(label.isHidden)
                    ? label.subLabels : null;
            if (subLabels != null) {
                // For three sub-labels this allocates length 3 and toArray copies into it in list
                // order.
                ret[i] = new Label[subLabels.size()];
                subLabels.toArray(ret[i]);
            } else {
                // Empty rather than null, so callers can read length without a null check.
                ret[i] = new Label[0];
            }
        }

        return ret;
    }
}
