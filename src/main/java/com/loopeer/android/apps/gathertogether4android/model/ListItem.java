/*
 * Row model for a list that shows either a normal entry or a button entry. Which constructor is
 * used decides itemType.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.ralmebex.model.BaseModel;

public class ListItem extends BaseModel {
    public enum ItemType {
        NORMAL_ITEM,
        BUTTON_ITEM,
    }

    public int icon;
    public String title;
    public String content;
    public String contentAlter;
    public String time;
    public boolean btnEnable;
    public String btnText;
    public ItemType itemType;

    /**
     * Leaves itemType null, unlike the other two constructors.
     */
    public ListItem() {
    }

    public ListItem(int icon, String title, String time, String content, String contentAlter) {
        this.icon = icon;
        this.title = title;
        this.time = time;
        this.content = content;
        this.contentAlter = contentAlter;
        this.itemType = ItemType.NORMAL_ITEM;
    }

    /**
     * A button row carries only its text and enabled state; icon stays 0 and the text fields stay
     * null.
     */
    public ListItem(String btnText, boolean btnEnable) {
        this.btnEnable = btnEnable;
        this.btnText = btnText;
        this.itemType = ItemType.BUTTON_ITEM;
    }
}
