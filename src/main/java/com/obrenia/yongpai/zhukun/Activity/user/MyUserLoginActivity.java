/*
 * Login screen offering account/password login and QQ, Weibo and WeChat login through
 * LoginManager, with register and forgot-password screens. Both paths end in requestLogin, which
 * posts to the user_login endpoint with "type" set to "local", "qq", "wb" or "wx" and hands the
 * reply to LoginCallback. Local login takes the account and password from the account and password
 * fields, which attemptLogin or the registration result fill in first. Third-party login takes
 * openId, nickname and imageUrl, which onSuccess copies from the UmUser first. saveLoginData
 * writes the returned profile to PrefsHelper and closes the screen.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.LoginJson;
import com.obrenia.yongpai.zhukun.Model.GbxxUser;
import com.obrenia.yongpai.zhukun.Model.UserBaceInfo;
import com.obrenia.yongpai.zhukun.UmLogin.LoginListener;
import com.obrenia.yongpai.zhukun.UmLogin.LoginManager;
import com.obrenia.yongpai.zhukun.UmLogin.UmUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import io.dcloud.H55BDF6BE.R;

/***
 * 登录
 */
public class MyUserLoginActivity extends BaseActivity implements View.OnClickListener, LoginListener {
    /**
     * Static, so it is shared by every instance; a third-party button click sets it and the next
     * onResume clears it.
     */
    public static boolean isThirdPartyLogin = false;

    @ViewInject(R.id.login_et_username)
    private EditText etUsername;
    @ViewInject(R.id.login_et_password)
    private EditText etPassword;

    /**
     * Created in onCreate with this activity as its listener, so third-party results arrive in
     * onSuccess or onError.
     */
    private LoginManager umLogin;
    /**
     * Looked up under the "com.umeng.share" descriptor; onActivityResult uses it to find the SSO
     * handler for a returning authorization.
     */
    private final UMSocialService umService = UMServiceFactory.getUMSocialService("com.umeng.share");
    PrefsHelper loginPrefs;
    /**
     * Guards requestLogin against overlapping requests; once true, further calls return at once
     * until something clears it.
     */
    boolean isLoggingIn = false;
    private String nickname, imageUrl, openId;
    private HttpUtils httpUtils12;

