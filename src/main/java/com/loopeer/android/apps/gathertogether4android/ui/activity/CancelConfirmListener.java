/*
 * Dialog button handler that calls PublishEventActivity.cancelEvent when pressed. The dialog and
 * which-button arguments are ignored.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
   final PublishEventActivity activity;

   CancelConfirmListener(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.cancelEvent();
   }
}
