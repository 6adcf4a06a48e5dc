package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.NotificationType;

/* synthetic */ class JoinKindSwitchMap {
    /**
     * Case labels by NotificationType ordinal: JOIN is 1 and EVENT is 2. Any other constant stays
     * 0, the default branch.
     */
    static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType = new int[NotificationType.values().length];

    static {
        // Each entry has its own try, so one absent constant leaves the others mapped.
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.JOIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$NotificationType[NotificationType.EVENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
