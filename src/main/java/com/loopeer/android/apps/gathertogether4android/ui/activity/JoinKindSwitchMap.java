package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.RelationType;

/* synthetic */ class JoinKindSwitchMap {
    /**
     * Case labels by RelationType ordinal: JOIN is 1 and EVENT is 2. Any other constant stays
     * 0, the default branch.
     */
    static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType = new int[RelationType.values().length];

    static {
        // Each entry has its own try, so one absent constant leaves the others mapped.
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.JOIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.EVENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
