/*
 * Dialog button handler that finishes PublishEventActivity when pressed. The dialog and
 * which-button arguments are not used.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
   final PublishEventActivity activity;

   ExitConfirmListener(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}
