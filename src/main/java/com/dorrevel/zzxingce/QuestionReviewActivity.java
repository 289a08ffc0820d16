/*
 * Shows one already answered question for review, taken from the "question" intent extra. It
 * displays the stored answer as a locked choice, the correct answer, the analysis, a right or
 * wrong label, today's score and a rating bar of blood read from the "app_setting" preferences.
 * i_know sets the question's status to 2 through QuestionService and hides its button on success.
 * check_answer grades a fresh selection, stores status 1 and the chosen letter, and then changes
 * score and blood in the same preferences. onCreate fills every field the handlers use, so it must
 * run before any of them.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevel.zzxingce.model.LeverBean;
import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.service.LeverService;
import com.dorrevel.zzxingce.service.QuestionService;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题回顾-试题分析activity
 */
public class QuestionReviewActivity extends Activity {

	/**
	 * The question under review; the handlers change its status and user answer in place and then
	 * write it back through QuestionService.
	 */
	private QuestionBean entity;
	private RatingBar ratingBar;
	private ChoiceListViewAdapter mAdapter;
	private List<String> choiceList = new ArrayList<String>();
	/**
	 * The list adapter's holder is reused here only as a bag of view references for this single
	 * layout.
	 */
	private QuestionListViewAdapter.ViewHolder viewHolder = new QuestionListViewAdapter.ViewHolder();
	/**
	 * check_answer overwrites this with a letter or "" before it is ever read.
	 */
	private String userAnswer = "我的答案是：";
	private Button ciBtn;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent =getIntent();  
		entity=(QuestionBean) intent.getSerializableExtra("question");
		this.setContentView(R.layout.question_item);
		
		((TextView) this.findViewById(R.id.q_a_title))
		.setText("试题回顾");//设置标题
		
		viewHolder.tvQuestion = (TextView) this
				.findViewById(R.id.questionText);
				viewHolder.tvRrightAns = (TextView) this
				.findViewById(R.id.tv_right_ans);
		viewHolder.tvUserAns = (TextView) this.findViewById(R.id.tv_user_answer);
			viewHolder.tvAnly = (TextView) this.findViewById(R.id.tv_analysis);
		viewHolder.radioA = (RadioButton) this.findViewById(R.id.radioA);
		viewHolder.radioB = (RadioButton) this.findViewById(R.id.radioB);
		viewHolder.radioC = (RadioButton) this.findViewById(R.id.radioC);
		viewHolder.radioD = (RadioButton) this.findViewById(R.id.radioD);
		viewHolder.radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		
		viewHolder.tvQuestion.setText(Html.fromHtml(entity.getQuestion()));
		viewHolder.tvTip = (TextView) this.findViewById(R.id.tv_tip_use);
		viewHolder.tvTip.setText("温馨提示：摇一摇，继续您的试题回顾之旅。");
		
		viewHolder.tvLable = (TextView) this.findViewById(R.id.resultLable);
		
		// Only an exact "A" to "D" checks a radio button; any other stored value leaves none
		// checked.
		if(entity.getUanswer().equals("A")){
			viewHolder.radioA.setChecked(true);
		}
		else if(entity.getUanswer().equals("B")){
			viewHolder.radioB.setChecked(true);
		}
		else if(entity.getUanswer().equals("C")){
			viewHolder.radioC.setChecked(true);
		}else if(entity.getUanswer().equals("D")){
			viewHolder.radioD.setChecked(true);
		}
		
		// Disabling the group does not disable its child buttons, so each radio is also made
		// unclickable and disabled to keep the review read-only.
		viewHolder.radioGroup.setClickable(false);
		viewHolder.radioGroup.setEnabled(false);
		viewHolder.radioA.setClickable(false);
		viewHolder.radioB.setClickable(false);
		viewHolder.radioC.setClickable(false);
		viewHolder.radioD.setClickable(false);
		viewHolder.radioA.setEnabled(false);
		viewHolder.radioB.setEnabled(false);
		viewHolder.radioC.setEnabled(false);
		viewHolder.radioD.setEnabled(false);
		
		
		final String[] eList = entity.getChoices();
		for (int i = 0; i < eList.length; i++) {
			choiceList.add(eList[i]);
		}
	

		
mAdapter = new ChoiceListViewAdapter(this,
				choiceList);
	//将选项列表封装进adapter
		viewHolder.tvRrightAns.setText("正确答案是：" + entity.getAnswer());
		viewHolder.tvUserAns.setText("我的答案是：" + entity.getUanswer());
		viewHolder.tvAnly.setText(Html.fromHtml(entity.getAnalysis()));
		
