/*
 * Takes an order type (event, venue or card) and its payment parameters from the launching intent,
 * then shows either an online amount with pay-way choices or a score-exchange button. The payment
 * is submitted through the API that matches the order type. readIntentExtras must run before
 * setupToolbar and startPay, because both read payParams and orderType, and only the API field for
 * that type is created. launchPingPlusPlus starts a payment activity for result, and
 * onActivityResult reads its pay_result string. On success, onPaySuccess posts EventBus events and
 * opens or closes screens depending on the order type.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityPayBody;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderMapper;
import com.loopeer.android.apps.gathertogether4android.api.params.PayOrderFactory;
import com.loopeer.android.apps.gathertogether4android.api.params.PayParams;
import com.loopeer.android.apps.gathertogether4android.api.ActivityApi;
import com.loopeer.android.apps.gathertogether4android.api.CardApi;
import com.loopeer.android.apps.gathertogether4android.api.VenueApi;
import com.loopeer.android.apps.gathertogether4android.marker.PaySuccessEvent;
import com.loopeer.android.apps.gathertogether4android.marker.Sentinel;
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.model.enums.PayChannel;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

import de.greenrobot.event.EventBus;

public class PayActivity extends SocialSportBaseActivity {

    @Bind(R.id.btn_score_pay_submit) Button mBtnScorePaySubmit;
    @Bind(R.id.text_pay_title) TextView textPayTitle;
    @Bind(R.id.layout_pay_way) LinearLayout mLayoutPayWay;
    /**
     * Decides which API field is set and which payParams subclass the casts in startPay and
     * onPaySuccess expect.
     */
    private ShareTarget orderType;
    /**
     * Mutated in startPay: the chosen channel, the account id and the token are written into it
     * before each request.
     */
    private PayParams payParams;

    /**
     * Only the field matching orderType is assigned in readIntentExtras; the other two stay null.
     */
    private ActivityApi eventOrderManager;
    private VenueApi venueOrderManager;
    private CardApi cardOrderManager;

    /**
     * One callback instance, built in onCreate and reused for every online venue, card or event
     * payment request.
     */
    private ApiCallback<JsonObject> payCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must run before setupToolbar, which reads payParams.isOnlinePay.
        readIntentExtras();
        initPayCallback();
        setupToolbar();

    }

    private void setupToolbar() {
        // Online mode shows the formatted money amount and the pay-way items. Score mode shows the
        // raw amount in the score title and only the submit button.
        if (payParams.isOnlinePay) {
            textPayTitle.setText(Html.fromHtml(getString(R.string.pay_price_title, NumberFormatUtils.formatMoney(payParams.amount))));
            mLayoutPayWay.setVisibility(View.VISIBLE);
            mBtnScorePaySubmit.setVisibility(View.GONE);
        } else {
            setTitle("积分兑换");
            textPayTitle.setText(Html.fromHtml(getString(R.string.score_pay_price_title, payParams.amount)));
            mLayoutPayWay.setVisibility(View.GONE);
            mBtnScorePaySubmit.setVisibility(View.VISIBLE);
        }
    }

    private void initPayCallback() {
        payCallback = new PayJsonCallback(this, this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    // Hands the Ping++ charge to the payment entry activity
    final void launchPingPlusPlus(String jsonCharge) {
        Intent intent = new Intent();
        String packageName = getPackageName();
        // The target activity is resolved inside this app's own package, so it must be declared
        // there.
        ComponentName componentName = new ComponentName(
            packageName,
            packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", jsonCharge);
        // This request code must equal the one checked in onActivityResult, or the result is
        // ignored.
        startActivityForResult(intent, 20006);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        orderType = (ShareTarget) intent.getSerializableExtra("extra_order_type");
        payParams = (PayParams)intent.getSerializableExtra("extra_pay_params");
        switch (orderType) {
            case EVENT:
                eventOrderManager = ApiClient.getActivityApi();
                break;
            case VENUE:
                venueOrderManager = ApiClient.getVenueApi();
                break;
            case CARD:
                cardOrderManager = ApiClient.getCardApi();
                break;
        }
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == 20006) {
            if (resultCode == Activity.RESULT_OK) {
                // The trimmed value is compared against four literals: success, fail, cancle and
                // invalid. Any other value shows nothing.
                String result = data.getExtras().getString("pay_result");

                if (result.trim().equals("success")) {
                    onPaySuccess();
                } else if (result.trim().equals("fail")) {
                    showToast("支付失败");
                } else if (result.trim().equals("cancle")) {
                    showToast("取消支付");
                } else if (result.trim().equals("invalid")) {
                    // An invalid result shows an install prompt only for the Alipay or WeChat
                    // channel; for UMUP no message appears.
                    if (payParams.payWay == PayChannel.ALIPAY) {
                        showToast("请先安装支付宝");
                    }
                    if (payParams.payWay == PayChannel.WEICHAT) {
                        showToast("请先安装微信");
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast("取消支付");
            }
        }
    }


    @OnClick({ R.id.item_pay_weichat, R.id.item_pay_alipay, R.id.item_pay_umup, R.id.btn_score_pay_submit })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_pay_weichat:
                startPay(PayChannel.WEICHAT);
                break;
            case R.id.item_pay_alipay:
                startPay(PayChannel.ALIPAY);
                break;
            case R.id.item_pay_umup:
                startPay(PayChannel.UMUP);
                break;
            case R.id.btn_score_pay_submit:

                // The score submit button also passes ALIPAY. For a score event the stored channel
                // does not matter, because startPay branches on isOnlinePay.
                startPay(PayChannel.ALIPAY);
                break;
        }
    }


    private void startPay(PayChannel payWay) {
        // The channel is stored before the login check, so it stays set even when no request is
        // sent.
        payParams.payWay = payWay;

        // Without a login the user is sent to the login screen and nothing is submitted. Otherwise
        // the account id and token are copied into the params for the request.
        if (!AccountUtils.isLoggedIn()) {
            showToast("请先登录");
            ActivityLauncher.openLogin(this, false);
            return;
        } else {
            payParams.mAccountId = AccountUtils.getUserId();
            payParams.mToken = AccountUtils.getToken();
        }
        // The not-enough-scores branch below dismisses this progress itself, since it makes no
        // request.
        showProgress("");
        switch (orderType) {
            case EVENT:
                if (payParams.isOnlinePay) {
                    // The cast assumes an EVENT order's params are an ActivityPayBody; the VENUE
                    // and CARD branches cast to their own subclasses in the same way.
                    eventOrderManager.payActivityApply((ActivityPayBody)payParams, payCallback);
                } else {
                    // The user's scores, converted with Long.valueOf, must be at least the amount.
                    // For example, scores 120 against amount 100 proceed, while 80 shows the
                    // shortage toast.
                    if(Long.valueOf(AccountUtils.getUser().scores) >= payParams.amount){
                        eventOrderManager.payActivityByScore((ActivityPayBody)payParams, new PayLoadCallback(this));
                    }else {
                        dismissProgress();
                        GatherTogetherApp.showToast("您的积分不\u2f9c，去挣取点积分吧~");
                    }
                }
                break;
            case VENUE:
                // Venue and card orders ignore isOnlinePay and always use the shared JSON
                // callback.
                venueOrderManager.payVenueBook((PayOrderFactory)payParams, payCallback);
                break;
            case CARD:
                cardOrderManager.payCard((CardOrderMapper) payParams, payCallback);
                break;
        }
    }


    final void onPaySuccess() {
        switch (orderType) {
            case EVENT: {
                // The toast differs by pay mode. Both paths then post a PaySuccessEvent with the
                // activity and order ids and close this screen.
                if(payParams.isOnlinePay) {
                    showToast("支付成功");
                }else {
                    showToast("报名成功");
                }
                // This local shadows the field so the ActivityPayBody ids can be read without
                // repeating the cast.
                ActivityPayBody payParams = (ActivityPayBody)this.payParams;
                EventBus.getDefault().post(new PaySuccessEvent(payParams.activityId, payParams.orderId));
                finish();
                break;
            }
            case VENUE:
                // The venue branch opens the booking detail for result and leaves this screen
                // open. The amount fills the %d in the toast, so amount 30 shows +30.
                ActivityLauncher.openVenueBookDetailForResult(this, new Order(((PayOrderFactory) payParams).venueBookId));
                showToast(String.format("支付成功，+%d分", payParams.amount));
                break;
            case CARD: {
                showToast("支付成功");
                // Only the id is filled in before the card order detail screen is opened with a
                // true flag. The Sentinel post and finish follow.
                PurchaseRecord record = new PurchaseRecord();
                record.id = ((CardOrderMapper) payParams).cardOrderId;
                ActivityLauncher.openCardOrderDetail(this, record, true);
                EventBus.getDefault().post(Sentinel.INSTANCE);
                finish();
                break;
            }
        }
    }

}
