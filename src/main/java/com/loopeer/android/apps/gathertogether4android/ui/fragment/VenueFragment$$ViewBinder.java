/*
 * Binds VenueFragment's four views by id from the given source and attaches the city click
 * listener. unbind clears the same fields. findRequiredView fails when an id is missing from the
 * layout, so bind cannot leave a field null.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.widget.FilterMenu;
import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;

public class VenueFragment$$ViewBinder<T extends VenueFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.venue_city, "field 'mVenueCity' and method 'onClick'");
    target.mVenueCity = finder.castView(view, R.id.venue_city, "field 'mVenueCity'");
    // Only the city view gets a listener; the search view, filter menu and overlay are wired up
    // later by VenueFragment.bindListeners.
    view.setOnClickListener(new VenueClickListener(this, target));
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.filter_menu, "field 'mFilterMenu'");
    target.mFilterMenu = finder.castView(view, R.id.filter_menu, "field 'mFilterMenu'");
    view = finder.findRequiredView(source, R.id.touch_intercepter, "field 'mTouchIntercepter'");
    // No cast is needed because the field is a plain View.
    target.mTouchIntercepter = view;
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's helper listeners must not touch these fields until the next bind.
    target.mVenueCity = null;
    target.mSearchView = null;
    target.mFilterMenu = null;
    target.mTouchIntercepter = null;
  }
}
