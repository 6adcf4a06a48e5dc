package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.RelationType;

/* synthetic */ class ActivityKindSwitchMap {
    /**
     * Case labels by RelationType ordinal: EVENT is 1 and FEED is 2. Every other constant
     * stays 0 and takes the default branch.
     */
    static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType = new int[RelationType.values().length];

    static {
        // A NoSuchFieldError for one constant is swallowed, so the remaining entries still get
        // mapped.
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
