/*
 * Gives each AuditStatus constant a fixed case number from 1 to 4, keyed by its ordinal. Switch
 * statements can then branch on stable numbers rather than on raw ordinals.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;

// Switch case indices for the AuditStatus constants
class AuditStatusSwitchMap {
   /**
    * The array is sized by values(), so every ordinal has a slot. Slots not set below stay 0,
    * which matches no case.
    */
   static final int[] $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$AuditStatus = new int[AuditStatus.values().length];

   static {
      // Each entry sits in its own try. If a constant is gone from the enum, the NoSuchFieldError
      // is caught and only that slot stays 0, while PASSED, for example, still gets 2.
      try {
         $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$AuditStatus[AuditStatus.VERIFYING.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$AuditStatus[AuditStatus.PASSED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$AuditStatus[AuditStatus.CANCELLED.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$com$loopeer$android$apps$gathertogether4android$model$enums$AuditStatus[AuditStatus.REJECTED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
   }
}