    /**
     * Stores the profile, and the cadre data if any, under fixed preference keys, marks the user
     * as logged in, dismisses the dialog and finishes. Callers that passed
     * "invoke_by_other_activity" receive result code 20151214 before the finish.
     */
    void saveLoginData(final LoginJson result) {

        final UserBaceInfo user = result.getData();
        //存储数据
        loginPrefs.put("accountId", user.getUsername());
        loginPrefs.put("user_nickname", user.getNickname());
        loginPrefs.put("user_image_url", user.getIcon());
        loginPrefs.put("user_login_type", user.getType());
        loginPrefs.put("user_integral", user.getScore());
        loginPrefs.put("user_recommed_code", user.getRecommendcode());
        loginPrefs.put("integral_mark", user.getIntegralMark());
        // A null sex counts as male (1). "女" or "0" gives 0, and any other value leaves the
        // previously stored user_sex unchanged.
        if (user.getSex() == null || user.getSex().equals("男") || user.getSex().equals("1")) {
            loginPrefs.put("user_sex", 1);//1男0女
        } else if (user.getSex().equals("女") || user.getSex().equals("0")) {
            loginPrefs.put("user_sex", 0);//1男0女
        }
        loginPrefs.put("true_name", user.getTruename());
        loginPrefs.put("id_card", user.getIc());
        loginPrefs.put("user_id", user.getUserid());
        loginPrefs.put("otherRecommendCode", user.getOtherRecommendcode());
        loginPrefs.put("token", user.getToken());
        loginPrefs.put("mobile", user.getMobile());
        loginPrefs.put("isLogined", true);
        //存储干部信息
        GbxxUser gbxx = result.getCadre();
        if (gbxx != null) {
            loginPrefs.put("gbxx_card_no", gbxx.getCardNo());
            loginPrefs.put("gbxx_user_name", gbxx.getUserName());
            loginPrefs.put("gbxx_user_department", gbxx.getDepartment());
            loginPrefs.put("gbxx_user_positon", gbxx.getPosition());
        } else {
            loginPrefs.put("gbxx_card_no", "");
            loginPrefs.put("gbxx_user_name", "");
            loginPrefs.put("gbxx_user_department", "");
            loginPrefs.put("gbxx_user_positon", "");
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (getIntent().getBooleanExtra("invoke_by_other_activity", false)) {
            setResult(20151214);
            finish();

        } else {
            finish();
        }
    }

    /**
     * 登录
     */
    private void requestLogin(String typeName) {

        if (isLoggingIn) {
            return;
        }
        isLoggingIn = true;

        RequestParams params = new RequestParams();

        // typeName is dereferenced here, so callers must pass a non-null type.
        if (typeName.equals("local")) {

            params.addBodyParameter("username", account);
            params.addBodyParameter("password", password);
            params.addBodyParameter("deviceId", getLocalDeviceId());

        } else {
            params.addBodyParameter("openId", openId);
            params.addBodyParameter("nickname", nickname);
            params.addBodyParameter("icon", imageUrl);
        }

        params.addBodyParameter("type", typeName);
        Log.d("tag", "http://pi.news.example/yongpai_api/yh/user_login?username=" + account + "&password=***&deviceId=" + getLocalDeviceId() + "&type=" + typeName + "&token=" + getToken() + "&openId=" + openId);
        httpUtils12.send(HttpRequest.HttpMethod.POST, "http://pi.news.example/yongpai_api/yh/user_login",

                params,
                new LoginCallback(this)
        );

    }

    private String getToken() {
        return "";
    }

    private String getLocalDeviceId() {

        return SystemUtils.getDeviceId(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 无标题栏  不要漏了无标题的步骤，在setContentView之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_login_new);

        // Must run before etUsername is used below, because the injection fills the @ViewInject
        // fields and binds the @OnClick handler.
        ViewUtils.inject(this);
        loginPrefs = PrefsHelper.getInstance(this);
        // The xUtils client is built with a 10000 timeout and the system info string as its user
        // agent. It is reused for every login request from this screen.
        httpUtils12 = new HttpUtils(10000, SystemUtils.getSystemInfo(this));

        umLogin = new LoginManager(this);
        umLogin.setLoginListener(this);

        LinearLayout ll_wx_login = (LinearLayout) findViewById(R.id.layout_wx_login);
        LinearLayout ll_sina_login = (LinearLayout) findViewById(R.id.layout_sina_login);
        LinearLayout ll_qq_login = (LinearLayout) findViewById(R.id.layout_qq_login);

        ll_wx_login.setOnClickListener(this);
        ll_sina_login.setOnClickListener(this);
        ll_qq_login.setOnClickListener(this);

        // The username is prefilled only when the last saved login type was local, since
        // third-party logins store no usable account name. The default "local" also prefills an
        // empty string on first launch.
        String loginType = loginPrefs.getString("user_login_type", "local");
        if (loginType.equals("local")) {
            etUsername.setText(loginPrefs.getString("accountId", ""));
        }

        initTitleBar();

    }

    /**
     * Sizes the register button from the screen height. For example, a 1920-pixel screen gives
     * height 160, a 220×160 button and a right margin of 160*3/5 = 96.
     */
    private void initTitleBar() {

        int height = SystemUtils.getScreenHeight(this) / 12;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height + 60, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, height * 3 / 5, 0);

        getTitleBar().setBt_custom(createRegisterView(), params);
    }

    private View createRegisterView() {
        TextView tv = new TextView(this, null);
        tv.setText("快速注册");

        // "white" is one of the colour names Color.parseColor accepts.
        tv.setTextColor(Color.parseColor("white"));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setOnClickListener(new OpenRegisterListener(this));

        return tv;
    }

