/*
 * Lists a user's PersonalComment entries, binding each row in one of two ways. A reply (non-empty
 * c_comment) shows the replier's name, icon, time and text, together with the original comment it
 * answered. Any other item shows its own fields plus an optional leixing label. Clicking a row's
 * link area opens the source through PersonalCommentClickListener. The view fields are shared
 * across rows and re-pointed on every getView by bindViews, so the bind methods must run straight
 * after bindViews for the same row.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.bean.PersonalComment;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.zhukun.Model.ChildComment;
import com.obrenia.yongpai.zhukun.Model.UserTypeMap;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalCommentAdapter extends ArrayAdapter<PersonalComment> {

	/**
	 * The same layout is passed to the ArrayAdapter super constructor and kept here because
	 * getView inflates it itself.
	 */
	private int itemLayoutRes;
	private TextView userNameView;
	private ImageView userIconView;
	private TextView loginFromView;
	private TextView loginTimeView;
	private TextView commentContentView;
	private TextView commentTypeView;
	private LinearLayout commentTypeLayout;
	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	/**
	 * When an icon fails to load, the user_pinglun drawable is shown in its place.
	 */
	private BitmapDisplayConfig displayConfig;
	private int viewType = 1;
	private List<ChildComment> childComments = new ArrayList<ChildComment>();

	private RelativeLayout parentCommentLayout;
	private TextView parentUsernameView;
	private TextView parentContentView;
	private RelativeLayout connectLayout;
	private TextView connectTitleView;
	/**
	 * Package-visible because PersonalCommentClickListener reads it to start activities.
	 */
	Context context;

	public PersonalCommentAdapter(Context context, int resource, List<PersonalComment> alln) {
		super(context, resource, alln);

		itemLayoutRes = resource;
		httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(context));

		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		Drawable failDrawable = context.getResources().getDrawable(R.drawable.user_pinglun);
		displayConfig.setLoadFailedDrawable(failDrawable);
		displayConfig.setLoadFailedDrawable(failDrawable);
		this.context = context;
	}

	/**
	 * Re-points every view field at the given row; until the next call, the bind methods write
	 * into this row.
	 */
	private void bindViews(View view) {
		connectLayout = (RelativeLayout) view.findViewById(R.id.rl_comment_connect);
		connectTitleView = (TextView) view.findViewById(R.id.tv_connect_title);
		userNameView = (TextView) view.findViewById(R.id.tv_comment_item_user_name);
		userIconView = (ImageView) view.findViewById(R.id.img_comment_user);
		loginFromView = (TextView) view.findViewById(R.id.tv_comment_item_login_from);
		loginTimeView = (TextView) view.findViewById(R.id.tv_comment_item_login_time);
		commentContentView = (TextView) view.findViewById(R.id.tv_comment_item_comment);
		commentTypeView = (TextView) view.findViewById(R.id.tv_comment_type);
		commentTypeLayout = (LinearLayout) view.findViewById(R.id.ll_comment_type);

		parentCommentLayout = (RelativeLayout) view.findViewById(R.id.rl_parentcomment_layer);
		parentContentView = (TextView) view.findViewById(R.id.tv_parent_comment_content);
		parentUsernameView = (TextView) view.findViewById(R.id.tv_parent_comment_username);
	}

	// 回复评论: 显示回复内容及被回复的原评论
	private void bindCommentFields(PersonalComment comment) {

		userNameView.setText(comment.getC_nickname());
		bitmapUtils.display(userIconView, comment.getC_icon(), displayConfig);

		// Falls back to the fixed label when c_type is null; otherwise the label comes from
		// UserTypeMap.
		String userType = comment.getC_type();
		UserTypeMap typeMap = UserTypeMap.getInstance();
		String loginFrom = "甬派用户";
		if (userType != null) {
			loginFrom = typeMap.get(userType);
		}
		loginFromView.setText(loginFrom);
		// Keeps the first ten characters of the update time, so the string must be at least ten
		// characters long or substring throws.
		loginTimeView.setText(comment.getC_updatetime().substring(0, 10));
		commentContentView.setText(comment.getC_comment());
		connectTitleView.setText("原文:" + comment.getTitle());
		parentContentView.setText(comment.getComment());
		parentUsernameView.setText(comment.getNickname());
		// The original comment is shown only for replies; other rows keep the visibility set in
		// the layout because each row is freshly inflated.
		parentCommentLayout.setVisibility(View.VISIBLE);
	}

	private void bindCommentTypeFields(PersonalComment comment) {

		userNameView.setText(comment.getNickname());
		bitmapUtils.display(userIconView, comment.getIcon(), displayConfig);

		String userType = comment.getType();
		UserTypeMap typeMap = UserTypeMap.getInstance();
		String loginFrom = "甬派用户";
		if (userType != null) {
			loginFrom = typeMap.get(userType);
		}
		loginFromView.setText(loginFrom);
		loginTimeView.setText(comment.getUpdatetime().substring(0, 10));
		commentContentView.setText(comment.getComment());
		connectTitleView.setText("原文:" + comment.getTitle());
		// With a leixing value, the type label is shown in place of the login-from line.
		if(comment.getLeixing()!=null){
			commentTypeView.setText(comment.getLeixing());
			commentTypeLayout.setVisibility(View.VISIBLE);
			loginFromView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PersonalComment item = getItem(position);

		// A new view is inflated for every position and convertView is ignored, so no row carries
		// over visibility changes made to another.
		View itemView = LayoutInflater.from(getContext()).inflate(itemLayoutRes, null);
		bindViews(itemView);

		// An empty string counts as no reply, in the same way as null.
		boolean isComment = item.getC_comment()!=null && !item.getC_comment().isEmpty();
		if (isComment){
			bindCommentFields(item);
		}
		else{
			bindCommentTypeFields(item);
		}
		// The listener captures this row's item, so a click opens that item's source.
		connectLayout.setOnClickListener(new PersonalCommentClickListener(this,itemView,item));

		return itemView;
	}


}
