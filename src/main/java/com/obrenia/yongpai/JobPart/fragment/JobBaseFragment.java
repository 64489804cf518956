/*
 * Base for the job query fragments. onCreate fills the shared helpers that subclasses use, such as
 * jobApis for requests and queryActivity for toasts and intents. The lifecycle hooks then call the
 * subclass's loadData and reloadData.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obrenia.yongpai.JobPart.Apis.JobApis;
import com.obrenia.yongpai.JobPart.activity.JobQueryActivity;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;

public abstract class JobBaseFragment extends Fragment {
    protected View rootView;//布局
    protected JobQueryActivity queryActivity;
    public String className;//类名
    protected PrefsHelper session;
    protected DbUtils dbUtils;//本地数据库存储
    protected BitmapUtils bitmapUtils;//图片工具
    protected HttpUtils httpUtils;//网络请求
    protected JobApis jobApis;

    protected CustomProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a JobQueryActivity; any other activity makes this cast throw.
        queryActivity=(JobQueryActivity) getActivity();
        loadingDialog=new CustomProgressDialog(queryActivity);
        session = PrefsHelper.getInstance(queryActivity);
        dbUtils = DbManager.getDbUtils(queryActivity);
        bitmapUtils = new BitmapUtils(queryActivity);
        bitmapUtils.configThreadPoolSize(5);
        httpUtils = HttpHelper.getHttpUtils();
        jobApis=new JobApis(queryActivity);
        // Holds the simple name of the concrete subclass, e.g. "GangweiQueryFragment".
        className = getClass().getSimpleName();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible: loadData and then reloadData run each time
        // it is shown again.
        if (!hidden) {
            //从后台每次显示加载数据
            loadData();
            reloadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so implementations of loadData are called repeatedly over the
        // fragment's life.
        loadData();
    }

    /**
     * loadData is called from onResume and when the fragment is shown again; reloadData is called
     * only from onHiddenChanged.
     */
    public abstract void loadData();
    public abstract void reloadData();

}
