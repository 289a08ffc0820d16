/*
 * Shows a dialog-style screen with the stored score and life count, and the level that
 * LeverService gives for that score. Tapping the guide text toggles an intro popup:
 * initPopupWindow builds the popup and its view, and alertPop shows or hides it, so alertPop needs
 * a built popup. Tapping the rule text opens a help dialog, and a touch that no view consumes
 * closes the screen. The activity adds itself to InstanceList when created and removes itself when
 * destroyed.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevel.zzxingce.model.LeverBean;
import com.dorrevel.zzxingce.service.LeverService;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;

public class MainTopRightDialog extends Activity {
	private LinearLayout layout;
	private PopupWindow pop;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_top_right_dialog);

		// 查找分数和生命值
		SharedPreferences sp = getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		// Missing keys read as 0, so a fresh install shows score 0 and life 0.
		int userScore = SharedPreferenceHelper.getInt(sp,
				"midas_userScore", 0);
		int userBloods = SharedPreferenceHelper.getInt(sp,
				"midas_userBlood", 0);
		// The level line below calls getId on this result with no null check, so every stored
		// score, including the default 0, must map to a level.
		LeverBean nowLever = LeverService.getInstance().getLeverByScore(
				userScore);
		// 设置分数生命值等
		TextView userPoint = (TextView) findViewById(R.id.userPoint);
		TextView userLife = (TextView) findViewById(R.id.userLife);
		TextView userLever = (TextView) findViewById(R.id.userLever);
		TextView userGuide = (TextView) findViewById(R.id.userGuide);
		TextView userRule = (TextView) findViewById(R.id.userRule);
		userPoint.setText("积分  " + userScore);
		userLife.setText("生命  " + userBloods);
		userLever.setText("等级  " + nowLever.getId());
		userGuide.setClickable(true);
		userGuide.setFocusable(true);
		userGuide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new popup is built unless one is showing, which alertPop below then closes.
				if (pop == null || !pop.isShowing()) initPopupWindow();
				alertPop();
			}
		});
		userRule.setClickable(true);
		userRule.setFocusable(true);
		userRule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertRule();
			}
		});

		layout = (LinearLayout) findViewById(R.id.main_dialog_layout);

		// The click listener makes the layout consume taps inside the dialog, so they show this
		// hint instead of reaching onTouchEvent and closing the screen.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(MainTopRightDialog.this.getApplicationContext(),
						"提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
			}
		});
		
		InstanceList.getInstance().addQuestionActivity(this);
	}

	public void alertRule() {
		new AlertDialog.Builder(MainTopRightDialog.this)
				.setTitle("\u4f7f\u7528\u8bf4\u660e")
				.setMessage(
						Html.fromHtml("当您处于试题冒险模式时："
								+ "<br/><p>1、摇一摇随机取题冒险</p>"
								+ "<p>2、答对累加积分，积分可以带来等级的增长"
								+ "<p>3、答错扣掉生命值，扣完不可继续冒险</p>"
								+ "<p>4、应用会在新的一天给您补满生命值</p>"
								+ "<p>5、生命值用完后可以随机回顾试题</p>"))
				.setPositiveButton(
						"\u786e\u5b9a",
						null).show();
	}

	// 点击窗口外部关闭窗口
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any event that reaches here finishes the activity, including the first down event of a
		// touch.
		finish();
		return true;
	}

	// ///////切换效果
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message toggles the popup, whatever its content, so one must not arrive before
			// initPopupWindow has run.
			alertPop();
		}
	};

	private void alertPop() {
		if (pop.isShowing()) {
			pop.dismiss();
		} else {
			pop.setAnimationStyle(R.style.AnimFade);
			// The popup's own content view is passed as the anchor. The popup is placed at the top
			// centre, offset by 50 and 100 pixels.
			pop.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
					50, 100);
		}
	}

	/** 简介的弹出框 */
	private void initPopupWindow() {
		// Inflating with no parent drops the root's layout params. The PopupWindow constructor
		// sets the size instead: full width, content height.
		view = getLayoutInflater().inflate(R.layout.popup_interduce, null);
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		pop.setOutsideTouchable(true);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap anywhere on the popup content closes it.
				pop.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		InstanceList.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
