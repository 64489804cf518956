/*
 * Shows one party's detail page in a WebView, with a join button whose look and click action
 * follow the status passed in the intent. onCreate binds the views and reads the extras.
 * updateButton then sets the button, loads the page and wires the back area. The loading dialog
 * opened there is closed by DetailWebViewClient when the page finishes. The join and pay listeners
 * read the package-visible fields productName, hdId, bmId and money when they start the next
 * screen.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

public class PartyDetialActivity extends Activity {

    /**
     * Self reference that the listeners use as the Context for their intents.
     */
    Activity activity;

    @ViewInject(R.id.bminfo_back)
    private LinearLayout backLayout;

    String bmId;

    @ViewInject(R.id.bm_btn_info)
    private TextView joinButton;

    private CustomProgressDialog loadingDialog;

    String money;

    String productName;

    @ViewInject(R.id.bm_webview)
    private WebView webView;

    private String url;

    String hdId;

    private int status;

    private void updateButton() {
        // The dialog opens before the page loads and stays until onPageFinished calls hideLoading.
        this.showLoading();
        // status: 0 open, 1 ended, 2 joined, 4 full, 5 awaiting payment
        switch (this.status) {
            // Any other status, such as 3, keeps the button's layout text and background and sets
            // no click listener.
            default:
                break;
            case 1:
                this.joinButton.setBackgroundResource(R.drawable.border_graybg);
                this.joinButton.setText("已结束");
                break;
            case 2:
                this.joinButton.setBackgroundResource(R.drawable.border_graybg);
                this.joinButton.setText("已报名");
                break;
            case 5:
                this.joinButton.setBackgroundResource(R.drawable.border_redbg);
                this.joinButton.setText("待支付");
                this.joinButton.setOnClickListener(new PayClickListener(this));
                break;
            case 4:
                this.joinButton.setBackgroundResource(R.drawable.border_graybg);
                this.joinButton.setText("已满员");
                break;
            case 0:
                this.joinButton.setBackgroundResource(R.drawable.border_redbg);
                this.joinButton.setText("报名");
                this.joinButton.setOnClickListener(new JoinClickListener(this));
                break;
        }
        // The web page and back area are set up whatever the status is.
        this.setupWebView();
        this.backLayout.setOnClickListener(new FinishClickListener(this));
    }

    private void setupWebView() {
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so that the first page's finish reaches hideLoading.
        this.webView.setWebViewClient(new DetailWebViewClient(this));
        this.webView.loadUrl(this.url);
    }

    private void showLoading() {
        this.prepareLoadingDialog();
        this.loadingDialog.show();
    }

    private void prepareLoadingDialog() {
        // The dialog is created once and reused. One still showing is dismissed before its message
        // is reset and it is shown again.
        if (this.loadingDialog == null) {
            this.loadingDialog = new CustomProgressDialog(this);
        } else if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        this.loadingDialog.setMessage("正在加载网页...");
    }

    final void hideLoading() {
        if ((this.loadingDialog != null) && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void readIntentExtras() {
        Intent intent = this.getIntent();
        // A missing status extra gives 0, which shows the join button.
        this.status = intent.getIntExtra("status", 0);
        this.url = intent.getStringExtra("partydetialurl");
        this.productName = intent.getStringExtra("productName");
        this.hdId = intent.getStringExtra("hdId");
        this.bmId = intent.getStringExtra("BMID");
        this.money = intent.getStringExtra("money");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is tested, not the request code. When a child returns 19982, this screen
        // passes 19982 up and closes, so the chain unwinds to PartyListActivity, which ignores
        // that code.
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
        setContentView(R.layout.activity_baominginfo);
        // Views must be injected before updateButton touches joinButton and webView, and the
        // extras must be read before it uses status and url.
        ViewUtils.inject(this);
        this.activity = this;
        this.readIntentExtras();
        this.updateButton();
    }
}
