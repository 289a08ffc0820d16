/*
 * Shows one multiple-choice question taken from the launching Intent, lets the user pick A–D and
 * check it, then reveals the right answer, the analysis and a result label. Checking saves the
 * question's status and chosen letter through QuestionService and updates score, blood and the
 * daily and best point totals in the "app_setting" preferences. It then plays a sound and shows a
 * full-screen popup. On a correct answer a TimerLoop thread posts ticks to the message Handler,
 * which scrolls the popup's number column before showing today's total. onCreate must run first,
 * because it loads entity, the stored values and nowLever that check_answer and initPopupWindow
 * read.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevel.zzxingce.model.LeverBean;
import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.service.LeverService;
import com.dorrevel.zzxingce.service.PaperService;
import com.dorrevel.zzxingce.service.QuestionService;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionActivity extends Activity {
	/**
	 * Action of the broadcast LoadQuestions sends after a download; the Intent carries title, info
	 * and flag extras.
	 */
	private static final String NOTIFY_ACTION = "ELITOR_CLOCK";
	/**
	 * Read from the "question" extra in onCreate, then given a new status and user answer and
	 * written back through QuestionService.
	 */
	private QuestionBean entity;
	private List<String> choiceList = new ArrayList<String>();
	private ChoiceListViewAdapter mAdapter;
	/**
	 * pop and view are rebuilt by every initPopupWindow call; alertPop and the scroll handler use
	 * whichever pair was built last.
	 */
	private PopupWindow pop;
	private View view;
	// 底部popupwindow控件
	private ScrollView scroll;
	private TextView nowTv;
	private TextView allTv;
	/**
	 * Level looked up from userScore in onCreate; its blood value sets the star count of both
	 * rating bars.
	 */
	private LeverBean nowLever;
	private RatingBar ratingBar;
	private RatingBar ratingBarAlert;
	// 读取配置文件获得的相关值
	private int userScore;
	private int userBloods;
	/**
	 * nowRightNums mirrors midas_rNums (today's points) and allRightNums mirrors midas_topNums
	 * (best total); updateRightNums rereads both after each save so fields and preferences agree.
	 */
	private int nowRightNums;
	private int allRightNums;
	/**
	 * Used here as a plain holder for this screen's views, filled in onCreate.
	 */
	private QuestionListViewAdapter.ViewHolder viewHolder = new QuestionListViewAdapter.ViewHolder();
	// 用户的答案选择结果
	private String userAnswer = "我的答案是：";

	// 标题栏显示内容
	private TextView tvTitle;
	/**
	 * Scroll offset seen on the previous doScrow tick; set to -1 after a jump back to the top so
	 * the next tick cannot match and scrolls again.
	 */
	private int ori = 0;
	/**
	 * Assigned only in check_answer, which makes it visible; i_know hides it.
	 */
	private Button ciBtn;

	// 音效池
	private SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,
			100);
	// 音效集合
	private HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
	/**
	 * Created on the UI thread, so TimerLoop's messages are handled there and the worker thread
	 * never touches views. what 0 advances the scroll one step; any other value ends the animation
	 * by showing nowTv and hiding the scroll view.
	 */
	private Handler message = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				doScrow();
			} else {
				nowTv.setVisibility(View.VISIBLE);
				scroll.setVisibility(View.GONE);
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the extra is missing, entity is null and the first use below throws into the catch,
		// which closes the screen.
		entity = (QuestionBean) getIntent().getSerializableExtra("question");
		setContentView(R.layout.question_item);

		try {
			// 得到相关ui控件
			viewHolder.tvQuestion = (TextView) findViewById(R.id.questionText);
			viewHolder.tvRrightAns = (TextView) findViewById(R.id.tv_right_ans);
			viewHolder.tvUserAns = (TextView) findViewById(R.id.tv_user_answer);
			viewHolder.tvAnly = (TextView) findViewById(R.id.tv_analysis);
			// 选项ui控件
			viewHolder.radioA = (RadioButton) findViewById(R.id.radioA);
			viewHolder.radioB = (RadioButton) findViewById(R.id.radioB);
			viewHolder.radioC = (RadioButton) findViewById(R.id.radioC);
			viewHolder.radioD = (RadioButton) findViewById(R.id.radioD);
			viewHolder.radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

			viewHolder.tvQuestion.setText(Html.fromHtml(entity.getQuestion()));
			// 设置底部提示文字
			viewHolder.tvTip = (TextView) findViewById(R.id.tv_tip_use);
			viewHolder.tvTip.setText("温馨提示：摇一摇，继续您的试题冒险之旅。");

			viewHolder.tvLable = (TextView) findViewById(R.id.resultLable);

			tvTitle = (TextView) findViewById(R.id.q_a_title);
			// 整合选项A、B、C、D
			String[] eList = entity.getChoices();
			for (int i = 0; i < eList.length; i++) {
				choiceList.add(eList[i]);
			}
			mAdapter = new ChoiceListViewAdapter(this, choiceList);

			// 设置相关内容
			viewHolder.tvRrightAns.setText("正确答案是：" + entity.getAnswer());
			viewHolder.tvUserAns.setText(entity.getUanswer());
			viewHolder.tvAnly.setText(Html.fromHtml(entity.getAnalysis()));
			// Assumes at least four choices. The letter prefix is stripped before it is added
			// back, so "A.x" and "x" both display as "A.x"; with fewer than four choices the index
			// throws and the activity finishes.
			viewHolder.radioA.setText("A." + eList[0].replace("A.", ""));
			viewHolder.radioB.setText("B." + eList[1].replace("B.", ""));
			viewHolder.radioC.setText("C." + eList[2].replace("C.", ""));
			viewHolder.radioD.setText("D." + eList[3].replace("D.", ""));

			viewHolder.radioGroup
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							if (viewHolder.radioA.isChecked()
									|| viewHolder.radioB.isChecked()
									|| viewHolder.radioC.isChecked()
									|| viewHolder.radioD.isChecked()) {
							}
						}
					});
			ratingBar = (RatingBar) findViewById(R.id.ratingBar);
			SharedPreferences sp = getSharedPreferences("app_setting",
					Activity.MODE_PRIVATE);
			// Each value defaults to 0 when it has never been saved.
			userScore = SharedPreferenceHelper.getInt(sp, "midas_userScore", 0);
			userBloods = SharedPreferenceHelper.getInt(sp, "midas_userBlood", 0);
			nowRightNums = SharedPreferenceHelper.getInt(sp, "midas_rNums", 0);
			allRightNums = SharedPreferenceHelper.getInt(sp, "midas_topNums", 0);
			viewHolder.tvPoint = (TextView) findViewById(R.id.q_a_point);
			viewHolder.tvPoint.setText(Html.fromHtml("今日积分(<font style='color:green'>"
					+ nowRightNums + "</font>)"));
			nowLever = LeverService.getInstance().getLeverByScore(userScore);
			ratingBar.setNumStars(nowLever.getBlood());
			// Remaining blood is shown as filled stars out of the level's maximum.
			ratingBar.setRating(userBloods);
			ratingBar.setClickable(false);
			ratingBar.setFocusable(false);
			// Consuming every touch keeps the user from changing the displayed rating.
			ratingBar.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			// Has InstanceList drop the question activity it holds before this one is added;
			// onDestroy removes this entry again.
			InstanceList.getInstance().closeQuestionActivity();
			InstanceList.getInstance().addQuestionActivity(this);

			// 加载音效文件
			soundPoolMap.put(1, soundPool.load(this, R.raw.right, 1));
			soundPoolMap.put(2, soundPool.load(this, R.raw.wrong, 2));
			// 本地未做试题不足10道时更新题库
			if (new QuestionService(this).getQuestionNums(0) < 10) {
				LoadQuestions();
			}
		} catch (Exception e1) {
			this.finish();
		}
	}

	// 更新加载题库
	private Thread mThread;

	private void LoadQuestions() {
		// The download runs off the UI thread. A broadcast with action NOTIFY_ACTION is sent only
		// when at least one question arrived.
		Runnable runnable = new Runnable() {

			public void run() {
				try {
					PaperService service = new PaperService(QuestionActivity.this);
					int questionNums = service
							.getWebData(QuestionActivity.this);
					// getWebData's result is treated as the count of new questions; zero or a
					// negative value sends nothing.
					if (questionNums > 0) {
						Intent intent = new Intent(NOTIFY_ACTION);
						intent.putExtra("title", "更新了题库...");
						intent.putExtra("info", "更新了您的手机题库，" + questionNums
								+ "道最新试题。");
						intent.putExtra("flag", 0);
						QuestionActivity.this.sendBroadcast(intent);
					}
				} catch (Exception e) {
					// Errors are only logged and the screen carries on; appending "" lets a null
					// message be logged as "null".
					Log.i("ex_notice1", e.getMessage() + "");
				}
			}
		};

		mThread = new Thread(runnable);
		mThread.start();
	}

	/**
	 * Click handler that opens MainTopRightDialog over this screen.
	 */
	public void btnmainright(View v) {
		Intent intent = new Intent(QuestionActivity.this,
				MainTopRightDialog.class);
		startActivity(intent);
	}

	// 循环滑动
	public void doScrow() {
		// 获取当前滚动位置
		int now = scroll.getScrollY();
		// 如果捕捉的y坐标值没有变化说明滚动条滚到底部了
		if (ori == now) {
			// scrollTo takes x first, so y 0 returns the column to the top; ori -1 then makes the
			// next tick scroll again.
			scroll.scrollTo(now, 0);
			ori = -1;
		} else {
			// Each tick moves 10 px; at one tick per 50 ms the column keeps cycling until the
			// final message hides it.
			scroll.smoothScrollBy(10, 10);
			ori = now;
		}
	}

	// 简单封装好的自定义Toast
	private void showToast(CharSequence s) {
		Toast toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Click handler for the confirm button: maps the checked radio id to a letter, and with
	 * nothing checked only shows a toast and leaves the screen unchanged.
	 */
	public void check_answer(View v) {
		Button ckBtn = (Button) findViewById(R.id.c_ok);

		int answerNum = viewHolder.radioGroup.getCheckedRadioButtonId();
		switch (answerNum) {
		case R.id.radioA:
			userAnswer = "A";
			break;
		case R.id.radioB:
			userAnswer = "B";
			break;
		case R.id.radioC:
			userAnswer = "C";
			break;
		case R.id.radioD:
			userAnswer = "D";
			break;
		case View.NO_ID:
			userAnswer = "";
			break;
		default:
			userAnswer = "";
			break;
		}

		if (userAnswer.equals("")) {
			this.showToast("请先选择答案，再点击确定。");
		} else {

			// After a valid answer the options are disabled and the confirm button is hidden, so
			// the same question cannot be scored twice.
			tvTitle.setText("摇一摇，继续冒险");
			ciBtn = (Button) findViewById(R.id.c_iknow);
			ciBtn.setVisibility(View.VISIBLE);

			viewHolder.radioA.setEnabled(false);
			viewHolder.radioB.setEnabled(false);
			viewHolder.radioC.setEnabled(false);
			viewHolder.radioD.setEnabled(false);

			findViewById(R.id.tv_right_ans).setVisibility(View.VISIBLE);
			TextView tvuans = (TextView) findViewById(R.id.tv_user_answer);
			tvuans.setText("我的答案是：" + userAnswer);
			tvuans.setVisibility(View.VISIBLE);
			findViewById(R.id.tv_analysis).setVisibility(View.VISIBLE);
			ckBtn.setVisibility(View.GONE);
			viewHolder.tvTip.setVisibility(View.VISIBLE);
			// 计算用户分数
			SharedPreferences sp = getSharedPreferences("app_setting",
					Activity.MODE_PRIVATE);
			// Points per correct answer, 10 unless midas_sysPerScore has been saved.
			int perScore = SharedPreferenceHelper.getInt(sp, "midas_sysPerScore",
					10);
			SharedPreferenceHelper.saveIntValue(sp, "midas_nowQuestionId", 0);
			QuestionService questionService = new QuestionService(this);
			// Status 1 marks the question answered; i_know later moves it to 2.
			entity.setStatus(1);
			entity.setUanswer(userAnswer);
			questionService.update(entity);
			// The stored answer must equal the single letter exactly to count as correct.
			if (userAnswer.equals(entity.getAnswer())) {
				playSound(1, 0);
				// Example: userScore 30 with perScore 10 saves 40, and the field is then reread
				// from the preferences.
				SharedPreferenceHelper.saveIntValue(sp, "midas_userScore",
						this.userScore + perScore);
				this.userScore = SharedPreferenceHelper.getInt(sp,
						"midas_userScore", 0);
				this.updateRightNums(sp, perScore);
				viewHolder.tvPoint
						.setText(Html
								.fromHtml("今日积分(<font style='color:green'>"
										+ nowRightNums + "</font>)"));
				// 弹出答对提示窗
				initPopupWindow(0);
				alertPop(0);
				// Only the correct-answer layout has the scroll column this thread animates.
				Thread loop = new Thread(new TimerLoop());
				loop.start();
				viewHolder.tvLable
						.setBackgroundColor(Color.argb(255, 161, 158, 68));
				viewHolder.tvLable.setText("    这道题您答对了");
				this.showToast("答题正确，摇一摇，做下一题");
			} else {
				playSound(2, 0);
				// 扣减血量
				if (userBloods > 0) {
					userBloods--;
					ratingBar.setRating(userBloods);
					SharedPreferenceHelper.saveIntValue(sp, "midas_userBlood",
							userBloods);
				}
				// Adding 0 keeps today's points but still refreshes both totals from the
				// preferences.
				this.updateRightNums(sp, 0);
				initPopupWindow(1);
				alertPop(1);

				this.showToast("答题错误，摇一摇，做下一题");
				viewHolder.tvLable
						.setBackgroundColor(Color.argb(255, 233, 101, 114));
				viewHolder.tvLable.setText("    这道题您答错了");
			}

			viewHolder.tvLable.setVisibility(View.VISIBLE);
			SharedPreferenceHelper.getInt(sp, "midas_userGuide", 0);
		}
	}

	/**
	 * Finishes only when the tapped view is the back button.
	 */
	public void question_back(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	// 提示窗口
	private void alertPop(int flag) {
		// Toggles: a showing popup is dismissed, otherwise it is shown centred.
		if (pop.isShowing()) {
			pop.dismiss();
		} else {
			pop.setAnimationStyle(R.anim.fade_in);
			pop.showAtLocation(view, Gravity.CENTER, -1, -1);

			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			pop.setBackgroundDrawable(dw);
			// Applies the transparent background to the popup that is already showing.
			pop.update();

			// Flag 2 records the intro guide as seen by saving midas_userGuide 1.
			if (flag == 2) {
				SharedPreferences sp = getSharedPreferences("app_setting",
						Activity.MODE_PRIVATE);
				SharedPreferenceHelper.saveIntValue(sp, "midas_userGuide", 1);
			}
		}
	}

	// 提示窗口的信息（已设置控件）
	private void initPopupWindow(int flag) {
		// Flag 0 builds the correct-answer layout with its score column, 1 the wrong-answer
		// layout, and any other value the intro layout.
		if (flag == 0) {
			view = getLayoutInflater().inflate(R.layout.popup_window, null);

			scroll = (ScrollView) view.findViewById(R.id.sv);

			nowTv = (TextView) view.findViewById(R.id.nowRightNums);
			nowTv.setText(String.valueOf(nowRightNums));
			// Kept invisible until the handler's final message reveals it at the end of the
			// scroll.
			nowTv.setVisibility(View.INVISIBLE);
			allTv = (TextView) view.findViewById(R.id.allRightNums);
			allTv.setText(String.valueOf(allRightNums));
			ratingBarAlert = (RatingBar) view.findViewById(R.id.ratingBar1);
			ratingBarAlert.setNumStars(nowLever.getBlood());
			ratingBarAlert.setRating(userBloods);
			ratingBarAlert.setClickable(false);
			ratingBarAlert.setFocusable(false);
			ratingBarAlert.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			// The ten cells hold the ten values ending at today's points, e.g. 40 gives 31 to 40,
			// so the column counts up to the total; below 9 the first cells are negative.
			TextView tv1 = (TextView) view.findViewById(R.id.tv_fg_1);
			tv1.setText(String.valueOf(nowRightNums - 9));
			TextView tv2 = (TextView) view.findViewById(R.id.tv_fg_2);
			tv2.setText(String.valueOf(nowRightNums - 8));
			TextView tv3 = (TextView) view.findViewById(R.id.tv_fg_3);
			tv3.setText(String.valueOf(nowRightNums - 7));
			TextView tv4 = (TextView) view.findViewById(R.id.tv_fg_4);
			tv4.setText(String.valueOf(nowRightNums - 6));
			TextView tv5 = (TextView) view.findViewById(R.id.tv_fg_5);
			tv5.setText(String.valueOf(nowRightNums - 5));
			TextView tv6 = (TextView) view.findViewById(R.id.tv_fg_6);
			tv6.setText(String.valueOf(nowRightNums - 4));
			TextView tv7 = (TextView) view.findViewById(R.id.tv_fg_7);
			tv7.setText(String.valueOf(nowRightNums - 3));
			TextView tv8 = (TextView) view.findViewById(R.id.tv_fg_8);
			tv8.setText(String.valueOf(nowRightNums - 2));
			TextView tv9 = (TextView) view.findViewById(R.id.tv_fg_9);
			tv9.setText(String.valueOf(nowRightNums - 1));
			TextView tv10 = (TextView) view.findViewById(R.id.tv_fg_10);
			tv10.setText(String.valueOf(nowRightNums));

		} else if (flag == 1) {
			view = getLayoutInflater().inflate(R.layout.popup_window_wrong,
					null);

			nowTv = (TextView) view.findViewById(R.id.nowRightNums);
			nowTv.setText(String.valueOf(nowRightNums));
			allTv = (TextView) view.findViewById(R.id.allRightNums);
			allTv.setText(String.valueOf(allRightNums));

			ratingBarAlert = (RatingBar) view.findViewById(R.id.ratingBar1);
			ratingBarAlert.setNumStars(nowLever.getBlood());
			ratingBarAlert.setRating(userBloods);
			ratingBarAlert.setClickable(false);
			ratingBarAlert.setFocusable(false);
			ratingBarAlert.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		} else {
			view = getLayoutInflater().inflate(R.layout.popup_interduce, null);
		}

		// Full-screen and focusable, so it takes input while shown.
		pop = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		pop.setOutsideTouchable(true);

		// A tap anywhere on the content closes the popup.
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	// 更新今日积分分值
	private void updateRightNums(SharedPreferences sp, int perScore) {
		// Example: today 30, perScore 10, best 35 saves 40 to both keys, so both fields become 40;
		// with best 50 only today's total changes.
		SharedPreferenceHelper.saveIntValue(sp, "midas_rNums", this.nowRightNums
				+ perScore);
		// 当今日积分大于最高分值
		if (this.nowRightNums + perScore > this.allRightNums) {
			SharedPreferenceHelper.saveIntValue(sp, "midas_topNums",
					this.nowRightNums + perScore);
			this.allRightNums = SharedPreferenceHelper.getInt(sp,
					"midas_topNums", 0);
		}
		this.nowRightNums = SharedPreferenceHelper.getInt(sp, "midas_rNums", 0);
	}

	// 播放音效
	public void playSound(int sound, int loop) {
		SharedPreferences sp = getSharedPreferences("app_setting",
				Activity.MODE_PRIVATE);
		// Sound is on unless midas_mucis holds a value other than 1.
		int musicOpen = SharedPreferenceHelper.getInt(sp, "midas_mucis", 1);
		if (musicOpen == 1) {
			try {
				// 获得当前音量
				AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// Volume is the stream's current level over its maximum, e.g. 7 of 15 gives about
				// 0.47 for both channels.
				float streamVolumeCurrent = mgr
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				// 获得最大音量
				float streamVolumeMax = mgr
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// 获得相对音量
				float volume = streamVolumeCurrent / streamVolumeMax;
				// 播放音效
				soundPool.play(soundPoolMap.get(sound), volume, volume, 1,
						loop, 1f);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 每50毫秒滚动一次提示窗中的分数，约两秒后停止滚动并显示当前积分
	 */
	public class TimerLoop implements Runnable {
		/**
		 * Counting from 50 to 2000 in steps of 50 gives 39 what-0 ticks, then one what-1 message.
		 */
		int startFlag = 50;
		int deadLine = 2000;

		public void run() {
			while (startFlag < deadLine) {
				try {
					// If the sleep is interrupted the counter does not advance, but a tick is
					// still sent and the loop goes on.
					Thread.sleep(50);
					startFlag += 50;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				message.sendEmptyMessage(0);
			}
			message.sendEmptyMessage(1);
		}
	}

	// 快速关闭提示窗
	private Handler mHandler = new Handler() {
		// Passes msg.what to alertPop as its flag, on the UI thread.
		public void handleMessage(Message msg) {
			alertPop(msg.what);
		}
	};

	/**
	 * The first call ever shows a one-time hint and saves midas_reviewTip 1; every call then sets
	 * status 2 on the question.
	 */
	public void i_know(View v) {
		SharedPreferences sp = getSharedPreferences("app_setting",
				Activity.MODE_PRIVATE);
		int tipFlag = SharedPreferenceHelper.getInt(sp, "midas_reviewTip", 0);
		if (tipFlag == 0) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("温馨提示")
					.setMessage(
							Html.fromHtml("如果您已经掌握了此题做法，您可以点击“我掌握了”按钮，让此题从回顾题库里消失掉；<br/>如果您需要再在以后再次回顾这些消失的试题，可以在主界面设置栏目里点击“恢复回顾试题”。"))
					.setPositiveButton("我知道了", null).show();
			// 文案提示
			SharedPreferenceHelper.saveIntValue(sp, "midas_reviewTip", 1);
		}
		// 设置选中试题的状态为2
		entity.setStatus(2);
		// 更新选定试题
		QuestionService qService = new QuestionService(this);
		// Hides the button only when the update reports success; otherwise it stays for a retry.
		if (qService.update(entity)) {
			showToast("恭喜你，又掌握了一题");
			ciBtn.setVisibility(View.GONE);
		} else {
			showToast("操作失败，请重试");
		}
	}

	@Override
	protected void onDestroy() {
		// Drops this activity from InstanceList and frees the loaded sounds before the base
		// teardown.
		InstanceList.getInstance().removeActivity(this);
		soundPool.release();
		super.onDestroy();
	}
}
