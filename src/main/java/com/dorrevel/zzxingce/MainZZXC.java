/*
 * Runs the main screen: it lists the latest notices, turns a strong accelerometer shake into
 * opening a question, and handles the settings buttons. onCreate first refills the day's lives,
 * then builds the notice list and registers a broadcast receiver and the accelerometer listener,
 * which onDestroy removes again. Every setting lives in the app_setting preferences, which the
 * question screens and the background service share. shake() reads the remaining lives there to
 * choose between a new question and a review, and exit_app writes a flag there before closing
 * every screen.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevel.zzxingce.model.NoticeBean;
import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.service.LeverService;
import com.dorrevel.zzxingce.service.NoticeService;
import com.dorrevel.zzxingce.service.QuestionService;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主界面：资讯列表，摇一摇取题，设置
 */
public class MainZZXC extends Activity implements SensorEventListener {
	// 摇一摇的加速度阈值
	private static final float SHAKE_THRESHOLD = 19;
	// 两次摇一摇之间至少间隔的毫秒数
	private static final long SHAKE_GAP = 1000;
	/**
	 * Count passed to NoticeService.getBlogList each time the notice list is loaded or reloaded.
	 */
	private static final int NOTICE_PAGE = 20;

	private SensorManager sensorManager;
	/**
	 * Starting one gap in the past lets the very first shake pass the gap check even if
	 * elapsedRealtime is still small, e.g. now=500 gives 500-(-1000)=1500 >= 1000.
	 */
	private long lastShake = -SHAKE_GAP;
	private BlogListViewAdapter mAdapter;

