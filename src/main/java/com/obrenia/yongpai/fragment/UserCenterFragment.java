/*
 * Runs the personal center screen: a header with login state, avatar and recommend code, plus
 * entries that open the newspaper, submission, subscription, party, cadre learning and other
 * screens. onCreateView inflates the root view once, injects the annotated fields and fills the
 * header through UserInfoLoader. onResume repeats that fill and updates the cadre learning entry's
 * visibility. UserInfoLoader stores the login flag and avatar URL in this fragment and starts
 * AvatarUrlChecker, whose result AvatarHandler applies to avatarImage. In onClick, the cached
 * login flag decides whether several entries open their screen or the login screen.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.obrenia.yongpai.JobPart.activity.JobQueryActivity;
import com.obrenia.yongpai.JobPart.activity.ShebaoRecordListActivity;
import com.obrenia.yongpai.activity.ordernewspaper.OrderNewspaperMainActivity;
import com.obrenia.yongpai.activity.personal.PersonalCollectActivity;
import com.obrenia.yongpai.activity.personal.PersonalCommentActivity;
import com.obrenia.yongpai.activity.readnewspaper.NewspaperMainActivity;
import com.obrenia.yongpai.activity.reportstuff.ReportStuffListActivity;
import com.obrenia.yongpai.fansd.activity.CadreLearnActivity;
import com.obrenia.yongpai.fansd.activity.Party.PartyListActivity;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.Activity.settings.AccountSettingActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

/**
 * 个人中心Fragment
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * The three annotated views are filled by ViewUtils.inject in onCreateView and are null before
	 * it runs.
	 */
	@ViewInject(R.id.tv_my_code_value)
	TextView myCodeText;
	@ViewInject(R.id.cadre_learn)
	RelativeLayout cadreLearnLayout;
	@ViewInject(R.id.rl_uc_title)
	RelativeLayout titleLayout;
	/**
	 * avatarImage and imageUrl are set by UserInfoLoader. imageUrl is read by AvatarUrlChecker on
	 * its own thread and by AvatarHandler to load the picture.
	 */
	ImageView avatarImage;
	String imageUrl;
	/**
	 * Created along with the fragment. The handler uses the Looper of the thread that constructs
	 * it, and its image updates run there.
	 */
	Handler avatarHandler = new AvatarHandler(this);
	/**
	 * This login flag is written by UserInfoLoader and updateCardVisibility and read by onClick.
	 * The baoming entry reads preferences directly instead.
	 */
	boolean isLogined;
    private boolean hasCardNo;

	/**
	 * 初始化界面组件,设置点击监听器
	 */
	
	private void initViews(View view){
		// Each entry wired here routes its taps to onClick through this fragment. Cases in onClick
		// for ids not wired here rely on other registration, such as the @OnClick annotation.
		RelativeLayout personal1;
		personal1=(RelativeLayout) view.findViewById(R.id.layout_btn_login);

		RelativeLayout daodurelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_daodu_demo);
		RelativeLayout llreadnewspaper = (RelativeLayout) view.findViewById(R.id.rl_read_paper);
		RelativeLayout llsubmitnewsstuff = (RelativeLayout) view.findViewById(R.id.rl_report_stuff);
		RelativeLayout llordernewspaper = (RelativeLayout) view.findViewById(R.id.rl_order_paper);
		RelativeLayout cadreLearn = (RelativeLayout) view.findViewById(R.id.cadre_learn);
		cadreLearn.setOnClickListener(this);
		TextView tv_setup=(TextView)view.findViewById(R.id.fra_uc_btn_set);
		RelativeLayout baoming=(RelativeLayout) view.findViewById(R.id.baoming);
		baoming.setOnClickListener(this);

		personal1.setOnClickListener(this);
		tv_setup.setOnClickListener(this);
		daodurelativeLayout.setOnClickListener(this);
		llreadnewspaper.setOnClickListener(this);
		llsubmitnewsstuff.setOnClickListener(this);
		llordernewspaper.setOnClickListener(this);
	}
	
	/**
	 * 加载用户信息
	 */
	private void loadUserInfoAsync(final View view){
		(new Thread(new UserInfoLoader(this,view))).run();
	}

	/**
	 * Opens the avatar connection on a new thread, because Android rejects network calls on the
	 * main thread. The result returns through avatarHandler.
	 */
	final void checkAvatarUrl(){
		(new Thread(new AvatarUrlChecker(this))).start();
	}

	/**
	 * 根据卡号和登录状态切换干部学习模块的显示和隐藏
	 */
	private void updateCardVisibility(){
		// The cadre learning entry shows only when a card number is stored and the user is logged
		// in. If either is missing, GONE hides it and removes its space.
		this.hasCardNo=!this.preferences.getString("gbxx_card_no","").equals("");
		this.isLogined=this.preferences.getBoolean("isLogined",false);
		if(this.hasCardNo&&this.isLogined){
			this.cadreLearnLayout.setVisibility(View.VISIBLE);
		}
		else{
			this.cadreLearnLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 加载数据
	 *
	 */
	@Override
	public void loadData() {}
	@Override
	public void refreshView() {}
	/**
	 * 统一处理点击事件
	 */
	@Override
	@OnClick({2131559097, 2131559100, 2131559121, 2131559118})
	public void onClick(View v) {
		Intent intent;
		// The submission, subscription, collection, comment and baoming entries send a logged-out
		// user to MyUserLoginActivity instead of their screen. Collection and comment also toast a
		// prompt.
		switch(v.getId()){
			case R.id.layout_btn_login:
				//判断用户是否登录,如果已经登录,跳转到账号管理页面,否则,跳转到登录页面
				if (this.isLogined)
					intent = new Intent(getActivity(), AccountSettingActivity.class);
				else
					intent = new Intent(getActivity(), MyUserLoginActivity.class);
				startActivity(intent);
				break;
			case R.id.fra_uc_btn_set:
				//系统信息
				startActivity(new Intent(getActivity(), MySettingActivity.class));
				break;
			case R.id.rl_jiuye_chaxun://跳转到招聘
				intent=new Intent(getActivity(), JobQueryActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_shebao://社保
				intent=new Intent(getActivity(), ShebaoRecordListActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_read_paper:
				//我看报
				intent = new Intent(getActivity(), NewspaperMainActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_report_stuff:
				//我投稿
				if (this.isLogined)
					intent=new Intent(getActivity(), ReportStuffListActivity.class);
				else
					intent = new Intent(getActivity(), MyUserLoginActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_order_paper:
				//我订报
				if (this.isLogined)
					intent=new Intent(getActivity(), OrderNewspaperMainActivity.class);
				else
					intent = new Intent(getActivity(), MyUserLoginActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_personal_collect:
				//跳转到我的收藏的信息列表界面
				if(this.isLogined){
					intent = new Intent(getActivity(), PersonalCollectActivity.class);
				}
				else {
					intent=new Intent(getActivity(), MyUserLoginActivity.class);
					ToastUtils.showText(this.activity, "请您先登录");
				}
				startActivity(intent);
				break;
			case R.id.rl_personal_comment:
			{
				if(this.isLogined){
					intent = new Intent(getActivity(), PersonalCommentActivity.class);
				}
				else {
					intent = new Intent(getActivity(), MyUserLoginActivity.class);
					ToastUtils.showText(this.activity, "请您先登录");
				}
				startActivity(intent);
				break;
			}
			case R.id.baoming:
				Log.i("listener", "baoming");
				// Reads the stored flag rather than isLogined, so it follows the latest preference
				// value even when the cache has not been refreshed.
				if(!preferences.getBoolean("isLogined",false)) {
					intent = new Intent(getActivity(), MyUserLoginActivity.class);
					startActivity(intent);
				}else{
					intent=new Intent(getActivity(),PartyListActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.cadre_learn:
				intent=new Intent(getActivity(),CadreLearnActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * 重载onCreateView 方法
	 */
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		// With no container there is nothing to attach to, so no view is supplied.
		if (container == null) {
			return null;
		}

		if (this.rootView==null){
			this.rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
			ViewUtils.inject(this, this.rootView);
            // loadUserInfoAsync calls run() on the Thread, so UserInfoLoader executes right here
            // on the calling thread before initViews. Only the avatar check it starts runs on a
            // separate thread.
            loadUserInfoAsync(this.rootView);
			initViews(this.rootView);
		}
		// The cached root can have only one parent, so it is detached from its previous container
		// before it is returned.
		ViewGroup v = (ViewGroup) this.rootView.getParent();
		if (v != null) {
			v.removeView(this.rootView);
		}
		// The host activity's title bar is hidden every time the view is supplied. The fragment's
		// own titleLayout then receives the status bar padding.
		this.activity.getTitleBar().setVisibility(View.GONE);
		SystemUtils.setStatusBarPadding(this.activity,this.titleLayout);
		return this.rootView;
	}

	/**
	 * 数据统计
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Page end here and page start in onResume use the same pageName, so the analytics service
		// can pair them.
		StatService.onPageEnd(this.activity, this.pageName);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refills the header on every resume, so login changes made on other screens show up.
		// rootView is set by onCreateView, which runs before onResume.
		loadUserInfoAsync(this.rootView);
		StatService.onPageStart(this.activity, this.pageName);
		updateCardVisibility();
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	

}
