/*
 * Shows one purchase record from the intent and offers the action its status allows: pay, refund,
 * or open the card. onCreate reads the record and the new-order flag, then binds the basic fields.
 * For a new order it shows progress and schedules a PollTimerTask one second later; otherwise it
 * loads the detail at once. A load goes through getCardOrderDetail with OrderLoadCallback, and
 * refreshOrderViews fills the price, count, total, summary and button from order. The timer is
 * cancelled in onDestroy.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.CardApi;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderMapper;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.model.enums.RefundOption;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.FrescoLoader;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

import java.util.Timer;

public class CardOrderDetailActivity extends SocialSportBaseActivity {

    @Bind(R.id.card_image)
    SimpleDraweeView mCardImage;
    @Bind(R.id.card_name)
    TextView mCardName;
    @Bind(R.id.card_refund_tip)
    TextView mCardRefundTip;
    @Bind(R.id.card_order_info_container)
    LinearLayout mCardOrderInfoContainer;
    @Bind(R.id.card_order_price)
    TextView mCardOrderPrice;
    @Bind(R.id.card_order_count)
    TextView mCardOrderCount;
    @Bind(R.id.card_order_total)
    TextView mCardOrderTotal;
    @Bind(R.id.card_order_summary)
    TextView mCardOrderSummary;
    @Bind(R.id.card_order_refund)
    Button mCardOrderRefund;

    private CardApi cardApi;
    /**
     * The record on show; every binding and action method reads it.
     */
    PurchaseRecord order;
    /**
     * Taken from the extra_new_order extra and false when that is missing; it picks between the
     * delayed poll and an immediate load.
     */
    private boolean isNewOrder;
    /**
     * Created only for new orders and null otherwise, which is why onDestroy checks it before
     * cancelling.
     */
    private Timer pollTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_order_detail);
        ButterKnife.bind(this);
        setupToolbar();
        initCardApi();
        bindOrderInfo();
        if (isNewOrder) {
            showProgress("");
            pollTimer = new Timer();
            // schedule with only a delay runs the task once, 1000 ms later, not repeatedly; the
            // progress indicator stays up until then.
            pollTimer.schedule(new PollTimerTask(this), 1000);
        } else {
            loadOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        if (pollTimer != null) {
            // Cancelling stops a task that is still pending from running after the activity is
            // gone.
            pollTimer.cancel();
        }
        super.onDestroy();
    }

    private void setupToolbar() {
        order = (PurchaseRecord) getIntent().getSerializableExtra("extra_card_order");
        isNewOrder = getIntent().getBooleanExtra("extra_new_order", false);
    }

    private void initCardApi() {
        setHomeUpEnabled(true);
        cardApi = ApiClient.getCardApi();
    }

    private void bindOrderInfo() {
        // The image field goes through DataFormatUtils.stripAfterComma, and the resulting string
        // is loaded into the drawee.
        FrescoLoader.loadByString(mCardImage, DataFormatUtils.stripAfterComma(order.image));
        mCardName.setText(order.cardName);
        // The tip shows only for refundable orders whose status is declared at or before
        // PAY_SUCCESS, since enum compareTo compares declaration order. Otherwise the tip keeps
        // the visibility it already has.
        if (RefundOption.SUPPORTED.equals(order.refundType)
                && PurchaseRecord.PurchaseStatus.PAY_SUCCESS.compareTo(order.status) >= 0) {
            mCardRefundTip.setVisibility(View.VISIBLE);
            mCardRefundTip.setText(order.refundType.getStringRes());
        }
    }

    // Called on the Timer's thread; the fetch runs on the UI thread.
    final void pollOrder() {
        runOnUiThread(new LoadOrderDetailRunnable(this));
    }

    final void loadOrderDetail() {
        // Every load shows the progress indicator, including the one reached through the poll.
        showProgress("");
        cardApi.getCardOrderDetail(AccountUtils.getUserId(), AccountUtils.getToken(), order.id, new OrderLoadCallback(this));
    }

    final void refreshOrderViews() {
        bindOrderInfo();
        mCardOrderInfoContainer.setVisibility(View.VISIBLE);
        // The unit price is derived from the total, e.g. a fee of 200 over 4 cards gives 50.
        mCardOrderPrice.setText(NumberFormatUtils.formatMoneyWithSymbol(order.fee / order.number));
        mCardOrderCount.setText(getString(R.string.count_format, order.number));
        // The template is parsed as HTML, so any markup in card_order_total_format is rendered
        // around the formatted fee.
        mCardOrderTotal.setText(Html.fromHtml(
                getString(R.string.card_order_total_format, NumberFormatUtils.formatMoneyWithSymbol(order.fee))));

        // The summary appears only once the order is no longer waiting for payment; its text comes
        // from toDisplayText.
        if (!PurchaseRecord.PurchaseStatus.WAIT_PAY.equals(order.status)) {
            mCardOrderSummary.setVisibility(View.VISIBLE);
            mCardOrderSummary.setText(order.toDisplayText());
        }
        updateRefundButton();
    }

    final void updateRefundButton() {
        // The button is shown for unpaid orders or refundable ones, and enabled only when the
        // status is declared at or before PAY_SUCCESS. Its label comes from the status. If neither
        // condition holds, its visibility is left as it was.
        if (PurchaseRecord.PurchaseStatus.WAIT_PAY.equals(order.status)
                || RefundOption.SUPPORTED.equals(order.refundType)) {
            mCardOrderRefund.setVisibility(View.VISIBLE);
            mCardOrderRefund.setEnabled(
                    PurchaseRecord.PurchaseStatus.PAY_SUCCESS.compareTo(order.status) >= 0);
            mCardOrderRefund.setText(order.status.getBtnText());
        }
    }

    @OnClick(R.id.card_order_refund)
    void onButtonClick() {
        // WAIT_PAY opens payment for the mapped order with ShareTarget.CARD, and PAY_SUCCESS
        // starts a refund; any other status does nothing.
        switch (order.status) {
            case WAIT_PAY:
                ActivityLauncher.openPay(this, ShareTarget.CARD, CardOrderMapper.fromPurchase(order));
                break;
            case PAY_SUCCESS:
                refundOrder();
            default:
                break;
        }
    }

    private void refundOrder() {
        // Disabling the button first keeps repeated taps from sending more refund requests while
        // this one is in progress.
        mCardOrderRefund.setEnabled(false);
        showProgress("");
        cardApi.refundCard(
                AccountUtils.getUserId(),
                AccountUtils.getToken(), order.id, new RefundCallback(this));
    }

    @OnClick(R.id.card_container)
    void onCardClick() {
        // Rebuilds a Card from the purchase record so the card detail screen can be opened from
        // here.
        ActivityLauncher.openCardDetail(this, Card.fromPurchaseRecord(order));
    }
}