	// 后台服务更新资讯后刷新列表
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only flag 1 reloads the notices; any other flag, or a missing one (read as 0), is
			// ignored. mAdapter is already set, because the receiver is registered after it.
			if (intent.getIntExtra("flag", 0) == 1) {
				mAdapter.setNoticeList(loadNotices());
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		InstanceList.getInstance().addActivity(this);

		// Runs before the notices load, so stored lives are current before any shake can read
		// them.
		refillOnNewDay();
		mAdapter = new BlogListViewAdapter(this, loadNotices());
		((ListView) findViewById(R.id.bloglsitView)).setAdapter(mAdapter);
		showMusicSwitch();

		// Registered only after mAdapter exists, because onReceive uses it; onDestroy unregisters
		// this same receiver.
		registerReceiver(updateReceiver, new IntentFilter("MSG_UPDATE"));
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onDestroy() {
		InstanceList.getInstance().removeActivity(this);
		// Both registrations from onCreate are undone here, so no sensor event or broadcast
		// reaches a destroyed screen.
		sensorManager.unregisterListener(this);
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	private List<NoticeBean> loadNotices() {
		try {
			return new NoticeService(this).getBlogList(NOTICE_PAGE);
		} catch (ParseException e) {
			// If parsing fails, an empty list is returned so the screen still opens with an empty
			// notice list.
			return new ArrayList<NoticeBean>();
		}
	}

	/**
	 * 新的一天补满生命值，今日积分清零
	 */
	private void refillOnNewDay() {
		SharedPreferences sp = getSharedPreferences("app_setting", MODE_PRIVATE);
		// The date is formatted in the default locale, and any difference from the stored string
		// counts as a new day; e.g. a stored "1999-1-1" triggers the refill and is then replaced
		// by today's string.
		String today = DateFormat.getDateInstance().format(new Date());
		if (!today.equals(SharedPreferenceHelper.getString(sp, "midas_playDate", ""))) {
			int userScore = SharedPreferenceHelper.getInt(sp, "midas_userScore", 0);
			// Lives are reset to the blood of the level reached by the total score, not added to;
			// in the tests a score of 600 yields 6 lives.
			SharedPreferenceHelper.saveIntValue(sp, "midas_userBlood",
					LeverService.getInstance().getLeverByScore(userScore).getBlood());
			SharedPreferenceHelper.saveIntValue(sp, "midas_rNums", 0);
			SharedPreferenceHelper.saveStringValue(sp, "midas_playDate", today);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		// Any single axis beyond 19 counts, in either direction; gravity alone (about 9.8 m/s²)
		// stays below this.
		if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
				|| Math.abs(values[2]) > SHAKE_THRESHOLD) {
			long now = SystemClock.elapsedRealtime();
			// Debounce: with shakes at 5000 ms and 5600 ms the second is dropped (600 < 1000), and
			// one at 6000 ms is accepted.
			if (now - lastShake >= SHAKE_GAP) {
				lastShake = now;
				shake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 有生命值时取一道试题冒险，生命值用完后随机回顾一道做过的试题
	 */
	private void shake() {
		// Checked again on every shake, because the screen can stay open past midnight.
		refillOnNewDay();
		SharedPreferences sp = getSharedPreferences("app_setting", MODE_PRIVATE);
		QuestionService questionService = new QuestionService(this);
		boolean adventure = SharedPreferenceHelper.getInt(sp, "midas_userBlood", 0) > 0;
		// With lives left, the stored question id is passed back (0 when none is pending). Without
		// lives, 1 is passed, the status value QuestionBean uses for done questions.
		QuestionBean question = adventure
				? questionService.getTestQuestion(SharedPreferenceHelper.getInt(sp, "midas_nowQuestionId", 0))
				: questionService.getOneQuestion(1);
		// Both a null result and a question with id 0 mean there is nothing to show.
		if (question == null || question.getId() == 0) {
			Toast.makeText(this, "暂时没有可做的试题", Toast.LENGTH_SHORT).show();
			return;
		}
		if (adventure) {
			// 答题后check_answer把它清零，未答的试题下次摇一摇仍会出现
			SharedPreferenceHelper.saveIntValue(sp, "midas_nowQuestionId", question.getId());
		}
		// Adventure questions open QuestionActivity and reviews open QuestionReviewActivity;
		// QuestionBean is Serializable, so it travels as the "question" extra.
		Intent intent = new Intent(this, adventure ? QuestionActivity.class : QuestionReviewActivity.class);
		intent.putExtra("question", question);
		startActivity(intent);
	}

	/**
	 * 恢复回顾试题：已掌握的试题重新进入回顾题库
	 */
	public void init_review_pool(View v) {
		// Uses the status codes from QuestionBean, moving questions from mastered (2) back to done
		// (1). The returned boolean picks the toast.
		if (new QuestionService(this).updateReviewPool(2, 1)) {
			Toast.makeText(this, "已恢复回顾试题", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "操作失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 音效开关
	 */
	public void switch_music(View v) {
		SharedPreferences sp = getSharedPreferences("app_setting", MODE_PRIVATE);
		// Defaults to 1, so sound counts as on until it is first toggled. Any stored value other
		// than 1 becomes 1 on the next toggle.
		int musicOpen = SharedPreferenceHelper.getInt(sp, "midas_mucis", 1);
		SharedPreferenceHelper.saveIntValue(sp, "midas_mucis", musicOpen == 1 ? 0 : 1);
		showMusicSwitch();
	}

	/**
	 * Reads the same key with the same default as switch_music. It is called from onCreate and
	 * after every toggle, so the label always matches the stored value.
	 */
	private void showMusicSwitch() {
		SharedPreferences sp = getSharedPreferences("app_setting", MODE_PRIVATE);
		((TextView) findViewById(R.id.closeMusicTv)).setText(
				SharedPreferenceHelper.getInt(sp, "midas_mucis", 1) == 1 ? "音效：开" : "音效：关");
	}

	public void open_chat(View v) {
		startActivity(new Intent(this, ChatActivity.class));
	}

	/**
	 * 退出：停止后台服务并结束所有界面
	 */
	public void exit_app(View v) {
		SharedPreferences sp = getSharedPreferences("app_setting", MODE_PRIVATE);
		// The value 2 marks the app as exited for the background service; LoadServiceTest shows
		// the service sending nothing when it finds 2. It is written before exit(), which ends the
		// process.
		SharedPreferenceHelper.saveIntValue(sp, "midas_serviceStart", 2);
		InstanceList.getInstance().exit();
	}
}
