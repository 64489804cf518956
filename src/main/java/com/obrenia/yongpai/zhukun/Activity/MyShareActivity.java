/*
 * A share panel. start() launches it with a serializable UmShare and a news id, and onCreate hands
 * the UmShare to a ShareManager and registers itself as that manager's callback. Each platform
 * button calls postShare and stores a label in shareType. When the manager calls onShared,
 * submitShare posts the user id, label, news id, device id and token to the share endpoint. Copy
 * puts the target URL on the clipboard; copy, cancel and touches that reach the activity all close
 * the panel.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.UmShare.ShareCallback;
import com.obrenia.yongpai.zhukun.UmShare.ShareManager;
import com.obrenia.yongpai.zhukun.UmShare.UmShare;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import io.dcloud.H55BDF6BE.R;

public class MyShareActivity extends Activity implements View.OnClickListener,ShareCallback{

	private LinearLayout popLayout;
	private UmShare umShare;
	private ShareManager shareHelper;
	private PrefsHelper prefs;
	private HttpUtils httpUtils;
	private String	shareType;
	private String newsId;
	private ClipboardManager clipboardManager;
	public static void start(Context context,UmShare umShare,String newsId){
		Intent intent=new Intent(context,MyShareActivity.class);
		// NEW_TASK lets start() be called from a context that is not an activity, which Android
		// otherwise rejects.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle=new Bundle();
		bundle.putSerializable("umshare", umShare);
		intent.putExtras(bundle);
		intent.putExtra("newsId", newsId);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		popLayout=(LinearLayout)findViewById(R.id.pop_layout);
		// Binds the @OnClick ids to onClick; it must follow setContentView so the views exist.
		ViewUtils.inject(this);
		prefs=PrefsHelper.getInstance(this);
		httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
		popLayout.setOnClickListener(new MyShareClickListener(this));
		umShare=(UmShare)getIntent().getSerializableExtra("umshare");
		shareHelper=new ShareManager(this);
		shareHelper.share(umShare);
		// Only needed once the user taps a platform, which cannot happen before onCreate returns.
		shareHelper.setCallback(this);
		newsId=getIntent().getStringExtra("newsId");
		clipboardManager = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
	}
	private void submitShare(){
		// With no stored user id or token, empty strings are posted as they are.
		String userId = prefs.getString("user_id", "");
		RequestParams params=new RequestParams();
		params.addBodyParameter("userId", userId);
		// Holds the label set by the last platform button: WeChat and Moments both send 微信, QQ and
		// Qzone both send QQ.
		params.addBodyParameter("type", shareType);
		params.addBodyParameter("newsId", newsId);
		params.addBodyParameter("deviceId",getLocalDeviceId());
		params.addBodyParameter("token", getToken());

		httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/share_news", params, new MyShareRequestCallback(this));
	}
	private String getToken(){
		return prefs.getString("token", "");
	}
	private String getLocalDeviceId(){
		return SystemUtils.getDeviceId(this);
	}
	@Override
	public void onShared() {
	submitShare();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SSO handler is looked up by request code; codes that belong to no SSO flow give null
		// and are ignored.
		UMSsoHandler ssoHandler = shareHelper.getSocialService()
				.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	@OnClick ({R.id.ll_share_wx,R.id.ll_share_wx_circle,R.id.ll_share_qq,R.id.ll_share_sina,R.id.ll_share_qzone,R.id.ll_share_copy,R.id.rl_cancle})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_share_wx:
			shareHelper.postShare(this, SHARE_MEDIA.WEIXIN);
			shareType="微信";
			break;
		case  R.id.ll_share_wx_circle:
			shareHelper.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE);
			shareType="微信";
			break;
		case R.id.ll_share_sina:
			shareHelper.postShare(this, SHARE_MEDIA.SINA);
			shareType="新浪";
			break;
		case R.id.ll_share_qq:
			shareHelper.postShare(this, SHARE_MEDIA.QQ);
			shareType="QQ";
			break;
		case R.id.ll_share_qzone:
			shareHelper.postShare(this, SHARE_MEDIA.QZONE);
			shareType="QQ";
			break;
		case R.id.ll_share_copy:
			// ClipData and setPrimaryClip need API 11, so older devices only get the "not
			// supported" toast.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
			    // The suffix begins with & so that it extends the query already on the target URL,
			    // e.g. ...?newsId=1 becomes ...?newsId=1&type=copy.
			    clipboardManager.setPrimaryClip(ClipData.newPlainText("shareUrl", umShare.getTargetUrl() + "&type=copy"));
				ToastUtils.showText(this, "复制成功");
			} else {  
				ToastUtils.showText(this, "暂不支持");
			}  
			finish();
			break;
		case R.id.rl_cancle:
			finish();
			break;

		}
	}
	//点击外部关闭dialog
	@Override
	
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed arrive here, so tapping outside the panel's
		// clickable areas closes it.
		finish();
		return true;
	}
}
