/*
 * Screen where the user types a comment on a video identified by intent extras and posts it.
 * onCreate inflates the layout and lets xUtils inject the annotated field and click handler. It
 * also creates the progress dialog, HTTP client and preferences, which onClick and submitComment
 * rely on. The commit button shows the dialog and calls submitComment. That method validates the
 * text, builds a signed parameter map from stored user data and sends it as a POST whose reply
 * goes to WriteCommentPostCallback.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;
import java.util.Map;

public class WriteCommentActivity extends Activity implements View.OnClickListener {

	private HttpUtils httpUtils;
	CustomProgressDialog progressDialog;
	@ViewInject(R.id.et_write_comment_content)
	EditText contentEditText;
	private PrefsHelper preferences;

	/**
	 * Bound to both buttons through the OnClick annotation: cancel closes the screen, and commit
	 * shows the dialog and submits.
	 */
	@Override
	@OnClick({ R.id.rl_write_comment_cancle, R.id.rl_write_comment_commit })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_write_comment_cancle:
			finish();
			break;

		case R.id.rl_write_comment_commit:
			progressDialog.setMessage("正在发布");
			progressDialog.show();
			submitComment();
			break;

		default:
			break;
		}
	}

	private void submitComment() {
		String content = contentEditText.getText().toString();
		Log.d("Tag", content);

		// An empty comment stops here and closes the dialog that onClick opened. Whitespace-only
		// text still passes this length check.
		if (content.length() < 1) {
			ToastUtils.showText(this, "您还未填写评论");
			if (progressDialog != null){
				progressDialog.dismiss();
			}
			return;
		}
		String uid = getLocalUserId();
		String deviceId = getLocalDeviceId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("newsId", getVideoId());
		params.put("userId", uid);
		params.put("deviceId", deviceId);
		params.put("token", getToken());
		// globalDateitem uses the stored server time and falls back to the device clock in
		// milliseconds when none is saved.
		params.put("globalDateitem", this.preferences.getString("server_time", "" + System.currentTimeMillis()));
		// The signature covers only the five entries put so far. Content and title are added after
		// signing, so they are not part of it.
		String sign = SystemUtils.signParams(params);
		params.put("sign", sign);
		params.put("content", content);
		params.put("title", getVideoTitle());

		progressDialog.setMessage("正在提交");
		progressDialog.show();
		// Runs asynchronously; WriteCommentPostCallback dismisses progressDialog on either
		// outcome.
		httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/add_video_comments", HttpHelper.buildParams(params), new WriteCommentPostCallback(this));

	}

	/**
	 * Title and id come from the launching intent's Video_title and Video_id extras and are null
	 * when those extras are absent.
	 */
	final String getVideoTitle() {
		return getIntent().getStringExtra("Video_title");
	}

	private String getToken() {
		return this.preferences.getString("token", "");
	}

	private String getLocalDeviceId() {
		return SystemUtils.getDeviceId(this);
	}

	/**
	 * Empty string when no user id is stored, and the request is still sent with it.
	 */
	private String getLocalUserId() {
		return this.preferences.getString("user_id", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_write_comment);
		ViewUtils.inject(this);
		progressDialog = new CustomProgressDialog(this);
		// 初始化
		httpUtils = new HttpUtils(10000, SystemUtils.getSystemInfo(this));
		this.preferences = PrefsHelper.getInstance(this);
	}

	final void gotoLogin() {
		Intent intent = new Intent(this, MyUserLoginActivity.class);
		intent.putExtra("invoke_by_other_activity", true);
		// Starts login for a result with request code 1213, flagged as opened from another screen.
		startActivityForResult(intent, 1213);
	}

	public String getVideoId() {
		return getIntent().getStringExtra("Video_id");
	}

}
