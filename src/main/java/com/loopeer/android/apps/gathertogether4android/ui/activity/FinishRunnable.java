/*
 * Runnable that calls finishActivity on PersonInfoEditActivity whenever it runs.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

class FinishRunnable implements Runnable {
   final PersonInfoEditActivity activity;

   FinishRunnable(PersonInfoEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.finishActivity();
   }
}
