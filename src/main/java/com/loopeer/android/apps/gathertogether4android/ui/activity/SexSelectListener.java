/*
 * List-dialog handler that stores the chosen index in PublishEventActivity's draft through
 * setSexIndex and then refreshes the view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class SexSelectListener implements DialogInterface.OnClickListener {
   final PublishEventActivity activity;

   SexSelectListener(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.draft.setSexIndex(which);
      this.activity.refreshView();
   }
}
