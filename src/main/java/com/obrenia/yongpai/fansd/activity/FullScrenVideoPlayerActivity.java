/*
 * Plays a video made of several segments full-screen in landscape, using two MediaPlayer slots so
 * that one segment plays while the next is prepared on a background thread. onCreate reads the
 * starting segment, the seek offset and the watched seconds from the intent. It then builds a
 * 101-entry table that maps each seekbar step to a segment and an offset inside it. surfaceCreated
 * prepares the first player, and startPlayback swaps in the other slot each time a segment should
 * begin, then starts preloading the one after. playerIndex, ready and the flags are
 * package-visible state shared with the listener, handler and timer classes; onDestroy cancels the
 * timers and releases whatever players remain.
 */
package com.obrenia.yongpai.fansd.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Landscape player started by VideoActivity (request 19930327). It plays the segments
 * baseUri + URI[i] on two players: one plays while NextVideoPreloader prepares the next. The
 * back and exit buttons return "currentURIID", "seekto" and "rec" to the caller.
 */
public class FullScrenVideoPlayerActivity extends Activity implements SurfaceHolder.Callback {

	@ViewInject(R.id.fs_surface)
	SurfaceView surfaceView;
	@ViewInject(R.id.fs_top)
	View topControls;
	@ViewInject(R.id.fs_bottom)
	View bottomControls;
	@ViewInject(R.id.fs_start)
	ImageView startButton;
	@ViewInject(R.id.fs_playpause)
	ImageView playPauseButton;
	@ViewInject(R.id.fs_seekbar)
	SeekBar seekBar;
	@ViewInject(R.id.fs_time)
	TextView timeCounter;
	@ViewInject(R.id.fs_title)
	private TextView titleView;
	@ViewInject(R.id.fs_back)
	private View backButton;
	@ViewInject(R.id.fs_exit)
	private ImageView exitButton;

	/**
	 * Number of seekbar steps. The seekbar max is set from it, and both lookup tables hold
	 * segmentCount + 1 entries so that steps 0 through 100 each have a start time.
	 */
	private final int segmentCount = 100;
	private SurfaceHolder surfaceHolder;

	/**
	 * Two slots addressed by playerIndex; playerIndex ^ 1 is always the other slot, because XOR
	 * with 1 flips 0 to 1 and 1 to 0.
	 */
	MediaPlayer[] players = new MediaPlayer[] { null, null };
	// 正在播放的播放器下标
	int playerIndex;
	// 正在播放的视频段在playUrls中的下标，0号为占位
	int currentUriIndex;
	/**
	 * Millisecond offset that startPlayback applies once to the next player it starts, then resets
	 * to 0.
	 */
	int seekToPosition;
	// 已播放秒数
	int recordPosition;
	boolean finished;
	/**
	 * Set by the first successful switch in startPlayback; surfaceCreated checks it so that a
	 * recreated surface does not build a second first player.
	 */
	boolean playerCreated;
	boolean controlsHidden;
	/**
	 * Cleared on every switch, and startPlayback refuses to switch while it is false, so the same
	 * prepared player cannot be switched in twice.
	 */
	boolean ready;
	boolean playing;

	ArrayList<String> playUrls;
	// 每个进度格对应的 {0: 所在段的前一段下标, 1: 段内毫秒}
	@SuppressWarnings("unchecked")
	HashMap<Integer, Integer>[] segmentIndex = new HashMap[segmentCount + 1];
	// 每个进度格的起始毫秒
	Integer[] cumulativeTimes;
	/**
	 * Milliseconds per seekbar step, kept at least 1. For example, a 250000 ms total gives 2500 ms
	 * per step, and an empty or zero-length list gives 1.
	 */
	int segmentDuration;

	CustomProgressDialog loadingDialog;
	Handler handler = new VideoPlayerHandler(this);
	Timer progressTimer;
	Timer cacheTimer;
	/**
	 * Both tasks and the handler keep a reference to this activity; onDestroy cancels the two
	 * timers so the tasks stop firing.
	 */
	TimerTask progressTask = new PlaybackTickTask(this);
	TimerTask cacheTask = new SeekBarTickTask(this);

	/**
	 * Splits a count of seconds into zero-padded hours, minutes and seconds. For example, 3725
	 * gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 5 seconds, so "01:02:05"; 100 hours or more
	 * prints three or more hour digits.
	 */
	final String formatTime(int time) {
		int hh = time / 3600;
		int mm = time % 3600 / 60;
		int ss = time % 60;
		return (hh < 10 ? "0" : "") + hh + ":" + (mm < 10 ? "0" : "") + mm + ":" + (ss < 10 ? "0" : "") + ss;
	}

	// 切换到预先准备好的播放器，播放下一段
	final void startPlayback() {
		// Playback stalls when the other slot is empty or not yet prepared. After the last segment
		// the button goes back to the play icon; otherwise the loading dialog stays up while the
		// next segment prepares.
		if (players[playerIndex ^ 1] == null || !ready) {
			playing = false;
			// 最后一段播完，或下一段尚未准备好
			if (currentUriIndex + 1 >= playUrls.size()) {
				playPauseButton.setImageResource(R.drawable.gbxx_bofang);
			} else {
				loadingDialog.show();
			}
			return;
		}
		// The segment that just ended is released before the toggle, leaving only the preloaded
		// player alive.
		if (players[playerIndex] != null) {
			players[playerIndex].release();
			players[playerIndex] = null;
		}
		playerIndex ^= 1;
		ready = false;
		currentUriIndex++;
		// The preloaded player has no display yet, so the surface is attached only when it becomes
		// current.
		players[playerIndex].setDisplay(surfaceHolder);
		// The pending seek applies to a single start only, so the segments after it begin at 0.
		if (seekToPosition != 0) {
			players[playerIndex].seekTo(seekToPosition);
			seekToPosition = 0;
		}
		players[playerIndex].start();
		playing = true;
		playerCreated = true;
		playPauseButton.setImageResource(R.drawable.gbxx_zanting);
		// Each switch immediately starts preparing the following segment, which keeps exactly one
		// player waiting in the other slot.
		startCaching();
	}