		// Exact string equality decides the label; for example "B" against "B" gives the olive
		// "correct" label, while "b" against "B" gives the red one.
		if(entity.getAnswer().equals(entity.getUanswer())){
			viewHolder.tvLable.setBackgroundColor(Color.argb(255,161,158,68));
			viewHolder.tvLable.setText("    此题冒险时答题正确");
		}
		else{
			viewHolder.tvLable.setBackgroundColor(Color.argb(255,233,101,114));
			viewHolder.tvLable.setText("    此题冒险时答题错误");
		}
		viewHolder.tvLable.setVisibility(View.VISIBLE);
		// Each choice needs at least four entries. Replacing the prefix and adding it again makes
		// "A.foo" and "foo" both display as "A.foo".
		viewHolder.radioA.setText("A." + eList[0].replace("A.", ""));
		viewHolder.radioB.setText("B." + eList[1].replace("B.", ""));
		viewHolder.radioC.setText("C." + eList[2].replace("C.", ""));
		viewHolder.radioD.setText("D." + eList[3].replace("D.", ""));
		
		this.findViewById(R.id.tv_right_ans).setVisibility(View.VISIBLE);
		this.findViewById(R.id.tv_user_answer).setVisibility(View.VISIBLE);
		this.findViewById(R.id.tv_analysis).setVisibility(View.VISIBLE);
		
		
		
		this.findViewById(R.id.c_ok).setVisibility(View.GONE);
     ciBtn=(Button) this.findViewById(R.id.c_iknow);
     ciBtn.setVisibility(View.VISIBLE);		
     
        viewHolder.tvTip.setVisibility(View.VISIBLE);
		ratingBar = (RatingBar) this.findViewById(R.id.ratingBar);

		// 从配置文件里读游戏数据并显示操作
		SharedPreferences sp = this.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		// A missing key reads as 0, so a fresh install shows 0 points and no filled stars.
		int userScore = SharedPreferenceHelper.getInt(sp, "midas_userScore", 0);
		int userBloods = SharedPreferenceHelper.getInt(sp, "midas_userBlood", 0);
		
		viewHolder.tvPoint = (TextView) this.findViewById(R.id.q_a_point);
		viewHolder.tvPoint.setText(Html.fromHtml("今日积分(<font style='color:green'>"
				+ userScore + "</font>)"));

