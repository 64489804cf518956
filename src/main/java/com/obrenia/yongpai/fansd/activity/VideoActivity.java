/*
 * Plays one video made of several sequential segment files by alternating two MediaPlayer slots,
 * and shows a like counter and comment section. onCreate reads segment URLs and durations from the
 * Intent, buildSegmentIndex maps a 100-step seek bar to a segment and an offset within it, and
 * surface callbacks and Handler messages drive playback on the UI thread. Timer tasks post
 * progress and hide-controls messages, and a completion listener posts a player switch. Leaving
 * for a comment screen releases the player, and onActivityResult or onResume rebuild views and
 * state. Comment counts and likes come from HTTP calls and a local praise table.
 */
package com.obrenia.yongpai.fansd.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.VideoPlaybackCache;
import com.obrenia.yongpai.fansd.activity.Json.VideoLog;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;
import com.obrenia.yongpai.zhukun.Activity.WriteCommentActivity;
import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;
import com.obrenia.yongpai.zhukun.Model.ParentComment;
import com.obrenia.yongpai.zhukun.Model.Praise;
import com.obrenia.yongpai.zhukun.adapter.CommentAdapter;
import com.obrenia.yongpai.zhukun.adapter.CommentViewHolder;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

import io.dcloud.H55BDF6BE.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	@ViewInject(R.id.vseekbar)
	SeekBar seekBar;

	@ViewInject(R.id.videoplayer)
	SurfaceView videoSurface;
	protected SurfaceHolder surfaceHolder;

	@ViewInject(R.id.start_btn)
	ImageView startButton;

	@ViewInject(R.id.videocontrol)
	RelativeLayout controlLayout;

	@ViewInject(R.id.stopandstart)
	ImageView playPauseButton;

	@ViewInject(R.id.fullscreen)
	private ImageView fullscreenButton;

	@ViewInject(R.id.videodetailtitle)
	private TextView videoTitleView;

	@ViewInject(R.id.img_video_back)
	private LinearLayout backButton;

	@ViewInject(R.id.timecounter)
	TextView timeCounter;

	/**
	 * Set when a restore result arrives in onActivityResult; surfaceCreated then builds a fresh
	 * player and clears the flag.
	 */
	boolean needsPlayerCreate;
	// 视频处于播放状态的播放器
	protected int currentPlayer;

	/**
	 * True once the current slot's player has been released, so onPause and surfaceDestroyed skip
	 * releasing it a second time; onResume and the result handlers set it back to false.
	 */
	boolean playerReleased;
	boolean switching;

	/**
	 * Gates starting playback in switchPlayer and in the seek handler; when false, switchPlayer
	 * shows the loading dialog instead.
	 */
	boolean surfaceReady;
	// 起始播放位置，程序启动时赋值
	int seekPosition = 0;

	/**
	 * Two slots indexed by currentPlayer (0 or 1), where currentPlayer ^ 1 selects the other slot.
	 * switchPlayer copies the other slot into the current one, so after a switch both slots can
	 * hold the same player. onPause and surfaceDestroyed treat a non-null other slot as the sign
	 * that playback has happened.
	 */
	protected MediaPlayer[] mediaPlayers = new MediaPlayer[] { null, null };

	/**
	 * Created on the first CHANGEPLAYER message to run progressTask every second and
	 * hideControlTask every controlInterval ms.
	 */
	Timer playbackTimer;
	/**
	 * Created by the prepared listener in surfaceCreated; the old one is cancelled before each
	 * replacement.
	 */
	Timer controlTimer;
	// 控制栏自动隐藏的间隔(毫秒)
	int controlInterval = 5000;

	// 播放列表
	ArrayList<String> uriList;
	/**
	 * Segment lengths in seconds as decimal strings, parallel to uriList; they are parsed with
	 * Float, so "12.5" becomes 12500 ms.
	 */
	ArrayList<String> durationList;

	/**
	 * Position in playUrls, where index 0 is a placeholder; switchPlayer increments it after
	 * starting a player.
	 */
	protected int currentUriIndex;
	protected boolean playerReady;
	protected boolean surfaceOpened;
	protected boolean isPaused;
	/**
	 * Cached thread pool created in onCreate; cacheNextSegment uses it so the preload work does
	 * not run on the UI thread.
	 */
	ExecutorService executor;
	/**
	 * Index 0 holds the text "null", so entry i of uriList sits at i + 1, matching the 1-based
	 * segment indices in cumulativeTimes and indexMaps.
	 */
	protected ArrayList<String> playUrls;

	/**
	 * Number of seek bar steps and the value passed to setMax; indexMaps and cumulativeMillis have
	 * segmentCount + 1 entries so every progress value from 0 to 100 has an entry.
	 */
	private final int segmentCount = 100;
	/**
	 * cumulativeMillis[i] = i * stepDuration, the start time in ms of seek step i across the whole
	 * video.
	 */
	Integer[] cumulativeMillis;
	/**
	 * Milliseconds per seek step: total length / segmentCount with integer division, so 30500 ms
	 * gives 305.
	 */
	int stepDuration;

	private BitmapUtils bitmapUtils;

	private IntentFilter phoneStateFilter;

	/**
	 * Message codes for handler; CHANGEPLAYER comes from the completion listener, the other two
	 * from timer tasks.
	 */
	private static final int CHANGEPLAYER = 0;
	private static final int UPDATETIME = 1;
	private static final int HIDECONTROL = 2;
	/**
	 * Index 0 holds the total length in ms and index i the length of segment i alone; durations
	 * "10.5" and "20" give [30500, 10500, 20000].
	 */
	private ArrayList<Integer> cumulativeTimes;
	String videoTitle;
	String baseUri;
	/**
	 * For each seek step, key 0 holds the 1-based segment index and key 1 the offset in ms into
	 * that segment.
	 */
	@SuppressWarnings("unchecked")
	HashMap<Integer, Integer>[] indexMaps = new HashMap[segmentCount + 1];

	private String videoId;
	/**
	 * Playback position in whole seconds over the entire video; it is saved in the watch log and
	 * passed to and from the comment screen as "rec".
	 */
	int recordPosition;

	/**
	 * Sent with endTimeText in the study-record request.
	 */
	String startTimeText = null;
	private String endTimeText = null;
	long startTime;
	private long endTime;

	private InputMethodManager inputMethodManager;
	private HttpUtils httpUtils;
	private Praise praise;
	private DbUtils dbUtils;
	private boolean isPraised = false;
	private PrefsHelper prefs;
	private int praiseNumber;
	private int commentNumber;
	private List<ParentComment> comments = new ArrayList<ParentComment>();
	private CommentAdapter commentAdapter;
	int commentOffset = 0;
	/**
	 * 0 sends the "more" link to the write-comment screen and 1 sends it to the full comment list;
	 * showComments sets it.
	 */
	private int moreCommentState = 0;

	@ViewInject(R.id.img_news_dianzang)
	private ImageView praiseIcon;
	@ViewInject(R.id.tv_dianzang_count)
	private TextView praiseCountView;
	@ViewInject(R.id.rl_bottom_layer)
	private RelativeLayout bottomLayer; // 点赞评论选项层
	@ViewInject(R.id.ll_write_comment)
	private LinearLayout writeCommentLayout; // 写评论层
	@ViewInject(R.id.et_write_comment_content)
	private EditText writeCommentEdit; // 写入要评论的内容
	/**
	 * Injected from the same id as writeCommentEdit, so both fields refer to one widget.
	 */
	@ViewInject(R.id.et_write_comment_content)
	private EditText commentEdit; // 热评写字编辑区域
	@ViewInject(R.id.video_tv_comment_count)
	private TextView commentCountView; // 评论数
	@ViewInject(R.id.tv_show_more_comment)
	private TextView showMoreView; // 更多视图
	@ViewInject(R.id.comment_item_biaoqian)
	private ImageView tagImage; // 标签图片
	@ViewInject(R.id.lv_newsdetail_comment)
	private ListView commentListView; // 评论列表视图
	@ViewInject(R.id.ll_new_comment)
	private LinearLayout newCommentLayout;

    /**
     * Recreated in onCreate, initCommentList and onActivityResult; switchPlayer shows it while the
     * surface is not ready, and submitComment shows it during an upload.
     */
    protected CustomProgressDialog loadingDialog;
	
	/**
	 * Runs no thread of its own; it only posts CHANGEPLAYER, so the switch happens on the
	 * handler's thread.
	 */
	protected class PlayerThread implements MediaPlayer.OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// 播放结束时，切换到下一个视频
			handler.sendMessage(handler.obtainMessage(CHANGEPLAYER, null));
		}
	}

	/**
	 * Runs on a Timer thread every second and posts UPDATETIME, so the seek bar and counter are
	 * updated inside handleMessage.
	 */
	class VideoTickTask extends TimerTask {

		@Override
		public void run() {
			// 播放列表结束
			if (currentUriIndex > playUrls.size() - 1) {
				playPauseButton.setImageResource(R.drawable.play);
				switching = true;
				return;
			}

			// Progress is posted only for an unreleased, playing player, so a paused one leaves
			// the seek bar and counter unchanged.
			if (!playerReleased && mediaPlayers[currentPlayer] != null
					&& mediaPlayers[currentPlayer].isPlaying()) {
				// 更新进度
				handler.sendMessage(handler.obtainMessage(UPDATETIME, null));
			}
		}

	}

	/**
	 * Replaced in the prepared listener, because a TimerTask that has been scheduled or cancelled
	 * cannot be scheduled again.
	 */
	TimerTask progressTask = new VideoTickTask();

	/**
	 * Builds "Y-MM-DD%20HH:MM" for the study-record URL; the space is already percent-encoded
	 * because the string goes straight into the query. The month is shifted from 0-based, eight is
	 * added to the hour field, and month, day, hour and minute each get a leading zero when below
	 * 10.
	 */
	final String getCurrentTimestamp() {
		Time t = new Time("GMT+8");
		t.setToNow();
		int y = t.year;
		int m = t.month + 1;
		int d = t.monthDay;
		int mm = t.minute;
		int hh = t.hour + 8;
		
		return "" + y + "-" + (m > 9 ? m : ("0" + m)) + "-" + (d > 9 ? d : ("0" + d)) + "%20" + (hh > 9? hh : ("0" + hh)) + ":" + (mm > 9 ? mm : ("0" + mm));
	}

	/**
	 * Registered in onResume and unregistered in onPause.
	 */
	private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String phoneIntentAction = intent.getAction();
			// 接听电话
			if (!(!phoneIntentAction
					.equals(Intent.ACTION_NEW_OUTGOING_CALL) && !phoneIntentAction
						.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED))) {
				Toast.makeText(VideoActivity.this, "暂停，接听电话", Toast.LENGTH_SHORT)
						.show();
				String phoneState = intent
						.getStringExtra(TelephonyManager.EXTRA_STATE);
				if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)
						&& mediaPlayers[currentPlayer] != null) {
					// 来电时暂停视频
					playPauseButton.setImageResource(R.drawable.play);
					mediaPlayers[currentPlayer].pause();
					// Saving the position and setting isPaused lets a later start resume from the
					// same point.
					seekPosition = mediaPlayers[currentPlayer]
							.getCurrentPosition();
					isPaused = true;
				}
			}
		}
	};

	/**
	 * Converts whole seconds to zero-padded HH:MM:SS, so 3725 gives "01:02:05". Hours of 100 or
	 * more print all their digits, and the modulo steps keep minutes and seconds below 60.
	 */
	final String formatDuration(int duration) {
		int hh = duration / 3600;
		int rest = duration % 3600;
		int mm = rest / 60;
		int ss = rest % 60;
		String temp = "";
		if (hh < 10) {
			temp = temp + "0" + hh + ":";
		} else {
			temp = temp + hh + ":";
		}

		if (mm < 10) {
			temp = temp + "0" + mm + ":";
		} else {
			temp = temp + mm + ":";
		}

		if (ss < 10) {
			temp = temp + "0" + ss;
		} else {
			temp = temp + ss;
		}

		return temp;
	}

	/**
	 * Created on the UI thread with its looper, so messages posted from Timer threads and the
	 * completion listener are handled there, where views may be changed.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATETIME:
				// Position in ms within the current player's segment.
				int currentIndex = mediaPlayers[currentPlayer]
						.getCurrentPosition();
				// 加上之前各段的时长，得到在整个视频中的播放位置
				for (int i = 1; i < currentUriIndex; i++) {
					currentIndex += cumulativeTimes.get(i);
				}
				// Integer division by stepDuration picks the seek step. With stepDuration 305,
				// 12200 ms maps to step 40, which in the index example is segment 2 at 1700 ms.
				recordPosition = currentIndex / 1000;
				// 将当前播放时间换算成对应位置的进度条
				HashMap<Integer, Integer> indexMap = indexMaps[currentIndex
						/ stepDuration];
				// Shows the offset within the mapped segment over that segment's own length, both
				// converted from ms to seconds.
				timeCounter.setText("" + formatDuration(indexMap.get(1) / 1000)
						+ "/"
						+ formatDuration(cumulativeTimes.get(indexMap.get(0))
								/ 1000));
				Log.i("java.time", "" + indexMap.get(1) + " "
						+ cumulativeTimes.get(indexMap.get(0)) / 1000);
				seekBar.setProgress(currentIndex / stepDuration);
				break;
			case CHANGEPLAYER:
				loadingDialog.dismiss();
				switchPlayer();
				// 第一段开始播放时，去掉封面，并启动进度和隐藏控制栏的定时器
				videoSurface.setBackgroundColor(Color.TRANSPARENT);
				// The timer and its two tasks are set up on the first switch only; later switches
				// reuse them, because the same TimerTask cannot be scheduled twice.
				if (playbackTimer == null) {
					playbackTimer = new Timer();
					playbackTimer.schedule(progressTask, 1000, 1000);
					playbackTimer.schedule(hideControlTask, controlInterval,
							controlInterval);
				}
				playerReady = true;
				break;
			case HIDECONTROL:
				controlLayout.setVisibility(RelativeLayout.GONE);
				break;
			default:
				break;
			}

		}

	};
	/**
	 * Acts only on drags by the user, so the setProgress calls made by the handler do not restart
	 * playback.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			if (fromUser == true) {
				// Sets currentUriIndex to one less than the target segment from the index table.
				currentUriIndex = indexMaps[progress].get(0) - 1;
				switching = true;

				Log.i("vjjjaaavvvaaa", "orderTo " + currentUriIndex + ":"
						+ indexMaps[progress].get(1));
				// The other slot is reset so it no longer holds a preloaded player before a new
				// one is placed.
				if (mediaPlayers[currentPlayer ^ 1] != null) {
					mediaPlayers[currentPlayer ^ 1].reset();
				}

				Log.i("vjjjaaavvvaaa", "cuur" + currentUriIndex
						+ "playurlcount" + playUrls.size());

				// The new player goes into the slot chosen by the parity of currentUriIndex.
				mediaPlayers[currentUriIndex % 2] = new MediaPlayer();
				mediaPlayers[currentUriIndex % 2]
						.setOnCompletionListener(new PlayerThread());
				// prepare() runs synchronously on the UI thread; errors are only logged, and the
				// code below still runs.
				try {
					mediaPlayers[currentUriIndex % 2].setDataSource(playUrls
							.get(currentUriIndex));
					mediaPlayers[currentUriIndex % 2].prepare();

				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				// Without a ready surface nothing starts, and the freshly prepared player stays in
				// its slot.
				if (surfaceReady) {
					isPaused = false;
					mediaPlayers[currentUriIndex % 2].setDisplay(surfaceHolder);
					mediaPlayers[currentUriIndex % 2].start();
					mediaPlayers[currentUriIndex % 2]
							.seekTo(indexMaps[progress].get(1));
					mediaPlayers[currentPlayer].stop();
					mediaPlayers[currentPlayer].release();
					// Makes the started player current, then advances the index and queues
					// preloading, as switchPlayer does.
					currentPlayer ^= 1;
					currentUriIndex++;
					cacheNextSegment();
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

	};

	/**
	 * Concatenates baseUri and the list entry with no separator added.
	 */
	protected String getPlayUrl(int index) {
		return "" + baseUri + uriList.get(index);
	}

	/**
	 * Called from onCreate, onResume and onActivityResult, so it resets the playback flags and
	 * reinstalls every listener each time the screen returns.
	 */
	protected void setupViews() {
		videoTitleView.setText("" + videoTitle);
		controlLayout.setVisibility(RelativeLayout.GONE);
		// Controls use a half-transparent black background (alpha 128).
		controlLayout.setBackgroundColor(Color.argb(128, 0, 0, 0));
		startButton.setVisibility(RelativeLayout.VISIBLE);
		seekBar.setVisibility(View.GONE);
		playerReady = false;
		// 初始化surface和player
		surfaceOpened = false;
		isPaused = false;
		playerReleased = false;
		 
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		// 返回按钮
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Saves the position if playing, releases the player, marks it released, and
				// returns result code 130 before finishing; onBackPressed does the same.
				if (mediaPlayers[currentPlayer] != null) {
					// If Video play, pause it and record currentPosition;
					if (mediaPlayers[currentPlayer].isPlaying()) {
						seekPosition = mediaPlayers[currentPlayer]
								.getCurrentPosition();
						mediaPlayers[currentPlayer].stop();
					}
					mediaPlayers[currentPlayer].release();

				}
				playerReleased = true;
				VideoActivity.this.setResult(130);
				finish();
			}
		});

		fullscreenButton.setOnClickListener(new VideoFullScreenListener(this));
		startButton.setOnClickListener(new VideoPlayPauseListener(this));

		// Loads the cover image into the surface background; the CHANGEPLAYER handler clears it to
		// transparent once a segment starts.
		bitmapUtils.display(videoSurface,
				VideoPlaybackCache.imageUrl, new BitmapLoadCallBack<View>() {

					@Override
					public void onLoadCompleted(View arg0, String arg1,
							Bitmap bitmap, BitmapDisplayConfig arg3,
							BitmapLoadFrom arg4) {
						Drawable drawable = new BitmapDrawable(bitmap);
						videoSurface.setBackgroundDrawable(drawable);
					}

					@Override
					public void onLoadFailed(View arg0, String arg1,
							Drawable arg2) {
					}
				});

		// Taps on the video are forwarded to the play/pause button.
		videoSurface.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playPauseButton.performClick();
			}
		});

		playPauseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Does nothing until playerReady is set by a CHANGEPLAYER message.
				if (playerReady) {
					if (mediaPlayers[currentPlayer].isPlaying()) {
						// The position is recorded in both branches, so seekPosition reflects the
						// last toggle.
						seekPosition = mediaPlayers[currentPlayer]
								.getCurrentPosition();
						isPaused = true;
						mediaPlayers[currentPlayer].pause();
						playPauseButton.setImageResource(R.drawable.play);
						startButton.setVisibility(RelativeLayout.VISIBLE);
					} else {
						seekPosition = mediaPlayers[currentPlayer]
								.getCurrentPosition();
						isPaused = false;
						mediaPlayers[currentPlayer].start();
						playPauseButton.setImageResource(R.drawable.pause);
						startButton.setVisibility(RelativeLayout.GONE);
					}
				}
			}
		});
	}

	/**
	 * Registers this activity for surface callbacks; surfaceHolder must be set before switchPlayer
	 * or surfaceCreated can attach a player.
	 */
	protected void setupSurfaceHolder() {
		surfaceHolder = videoSurface.getHolder();
		surfaceHolder.addCallback(this);
	}

	/**
	 * Builds playUrls, cumulativeTimes, cumulativeMillis and indexMaps from uriList and
	 * durationList, and moves the seek bar to recordPosition. onCreate calls it before setupViews.
	 */
	protected void buildSegmentIndex() {
		playUrls = new ArrayList<String>();
		playUrls.add("null");
		// 将下载的视频列表转换成可用的视频地址列表
		for (int i = 0; i < uriList.size(); i++) {
			String playuri = getPlayUrl(i);
			playUrls.add(playuri);
		}

		cumulativeTimes = new ArrayList<Integer>();
		// Placeholder at index 0, later overwritten with the total.
		cumulativeTimes.add(new Integer(0));
		for (int i = 0; i < durationList.size(); i++) {
			// Float parsing accepts fractional seconds and intValue truncates, so "10.5" gives
			// 10500 ms and "1.0005" gives 1000.
			Float f = new Float(durationList.get(i)) * 1000;
			cumulativeTimes.add(new Integer("" + f.intValue()));
		}

		Integer totalTime = new Integer(0);
		for (int i = 1; i < cumulativeTimes.size(); i++) {
			totalTime = cumulativeTimes.get(i) + totalTime;
		}
		// From here on, index 0 holds the total length, so the loops over segments start at 1.
		cumulativeTimes.set(0, totalTime);

		cumulativeMillis = new Integer[segmentCount + 1];
		// Integer division can leave up to 99 ms at the end unmapped, so cumulativeMillis[100] can
		// be shorter than the total.
		stepDuration = totalTime / segmentCount;
		cumulativeMillis[0] = 0;
		for (int i = 1; i < segmentCount + 1; i++) {

			cumulativeMillis[i] = cumulativeMillis[i - 1] + stepDuration;
			// Picks the step whose range (previous, current] contains recordPosition in ms; for 12
			// s with a 305 ms step that is step 40, covering (11895, 12200].
			if ((recordPosition * 1000 > cumulativeMillis[i - 1])
					&& (recordPosition * 1000 <= cumulativeMillis[i])) {
				seekBar.setProgress(i);
			}
		}

		// Running sums where segmentTimes[i] is the end time of segment i, for example [0, 10500,
		// 30500].
		ArrayList<Integer> segmentTimes = new ArrayList<Integer>();
		Integer segmentTime = new Integer(0);
		segmentTimes.add(segmentTime);
		for (int i = 1; i < cumulativeTimes.size(); i++) {
			segmentTime = cumulativeTimes.get(i) + segmentTime;
			segmentTimes.add(segmentTime);
		}

		int indexSegment = 1;
		HashMap<Integer, Integer> item = new HashMap<Integer, Integer>();
		// Step 0 is fixed to segment 1 at offset 0.
		item.put(0, 1);
		item.put(1, 0);
		indexMaps[0] = item;
		for (int i = 1; i < segmentCount + 1; i++) {
			// Moves to the next segment while this step's start time has reached the current
			// segment's end. The first condition keeps the index on the last segment, so step 100
			// never reads past the list. Step times only grow, so the index never goes back.
			while (indexSegment < segmentTimes.size() - 1 && cumulativeMillis[i] >= segmentTimes.get(indexSegment)) {
				indexSegment++;
			}
			item = new HashMap<Integer, Integer>();
			item.put(0, indexSegment);
			// Offset = segment length - (segment end - step time); for step 40 that is 20000 -
			// (30500 - 12200) = 1700 ms into segment 2.
			item.put(
					1,
					cumulativeTimes.get(indexSegment)
							- (segmentTimes.get(indexSegment) - cumulativeMillis[i]));
			indexMaps[i] = item;
		}
	}

	/**
	 * Posts HIDECONTROL so the control bar is hidden on the UI thread.
	 */
	class HideControlTask extends TimerTask {

		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage(HIDECONTROL, null));
		}

	}
	
	TimerTask hideControlTask = new HideControlTask();


	/**
	 * Releases the player in the current slot and promotes the other slot's player into it; the
	 * holder is registered first if it is missing.
	 */
	protected void switchPlayer() {
		switching = false;
		if (surfaceHolder == null) {
			setupSurfaceHolder();
		}
		if (mediaPlayers[currentPlayer] != null) {
			mediaPlayers[currentPlayer].release();
		}
		mediaPlayers[currentPlayer] = mediaPlayers[currentPlayer ^ 1];
		// 新媒体播放器连接surface
		if ((surfaceHolder != null) && (mediaPlayers[currentPlayer] != null)) {
			// 在surface就绪的情况下播放视频
			if (surfaceReady) {
				mediaPlayers[currentPlayer].setDisplay(surfaceHolder);
				// seek到播放位置
				if (seekPosition != 0) {
					mediaPlayers[currentPlayer].seekTo(seekPosition);
					seekPosition = 0;
				}
				mediaPlayers[currentPlayer].start();
				// After this step the index points past the segment now playing, and
				// cacheNextSegment works from the new value.
				currentUriIndex++;
				cacheNextSegment();
			} else {
				//在surface未就绪的情况下显示加载框
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
				loadingDialog.show();
				playerReady = false;
			}
		}
	}

	/**
	 * Submits a NextVideoPreloadTask built with this activity to the cached pool.
	 */
	protected void cacheNextSegment() {
		Log.i("vjjjaaavvvaaa", "in cach");
		executor.execute(new NextVideoPreloadTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Clears the player reference, rebuilds the views and the seek tables, and creates a new
		// loading dialog; the player itself is not recreated here.
		case 101:
			mediaPlayers[currentPlayer] = null;
			setupViews();
			playerReleased = false;
			setupSurfaceHolder();
			buildSegmentIndex();
            loadingDialog = new CustomProgressDialog(VideoActivity.this);
			break;
		case 19930327:
		{
			// Restores the index, seek offset and recordPosition from extras with the same names
			// used in openWriteComment, then sets needsPlayerCreate so surfaceCreated builds and
			// prepares a player for currentUriIndex.
			currentUriIndex = data.getIntExtra("currentURIID", 0);
			Log.i("idjvav", "" + currentUriIndex);
			seekPosition = data.getIntExtra("seekto", 0);
			Log.i("javac", "seekto = " + seekPosition);
			recordPosition = data.getIntExtra("rec", 0);
			mediaPlayers[currentPlayer] = null;
			setupViews();
			setupSurfaceHolder();
			buildSegmentIndex();
            loadingDialog = new CustomProgressDialog(VideoActivity.this);
			playerReleased = false;
			needsPlayerCreate = true;
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (mediaPlayers[currentPlayer] != null) {
			if (mediaPlayers[currentPlayer].isPlaying()) {
				seekPosition = mediaPlayers[currentPlayer].getCurrentPosition();
				mediaPlayers[currentPlayer].stop();
			}
			mediaPlayers[currentPlayer].release();

		}
		playerReleased = true;
		VideoActivity.this.setResult(130);
		finish();
	}

	@Override
	@OnClick({ R.id.tv_show_more_comment, R.id.tv_write_comment_cancle,
			R.id.tv_write_comment_commit, R.id.news_rl_comment,
			R.id.bt_news_write_comment, R.id.img_news_dianzang })
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.tv_show_more_comment:
			// With fewer than three comments shown, the link opens the writer; otherwise it opens
			// the full list, unless the count from the server is zero.
			if (moreCommentState == 0) {
				openWriteComment();
			} else if (moreCommentState == 1) {
				if (commentNumber != 0){
					openCommentList();
				}
				else {
					ToastUtils.showText(VideoActivity.this, "无更多评论");
				}
			}
			break;
		case R.id.tv_write_comment_cancle:
			hideWriteComment();
			break;
		case R.id.tv_write_comment_commit:
			submitComment();
			break;
		case R.id.news_rl_comment:
			openCommentList();
			break;
		case R.id.bt_news_write_comment:
			openWriteComment();
			break;
		case R.id.img_news_dianzang:
			togglePraise();
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the comment list for this video with request code 101, so onActivityResult rebuilds
	 * the screen on return.
	 */
	final void openCommentList() {
		Intent intent = new Intent(this, CommentV2Activity.class);
		intent.putExtra("is_video_comment", true);
		intent.putExtra("news_id", getVideoId());
		intent.putExtra("video_title", videoTitle);
		intent.putExtra("gbxx_comment", true);
		startActivityForResult(intent, 101);
	}

	/**
	 * Passes the index, seek offset and recordPosition as extras, then releases the player and
	 * clears playerReady before opening the writer with request code 101.
	 */
	private void openWriteComment() {
		Intent intent = new Intent(this, WriteCommentActivity.class);
		intent.putExtra("Video_id", getVideoId());
		intent.putExtra("Video_title", videoTitle);
		intent.putExtra("currentURIID", currentUriIndex);
		intent.putExtra("seekto", seekPosition);
		Log.i("javac", "seek to before sm " + seekPosition);
		intent.putExtra("rec", recordPosition);
		if (mediaPlayers[currentPlayer] != null) {
			if (mediaPlayers[currentPlayer].isPlaying()) {
				if (mediaPlayers[currentPlayer].isPlaying()) {
					seekPosition = mediaPlayers[currentPlayer]
							.getCurrentPosition();
				}

			}

		}
		Log.i("vjjjaaavvvaaa", "id:" + currentUriIndex);
		if (mediaPlayers[currentPlayer] != null) {
			// If Video play, pause it and record currentPosition;
			if (mediaPlayers[currentPlayer].isPlaying()) {
				mediaPlayers[currentPlayer].stop();
			}
			mediaPlayers[currentPlayer].release();
		}
		playerReady = false;
		playerReleased = true;
		startActivityForResult(intent, 101);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity is visible.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_video);
		// Injection must come before any use of the annotated view fields below.
		ViewUtils.inject(this);

        loadingDialog = new CustomProgressDialog(VideoActivity.this);
		bitmapUtils = new BitmapUtils(this);
		Intent intent = getIntent();
		currentUriIndex = intent.getIntExtra("currentURIID", 0);
		Log.i("idjvav", "" + currentUriIndex);

		baseUri = intent.getStringExtra("BaseURI");
		Log.i("vjjjaaavvvaaa", "baseuri: " + baseUri);
		uriList = intent.getStringArrayListExtra("URI");
		durationList = intent.getStringArrayListExtra("DURATION");
		videoTitle = intent.getStringExtra("title");
		videoId = intent.getStringExtra("videoId");
		if (seekPosition == 0) {
			seekPosition = intent.getIntExtra("seekto", 0);
			Log.i("javac", "seekto = " + seekPosition);
		}

		recordPosition = intent.getIntExtra("rec", 0);

		// 初始化播放器信息
		executor = Executors.newCachedThreadPool();
		// Must run before setupViews and before playback starts, because the handler and the seek
		// listener read the tables it builds.
		buildSegmentIndex();
		setupViews();

		setupSurfaceHolder();

		initCommentList();

	}

	/**
	 * Sets up the HTTP client with an 8000 ms timeout, the local database, preferences and the
	 * comment adapter, then requests the counts for this video.
	 */
	private void initCommentList() {
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		httpUtils = new HttpUtils(8000,
				SystemUtils.getSystemInfo(this));
		dbUtils = DbManager.getDbUtils(this);
		prefs = PrefsHelper.getInstance(this);
        loadingDialog = new CustomProgressDialog(this);
        commentAdapter = new CommentAdapter(this,R.layout.comment_item_v2,
                comments,getVideoId(),true);
		commentListView.setAdapter(commentAdapter);
		loadVideoDetail();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A non-null other slot means a switch has happened, so the viewing state is written to
		// the watch log.
		if (mediaPlayers[currentPlayer ^ 1] != null) {
			// 视频在播放时到另一个activity，记录信息
			try {
				saveWatchLog();
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		// Skipped when a back press or a comment screen has already released the player.
		if (!playerReleased) {
			if (mediaPlayers[currentPlayer] != null) {
				// If Video play, pause it and record currentPosition;
				if (mediaPlayers[currentPlayer].isPlaying()) {
					seekPosition = mediaPlayers[currentPlayer]
							.getCurrentPosition();
					mediaPlayers[currentPlayer].stop();
				}
				mediaPlayers[currentPlayer].release();

			}
			playerReleased = true;
		}
		// 与onResume中的注册对应
		unregisterReceiver(phoneStateReceiver);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timers stops their threads from posting to the handler after the activity
		// is gone.
		if (playbackTimer != null) {
			playbackTimer.cancel();
		}
		if (controlTimer != null) {
			controlTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Replaces this video's rows: it deletes any VideoLog and UriLog rows with the same baseUrl,
	 * then saves one VideoLog and one UriLog per segment. Table-creation errors are only logged,
	 * while errors from delete and save propagate to onPause.
	 */
	private void saveWatchLog() throws DbException {
		// 保存视频浏览状态
		DbUtils db = DbUtils.create(new DbUtils.DaoConfig(this));
		
		try {
			db.createTableIfNotExist(VideoLog.class);
			db.createTableIfNotExist(UriLog.class);

			db.configAllowTransaction(true);
		} catch (DbException e) {
			e.printStackTrace();
		}

		VideoLog jvideo = new VideoLog();
		jvideo.setTitle(videoTitle);
		jvideo.setBaseUrl(baseUri);
		jvideo.setCurrentId(currentUriIndex);
		Log.i("idj", "" + currentUriIndex);
		jvideo.setDate(getCurrentDateText());
		jvideo.setImgurl(VideoPlaybackCache.imageUrl);
		jvideo.setVideoId(videoId);
		jvideo.setRec(recordPosition);
		// recordPosition is in seconds, so 125 gives "观看至00:02:05".
		jvideo.setTil("观看至" + formatDuration(recordPosition));
		jvideo.setSeekto(seekPosition);
		db.delete(VideoLog.class,
				WhereBuilder.b("baseUrl", "==", jvideo.getBaseUrl()));
		db.delete(UriLog.class, WhereBuilder.b("baseUrl", "==", baseUri));
		db.save(jvideo);
		// playUrls has one more entry than uriList because of the placeholder, so i - 1 reads the
		// matching URL and duration.
		for (int i = 1; i < playUrls.size(); i++) {
			UriLog ul = new UriLog();
			ul.setBaseUrl(baseUri);
			ul.setUrl(uriList.get(i - 1));
			ul.setSlen(durationList.get(i - 1));
			db.save(ul);
		}
		Log.i("java.listsize",
				db.findAll(Selector.from(UriLog.class).where("baseUrl", "=",
						baseUri)).size() + "");
	}

	/**
	 * Date text in year-month-day order with Chinese unit characters and no zero padding.
	 */
	private String getCurrentDateText() {
		StringBuilder builder = new StringBuilder();
		Time t = new Time("GMT+8");
		t.setToNow();
		int y = t.year;
		int m = t.month + 1;
		int d = t.monthDay;
		
		builder.append(y).append("年").append(m).append("月").append(d).append("日");
		return builder.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		phoneStateFilter = new IntentFilter(
				TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		registerReceiver(phoneStateReceiver, phoneStateFilter);
		mediaPlayers[currentPlayer] = null;
		setupViews();
		setupSurfaceHolder();
		playerReleased = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		LogUtils.w("VideoActivity====================surfaceCreated");
		// Builds a player only when a restore result has set needsPlayerCreate; when the flag is
		// false this method does nothing.
		if (needsPlayerCreate) {
			needsPlayerCreate = false;
			mediaPlayers[currentPlayer] = new MediaPlayer();
			// 指定音频流
			mediaPlayers[currentPlayer].setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (mediaPlayers[currentPlayer] != null) {
				mediaPlayers[currentPlayer].setDisplay(surfaceHolder);
			}
			mediaPlayers[currentPlayer]
					.setOnCompletionListener(new PlayerThread());
			if (surfaceHolder != null) {
				mediaPlayers[currentPlayer].setDisplay(surfaceHolder);
			}
			// prepare() blocks until the player is ready; only IOException is caught.
			try {
				mediaPlayers[currentPlayer].setDataSource(playUrls
						.get(currentUriIndex));
				mediaPlayers[currentPlayer].prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The listener is registered after prepare() has returned.
			mediaPlayers[currentPlayer]
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer arg0) {
							controlLayout.setVisibility(RelativeLayout.VISIBLE);
							seekBar.setVisibility(View.VISIBLE);
							startButton.setVisibility(RelativeLayout.GONE);

							playPauseButton.performClick();

							seekBar.setMax(segmentCount);

							// Cancels and recreates both tasks because a TimerTask that was
							// scheduled or cancelled cannot be scheduled again; the old
							// controlTimer is also cancelled before a new one starts with zero
							// delay.
							if (progressTask != null) {
								progressTask.cancel();
								progressTask = null;
							}
							if (hideControlTask != null) {
								hideControlTask.cancel();
								hideControlTask = null;
							}

							progressTask = new VideoTickTask();
							hideControlTask = new HideControlTask();

							if (controlTimer != null) {
								controlTimer.cancel();
							}
							controlTimer = new Timer();
							controlTimer.schedule(progressTask, 0, 1000);
							controlTimer.schedule(hideControlTask, 0, 5000);
							switching = false;
							controlLayout
									.setVisibility(RelativeLayout.INVISIBLE);
							startButton.setVisibility(RelativeLayout.VISIBLE);
						}
					});
			surfaceOpened = true;
		}

	}

	/**
	 * Sends a study record as a POST with all values in the query string. The elapsed time is in
	 * whole minutes from startTime, so 150 s gives "2". Both callbacks ignore the result.
	 */
	private void submitStudyRecord() {
		RequestParams postInit = new RequestParams();
		endTimeText = getCurrentTimestamp();
		endTime = System.currentTimeMillis();
		String totalMinutes = ""
				+ (((endTime - startTime) / 1000) / 60);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://www.nbstudy.gov.cn/it/IN_STUDY.jsp?phoneNum="
						+ prefs.getString("mobile", "") + "&course="
						+ videoId + "&starttime=" + startTimeText
						+ "&endtime=" + endTimeText + "&studytime="
						+ totalMinutes, postInit, new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
					}
				});
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		Log.i("destroyed", "yes");
		if (mediaPlayers[currentPlayer ^ 1] != null) {
			// 视频在播放时离开，提交学习记录
			submitStudyRecord();
		}

		if (!playerReleased) {
			if (mediaPlayers[currentPlayer] != null) {
				// If Video play, pause it and record currentPosition;
				if (mediaPlayers[currentPlayer].isPlaying()) {
					seekPosition = mediaPlayers[currentPlayer]
							.getCurrentPosition();
					mediaPlayers[currentPlayer].stop();
				}
				mediaPlayers[currentPlayer].release();
			}
			playerReleased = true;
		}
	}

	/**
	 * Binds one comment row through a new CommentViewHolder; the first row gets the new-comment
	 * tag, and every row except the last shows a bottom divider.
	 */
	private void bindCommentItem(View view, final ParentComment item,
			int position, int size) {

		boolean is_new = false; // 判断是否是新评论
		boolean is_from_comment = true;

		CommentViewHolder holder = new CommentViewHolder(VideoActivity.this);

		holder.bindViews(view);
		holder.bind(item, is_new, is_from_comment);

        if (position==0){
            holder.showNewCommentTag();
        }

		if (position != size - 1) {
			holder.bottomLine.setVisibility(View.VISIBLE);
		}

		// 一个条目添加一次点击事件，点击后进入评论列表
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openCommentList();
			}
		});
	}

	/**
	 * 返回视频对应的id
	 */
	final String getVideoId() {
		// Reads the "video_id" extra on each call, while the videoId field comes from the
		// "videoId" extra.
		return getIntent().getStringExtra("video_id");
	}

	/**
	 * Posts the video id, user id and device id to the detail endpoint; the
	 * VideoNewsDetailCallback receives this activity and both ids.
	 */
	final void loadVideoDetail() {
		String userId = getLocalUserId();
		String deviceId = getLocalDeviceId();

		RequestParams params = new RequestParams();
		params.addBodyParameter("newsId", getVideoId());
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("deviceId", deviceId);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://api.example/app_api/yh/get_vedio_news_detail", params,
				new VideoNewsDetailCallback(this, userId, deviceId));
	}

	/**
	 * Parses the reply with Gson into NewsDetialJson and applies its counts; it refreshes the like
	 * flag from the local table even when parsing fails.
	 */
	protected class NewsDetailCallback extends RequestCallBack<String> {

		private String userId;
		private String deviceId;

		public NewsDetailCallback(String userId, String deviceId) {
			super();
			this.userId = userId;
			this.deviceId = deviceId;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			Log.d("Tag", "返回内容" + responseInfo.result);
			try {
				NewsDetialJson json = new Gson().fromJson(
						responseInfo.result, NewsDetialJson.class);

				if (json != null) {
					applyNewsDetail(json);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			refreshPraiseState();

		}

		@Override
		public void onFailure(HttpException e, String msg) {
			Log.d("Tag", "评论访问失败" + msg);
		}
	}

	/**
	 * updatePraiseView may raise a zero count to 1 when liked, and the count text is set again
	 * right after it.
	 */
	void applyNewsDetail(NewsDetialJson json) {
		praiseNumber = json.getPraiseNumber();
		commentNumber = json.getCommentsNumber();
		updatePraiseView();
		praiseCountView.setText("" + praiseNumber);
		commentCountView.setText("" + commentNumber);
	}

	/**
	 * Adds one inflated row per comment to newCommentLayout without removing earlier rows.
	 */
	void showComments(List<ParentComment> comments) {
		for (int i = 0; i < comments.size(); i++) {
			ParentComment item = comments.get(i);
			View view = LayoutInflater.from(this).inflate(
					R.layout.comment_item_v2, null);
			bindCommentItem(view, item, i, comments.size());
			newCommentLayout.addView(view);
			tagImage.setVisibility(View.GONE);
		}

		// Two comments give state 0, so the more link opens the writer; three or more change its
		// text and send it to the full list.
		if (comments.size() < 3) {
			moreCommentState = 0;
		} else {
			showMoreView.setText("查看全部评论");
			moreCommentState = 1;
		}
	}

	/**
	 * Closes the writer, restores the bottom bar, clears the text, and toggles the soft keyboard
	 * when the input method manager is active.
	 */
	final void hideWriteComment() {
		writeCommentLayout.setVisibility(View.GONE);
		bottomLayer.setVisibility(View.VISIBLE);
		writeCommentEdit.setText("");
		if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Shows the server message, then handles result 0 by saving the like state and result 1 by
	 * undoing the flip that togglePraise made in advance. Afterwards isPraised is reloaded from
	 * the praise field, or set to false when there is none, and the view is redrawn.
	 */
	protected class PraiseCallback extends RequestCallBack<String> {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			Log.d("Tag", "返回内容" + responseInfo.result);
			try {
				JSONObject json = new JSONObject(responseInfo.result);

				ToastUtils.showText(VideoActivity.this,
						json.optString("message"));
				switch (json.optInt("result", -1)) {
				case 0:
					savePraise();
					break;
				case 1:
					isPraised = !isPraised;
					updatePraiseView();
					break;
				default:
					break;
				}
				if (praise != null) {
					isPraised = praise.is_praise();
				} else {
					isPraised = false;
				}
				updatePraiseView();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(HttpException e, String msg) {
			Log.d("Tag", "评论失败" + msg);
		}
	}

	/**
	 * Loads the stored record and sets isPraised from it, or to false if there is none; it does
	 * not redraw the icon.
	 */
	final void refreshPraiseState() {
		loadPraiseRecord();
		if (praise != null) {
			isPraised = praise.is_praise();
		} else {
			isPraised = false;
		}
	}

	/**
	 * Inserts a new record for this user and video, or updates only its is_praise column; save
	 * errors are logged.
	 */
	final void savePraise() {
		loadPraiseRecord();
		if (praise == null) {
			this.praise = new Praise();
			this.praise.setNewsId(getVideoId());
			this.praise.setUserId(getLocalUserId());
			this.praise.setIs_praise(isPraised);
			try {
				dbUtils.save(praise);
				Log.d("Tag", "save success!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			this.praise.setIs_praise(isPraised);
			try {
				dbUtils.update(this.praise, "is_praise");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empty text stops with a toast. The sign is computed over newsId, userId, deviceId, token and
	 * globalDateitem before content and title are added, so those two are not part of it.
	 * globalDateitem falls back to the current time in ms when no server time is stored.
	 */
	private void submitComment() {
		String content = commentEdit.getText().toString();
		Log.d("Tag", content);
		if (content.length() < 1) {
			ToastUtils.showText(this, "您还未填写评论");
			return;
		}

		String userId = getLocalUserId();
		String deviceId = getLocalDeviceId();
		Map<String, String> prarms = new HashMap<String, String>();
		prarms.put("newsId", getVideoId());
		prarms.put("userId", userId);
		prarms.put("deviceId", deviceId);
		prarms.put("token",getToken());
		prarms.put("globalDateitem", prefs.getString("server_time",
				System.currentTimeMillis() + ""));
		prarms.put("sign", SystemUtils.signParams(prarms));
		prarms.put("content", content);
		prarms.put("title", videoTitle);
        loadingDialog.setMessage("正在提交");
		loadingDialog.show();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://api.example/app_api/yh/add_video_comments",
				HttpHelper.buildParams(prarms), new CommentCallback());
	}

	/**
	 * Updates the count, flag and icon before sending the request. The endpoint follows the state
	 * before the flip, so from not-liked with a count of 5 the count shows 6 and the add-praise
	 * path is called. PraiseCallback then saves or reverts the change.
	 */
	private void togglePraise() {
		String userId = getLocalUserId();
		RequestParams params = new RequestParams();
		params.addBodyParameter("deviceId", getLocalDeviceId());
		params.addBodyParameter("vedioId", getVideoId());
		String action = isPraised ? "/cadre_delete_praise"
				: "/cadre_add_praise";

		if (isPraised) {
			praiseNumber--;
		} else {
			praiseNumber++;
		}
		isPraised = !isPraised;
		updatePraiseView();
		Log.d("Tag", "http://api.example/app_api/yh" + action + "?vedioId="
				+ getVideoId() + "&" + "deviceId=" + getLocalDeviceId());
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/app_api/yh"
				+ action, params, new PraiseCallback());
	}

	private void updatePraiseView() {
		// When liked, a count of 0 is raised to 1 so the icon and the number agree.
		if (isPraised) {
			praiseIcon.setImageResource(R.drawable.dianzan_p);
			if (praiseNumber == 0) {
				praiseNumber = 1;
			}
		} else {
			praiseIcon.setImageResource(R.drawable.dianzan_n);
		}
		praiseCountView.setText("" + praiseNumber);
	}

	/**
	 * Looks up the record by user id and video id; on an exception, praise keeps its previous
	 * value.
	 */
	private void loadPraiseRecord() {
		try {
			praise = dbUtils.findFirst(Selector.from(Praise.class)
					.where("userId", "=", getLocalUserId())
					.where("newsId", "=", getVideoId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On result 0 the writer closes and the details are reloaded to refresh the counts; the dialog
	 * is dismissed after success, a parse failure or a network failure.
	 */
	protected class CommentCallback extends RequestCallBack<String> {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			Log.d("Tag", "文本评论返回内容" + responseInfo.result);
			try {
				JSONObject json = new JSONObject(responseInfo.result);

				ToastUtils.showText(VideoActivity.this,
						json.optString("message"));
				if (json.optInt("result", -1) == 0) {
					hideWriteComment();

					loadVideoDetail();
				}
			} catch (JSONException e) {
				ToastUtils.showText(VideoActivity.this,
						"服务器请求错误");
			}
            loadingDialog.dismiss();
		}

		@Override
		public void onFailure(HttpException error, String msg) {
            loadingDialog.dismiss();
		}
	}

	private String getLocalDeviceId() {
		return SystemUtils.getDeviceIdSafe(VideoActivity.this);
	}

	private String getLocalUserId() {
		// Returns an empty string when no user id is stored.
		return prefs.getString("user_id", "");
	}

	private String getToken(){
		return prefs.getString("token","");
	}
}
