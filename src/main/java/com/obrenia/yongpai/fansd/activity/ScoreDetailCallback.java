/*
 * Handles the score-detail HTTP response for ScoreDetailActivity. The body is parsed with Gson,
 * and each record becomes a map row appended to the activity's details list. A SimpleAdapter built
 * over that list is then attached to detailList. Every outcome, success or failure, ends by
 * dismissing the loading dialog if it is still showing.
 */
package com.obrenia.yongpai.fansd.activity;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obrenia.yongpai.fansd.activity.Json.DetailJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;

class ScoreDetailCallback extends RequestCallBack<String>
{
    final ScoreDetailActivity activity;
     ScoreDetailCallback(ScoreDetailActivity context)
    {
        activity = context;
    }


    @Override
    public void onFailure(HttpException error, String msg)
    {
        // Transport failure shows a short toast, then the dialog is closed.
        Toast.makeText(activity, "网络连接错误", Toast.LENGTH_SHORT).show();
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        Gson gson=new Gson();
        DetailJson jsonObj=null;
        try
        {
            jsonObj=gson.fromJson(responseInfo.result,DetailJson.class);
        }catch (JsonSyntaxException e)
        {
            // A syntax error leaves jsonObj null, and the null check below reports that the same
            // way as any other failed request.
            Log.i("listener","parse failed");
        }
        if (jsonObj==null)
        {
            Toast.makeText(activity, "数据请求失败", Toast.LENGTH_SHORT).show();
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            return;
        }
        int code=jsonObj.getRet();
        Log.i("code",""+code);
        // ret 0 means records are present. 103 is reported as no data, and every other value as a
        // failed request.
        if(code==0)
        {
            Log.i("listener","code == 0");
            Log.i("listener","list size:"+jsonObj.getData().size());
            for (int i=0;i<jsonObj.getData().size();i++)
            {
                // Score is turned into text by string concatenation, while Type and Time are
                // stored as returned by the getters.
                HashMap<String ,Object>map=new HashMap<String ,Object>();
                map.put("Score",""+jsonObj.getData().get(i).getScore());
                map.put("Type",jsonObj.getData().get(i).getType());
                map.put("Time",jsonObj.getData().get(i).getTime());
                // Rows are appended to the existing details list, so a second successful response
                // adds to the rows already there.
                activity.details.add(map);
            }
            // Clearing the placeholder text signals that the list has loaded.
            activity.loadingView.setText("");
            // The key array and the view id array pair by position: Type fills detail_type, Score
            // fills detail_score and Time fills detail_time.
            activity.adapter=new SimpleAdapter(activity,activity.details,  R.layout.listview_detail_item,
                    new String[]{"Type","Score","Time"},
                    new int[]{R.id.detail_type,R.id.detail_score,R.id.detail_time});
            activity.detailList.setAdapter(activity.adapter);
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        }else if (code==103)
        {
            Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        }else
        {
            Toast.makeText(activity, "数据请求失败", Toast.LENGTH_SHORT).show();
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        }
    }


}
