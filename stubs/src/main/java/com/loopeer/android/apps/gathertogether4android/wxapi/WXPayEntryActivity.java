// Stand-in for the Ping++ payment SDK's entry activity: shows the charge and answers unpaid.
package com.loopeer.android.apps.gathertogether4android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class WXPayEntryActivity extends Activity implements View.OnClickListener {
    /** The answer of the next tap on pay, used once; only tests set it (e.g. "success"). */
    public static String nextResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button pay = new Button(this);
        pay.setId(android.R.id.button1);
        pay.setText(getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        pay.setOnClickListener(this);
        setContentView(pay);
    }

    // No payment service here, so a tap answers "fail" unless a test asked for another answer.
    @Override
    public void onClick(View view) {
        String result = nextResult == null ? "fail" : nextResult;
        nextResult = null;
        answer(result);
    }

    // PayActivity reads the cancel answer spelt "cancle".
    @Override
    public void onBackPressed() {
        answer("cancle");
    }

    private void answer(String result) {
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
