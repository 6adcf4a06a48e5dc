/*
 * Order form for one card. It shows the name, unit price, count and total from the intent extras,
 * checks the buyer's name and phone, and submits a CardOrderRequest through the card API.
 * setupToolbar builds the request from the extras, and bindViews reads the count back from it.
 * onSubmitClick fills in the account and contact fields only after every check passes. The
 * activity registers on the default EventBus so a posted Sentinel finishes it, and it unregisters
 * in onDestroy.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.CardApi;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderRequest;
import com.loopeer.android.apps.gathertogether4android.marker.Sentinel;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

public class CardOrderActivity extends SocialSportBaseActivity {

    @Bind(R.id.card_name)
    TextView mCardName;
    @Bind(R.id.card_price)
    TextView mCardPrice;
    @Bind(R.id.card_count)
    TextView mCardCount;
    @Bind(R.id.edit_card_order_name)
    EditText mEditCardOrderName;
    @Bind(R.id.edit_card_order_phone)
    EditText mEditCardOrderPhone;
    @Bind(R.id.card_order_total)
    TextView mCardOrderTotal;

    private CardApi cardApi;
    private Card card;
    /**
     * Built in setupToolbar from the card id and the count; the account, token, name and phone are
     * filled in only at submit time.
     */
    private CardOrderRequest order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_order);
        // subscribe to onEventMainThread events; undone in onDestroy
        EventBus.getDefault().register(this);
        setHomeUpEnabled(true);
        setupToolbar();
        bindViews();
        initCardApi();
    }

    private void setupToolbar() {
        card = (Card) getIntent().getSerializableExtra("extra_card");
        // Falls back to a count of 1 when the extra is missing.
        int cardCount = getIntent().getIntExtra("extra_card_count", 1);
        order = new CardOrderRequest(card.id, cardCount);
    }

    private void bindViews() {
        mCardName.setText(card.name);
        mCardPrice.setText(NumberFormatUtils.formatMoneyWithSymbol(card.nowPrice));
        mCardCount.setText(getString(R.string.count_format, order.count));
        // The total is unit price times count, e.g. a nowPrice of 30 and a count of 3 give 90,
        // shown with the currency symbol.
        mCardOrderTotal.setText(NumberFormatUtils.formatMoneyWithSymbol(card.nowPrice * order.count));
    }

    private void initCardApi() {
        cardApi = ApiClient.getCardApi();
    }

    @OnClick(R.id.btn_card_order_submit)
    void onSubmitClick() {
        // The checks run in order and the first one that fails shows a toast and stops. Using the
        // trimmed length means input made only of spaces counts as empty.
        if (TextUtils.getTrimmedLength(mEditCardOrderName.getText()) == 0) {
            showToastRes(R.string.card_order_name_hint);
        } else if (TextUtils.getTrimmedLength(mEditCardOrderPhone.getText()) == 0) {
            showToastRes(R.string.card_order_phone_hint);
        } else if (TextUtils.getTrimmedLength(mEditCardOrderPhone.getText()) < 11) {
            showToast("手机号格式错误");
        } else if (!mEditCardOrderPhone.getText().toString().startsWith("1")) {
            showToast("手机号格式错误");
        } else if (!AccountUtils.isLoggedIn()) {
            // A logged-out user is sent to login and nothing is submitted; after logging in, the
            // user has to tap submit again.
            ActivityLauncher.openLogin(this, false);
        } else {
            order.mAccountId = AccountUtils.getUserId();
            order.mToken = AccountUtils.getToken();
            // The name and phone are stored exactly as typed, without trimming.
            order.name = mEditCardOrderName.getText().toString();
            order.phone = mEditCardOrderPhone.getText().toString();
            showProgress("");
            // The progress indicator shown just before stays up while CardOrderLoadCallback waits
            // for the result.
            cardApi.submitCard(order, new CardOrderLoadCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any Sentinel posted on the default bus closes this form on the main thread.
     */
    public void onEventMainThread(Sentinel sentinel) {
        finish();
    }
}
