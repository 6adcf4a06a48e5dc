/*
 * Animation listener that closes PublishActivity through ActivityLauncher.closeActivity only in
 * onAnimationEnd. The exit animation therefore plays to its end before the activity goes.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;

class ExitAnimatorListener extends AnimatorListenerAdapter {
   final PublishActivity activity;

   ExitAnimatorListener(PublishActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      ActivityLauncher.closeActivity(this.activity);
   }
}
