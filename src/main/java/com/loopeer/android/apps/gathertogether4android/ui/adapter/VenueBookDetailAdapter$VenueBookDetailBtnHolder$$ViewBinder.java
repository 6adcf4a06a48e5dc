/*
 * Binds the button view of a VenueBookDetailBtnHolder by its id into the holder's btn field, and
 * clears that field again on unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueBookDetailAdapter$VenueBookDetailBtnHolder$$ViewBinder<T extends VenueBookDetailAdapter.VenueBookDetailBtnHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception if the layout lacks btn_venue_book_detail,
        // rather than leaving btn null.
        view = finder.findRequiredView(source, R.id.btn_venue_book_detail, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn_venue_book_detail, "field 'btn'");
    }

    @Override
    public void unbind(T target) {
        target.btn = null;
    }
}
