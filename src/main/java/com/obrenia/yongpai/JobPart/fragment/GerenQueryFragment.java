/*
 * Collects optional personal criteria and opens the personal result list with them. Sex comes from
 * a three-item check group built in onCreateView. Job type and education level are picked in
 * separate activities started for result from the host activity, and onActivityResult stores each
 * returned bean, shows its title and reveals its delete row. The delete rows put a choice back to
 * its prompt text, and the query button adds an extra only for each criterion that is set.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obrenia.yongpai.JobPart.activity.JobGrQueryListActivity;
import com.obrenia.yongpai.JobPart.activity.JobSelectGanweiActivity;
import com.obrenia.yongpai.JobPart.activity.JobSelectXlActivity;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.obrenia.yongpai.JobPart.bean.XueliBean;
import com.obrenia.yongpai.JobPart.widget.MyCheckGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;

/**
 * Personal criteria tab. Sex, job type and education level are each optional and are passed on to
 * the result list.
 */
public class GerenQueryFragment extends JobBaseFragment implements View.OnClickListener {

    /**
     * Empty holder; the sex check group is added to it at runtime.
     */
    @ViewInject(R.id.ll_checkbox_container)
    LinearLayout checkboxContainer;

    /**
     * Built in setupSexCheckGroup; a getCheckid() of 0 is treated as no sex filter when the query
     * starts.
     */
    private MyCheckGroup checkGroup;

    @ViewInject(R.id.btn_select_xueli)
    Button xueliButton;
    @ViewInject(R.id.btn_select_ganwei)
    Button ganweiButton;

    @ViewInject(R.id.ll_delete_gw)
    LinearLayout deleteGanweiLayout;

    @ViewInject(R.id.ll_delete_xl)
    LinearLayout deleteXueliLayout;

    /**
     * Null until a level comes back for request 10101, and null again after its delete row is
     * clicked; while null, no xueli_level extra is sent.
     */
    private XueliBean selectedXueli=null;

    /**
     * Null until a job type comes back for request 10102, and null again after its delete row is
     * clicked; while null, no gongzhong_code extra is sent.
     */
    private GongZhongBean selectedGanwei=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container == null) {
            return null;
        }
        view = (LinearLayout) inflater.inflate(R.layout.fragment_job_geren, container, false);
        ViewUtils.inject(this, view);
        // Must run after inject, because it adds the group to checkboxContainer, which inject
        // fills in.
        setupSexCheckGroup();
        return view;
    }

    private void setupSexCheckGroup(){
        // Index 0, "不限", means no sex filter, and the group starts on it.
        String[] titles={"不限","男","女"};
        // Copies the titles into a list, the form that MyCheckGroup's constructor takes.
        ArrayList<String> items=new ArrayList<String>();
        for(int i=0;i<titles.length;i++){
            items.add(titles[i]);
        }
        checkGroup=new MyCheckGroup(queryActivity,items,0);
        checkboxContainer.addView(checkGroup);
    }


    //可自定义该方法实现懒加载
    @Override
    public void loadData() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Must match the request code that onClick uses for btn_select_xueli.
            case 10101:
                // Any result other than RESULT_OK leaves the current choice, the button text and
                // the delete row unchanged.
                if(resultCode== Activity.RESULT_OK){
                    // The picker must return a XueliBean under the key xueli; the cast fails on
                    // any other type.
                    selectedXueli=(XueliBean) data.getSerializableExtra("xueli");
                    xueliButton.setText(selectedXueli.getTitle());
                    deleteXueliLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Must match the request code that onClick uses for btn_select_ganwei.
            case 10102:
                if(resultCode== Activity.RESULT_OK){
                    // The picker must return a GongZhongBean under the key gongzhong; its title is
                    // shown, and its code is sent later as gongzhong_code.
                    selectedGanwei=(GongZhongBean) data.getSerializableExtra("gongzhong");
                    ganweiButton.setText(selectedGanwei.getTitle());
                    deleteGanweiLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * One handler for the query button, both picker buttons and both delete rows, bound through
     * the annotation when ViewUtils.inject runs.
     */
    @OnClick({R.id.btn_query,R.id.btn_select_ganwei,R.id.ll_delete_gw,R.id.btn_select_xueli,R.id.ll_delete_xl})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_select_ganwei:
                Intent intent=new Intent(queryActivity, JobSelectGanweiActivity.class);
                // Started from the host activity, so the result reaches the activity's
                // onActivityResult first.
                queryActivity.startActivityForResult(intent, 10102);
                break;
            case R.id.ll_delete_gw:
                // Clearing restores the prompt text and drops the choice, so the query sends no
                // gongzhong_code.
                ganweiButton.setText("请选择岗位");
                selectedGanwei=null;
                deleteGanweiLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_select_xueli:
                Intent intent2=new Intent(queryActivity,JobSelectXlActivity.class);
                // Request code 10101 sends the result to the xueli case of onActivityResult.
                queryActivity.startActivityForResult(intent2, 10101);
                break;
            case R.id.ll_delete_xl:
                // Mirrors the job-type delete: the prompt text comes back, the choice is cleared
                // and the delete row is hidden.
                xueliButton.setText("请选择文化程度");
                selectedXueli=null;
                deleteXueliLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_query:
                // Example: sex item 1, no job type and a chosen level give only the extras sex=1
                // and xueli_level.
                Intent intent3=new Intent(queryActivity,JobGrQueryListActivity.class);
                // Each extra is added only when set, so a missing key means no filter on that
                // field.
                if(checkGroup.getCheckid()!=0)
                    intent3.putExtra("sex",checkGroup.getCheckid());
                if(selectedGanwei!=null){
                    intent3.putExtra("gongzhong_code",selectedGanwei.getCode());
                }
                if(selectedXueli!=null)
                    intent3.putExtra("xueli_level", selectedXueli.getLevel());
                // Started from the host activity, and no result is expected back.
                queryActivity.startActivity(intent3);
                break;
        }
    }
}
