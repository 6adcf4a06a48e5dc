/*
 * Switch table for ShareTarget, built when the class loads. It maps each constant's ordinal to a
 * case label, and three constants receive labels in the static initializer below.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;

/* synthetic */ class ItemKindSwitchMap {
    /**
     * Case labels by ShareTarget ordinal: EVENT 1, VENUE 2, CARD 3. Other constants stay 0 and take
     * the default branch.
     */
    static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$ShareTarget = new int[ShareTarget.values().length];

    static {
        // The try around each store means a constant absent from the ShareTarget seen at run time
        // only skips that label. VENUE and CARD still get 2 and 3.
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$ShareTarget[ShareTarget.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$ShareTarget[ShareTarget.VENUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$ShareTarget[ShareTarget.CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
