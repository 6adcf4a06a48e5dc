/*
 * Shows one card passed in through the intent, lets the user pick how many to buy, and opens the
 * order screen with that count. onCreate reads the card, prepares the views and fills them from
 * the passed card. It then asks the card API for the details, handing the result to
 * CardDetailLoadCallback. The activity is registered on the default EventBus so that a posted
 * Sentinel closes it, and it unregisters in onDestroy.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.CardApi;
import com.loopeer.android.apps.gathertogether4android.marker.Sentinel;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.FeedImageViewHolder;
import com.loopeer.android.apps.gathertogether4android.ui.widget.NumberPickerHorizontal;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;

public class CardDetailActivity extends SocialSportBaseActivity implements NumberPickerHorizontal.OnValueChangeListener {

    @Bind(R.id.slider)
    AutoLoopLayout mAutoLoopLayout;
    @Bind(R.id.card_name)
    TextView mCardName;
    @Bind(R.id.card_refund_tip)
    TextView mCardRefundTip;
    @Bind(R.id.card_now_price)
    TextView mCardNowPrice;
    @Bind(R.id.card_original_price)
    TextView mCardOriginalPrice;
    @Bind(R.id.card_count_picker)
    NumberPickerHorizontal mCardCountPicker;
    @Bind(R.id.card_summary)
    TextView mCardSummary;
    @Bind(R.id.btn_card_buy)
    Button mBtnCardBuy;

    private CardApi cardApi;
    /**
     * The card on show, read from the extra_card extra; bindCardInfo, requestCardDetail and
     * onBuyClick all read it.
     */
    Card card;
    /**
     * Count handed to the order screen; setupViews sets it to 1 and it then follows the picker.
     */
    private int buyCount;
    private FeedImageViewHolder sliderHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        // subscribe to onEventMainThread events; undone in onDestroy
        EventBus.getDefault().register(this);
        // The order matters: setupToolbar sets card and setupViews creates sliderHolder, and
        // bindCardInfo needs both.
        setupToolbar();
        setupViews();
        bindCardInfo();

        cardApi = ApiClient.getCardApi();
        // Runs after cardApi is assigned on the line above, since the request goes through it.
        requestCardDetail();
    }

    private void setupToolbar() {
        // Reads the card from the intent; if the extra is missing, card stays null and
        // bindCardInfo throws NullPointerException on card.image.
        card = (Card) getIntent().getSerializableExtra("extra_card");
    }

    private void setupViews() {
        sliderHolder = new FeedImageViewHolder(mAutoLoopLayout, false);
        mCardCountPicker.setOnValueChangeListener(this);
        buyCount = 1;
        mCardCountPicker.setMinValue(1);
        // OR-ing in the strike-through flag keeps the paint flags already set, so the original
        // price is drawn crossed out.
        mCardOriginalPrice.setPaintFlags(mCardOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    final void bindCardInfo() {
        // The slider is hidden when card.image is null or empty. The field still goes through
        // DataFormatUtils.splitToList, and the slider holder is given the result.
        boolean hasImage = !TextUtils.isEmpty(card.image);
        mAutoLoopLayout.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        sliderHolder.bindImages(DataFormatUtils.splitToList(card.image));

        mCardName.setText(card.name);
        mCardRefundTip.setText(card.refundType.getStringRes());
        mCardNowPrice.setText(NumberFormatUtils.formatMoneyWithSymbol(card.nowPrice));
        mCardOriginalPrice.setText(NumberFormatUtils.formatMoneyWithSymbol(card.originalPrice));
        mCardSummary.setText(card.summary);
    }

    private void requestCardDetail() {
        // Sends the account's user id and token together with the card id; CardDetailLoadCallback
        // receives the result.
        cardApi.getCardDetail(
                AccountUtils.getUserId(),
                AccountUtils.getToken(),
                card.id, new CardDetailLoadCallback(this));
    }

    @Override
    public void onValueChanged(NumberPickerHorizontal picker, int oldVal, int newVal) {
        buyCount = newVal;
        // Buying is disabled whenever the picker reports 0 or less; the minimum of 1 set in
        // setupViews normally keeps it enabled.
        mBtnCardBuy.setEnabled(newVal > 0);
    }

    @OnClick(R.id.btn_card_buy)
    void onBuyClick() {
        // Passes the current card and the picked count, e.g. 3 if the picker was moved from 1 to
        // 3.
        ActivityLauncher.openCardOrder(this, card, buyCount);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus no longer delivers to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any Sentinel posted on the default bus closes this screen; EventBus delivers it on the main
     * thread because of the method name.
     */
    public void onEventMainThread(Sentinel sentinel) {
        finish();
    }
}
