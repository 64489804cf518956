/*
 * Lists the viewing records saved in the default xUtils database, one row per stored VideoLog.
 * Rows are rebuilt from the database on every resume. Only the title is bound by the adapter's key
 * mapping; the other stored fields travel in each row map. Tapping a row is handled by
 * VideoLogItemClickListener.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.fansd.activity.Json.VideoLog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DaoConfig;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视听记录: the videos logged by VideoActivity; a row resumes its video where it stopped.
 */
public class VideoLogActivity extends BaseActivity {

	@ViewInject(R.id.videolog_listview)
	private ListView logListView;
	/**
	 * Rebuilt from scratch by loadLogs, and shared with the adapter that is set over it.
	 */
	ArrayList<HashMap<String, Object>> logList = new ArrayList<HashMap<String, Object>>();

	// 读取视听记录，每个视频一行
	private void loadLogs() {
		// Clearing first keeps repeated resumes from adding the same records again.
		logList.clear();
		try {
			// Creating the table first lets findAll run even before any video has been logged.
			dbUtils.createTableIfNotExist(VideoLog.class);
			List<VideoLog> logs = dbUtils.findAll(VideoLog.class);
			for (int i = 0; logs != null && i < logs.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("Img", logs.get(i).getImgurl());
				map.put("Title", logs.get(i).getTitle());
				map.put("LogTil", logs.get(i).getTil());
				map.put("LogTime", logs.get(i).getDate());
				map.put("BaseUrl", logs.get(i).getBaseUrl());
				map.put("videoId", logs.get(i).getVideoId());
				map.put("CurrentId", logs.get(i).getCurrentId());
				map.put("rec", logs.get(i).getRec());
				map.put("seekto", logs.get(i).getSeekto());
				logList.add(map);
			}
		} catch (DbException e) {
			// On a database error the list stays as filled so far, possibly empty, and the adapter
			// is still set.
			e.printStackTrace();
		}
		// A new adapter is set on every load, so the list always reflects the current contents of
		// logList.
		logListView.setAdapter(new VideoLogAdapter(this, this, logList, R.layout.videologitem,
				new String[]{"Title"}, new int[]{R.id.vl_title}));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videolog);
		ViewUtils.inject(this);
		// VideoActivity 将记录存入默认数据库
		dbUtils = DbUtils.create(new DaoConfig(this));
		// dbUtils is assigned here in onCreate, which always runs before onResume calls loadLogs.
		dbUtils.configAllowTransaction(true);
		// The listener receives the activity itself, so it can read the same logList rows.
		logListView.setOnItemClickListener(new VideoLogItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here shows records that VideoActivity wrote while this screen was in the
		// background.
		loadLogs();
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "视听记录";
	}
}
