/*
 * Holds the views of one comment row and fills them from a ParentComment. bindViews must run once
 * on the inflated row before bind or any tag method, since those write to the fields it sets. bind
 * fills the avatar, user type label, time, text, counts and praise icon. The tag methods show the
 * hot label, show the latest label or hide the tag. Each holder has its own image loader, whose
 * config shows the user drawable while an avatar loads and when it fails.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.zhukun.Model.ParentComment;
import com.obrenia.yongpai.zhukun.Model.UserTypeMap;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import io.dcloud.H55BDF6BE.R;

public class CommentViewHolder {

    //评论用户的昵称、头像
    TextView userNameView;
    ImageView avatarView;

    //点赞按钮
    ImageView praiseIconView;

    //登陆来源（什么平台，来自哪里）、登录时间
    TextView loginFromView;
    TextView loginTimeView;

    //评论标签背景
    ImageView tagView;

    //点赞人数
    TextView praiseCountView;

    //显示评论内容
    TextView contentView;

    //子评论板块
    RelativeLayout childCommentLayout;
    TextView childCommentView;

    //点赞板块
    RelativeLayout praiseLayout;

    //平分两半的白色分割线
    public LinearLayout bottomLine;

    //文件加载器
    BitmapUtils bitmapUtils;
    //加载图片的配置信息
    BitmapDisplayConfig displayConfig;

    //用户类型
    UserTypeMap userTypeMap;

    /**
     * Needs a Context for the image loader and resources. The view fields stay null until
     * bindViews runs.
     */
    public CommentViewHolder(Context context){
        bitmapUtils = new BitmapUtils(context);
        displayConfig = new BitmapDisplayConfig();
        Drawable drawable = context.getResources().getDrawable(R.drawable.user);
        displayConfig.setLoadFailedDrawable(drawable);
        displayConfig.setLoadingDrawable(drawable);

        //初始化hashMap
        userTypeMap = UserTypeMap.getInstance();
    }

    //显示热评标签
    public void showHotCommentTag(){
        // The hot and latest labels share one image view, so only one of them can show at a time.
        tagView.setImageResource(R.drawable.hot_pinglun);
        tagView.setVisibility(View.VISIBLE);
    }

    //根据id给控件赋值
    public void bindViews(View itemView){
        //给控件赋值
        userNameView = (TextView) itemView.findViewById(R.id.tv_comment_item_user_name);
        avatarView = (ImageView) itemView.findViewById(R.id.img_comment_user);
        loginFromView = (TextView) itemView.findViewById(R.id.tv_comment_item_login_from);
        loginTimeView = (TextView)itemView.findViewById(R.id.tv_comment_item_login_time);
        contentView = (TextView)itemView.findViewById(R.id.tv_comment_item_comment);
        praiseCountView = (TextView)itemView.findViewById(R.id.tv_comment_item_dianzang_count);
        childCommentView = (TextView)itemView.findViewById(R.id.tv_comment_item_childcomment);
        tagView = (ImageView) itemView.findViewById(R.id.comment_item_biaoqian);

        //点赞图标
        praiseLayout =(RelativeLayout) itemView.findViewById(R.id.rl_comment_item_dianzang);
        praiseIconView = (ImageView)itemView.findViewById(R.id.img_comment_item_dianzang);

        //回复评论图标
        childCommentLayout= (RelativeLayout) itemView.findViewById(R.id.rl_comment_item_childcomment);

        //白色分割线
        bottomLine =  (LinearLayout)itemView.findViewById(R.id.comment_item_bottomline);
    }

    /**
     * Every view is set on each call, which matters because recycled rows still hold the values of
     * the last comment they showed.
     */
    public void bind(ParentComment comment,Boolean praised,Boolean hideActions){

        //给评论者头像赋值
        /**
         * 有头像
         */
        if(comment.getIcon()!=null){
            // A non-null icon address goes to the loader, which shows the user drawable until the
            // image arrives or if loading fails.
            bitmapUtils.display(avatarView,comment.getIcon(),displayConfig);
        }
        /**
         * 使用默认头像
         */
        else{
            avatarView.setImageResource(R.drawable.user);
        }
        //给评论者昵称赋值
        userNameView.setText(comment.getNickname());

        //给评论者登录来源赋值
        /**
         * 若type=null,则为普通用户
         */
        String type = comment.getType();
        userTypeMap = UserTypeMap.getInstance();

        // A null type shows the fixed default label; any other value is looked up in the user type
        // map.
        String cn = (type==null) ? "普派用户" : userTypeMap.get(type);

        loginFromView.setText(cn);

        //给评论者登录时间赋值
        loginTimeView.setText(comment.getTime());

        //给评论内容赋值
        contentView.setText(comment.getComment());

        //给点赞个数赋值
        String ptn = comment.getPraiseNumeber();
        // Null counts show as 0; other values are shown as given.
        praiseCountView.setText( ptn==null ? "0" : ptn );

        //给子评论数赋值
        String cN = comment.getPinglun();
        childCommentView.setText( cN==null ? "0" : cN );

        //给评论点赞按钮赋值
        if(praised)
            praiseIconView.setImageResource(R.drawable.dianzan_p);
        else
            praiseIconView.setImageResource(R.drawable.dianzan_n);

        // This only hides the areas; bind never makes them visible again, so a holder bound once
        // with hideActions true keeps them hidden.
        if(hideActions)
            hideActions();
    }

    //显示最新评论标签
    public void showNewCommentTag()
    {
        tagView.setImageResource(R.drawable.new_pinglun);
        tagView.setVisibility(View.VISIBLE);
    }

    //评论的标签不显示
    public void hideTag()
    {
        // GONE removes the tag from the layout, unlike the INVISIBLE used by hideActions.
        tagView.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the areas' space, so the row layout does not shift, and invisible areas no
     * longer receive taps.
     */
    public void hideActions(){
       //回复评论图标
        childCommentLayout.setVisibility(View.INVISIBLE);

        //点赞图标
        praiseLayout.setVisibility(View.INVISIBLE);
    }
}
