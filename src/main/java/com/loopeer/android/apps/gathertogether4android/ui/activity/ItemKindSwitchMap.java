package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.ItemType;

/* synthetic */ class ItemKindSwitchMap {
    /**
     * Case labels by ItemType ordinal: EVENT 1, VENUE 2, CARD 3. Other constants stay 0 and take
     * the default branch.
     */
    static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$ItemType = new int[ItemType.values().length];

    static {
        // Each NoSuchFieldError is caught per entry, so one missing constant does not block the
        // rest.
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$ItemType[ItemType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$ItemType[ItemType.VENUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$ItemType[ItemType.CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
