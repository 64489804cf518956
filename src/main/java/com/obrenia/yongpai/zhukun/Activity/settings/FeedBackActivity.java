/*
 * Help-and-feedback screen. It loads an FAQ list from the server into a list view, opens a tapped
 * entry in CommonWebViewActivity, and submits user feedback once the input passes local checks.
 * onCreate creates the inherited httpUtils with a 30-second timeout before initFaqList, because
 * loadFaqs sends its request through that client. FeedbackListCallback, FeedbackItemClickListener
 * and FeedbackSubmitCallback each get this activity to handle the results.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.activity.CommonWebViewActivity;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.FormatValidator;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.Model.FeedbackFaq;
import com.obrenia.yongpai.zhukun.adapter.FeedbackFaqAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements
		View.OnClickListener {

    @ViewInject(R.id.et_feedback_content)
    EditText contentEdit;
    @ViewInject(R.id.et_feedback_phone)
    EditText phoneEdit;
    @ViewInject(R.id.et_feedback_email)
    EditText emailEdit;
    @ViewInject(R.id.lv_feedback_faq)
    ListView faqListView;
    @ViewInject(R.id.list_line)
    LinearLayout faqListLine;

    FeedbackFaqAdapter faqAdapter;

    /**
     * The adapter is built directly on this list instance.
     */
    List<FeedbackFaq> faqs = new ArrayList<FeedbackFaq>();
    final void openWebPage(String href) {
        // A null link is ignored, so no blank web page opens.
        if(href == null) return;
        // 启动Webview加载页面
        Intent intent = new Intent(FeedBackActivity.this, CommonWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", href);
        bundle.putString("title", "常见问题");
        // The url, title and type extras are bundled together for CommonWebViewActivity.
        bundle.putString("type", "ad");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initFaqList() {
        faqAdapter = new FeedbackFaqAdapter(this, R.layout.item_feedback_faq, faqs);
        faqListView.setAdapter(faqAdapter);
        faqListView.setOnItemClickListener(new FeedbackItemClickListener(this));
        loadFaqs();
    }
    private boolean validateInput(){
        // The checks run in order: content of at least 10 characters, then email empty or valid,
        // then phone empty or valid. The first failure shows a toast and returns false, so a
        // 9-character message never reaches the format checks.
        if(contentEdit.getText().length()<10){
            ToastUtils.showText(this, "反馈内容最少10字");
        }else{
            if(emailEdit.getText().toString().equals("")||FormatValidator.isEmail(emailEdit.getText().toString())){
                if(phoneEdit.getText().toString().equals("")||FormatValidator.isMobile(phoneEdit.getText().toString())){
                    // 校验通过
                    return true;
                }else{
                    ToastUtils.showText(this, "手机格式不正确");
                }
            }else{
                ToastUtils.showText(this, "邮箱格式不正确");
            }
        }
        return false;
    }

    private void submitFeedback() {
        // 参数一个个取
        String content = contentEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        // Sends an empty user id and token when prefs hold none.
        String userId = prefs.getString("user_id", "");

        String token = prefs.getString("token", "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("token",""+ token);
        params.addBodyParameter("email", email);
        params.addBodyParameter("mobile", phone);
        httpUtils.send(HttpMethod.POST, "http://pi.news-portal.example/yongpai_api/yh/get_feedback", params,
                new FeedbackSubmitCallback(this));
	}

    private void loadFaqs() {
        // Passes no body parameters; the FAQ request needs none.
        httpUtils.send(HttpMethod.POST, "http://pi.news-portal.example/yongpai_api/yh/getFaq", null,
                new FeedbackListCallback(this));
    }
	/**
	 * 动态改变listVIew的高度
	 */
	public void setListViewHeight(ListView list, ArrayAdapter adapter) {
		// Sums the measured heights of every row plus the dividers between them, so the list can
		// show all its rows at full size. For example, 3 rows of 40px with a 1px divider give 120
		// + 2 = 122.
		if (list == null) {
			return;
		}
		int listViewHeight = 0;
		int adaptPosition = 0;
		int adaptCount = adapter.getCount();
		for (adaptPosition = 0; adaptPosition < adaptCount; adaptPosition++) {
			View adaptItem = adapter.getView(adaptPosition, null, list);
			// measure(0, 0) means an unspecified size in both directions, so each row reports its
			// natural height.
			adaptItem.measure(0, 0);
			listViewHeight += adaptItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = listViewHeight + list.getDividerHeight()
                * (adapter.getCount() - 1);
		list.setLayoutParams(params);
	}
    @OnClick(2131558577)
    @Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
            // The loading dialog and the request only happen after validation passes.
            if (validateInput()) {
                loadingDialog.setMessage("提交中");
                loadingDialog.show();
                submitFeedback();
            }
			break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ViewUtils.inject(this);
        // Must be assigned before initFaqList, which immediately sends the FAQ request.
        httpUtils = new HttpUtils(30000, SystemUtils.getSystemInfo(this));
        initFaqList();

    }



    @Override
    protected String getTitleText() {
        return "帮助和反馈";
    }

    @Override
    protected View createRightButton() {
        return null;
    }
}
