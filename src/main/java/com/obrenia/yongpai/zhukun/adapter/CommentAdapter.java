/*
 * Binds ParentComment rows through a recycled CommentViewHolder and runs the praise toggle for
 * each comment. Whether the current user has praised a comment is read from a local Praise table
 * keyed by user id and comment id. The row's click listener passes that state to
 * sendPraiseRequest, which adjusts the comment's count and posts an add or delete request.
 * PraiseCallback reports the server's answer to updatePraiseState, which flips the icon, shows the
 * server's count and saves the new state. An int kept in preferences splits the list into a hot
 * section and a latest section.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.zhukun.Model.ParentComment;
import com.obrenia.yongpai.zhukun.Model.Praise;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.util.List;

/**
 * 评论列表适配器<br>
 */
public class CommentAdapter extends ArrayAdapter<ParentComment> {

    /**
     * 列表项布局id
     */
    private int                         layoutId;

    /**
     * Package-visible so the click listener and PraiseCallback can start activities and show
     * toasts with it.
     */
    Context                             context;


    /**
     * 文件加载
     */
    private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig displayConfig;
    private DbUtils dbUtils;
    private HttpUtils httpUtils;
    private PrefsHelper preferences;

    /**
     * Passed unchanged to ChildCommentActivity when a row's reply area is clicked.
     */
    String childCommentSource;     //子评论的标识
    /**
     * Forwarded to every bind call; true makes each holder hide the praise and reply areas.
     */
    private Boolean hideActions = false;    //如果需要隐藏点赞与评论按钮

    public CommentAdapter(Context context, int resource, List<ParentComment> objects, String childCommentSource, Boolean hideActions) {
        super(context, resource, objects);
        bitmapUtils = new BitmapUtils(context);
        displayConfig = new BitmapDisplayConfig();
        // The same user drawable is shown while an avatar loads and when loading fails.
        Drawable drawable = context.getResources().getDrawable(R.drawable.user);
        displayConfig.setLoadFailedDrawable(drawable);
        displayConfig.setLoadingDrawable(drawable);

        preferences = PrefsHelper.getInstance(context);


        layoutId = resource;
        this.context = context;

        httpUtils = new HttpUtils(
                8000,  SystemUtils.getSystemInfo(context));

        //初始化db
        dbUtils = DbManager.getDbUtils(context);

        this.childCommentSource = childCommentSource;
        this.hideActions = hideActions;
    }

    /**
     * 获取当前用户ID
     * @return  用户ID
     */
    private String getUserId(){
         // Reads the stored user_id, or returns the given default when the key is missing.
         // Whichever value comes back is used both to filter and to save Praise records.
         return preferences.getString("user_id","");
    }

