package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.NotificationType;

/* synthetic */ class ActivityKindSwitchMap {
    /**
     * Case labels by NotificationType ordinal: EVENT is 1 and FEED is 2. Every other constant
     * stays 0 and takes the default branch.
     */
    static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType = new int[NotificationType.values().length];

    static {
        // A NoSuchFieldError for one constant is swallowed, so the remaining entries still get
        // mapped.
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
