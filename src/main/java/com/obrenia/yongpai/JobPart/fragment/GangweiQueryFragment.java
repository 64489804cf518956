/*
 * Lists job categories in an expandable list, each group showing its sub-categories, and opens the
 * job list for a picked code. Loading runs in two stages. First, a worker thread fetches the
 * groups. Then GroupLoadCallback starts one thread per group to fetch that group's children into
 * the matching slot of groupChildren. After each stage, the handler calls notifyDataSetChanged on
 * the adapter, which was built on these same two lists.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.obrenia.yongpai.JobPart.adapter.GongZhongExpandableAdapter;
import com.obrenia.yongpai.JobPart.adapter.OnCodeSelectedListener;
import com.obrenia.yongpai.JobPart.activity.JobQueryListActivity;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class GangweiQueryFragment extends JobBaseFragment implements OnCodeSelectedListener {


    @ViewInject(R.id.listview_job)
    ExpandableListView expandableListView;

    GongZhongExpandableAdapter adapter;
    /**
     * groupChildren.get(i) holds the children of groups.get(i); a slot stays null until that
     * group's request answers.
     */
    List<GongZhongBean> groups=new ArrayList<GongZhongBean>();
    ArrayList<ArrayList<GongZhongBean>> groupChildren=new ArrayList<ArrayList<GongZhongBean>>();

    Handler handler=new GangweiQueryFragmentHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Without a container, nothing is inflated and no load starts.
        if (container == null) {
            return null;
        }
        view = (LinearLayout) inflater.inflate(R.layout.fragment_job_gangwei, container, false);
        ViewUtils.inject(this, view);
        rootView = view;
        loadGroups();
        setupList();
        return view;
    }

    private   void   loadGroups(){
        groups.clear();
        // Both lists are emptied so that the slots reserved by GroupDetailRunnable line up with
        // groups from index 0.
        groupChildren.clear();
        new   Thread(new GroupLoadRunnable(this)).start();
    }

     final   void   loadGroupDetails(){
        // One request per group. Each GroupDetailRunnable reserves its slot in its constructor,
        // before its own thread starts, so slot i exists before any callback writes to it.
        for(int i=0;i<groups.size();i++){
             new   Thread(new GroupDetailRunnable(this,i)).start();
        }
    }

    private void setupList(){
        expandableListView.setGroupIndicator(null);
        // Built after the group request has started; the handler refreshes it as each stage of
        // data arrives.
        adapter=new GongZhongExpandableAdapter(getActivity(),groups,groupChildren);
        adapter.setOnCodeSelectedListener(this);
        expandableListView.setAdapter(adapter);
    }

    //可自定义该方法实现懒加载
    @Override
    public void loadData() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onCodeSelected(String gongzhongCode) {
        // Only the code and a zero count are filled in; the bean goes to JobQueryListActivity as a
        // Serializable extra under the key ganwei.
        GongZhongBean bean=new GongZhongBean();
        bean.setCode(gongzhongCode);
        bean.setCount(0);
        Intent intent=new Intent(queryActivity,JobQueryListActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("ganwei",bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
