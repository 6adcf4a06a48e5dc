package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueBookActivity$$ViewBinder<T extends VenueBookActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.text_venue_book_venue, "field 'mTextVenue'");
        target.mTextVenue = (TextView) finder.castView(view, R.id.text_venue_book_venue, "field 'mTextVenue'");
        view = (View) finder.findRequiredView(source, R.id.text_venue_book_times, "field 'mTextTimes' and method 'onClick'");
        target.mTextTimes = (TextView) finder.castView(view, R.id.text_venue_book_times, "field 'mTextTimes'");
        view.setOnClickListener(new VenueBookClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.text_venue_book_amount, "field 'mTextAmount'");
        target.mTextAmount = (TextView) finder.castView(view, R.id.text_venue_book_amount, "field 'mTextAmount'");
        view = (View) finder.findRequiredView(source, R.id.edit_venue_book_name, "field 'mEditName'");
        target.mEditName = (EditText) finder.castView(view, R.id.edit_venue_book_name, "field 'mEditName'");
        view = (View) finder.findRequiredView(source, R.id.text_venue_book_sex, "field 'mTextSex' and method 'onClick'");
        target.mTextSex = (TextView) finder.castView(view, R.id.text_venue_book_sex, "field 'mTextSex'");
        view.setOnClickListener(new VenueBookSexClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_venue_book_contact, "field 'mEditContact'");
        target.mEditContact = (EditText) finder.castView(view, R.id.edit_venue_book_contact, "field 'mEditContact'");
        view = (View) finder.findRequiredView(source, R.id.btn_venue_book_submit, "method 'onClick'");
        view.setOnClickListener(new VenueBookSubmitClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTextVenue = null;
        target.mTextTimes = null;
        target.mTextAmount = null;
        target.mEditName = null;
        target.mTextSex = null;
        target.mEditContact = null;
    }
}
