/*
 * Dialog button handler whose onClick is empty. Choosing it leaves PublishEventActivity exactly as
 * it was.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
   final PublishEventActivity activity;

   ExitCancelListener(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {}
}
