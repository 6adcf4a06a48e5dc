package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.NotificationType;

/* synthetic */ class CategorySwitchMap {
    /**
     * Case labels by NotificationType ordinal: EVENT 1, FEED 2, COACH 3, OFFICIAL 4, EVENT_EDIT 5.
     * Every other constant stays 0 and falls to the default branch.
     */
    static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType = new int[NotificationType.values().length];

    static {
        // Each entry sits in its own try, so a NoSuchFieldError for one constant still leaves the
        // others set.
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.COACH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.OFFICIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.EVENT_EDIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
