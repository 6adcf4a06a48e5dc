/*
 * Lookup table that a switch over RelationType uses. The array has one slot per constant, indexed
 * by ordinal, and the static initializer gives five constants nonzero labels when the class loads.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.RelationType;

/* synthetic */ class CategorySwitchMap {
    /**
     * Case labels by RelationType ordinal: EVENT 1, FEED 2, COACH 3, OFFICIAL 4, EVENT_EDIT 5.
     * Every other constant stays 0 and falls to the default branch.
     */
    static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType = new int[RelationType.values().length];

    static {
        // Each store sits in its own try. If the RelationType loaded at run time lacks a constant,
        // the NoSuchFieldError skips only that label and the others still load.
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Labels do not follow ordinal order: COACH gets 3 whatever its ordinal is, and the
            // switch matches on that label.
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.COACH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.OFFICIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$RelationType[RelationType.EVENT_EDIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
