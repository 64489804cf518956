/*
 * Parses the JSON list response and fills the activity's itemList and ListView. On ret 0 the data
 * comes from the server: the RewordList table in the local FNASD-YongpaiDB database is cleared and
 * refilled, and rewordListLastModify is stored in prefs. On ret 102 the rows cached by an earlier
 * ret 0 response are read back instead. In both branches, when exactly one entry is listed,
 * ChouJiangActivity opens for it at once with request code 101. Any other ret, or a network
 * failure, only closes the loading dialog.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.Json.CJListJson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;
import java.util.List;

class ChouJiangListCallback extends RequestCallBack<String> {
    final ChouJiangListActivity chouJiangListActivity;

    ChouJiangListCallback(ChouJiangListActivity activity) {
        this.chouJiangListActivity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Only the dialog is closed; itemList and the list view stay as they were.
        this.chouJiangListActivity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Gson maps the response body onto CJListJson, and the ret field then selects one of the
        // branches below.
        CJListJson cjlistjson = new Gson().fromJson(responseInfo.result, CJListJson.class);
        int ret = cjlistjson.getRet();
        Log.i("fansd", "cjlist ret = " + ret);
        if (ret == 0) {
            // The database is opened with a fixed name and version 1. The ret 102 branch uses the
            // same configuration, so both branches read and write the same table.
            DbUtils.DaoConfig config = new DbUtils.DaoConfig(this.chouJiangListActivity);
            config.setDbName("FNASD-YongpaiDB");
            config.setDbVersion(1);
            this.chouJiangListActivity.db = DbUtils.create(config);
            boolean cacheComplete = true;
            try {
                // Old rows are deleted before the save loop, so the table holds only the latest
                // server list and not copies of earlier ones.
                this.chouJiangListActivity.db.createTableIfNotExist(RewordList.class);
                this.chouJiangListActivity.db.deleteAll(RewordList.class);
                this.chouJiangListActivity.db.configAllowTransaction(true);
            } catch (DbException e) {
                e.printStackTrace();
                cacheComplete = false;
            }
            // pendingId holds the entry count. It is compared with 1 below to decide whether to
            // skip the list screen.
            this.chouJiangListActivity.pendingId = cjlistjson.getData().size();
            for (int i = 0; i < cjlistjson.getData().size(); i++) {
                RewordList rewordList = new RewordList();
                rewordList.setListid(cjlistjson.getData().get(i).getId());
                rewordList.setTitle(new StringBuilder(String.valueOf(cjlistjson.getData().get(i).getTitle())).append("").toString());
                try {
                    this.chouJiangListActivity.db.save(rewordList);
                } catch (DbException e2) {
                    e2.printStackTrace();
                    cacheComplete = false;
                }
            }
            // The timestamp is only stored once the table setup and every save above succeeded.
            if (cacheComplete) {
                this.chouJiangListActivity.prefs.put("rewordListLastModify", "" + cjlistjson.getLastModify());
            }
            // itemList is added to and never cleared here, so a repeated response adds its entries
            // after those already present.
            for (int o = 0; o < cjlistjson.getData().size(); o++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", "" + cjlistjson.getData().get(o).getTitle());
                map.put("id", cjlistjson.getData().get(o).getId());
                this.chouJiangListActivity.itemList.add(map);
            }
            // SimpleAdapter binds only the title key to cjlist_title. The id key stays in each map
            // so the click handling can read it.
            this.chouJiangListActivity.listView.setAdapter(new SimpleAdapter(this.chouJiangListActivity, this.chouJiangListActivity.itemList, R.layout.listview_cjlist_item, new String[]{"title"}, new int[]{R.id.cjlist_title}));
            this.chouJiangListActivity.loadingDialog.dismiss();
            // Example: a list with one entry gives pendingId 1, so that entry's id goes straight
            // to ChouJiangActivity. With 0 entries or 2 or more, the user picks from the list, and
            // itemList.get(0) is never reached on an empty list.
            if (this.chouJiangListActivity.pendingId == 1) {
                Intent intent = new Intent(this.chouJiangListActivity, ChouJiangActivity.class);
                intent.putExtra("id", ((Integer) ((HashMap) this.chouJiangListActivity.itemList.get(0)).get("id")).intValue());
                this.chouJiangListActivity.startActivityForResult(intent, 101);
                return;
            }
            return;
        } else if (ret == 102) {
            // Unchanged on the server: load the cached list from the local database
            DbUtils.DaoConfig config2 = new DbUtils.DaoConfig(this.chouJiangListActivity);
            config2.setDbName("FNASD-YongpaiDB");
            config2.setDbVersion(1);
            this.chouJiangListActivity.db = DbUtils.create(config2);
            this.chouJiangListActivity.db.configAllowTransaction(true);
            try {
                // findAll returns the rows saved by the last ret 0 response. The same title/id
                // maps are built from them, so the adapter and the click handling behave as in the
                // server branch.
                List<RewordList> rewordList2 = this.chouJiangListActivity.db.findAll(RewordList.class);
                this.chouJiangListActivity.pendingId = rewordList2.size();
                for (int p = 0; p < rewordList2.size(); p++) {
                    HashMap<String, Object> map2 = new HashMap<>();
                    map2.put("title", rewordList2.get(p).getTitle());
                    map2.put("id", rewordList2.get(p).getListid());
                    this.chouJiangListActivity.itemList.add(map2);
                }
                this.chouJiangListActivity.listView.setAdapter(new SimpleAdapter(this.chouJiangListActivity, this.chouJiangListActivity.itemList, R.layout.listview_cjlist_item, new String[]{"title"}, new int[]{R.id.cjlist_title}));
                this.chouJiangListActivity.loadingDialog.dismiss();
                if (this.chouJiangListActivity.pendingId == 1) {
                    Intent intent2 = new Intent(this.chouJiangListActivity, ChouJiangActivity.class);
                    intent2.putExtra("id", ((Integer) ((HashMap) this.chouJiangListActivity.itemList.get(0)).get("id")).intValue());
                    this.chouJiangListActivity.startActivityForResult(intent2, 101);
                    return;
                }
                return;
            } catch (DbException e3) {
                // On a database error the loading dialog is closed and itemList is left
                // unchanged.
                e3.printStackTrace();
                this.chouJiangListActivity.loadingDialog.dismiss();
                return;
            }
        } else {
            // Any other ret value leaves itemList untouched.
            this.chouJiangListActivity.loadingDialog.dismiss();
        }
    }
}
