/*
 * When the filter menu's hide animation ends, this hides the menu's content container, resets the
 * animated view's vertical offset, clears the menu's running animator and tells the menu it has
 * closed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FilterMenuHideAnimatorListener extends AnimatorListenerAdapter {
    final FilterMenu menu;
    final View view;
    FilterMenuHideAnimatorListener(FilterMenu menu, View view) {
        this.menu = menu;
        this.view = view;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        menu.contentsAnimator.setVisibility(View.INVISIBLE);
        view.setTranslationY(0);
        menu.animator = null;
        menu.onMenuClosed();
    }
}
