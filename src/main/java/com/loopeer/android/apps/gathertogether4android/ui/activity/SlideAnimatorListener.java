/*
 * Animation listener for PublishActivity. It sets the given view's visibility to 0 in
 * onAnimationStart, so the change is made as the animation begins rather than earlier.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SlideAnimatorListener extends AnimatorListenerAdapter {
   final PublishActivity activity;
   final View view;

   SlideAnimatorListener(PublishActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onAnimationStart(Animator animation) {
      super.onAnimationStart(animation);
      this.view.setVisibility(0);
   }
}
