package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.anim.core.AnimationCallbackAdapter;
import com.anim.core.AnimationTask;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;

/**
 * Closes the activity only once the exit animation has ended, so the animation plays in full.
 */
class ExitAnimatorListener extends AnimationCallbackAdapter {
   final PublishActivity activity;

   ExitAnimatorListener(PublishActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onEnd(AnimationTask animation) {
      super.onEnd(animation);
      ActivityLauncher.closeActivity(this.activity);
   }
}