    /**
     * Filled by attemptLogin or the registration result and read by requestLogin when building a
     * local login request.
     */
    String account;
    String password;

    /***
     * 尝试登陆
     */

    private void attemptLogin() {
        account = etUsername.getText().toString();
        password = etPassword.getText().toString();
        //检验
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showText(MyUserLoginActivity.this, "用户名或密码不能为空！");
            return;
        }
        if (!SystemUtils.isNetworkAvailable(this)) {
            ToastUtils.showResId(this, R.string.toast_error_network);
            return;
        }

        loadingDialog.setMessage("正在登录...");
        loadingDialog.show();
        requestLogin("local");
    }

    /**
     * 登录失败
     *
     * @param result
     */
    @Override
    public void onError(int result) {
        Toast.makeText(MyUserLoginActivity.this, "onLoginError", Toast.LENGTH_LONG).show();
    }

    /**
     * 第三方登录成功
     */
    @Override
    public void onSuccess(UmUser result, SHARE_MEDIA type) {

        this.nickname = result.getNickname();
        this.imageUrl = result.getImge_url();
        this.openId = result.getOpenId();

        loginPrefs.put("user_nickname", this.nickname);
        loginPrefs.put("user_image_url", this.imageUrl);
        loginPrefs.put("open_id", this.openId);
        loginPrefs.put("um_user_type", type.toString());

        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("is_invoke_by_login_activity", true);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Any other SHARE_MEDIA leaves typeName null.
        String typeName = null;
        switch (type) {
            case QQ:
                typeName = "qq";
                break;
            case SINA:
                typeName = "wb";
                break;
            case WEIXIN:
                typeName = "wx";
                break;
            default:
                break;
        }

        requestLogin(typeName);
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "登录甬派";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isThirdPartyLogin) {
            isThirdPartyLogin = false;
        }

    }

    /**
     * 用户注册回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = umService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // 20151126 is the request code used in onClick to open MyUserRegisterActivity. With result
        // code 11260953 the new credentials are put into the fields and a local login starts at
        // once, without the emptiness check in attemptLogin.
        if (requestCode == 20151126 && resultCode == 11260953) {
            String un = data.getStringExtra(MyUserRegisterActivity.EXTRA_USERNAME);
            String ps = data.getStringExtra(MyUserRegisterActivity.EXTRA_PASSWORD);
            etUsername.setText(un);
            etPassword.setText(ps);
            account = etUsername.getText().toString();
            password = etPassword.getText().toString();
            if (SystemUtils.isNetworkAvailable(MyUserLoginActivity.this)) {
                requestLogin("local");
            } else {
                ToastUtils.showResId(MyUserLoginActivity.this, R.string.toast_error_network);
            }

        }

    }


    @OnClick({R.id.img_forget_psd, R.id.login_tv_zhuce})
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.login_tv_zhuce:
                //注册
                intent = new Intent(MyUserLoginActivity.this, MyUserRegisterActivity.class);
                // Returns early so the startActivity call at the end does not also launch the
                // register screen without a result.
                startActivityForResult(intent, 20151126);
                return;
            case R.id.img_forget_psd:
                //忘记密码
                intent = new Intent(MyUserLoginActivity.this, MyUserPassWordUpdateActivity.class);
                break;
            case R.id.login_bt_login:
                // 登陆
                attemptLogin();

                break;
            case R.id.layout_sina_login:
                // 微博登陆
                umLogin.login(SHARE_MEDIA.SINA);
                // Set after starting the provider login; onResume clears it when the screen comes
                // back.
                isThirdPartyLogin = true;
                break;

            case R.id.layout_wx_login:
                // 微信登陆
                umLogin.login(SHARE_MEDIA.WEIXIN);
                isThirdPartyLogin = true;
                break;

            case R.id.layout_qq_login:
                //qq登陆
                umLogin.login(SHARE_MEDIA.QQ);
                isThirdPartyLogin = true;
                break;

            default:
                break;
        }
        if (intent != null)
            startActivity(intent);

    }
}
