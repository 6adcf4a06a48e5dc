/*
 * Binds the four views of an EventFragment from its layout into the fragment's fields, and clears
 * them again. bind looks up each required view by id and casts it where the field's type needs
 * that. It also gives the city view a click listener. unbind sets the same four fields to null, so
 * the fragment holds no views after its view is destroyed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.widget.FilterMenu;
import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.event_city, "field 'mEventCity' and method 'onClick'");
        target.mEventCity = finder.castView(view, R.id.event_city, "field 'mEventCity'");
        // The view found for mEventCity also gets the click listener, which is built from this
        // binder and the target fragment.
        view.setOnClickListener(new EventClickListener(this, target));

        target.mSearchView = finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'"), R.id.search_view, "field 'mSearchView'");
        target.mFilterMenu = finder.castView(finder.findRequiredView(source, R.id.filter_menu, "field 'mFilterMenu'"), R.id.filter_menu, "field 'mFilterMenu'");
        // The touch intercepter is stored as a plain View, so no cast is needed.
        target.mTouchIntercepter = finder.findRequiredView(source, R.id.touch_intercepter, "field 'mTouchIntercepter'");
    }

    @Override
    public void unbind(T target) {
        target.mEventCity = null;
        target.mSearchView = null;
        target.mFilterMenu = null;
        target.mTouchIntercepter = null;
    }
}