	// 在后台准备下一段视频
	final void startCaching() {
		new Thread(new NextVideoPreloader(this)).start();
	}

	/**
	 * Builds the URL list and the step tables. For example, durations "10" and "20" give
	 * segmentEnds [0, 10000, 30000] and 300 ms per step. Step 0 maps to segment 0 at offset 0.
	 * Step 50 (15000 ms) passes 10000, so it maps to segment 1 at offset 5000. Step 100 (30000 ms)
	 * maps to segment 1 at offset 20000.
	 */
	private void buildSegmentIndex(String baseUri, ArrayList<String> uris, ArrayList<String> durations) {
		playUrls = new ArrayList<String>();
		// The placeholder makes real segments 1-based, matching currentUriIndex, which onCreate
		// keeps at 1 or above.
		playUrls.add("null");
		ArrayList<Integer> segmentEnds = new ArrayList<Integer>();
		segmentEnds.add(0);
		int total = 0;
		// A null uris list leaves only the placeholder and a total of 0. durations needs an entry
		// for each uri, and each duration is converted from seconds to whole milliseconds,
		// truncated.
		for (int i = 0; uris != null && i < uris.size(); i++) {
			playUrls.add("" + baseUri + uris.get(i));
			total += (int) (Float.parseFloat(durations.get(i)) * 1000);
			segmentEnds.add(total);
		}
		segmentDuration = Math.max(1, total / segmentCount);
		cumulativeTimes = new Integer[segmentCount + 1];
		int segment = 1;
		for (int i = 0; i < segmentCount + 1; i++) {
			cumulativeTimes[i] = i * segmentDuration;
			// segment only moves forward, because cumulativeTimes grows with i. It stops at the
			// last segment, so the final steps never run past segmentEnds.
			while (segment < segmentEnds.size() - 1 && cumulativeTimes[i] >= segmentEnds.get(segment)) {
				segment++;
			}
			HashMap<Integer, Integer> item = new HashMap<Integer, Integer>();
			item.put(0, segment - 1);
			item.put(1, cumulativeTimes[i] - segmentEnds.get(segment - 1));
			segmentIndex[i] = item;
			// Progress ends on the last step that starts at or before the watched time. For
			// example, rec 16 with 300 ms steps lands on step 53 (15900 ms), because step 54
			// starts at 16200.
			if (recordPosition * 1000 >= cumulativeTimes[i]) {
				seekBar.setProgress(i);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_fullscreenvideo);
		ViewUtils.inject(this);
		loadingDialog = new CustomProgressDialog(this);

		Intent intent = getIntent();
		// Clamped to 1 because index 0 is the placeholder.
		currentUriIndex = Math.max(1, intent.getIntExtra("currentURIID", 1));
		seekToPosition = intent.getIntExtra("seekto", 0);
		recordPosition = intent.getIntExtra("rec", 0);
		// String concatenation turns a missing title into the text "null" instead of passing null.
		titleView.setText("" + intent.getStringExtra("title"));
		seekBar.setMax(segmentCount);
		// Runs after setMax so that the progress it sets falls inside the seekbar range.
		buildSegmentIndex(intent.getStringExtra("BaseURI"), intent.getStringArrayListExtra("URI"),
				intent.getStringArrayListExtra("DURATION"));
		timeCounter.setText(formatTime(recordPosition));

		surfaceView.setOnClickListener(new ControlsToggleListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
		surfaceHolder = surfaceView.getHolder();
		// Playback starts only once the surface exists, through surfaceCreated.
		surfaceHolder.addCallback(this);
	}

	@Override
	public void onBackPressed() {
		// The back key goes through the back button's listener, so both paths return the same
		// result extras.
		backButton.performClick();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Returns without building a player when playback has already started or the activity has
		// finished. It also returns when the start index is past the list; an empty list has size
		// 1, so index 1 returns here.
		if (playerCreated || finished || currentUriIndex >= playUrls.size()) {
			return;
		}
		// 第一段视频准备好后从seekToPosition开始播放
		players[playerIndex] = new MediaPlayer();
		players[playerIndex].setAudioStreamType(AudioManager.STREAM_MUSIC);
		players[playerIndex].setDisplay(holder);
		players[playerIndex].setOnPreparedListener(new FullScreenPreparedListener(this));
		players[playerIndex].setOnCompletionListener(new FullScreenCompletionListener(this));
		try {
			players[playerIndex].setDataSource(playUrls.get(currentUriIndex));
			// Preparation is asynchronous, and the prepared listener continues from there. On an
			// IOException the trace is printed and no player starts.
			players[playerIndex].prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onDestroy() {
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		if (cacheTimer != null) {
			cacheTimer.cancel();
		}
		// 返回键与退出键已释放当前播放器，预先准备的播放器在此释放
		if (!finished && players[playerIndex] != null) {
			players[playerIndex].release();
		}
		// The other slot holds the preloaded player, if any, and it is released whether or not the
		// activity has finished.
		if (players[playerIndex ^ 1] != null) {
			players[playerIndex ^ 1].release();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
