/*
 * Fills the icon, the four text fields and the two divider views of a VenueBookDetailHolder from
 * the inflated row, looking each one up by its resource id. unbind sets every one of those fields
 * back to null.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueBookDetailAdapter$VenueBookDetailHolder$$ViewBinder<T extends VenueBookDetailAdapter.VenueBookDetailHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so list_item_venue_book_detail must contain all seven ids or
        // binding throws.
        view = finder.findRequiredView(source, R.id.image_venue_book_icon, "field 'imageVenueIcon'");
        target.imageVenueIcon = finder.castView(view, R.id.image_venue_book_icon, "field 'imageVenueIcon'");
        view = finder.findRequiredView(source, R.id.text_venue_book_title, "field 'textVenueTitle'");
        target.textVenueTitle = finder.castView(view, R.id.text_venue_book_title, "field 'textVenueTitle'");
        view = finder.findRequiredView(source, R.id.text_venue_book_time, "field 'textVenueTime'");
        target.textVenueTime = finder.castView(view, R.id.text_venue_book_time, "field 'textVenueTime'");
        view = finder.findRequiredView(source, R.id.text_venue_book_content, "field 'textVenueContent'");
        target.textVenueContent = finder.castView(view, R.id.text_venue_book_content, "field 'textVenueContent'");
        view = finder.findRequiredView(source, R.id.text_venue_book_content_alter, "field 'textVenueAlter'");
        target.textVenueAlter = finder.castView(view, R.id.text_venue_book_content_alter, "field 'textVenueAlter'");
        view = finder.findRequiredView(source, R.id.view_venue_line_top, "field 'viewLineTop'");
        // The divider lines are kept as plain View objects, so no cast is needed for them.
        target.viewLineTop = view;
        view = finder.findRequiredView(source, R.id.view_venue_line_bottom, "field 'viewLineBottom'");
        target.viewLineBottom = view;
    }

    /**
     * Only the holder's field references are cleared here; the views themselves are left
     * untouched.
     */
    @Override
    public void unbind(T target) {
        target.imageVenueIcon = null;
        target.textVenueTitle = null;
        target.textVenueTime = null;
        target.textVenueContent = null;
        target.textVenueAlter = null;
        target.viewLineTop = null;
        target.viewLineBottom = null;
    }
}
