/*
 * Collects a user's name, phone, address and remark to join one party and posts them to the
 * server. onCreate binds the views and reads the party id, name and price from the intent.
 * initSubmit then wires the confirm button and hides the payment block for a free party.
 * SubmitClickListener validates the input, sets submitting, shows the dialog and calls submitJoin.
 * JoinRequestCallback handles the reply and calls hideLoading, which clears submitting. prefs,
 * httpUtils and loadingDialog come from BaseActivity.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;
import java.util.Map;

public class PartyJoinInfoCommitActivity extends BaseActivity {

    Activity activity;

    @ViewInject(R.id.zf_dizhi)
    private EditText addressInput;

    @ViewInject(R.id.zf_shouji)
    EditText phoneInput;

    String money;

    @ViewInject(R.id.zf_howmuch)
    private TextView moneyText;

    @ViewInject(R.id.zf_name)
    EditText nameInput;

    @ViewInject(R.id.zf_queding)
    private LinearLayout confirmButton;

    @ViewInject(R.id.zf_remark)
    private EditText remarkInput;

    private String partyId;

    String productName;

    /**
     * Guards against double submission: true from a valid confirm click until hideLoading runs.
     */
    boolean submitting;

    @ViewInject(R.id.zhifu_info_zf)
    private LinearLayout payLayout;

    private void initSubmit() {
        // Starts as not submitting so the first click is accepted.
        this.submitting = false;
        this.confirmButton.setOnClickListener(new SubmitClickListener(this));

        // a free party has nothing to pay, so the payment block is hidden
        if (this.money.equals("0.0")) {
            this.payLayout.setVisibility(View.GONE);
        } else {
            this.moneyText.setText(this.money + "元");
        }
    }

    final void submitJoin() {
        Map<String, String> params = new HashMap<String, String>();

        // A missing user_id or token preference is sent as an empty string.
        params.put("userid", this.prefs.getString("user_id", ""));
        params.put("token", this.prefs.getString("token", ""));
        params.put("partyid", this.partyId);
        params.put("phone", this.phoneInput.getText().toString());
        // The stored server time is preferred; when it is absent, the device clock in milliseconds
        // is used.
        params.put("globalDateitem", this.prefs.getString("server_time", System.currentTimeMillis() + ""));

        // the signature covers only the parameters added so far
        String sign = SystemUtils.signParams(params);

        // Address, real name and remark therefore travel unsigned, and sign excludes itself.
        // Moving any of these puts above signParams changes the signature value.
        params.put("postAddress", this.addressInput.getText().toString());
        params.put("realName", this.nameInput.getText().toString());
        params.put("sign", sign);
        params.put("remark", this.remarkInput.getText().toString());

        // JoinRequestCallback handles the reply and closes the dialog in both its failure and
        // success paths.
        this.httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/party_join",
                HttpHelper.buildParams(params), new JoinRequestCallback(this));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.productName = intent.getStringExtra("productName");
        // The detail screen's "hdId" extra becomes this screen's partyId.
        this.partyId = intent.getStringExtra("hdId");
        this.money = intent.getStringExtra("money");
    }

    final void showLoading() {
        this.prepareLoadingDialog();
        this.loadingDialog.show();
    }

    private void prepareLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new CustomProgressDialog(this);
        } else if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        // Uses the same loading text as the list screen.
        this.loadingDialog.setMessage("正在加载报名列表...");
    }

    final void hideLoading() {
        // Resetting submitting here is what re-enables the confirm button after any reply.
        this.submitting = false;
        if ((this.loadingDialog != null) && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "报名内容";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // As in PartyDetialActivity, result 19982 from the payment screen is passed up and this
        // screen closes. Other results leave the form open.
        switch (resultCode) {
            default:
                break;
            case 19982:
                this.setResult(19982);
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_zhifu);
        ViewUtils.inject(this);

        this.activity = this;

        this.readIntentExtras();
        this.initSubmit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
