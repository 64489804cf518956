/*
 * Shows the job areas as a grid of selectable buttons and opens a list of jobs for the chosen
 * area. onCreateView inflates the layout and starts a worker thread that fetches the areas. The
 * result reaches setAreas through DiquQueryFragmentHandler, and setAreas builds the buttons.
 * Button clicks go through AreaClickListener to selectButton, which keeps selectedIndex in step
 * with the highlighted button. The query button then sends that area's code to
 * JobAreaQueryListActivity.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrenia.yongpai.JobPart.activity.JobAreaQueryListActivity;
import com.obrenia.yongpai.JobPart.bean.AreaBean;
import com.obrenia.yongpai.zhukun.widget.CustomButton;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class DiquQueryFragment extends JobBaseFragment implements View.OnClickListener {

    @ViewInject(R.id.ll_job_diqu)
    private LinearLayout areaContainer;

    /**
     * One entry per grid cell in row-major order, including the invisible padding cells; position
     * i stands for areas.get(i).
     */
    ArrayList<CustomButton> areaButtons=new ArrayList<CustomButton>();

    /**
     * Created along with the fragment, so it runs its messages on the looper of the thread that
     * constructs the fragment.
     */
    Handler  handler=new DiquQueryFragmentHandler(this);

    List<AreaBean> areas=new ArrayList<AreaBean>();

    /**
     * Index into areas of the highlighted button; 0 matches the first cell, which buildAreaButtons
     * highlights.
     */
    private int selectedIndex=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Without a container, no view is inflated and no area request starts.
        if (container == null) {
            return null;
        }
        view = (LinearLayout) inflater.inflate(R.layout.fragment_job_diqu, container, false);
        ViewUtils.inject(this, view);
        loadAreas();
        return view;
    }

   /**
    * Compares v with every button, so only the clicked one stays highlighted and its position
    * becomes selectedIndex. A view that is not in the list clears all highlights and leaves
    * selectedIndex unchanged.
    */
   void  selectButton(View v){
        for(int i=0;i<areaButtons.size();i++){
            if(v.equals(areaButtons.get(i))){
                areaButtons.get(i).setSelect(true);
                selectedIndex=i;
            }else
                areaButtons.get(i).setSelect(false);
        }
    }

    void   setAreas(List<AreaBean> areas){
        this.areas=areas;
        buildAreaButtons();
    }

    private void   loadAreas(){
        // Resets the lists and the selection before the fetch; setAreas later replaces areas with
        // the fetched list.
        areaButtons.clear();
        areas.clear();
        selectedIndex=0;
        fetchAreas();
    }

    private void   fetchAreas(){
        new  Thread(new AreaLoadRunnable(this)).start();
    }

    // 每行三个按钮，最后一行不足时隐藏多余按钮
    private void   buildAreaButtons(){
        LinearLayout.LayoutParams params;
        // Rows of three, rounded up. For example, 7 areas give 7/3 = 2 plus 1 for the remainder,
        // so 3 rows and 9 buttons, with positions 7 and 8 hidden.
        int pageCount=areas.size()/3;
        if(areas.size()%3!=0)
            pageCount++;
        for(int i=0;i<pageCount;i++){
            LinearLayout layout=new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,20);
            for(int j=0;j<(3);j++){
                CustomButton button=new CustomButton(getActivity());
                button.setOnClickListener(new AreaClickListener(this));
                LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
                buttonParams.setMargins(40,0,40,0);
                layout.addView(button,buttonParams);
                // Padding cells are INVISIBLE rather than GONE, so they keep their weight and the
                // last row's buttons keep the same width as the others.
                if(i*3+j>=areas.size()){
                    button.setVisibility(View.INVISIBLE);
                }else{
                    button.setText(areas.get(i*3+j).getName());
                }
                areaButtons.add(button);
                // The first cell starts highlighted to match the initial selectedIndex of 0.
                if(i==0&&j==0)
                    button.setSelect(true);
            }
            areaContainer.addView(layout,params);
        }
    }

    //可自定义该方法实现懒加载
    @Override
    public void loadData() {
    }

    @Override
    public void reloadData() {

    }


    @OnClick({R.id.btn_query})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_query:
                // Covers the case where no areas have arrived yet, for example size 0 with
                // selectedIndex 0.
                if(selectedIndex>=areas.size())
                    break;
                Intent   intent=new Intent(queryActivity,JobAreaQueryListActivity.class);
                // Passes the selected area's code under the key area_code.
                intent.putExtra("area_code",areas.get(selectedIndex).getCode());
                startActivity(intent);
                break;
        }
    }
}
