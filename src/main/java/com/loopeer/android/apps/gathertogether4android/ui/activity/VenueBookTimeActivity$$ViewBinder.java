/*
 * Binds the booking-time screen's views and its submit click handler onto a VenueBookTimeActivity,
 * on top of the views the base activity binder already handles. bind and unbind both call the
 * parent first, so shared base fields are set before, and cleared before, the fields handled here.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable.ScrollTableView;

public class VenueBookTimeActivity$$ViewBinder<T extends VenueBookTimeActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first so the base activity's views are bound before this screen's
        // own views.
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.scroll_table_view, "field 'scrollTableView'");
        target.scrollTableView = (ScrollTableView) finder.castView(view, R.id.scroll_table_view, "field 'scrollTableView'");
        view = (View) finder.findRequiredView(source, R.id.text_venue_book_price, "field 'textVenueBookPrice'");
        target.textVenueBookPrice = (TextView) finder.castView(view, R.id.text_venue_book_price, "field 'textVenueBookPrice'");
        // The description names both the field and the click method, so an error for a missing
        // button mentions the handler too; findRequiredView fails rather than returning null.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        // The listener receives this binder and the target, so a submit tap reaches the activity's
        // onClick.
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'"); view.setOnClickListener(new VenueBookTimeClickListener(this,target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the four fields drops the activity's references to views that are no longer
        // bound.
        target.recyclerView = null;
        target.scrollTableView = null;
        target.textVenueBookPrice = null;
        target.btnSubmit = null;

    }
}
