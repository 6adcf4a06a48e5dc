/*
 * Binds FeedFragment's filter menu, search view and touch intercepter from its layout by id,
 * casting where the field's type needs it. unbind sets the same three fields back to null.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class FeedFragment$$ViewBinder<T extends FeedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView demands that the id is present in the layout, and castView converts the
        // view to the field's type.
        target.mFilter = finder.castView(finder.findRequiredView(source, R.id.filter_menu, "field 'mFilter'"), R.id.filter_menu, "field 'mFilter'");
        target.mSearchView = finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'"), R.id.search_view, "field 'mSearchView'");
        target.mTouchIntercepter = finder.findRequiredView(source, R.id.touch_intercepter, "field 'mTouchIntercepter'");
    }

    @Override
    public void unbind(T target) {
        target.mFilter = null;
        target.mSearchView = null;
        target.mTouchIntercepter = null;
    }
}