		// 根据积分计算当前等级并显示血量
		LeverBean nowLever = LeverService.getInstance()
				.getLeverByScore(userScore);
		// The level found from the score sets how many stars exist, and the stored blood sets how
		// many are filled; for example, level blood 5 with stored blood 3 shows 3 of 5.
		ratingBar.setNumStars(nowLever.getBlood());
		ratingBar.setRating(userBloods);
		ratingBar.setClickable(false);
		ratingBar.setFocusable(false);
		// Returning true uses up every touch, so the bar cannot be dragged. Turning off click and
		// focus alone would not block drag changes.
		ratingBar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		InstanceList.getInstance().closeQuestionActivity();//结束其它试题回顾实例
		InstanceList.getInstance().addQuestionActivity(this);//把当前实例加入实例列表
	}

	/**
	 * 弹出提示
	 */
	private void showToast(CharSequence s) {
		Toast toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
		toast.show();
	}
	/**
	 * 检查答案
	 * 
	 * @param v
	 */
	public void check_answer(View v) {
		Button ckBtn = (Button) this.findViewById(R.id.c_ok);

		// 判断答案
		int answerNum = viewHolder.radioGroup.getCheckedRadioButtonId();
		// A checked id becomes a letter. NO_ID (nothing checked) and any other id both give "",
		// which leads to the prompt below.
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
			showToast("请先选择答案，再点击确定。");
		} else {
			this.findViewById(R.id.tv_right_ans).setVisibility(View.VISIBLE);
			TextView tvuans = (TextView) this.findViewById(R.id.tv_user_answer);
			tvuans.setText("我的答案是：" + userAnswer);
			tvuans.setVisibility(View.VISIBLE);

			this.findViewById(R.id.tv_analysis).setVisibility(View.VISIBLE);

			ckBtn.setVisibility(View.INVISIBLE);

			// 读积分节点
			SharedPreferences sp = this.getSharedPreferences(
					"app_setting", Context.MODE_PRIVATE);
			int userScore = SharedPreferenceHelper.getInt(sp,
					"midas_userScore", 0);
			// The points per question default to 1 when the key is not set.
			int perScore = SharedPreferenceHelper.getInt(
					sp, "midas_sysPerScore", 1);
			int userBloods = SharedPreferenceHelper.getInt(
					sp, "midas_userBlood", 0);
			
			// The saved current question id is reset to 0 once an answer is accepted.
			SharedPreferenceHelper.saveIntValue(sp, "midas_nowQuestionId", 0);//当前题目id清零

			QuestionService questionService = new QuestionService(this);
			// Status 1 means the question has been answered; i_know uses 2 for a mastered
			// question.
			entity.setStatus(1);//1表示已答题的
			entity.setUanswer(userAnswer);//记录用户选的答案	
			questionService.update(entity);//更新该记录

			// 根据答题情况调整积分、血量
			if (userAnswer.equals(entity.getAnswer())) {
				// 答对了
				showToast("答题正确，摇一摇，做下一题" + userScore + "sss" + perScore);
				// 加分并保存
				SharedPreferenceHelper.saveIntValue(
						sp, "midas_userScore", userScore + perScore);
				// The stored score is already userScore plus perScore; with 10 and 2 it holds 12.
				// This toast still shows the old local 10, and the re-read below returns 12.
				showToast("aa" + userScore);
				userScore = SharedPreferenceHelper.getInt(sp,
						"midas_userScore", 0);
				showToast("ss" + userScore);
			} else {
				// A wrong answer subtracts perScore only if the score is strictly greater;
				// otherwise the score is set to 0. For example, 3 and 2 give 1, and 2 and 2 give
				// 0, so the score never goes below zero.
				showToast("答题错误，摇一摇，做下一题" + userScore);
				// 扣分并检查血量
				if (userScore > perScore) {
					// 分数够减，则直接减分
					SharedPreferenceHelper.saveIntValue(sp, "midas_userScore",
							userScore - perScore);
				} else {
					// 否则把分清零
					SharedPreferenceHelper.saveIntValue(sp, "midas_userScore",
							0);
				}
				// 减血
				if (userBloods > 0) {
					// Blood drops by one only while it is above 0, and the bar and the stored
					// value are updated together so they stay in step.
					ratingBar.setRating(userBloods - 1);
					SharedPreferenceHelper.saveIntValue(sp, "midas_userBlood",
							userBloods - 1);
				}
			}

		}

	}
	/**
	 * 页面右上信息提示
	 * 
	 * @param v
	 */
	public void btnmainright(View v) {
		// Opens the info dialog activity from the top-right button.
		Intent intent = new Intent(this, MainTopRightDialog.class);
		startActivity(intent);
	}
	/**
	 * 标题栏功能键响应函数
	 * 
	 * @param v
	 */
	public void question_back(View v) {
		// Only the back button finishes the screen; other ids are ignored.
		switch (v.getId()) {
		case R.id.btn_back:
	       this.finish();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 这题我已经掌握了
	 * @param v
	 */
	public void i_know(View v){
SharedPreferences sp = this.getSharedPreferences(
				"app_setting", Context.MODE_PRIVATE);
				
				// A flag of 0 means the explanation has not been shown yet. It is set to 1 right
				// after the dialog so the explanation appears only once.
				int tipFlag =SharedPreferenceHelper.getInt(sp,"midas_reviewTip", 0);
		//弹出提醒
		if (tipFlag == 0) {   
		    new AlertDialog.Builder(this)
		       .setTitle("温馨提示")  
		       .setMessage(Html.fromHtml("如果您已经掌握了此题做法，您可以点击“我掌握了”按钮，让此题从回顾题库里消失掉；<br/>如果您需要再在以后再次回顾这些消失的试题，可以在主界面设置栏目里点击“恢复回顾试题”。"))  
		       .setPositiveButton("我知道了", null)  
		       .show(); 
		    // show() does not wait for the user, so the flag is saved and the status update below
		    // runs while the dialog is still open.
		    SharedPreferenceHelper.saveIntValue(sp,"midas_reviewTip", 1);
        }
			
		//修改该条记录Status值更新为2，表示已被“我掌握了”这题
		entity.setStatus(2);
		QuestionService qService=new QuestionService(this);
		// The button is hidden only when the update reports success. On failure it stays visible
		// for a retry, though the entity already holds status 2 in memory.
		if(qService.update(entity)){
			showToast("恭喜你，又掌握了一题");
			ciBtn.setVisibility(View.GONE);
		}else{
			showToast("操作失败，请重试");
		}
			
	}
	

	@Override
	protected void onDestroy() {
		// Removes this activity from the shared instance list, matching its registration in
		// onCreate.
		InstanceList.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
