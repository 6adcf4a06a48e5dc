/*
 * Dialog button handler that only dismisses its own dialog. It leaves PersonInfoEditActivity's
 * state exactly as it was.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class AddressCancelListener implements DialogInterface.OnClickListener {
   final PersonInfoEditActivity activity;

   AddressCancelListener(PersonInfoEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
