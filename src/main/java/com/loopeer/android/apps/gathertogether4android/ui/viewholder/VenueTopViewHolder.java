/*
 * Header block for a venue, built on the shared venue holder. The constructor binds views, then
 * creates an image pager over the slider and a card adapter over the card container. bindVenue
 * must run before clicks are handled, because it sets the venue, the phone numbers and the book
 * button state that onClick depends on. Each bind splits the comma-separated phone and image
 * strings, shows or hides the refund note, summary, book button and slider, and hands the cards to
 * the adapter. The nested CardViewHolder renders one card and opens its detail on tap.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.model.enums.BookingStatus;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.BaseListAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.FrescoLoader;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;

import java.util.ArrayList;

public class VenueTopViewHolder extends VenueViewHolder {
    /**
     * Filled by each bindVenue from the venue's phone string; onClick picks the kind of call
     * dialog from its length.
     */
    String[] phoneNumbers;

    @Bind(R.id.venue_refund)
    TextView mVenueRefund;
    @Bind(R.id.venue_summary)
    TextView mVenueSummary;
    @Bind(R.id.btn_book)
    LinearLayout mBookBtn;
    @Bind(R.id.slider)
    AutoLoopLayout mAutoLoopLayout;
    @Bind(R.id.venue_card_container)
    LinearLayout mVenueCardContainer;

    private FeedImageViewHolder imagePager;
    private BaseListAdapter<Card> cardAdapter;
    /**
     * Keeps the item view passed to the constructor.
     */
    View rootView;

    public VenueTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        // Must run after ButterKnife.bind, because both helpers wrap views (mAutoLoopLayout,
        // mVenueCardContainer) that are null before binding.
        initHelpers();
    }

    private void initHelpers() {
        imagePager = new FeedImageViewHolder(mAutoLoopLayout, true);
        // The card adapter gets this holder and the container that its card rows are placed in.
        cardAdapter = new VenueTopCardAdapter(this, mVenueCardContainer);
    }

    @Override
    public void bindVenue(Venue venue) {
        super.bindVenue(venue);
        // The note shows when supportRefund equals CANOT_BOOK's string, and its text is always the
        // can-not-refund message.
        mVenueRefund.setVisibility(venue.supportRefund.equals(BookingStatus.CANOT_BOOK.toString()) ? View.VISIBLE : View.GONE);
        mVenueRefund.setText(R.string.can_not_refund);
        // TextUtils.isEmpty is true for both null and "", so either one hides the summary instead
        // of leaving a blank area.
        if (TextUtils.isEmpty(venue.summary)) {
            mVenueSummary.setVisibility(View.GONE);
        } else {
            mVenueSummary.setVisibility(View.VISIBLE);
            mVenueSummary.setText(venue.summary);
        }
        // Recomputed on every bind, so the call handler always uses the numbers of the venue
        // currently shown.
        phoneNumbers = DataFormatUtils.splitCommas(venue.phone);
        mBookBtn.setVisibility(venue.supportBook.equals(BookingStatus.CAN_BOOK.toString()) ? View.VISIBLE : View.GONE);

        ArrayList<String> images = DataFormatUtils.splitToList(venue.image);
        imagePager.bindImages(images);
        // The pager gets the list even when it is empty, and the slider is hidden when the list
        // has no entries.
        mAutoLoopLayout.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);

        cardAdapter.setItems(venue.cards);
    }

    @OnClick({R.id.call_layout, R.id.venue_preview_img, R.id.btn_book})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_book:
                // With an incomplete profile the user is asked to complete their info instead of
                // being sent to booking.
                if (!AccountUtils.isProfileComplete()) {
                    ActivityLauncher.showPerfectInfoDialog(view.getContext());
                } else {
                    ActivityLauncher.openVenueBook(view.getContext(), venue);
                }
                break;
            case R.id.call_layout:
                // Exactly one number brings up a confirm dialog for that number. Zero or two or
                // more numbers fall through to the dialog that lists the whole array.
                if (phoneNumbers.length == 1) {
                    ActivityLauncher.showCallConfirmDialog(view.getContext(), phoneNumbers[0], R.string.common_phone_cancel, R.string.common_phone_ok);
                } else {
                    ActivityLauncher.showCallDialog(view.getContext(), phoneNumbers);
                }
                break;
            // The preview image is also wired to this method but reaches this branch, so a tap on
            // it does nothing here.
            default:
                break;
        }

    }

    /**
     * Row for one card inside the header's card container. The whole row view is its own click
     * target and opens the detail of the card it holds.
     */
    static public class CardViewHolder extends BaseListAdapter.BaseViewHolder<Card> implements View.OnClickListener {
        @Bind(R.id.card_image)
        SimpleDraweeView mCardImage;
        @Bind(R.id.card_name)
        TextView mCardName;
        @Bind(R.id.card_now_price)
        TextView mCardNowPrice;
        @Bind(R.id.card_original_price)
        TextView mCardOriginalPrice;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // OR-ing in the strike-through flag keeps the view's other paint flags, so the
            // original price is drawn crossed out. This is done once in the constructor and holds
            // across binds.
            mCardOriginalPrice.setPaintFlags(mCardOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void bind(Card item, int position) {
            super.bind(item, position);
            FrescoLoader.loadByString(mCardImage, DataFormatUtils.stripAfterComma(item.image));
            mCardName.setText(item.name);
            mCardNowPrice.setText(NumberFormatUtils.formatMoneyWithSymbol(item.nowPrice));
            mCardOriginalPrice.setText(NumberFormatUtils.formatMoneyWithSymbol(item.originalPrice));
        }

        @Override
        public void onClick(View v) {
            // Opens the detail for the card that getData returns, using the row's Context.
            ActivityLauncher.openCardDetail(getContext(), getData());
        }
    }
}
