/*
 * Shows an overlay with a blurred background and two buttons that lead to publishing a share or an
 * event. Each time the window gains focus, the background image is blurred asynchronously and both
 * buttons slide up from the bottom of the screen to their laid-out positions. The back key and the
 * close button slide the buttons back down in a set that carries an ExitAnimatorListener. A share
 * or event click opens the matching screen and finishes this one if the profile is complete, and
 * shows a dialog otherwise.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import jp.wasabeef.blurry.Blurry;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DisplayUtils;

public class PublishActivity extends SocialSportBaseActivity {

    @Bind(R.id.image_bg)
    ImageView imageBg;
    @Bind(R.id.image_publish_close)
    ImageView imagePublishClose;
    @Bind(R.id.btn_publish_share)
    LinearLayout btnPublishShare;
    @Bind(R.id.btn_publish_event)
    LinearLayout btnPublishEvent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, not only the first, so the blur and slide-in replay
        // whenever the window regains focus. Layout is done by then, so getTop gives real
        // positions.
        if (hasFocus) {
            setupToolbar();
        }
    }

    private void setupToolbar() {
        blurBackground();
        animateButtonsIn();
    }

    private void startExitAnimations() {
        animateButtonsOutAndExit();
    }

    private void animateButtonsIn() {
        ObjectAnimator shareAnimIn = createEnterAnimator(btnPublishShare);
        ObjectAnimator eventAnimIn = createEnterAnimator(btnPublishEvent);

        AnimatorSet as = new AnimatorSet();
        // Both animations start together. The stagger between the buttons comes only from their
        // own start delays.
        as.play(shareAnimIn).with(eventAnimIn);
        as.start();
    }

    private void animateButtonsOutAndExit() {
        ObjectAnimator shareAnimIn = createExitAnimator(btnPublishShare);
        ObjectAnimator eventAnimIn = createExitAnimator(btnPublishEvent);

        AnimatorSet as = new AnimatorSet();
        // The listener is added to the set rather than to either animator.
        as.addListener(new ExitAnimatorListener(this));
        as.play(shareAnimIn).with(eventAnimIn);
        as.start();
    }

    private ObjectAnimator createEnterAnimator(final View view) {
        return createSlideAnimator(view, true);
    }

    private ObjectAnimator createExitAnimator(final View view) {
        return createSlideAnimator(view, false);
    }

    // Slides the view vertically between the screen height and its laid-out top.
    private ObjectAnimator createSlideAnimator(final View view, boolean isShowAnim) {
        int height = DisplayUtils.getScreenHeight(this);
        // Animating "y" changes the translation and not the top, so getTop still gives the
        // laid-out position during an exit that follows an entry.
        final int endY = view.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view,
                "y",
                new float[]{isShowAnim ? (float) height : endY, isShowAnim ? (float) endY : height}
        );
        // On entry the button passes its target slightly and then settles back.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(300L);
        // The event button starts 100 ms after the share button, with delays of 124 and 24 ms.
        animator.setStartDelay(view == btnPublishEvent ? 124L : 24L);
        animator.addListener(new SlideAnimatorListener(this, view));
        return animator;
    }


    private void blurBackground() {
        // The radius is 25 and sampling is 1, so there is no downscaling. The blur runs
        // asynchronously, captures imageBg and draws the result back into it.
        Blurry.with(this)
                .radius(25)
                .sampling(1)
                .async()
                .capture(imageBg)
                .into(imageBg);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default immediate finish is skipped in favour
        // of the exit animation.
        startExitAnimations();
    }

    @OnClick({R.id.btn_close, R.id.btn_publish_share, R.id.btn_publish_event})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                startExitAnimations();
                break;
            case R.id.btn_publish_share:
                if (AccountUtils.isProfileComplete()) {
                    ActivityLauncher.openPublishShare(this);
                    // The overlay finishes only after a successful launch. If the profile is
                    // incomplete, it stays open behind the dialog.
                    finish();
                } else {
                    ActivityLauncher.showPerfectInfoDialog(this);
                }
                break;
            case R.id.btn_publish_event:
                if (AccountUtils.isProfileComplete()) {
                    ActivityLauncher.openPublishEvent(this, null, null);
                    // This follows the same rule as the share branch: finish only after opening
                    // the event screen.
                    finish();
                } else {
                    ActivityLauncher.showPerfectInfoDialog(this);
                }
                break;
            default:
                break;
        }
    }
}
