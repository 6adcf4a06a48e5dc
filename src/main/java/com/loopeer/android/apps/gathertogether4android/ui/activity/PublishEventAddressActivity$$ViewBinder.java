/*
 * Fills PublishEventAddressActivity's view fields from its layout and clears them again. bind
 * first lets the superclass binder fill the fields it handles. It then finds each required view by
 * id and casts it into the matching field. The quoted field name is the label the finder uses in
 * its error if a view is missing or has the wrong type. unbind clears the same four fields after
 * the superclass has cleared its own.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class PublishEventAddressActivity$$ViewBinder<T extends PublishEventAddressActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // The empty-state text comes from the platform id android.R.id.empty, not from the app's
        // own R class.
        view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.switcher_address, "field 'switcherAddress'");
        target.switcherAddress = finder.castView(view, R.id.switcher_address, "field 'switcherAddress'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.editSearch = null;
        target.recyclerView = null;
        target.empty = null;
        target.switcherAddress = null;
    }
}
