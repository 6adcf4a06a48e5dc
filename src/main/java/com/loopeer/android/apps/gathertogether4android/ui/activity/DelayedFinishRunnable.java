/*
 * Runnable that calls goToHome on PublishEventActivity when run. Any delay comes from whoever
 * posts it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

class DelayedFinishRunnable implements Runnable {
   final PublishEventActivity activity;

   DelayedFinishRunnable(PublishEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.goToHome();
   }
}
