package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import com.anim.core.AnimationCallbackAdapter;
import com.anim.core.AnimationTask;

/**
 * Makes the target view visible when its slide starts so the first frame is shown.
 */
class SlideAnimatorListener extends AnimationCallbackAdapter {
   final PublishActivity activity;
   final View view;

   SlideAnimatorListener(PublishActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onStart(AnimationTask animation) {
      super.onStart(animation);
      // The value 0 is View.VISIBLE.
      this.view.setVisibility(0);
   }
}