    /**
     * 更新点赞图标状态
     * @param commentId     该条评论ID
     * @param view          评论item视图
     * @param pre_isPraise  点赞按钮点击之前的状态，便于做更新状态的取反操作
     * @param praiseCount           当前的点赞总数
     */
    void updatePraiseState(int commentId ,View view,Boolean pre_isPraise ,int praiseCount){
        //利用点击之前的 点赞状态，以便更新
        Boolean cur_isPraise = !pre_isPraise;
        // PraiseCallback calls this after the server accepts the change, so the new state is the
        // inverse of the state sent with the request. For example, pre_isPraise false gives the
        // filled icon and a stored true.
        ImageView imageView = (ImageView)view.findViewById(R.id.img_comment_item_dianzang);
        TextView textView = (TextView)view.findViewById(R.id.tv_comment_item_dianzang_count);
        if(cur_isPraise){
            imageView.setImageResource(R.drawable.dianzan_p);
        }
        else {
            imageView.setImageResource(R.drawable.dianzan_n);
        }

        // Shows the count returned by the server, not the locally adjusted one that
        // sendPraiseRequest stored on the comment.
        textView.setText(praiseCount+"");

        //更新点赞记录的db
        //查询本地数据库
        Praise praise = findPraise(commentId);
        //若无数据，插入
        if(praise==null){
            // First toggle for this user and comment, so a new record is saved with the new state.
            // A save failure is only printed and does not undo the icon change.
            praise = new Praise();
            praise.setCommentId(commentId+"");
            praise.setUserId(getUserId());
            praise.setIs_praise(cur_isPraise);
            try {
                dbUtils.save(praise);
                Log.d("Tag", "save success!");
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return;
        }
        //若有数据，更新
        else{
            praise.setIs_praise(cur_isPraise);
            try {
                dbUtils.update(praise,"is_praise");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * CommentClickListener calls this with the state captured when the row was bound. The
     * comment's count is changed before the POST is sent, so rebinding the row shows the new count
     * even before the reply arrives. A PraiseCallback carrying the comment id, row view and
     * previous state receives the reply.
     */
    void sendPraiseRequest(int commentId ,View view,Boolean pre_isPraise,ParentComment comment){
        String deviceId = SystemUtils.getDeviceId(context);

        //当前点赞数目
        int praiseCount = comment.getPraiseNumeber()==null?0:Integer.parseInt(comment.getPraiseNumeber());

        //构建请求参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("commentsId",commentId+"");
        params.addBodyParameter("deviceId",deviceId);

        // A stored count of "5" drops to 4 when the comment was already praised and rises to 6
        // otherwise. A null count starts from 0. Text that is not an integer makes parseInt throw
        // before any request is sent.
        String url;
        //发送服务器请求
        if(pre_isPraise){
            //若之前已经点赞
            url = "/delete_praise";
            praiseCount = praiseCount - 1;
            comment.setPraiseNumeber(praiseCount+"");
        }
        else
        {
            //若之前没点赞
            url = "/add_praise";
            praiseCount = praiseCount + 1;
            comment.setPraiseNumeber(praiseCount+"");
        }

        //将点赞状态发送到服务器
      httpUtils
           .send(
             HttpRequest.HttpMethod.POST,
             "http://api.example/app_api/yh"+url,
             params,
                new PraiseCallback(this,commentId ,view, pre_isPraise)
             );
    }

    /**
     * 从本地数据库中取点赞记录
     * @param commentId 评论Id
     * @return  布尔值
     */
    private boolean isPraised(int commentId){

        //查询本地数据库
        Praise praise = findPraise(commentId);

        //若无数据，返回fasle ，无点赞
        return praise==null ? false : praise.is_praise();

    }

    /**
     * Returns the first Praise row matching the current user id and this comment id. Returns null
     * when nothing matches or the query throws.
     */
    private Praise findPraise(int commentId){
        Praise praise = null;
        try
        {
            //开始操作db
            new Praise();
            praise = dbUtils.findFirst(Selector.from(Praise.class)
                    .where("userId","=",getUserId())
                    .where("commentId", "=", commentId));
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return praise;
    }

    /**
     * 系统自动调用
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //获取每一项数据
        ParentComment comment = getItem(position);

        //加载视图
        View view ;
        CommentViewHolder viewHolder;

        // A newly inflated row gets its views looked up once, and the holder is stored as its tag.
        // A recycled row takes the holder back from its tag.
        if(convertView==null){
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);

            //将视图控件绑定到ViewHolder
            viewHolder = new CommentViewHolder(context);
            viewHolder.bindViews(view);
            view.setTag(viewHolder);
        }

        else{
            view = convertView;
            viewHolder = (CommentViewHolder)view.getTag();
        }

        //获取热点评论和热点到最新评论的分割点
        int diviedLine = preferences.getInt("hotCommentCount",0);

        // hotCommentCount marks where the hot comments end. With 3, position 0 shows the hot tag,
        // positions 1 and 2 show none, and position 3 shows the latest tag. With 0, position 0
        // takes the latest tag because it equals the divider. hideTag is needed because recycled
        // rows keep the tag from earlier use.
        if(position==0 && diviedLine!=0)
            viewHolder.showHotCommentTag();

        else if(position==diviedLine)
            viewHolder.showNewCommentTag();

        else
            viewHolder.hideTag();


        //是否点赞
        boolean isPraised = isPraised(comment.getId());

        //ViewHolder再绑定数据
        viewHolder.bind(comment,isPraised,hideActions);

        //设置按钮的点击监听
        CommentClickListener clickListener = new CommentClickListener(this,view,comment.getId(), comment,isPraised);
        // One listener serves both areas and tells them apart by view id. It is rebuilt on every
        // bind from the table's current state, which discards any state a previous listener had
        // toggled.
        viewHolder.childCommentLayout.setOnClickListener(clickListener);
        viewHolder.praiseLayout.setOnClickListener(clickListener);

        return view;
    }
}
