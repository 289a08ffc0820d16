package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.service.QuestionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionReviewActivityTest {

	/** Opens the review of a seeded question answered right, or wrong. */
	private QuestionReviewActivity review(boolean right) {
		QuestionService questions = new QuestionService(RuntimeEnvironment.getApplication());
		QuestionBean question = questions.getOneQuestion(0);
		String wrong = question.getAnswer().equals("A") ? "B" : "A";
		question.setUanswer(right ? question.getAnswer() : wrong);
		question.setStatus(1);
		questions.update(question);
		return Robolectric.buildActivity(QuestionReviewActivity.class,
				QuestionActivityTest.withQuestion(QuestionReviewActivity.class, question)).setup().get();
	}

	private static String text(QuestionReviewActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void rightAnswerIsShownCheckedAndReCheckAddsPoints() {
		SharedPreferences sp = Stub.prefs();
		sp.edit().putInt("midas_userScore", 40).putInt("midas_userBlood", 2).putInt("midas_sysPerScore", 10).commit();
		QuestionReviewActivity activity = review(true);

		assertEquals("    此题冒险时答题正确", text(activity, R.id.resultLable));
		assertTrue(text(activity, R.id.tv_user_answer).startsWith("我的答案是："));
		int checked = ((RadioGroup) activity.findViewById(R.id.radioGroup)).getCheckedRadioButtonId();
		assertTrue(((RadioButton) activity.findViewById(checked)).isChecked());

		activity.findViewById(R.id.c_ok).performClick();
		assertEquals(50, sp.getInt("midas_userScore", 0));
		assertEquals(2, sp.getInt("midas_userBlood", 0));
	}

	@Test
	public void wrongAnswerReCheckTakesPointsDownToZeroAndALife() {
		SharedPreferences sp = Stub.prefs();
		sp.edit().putInt("midas_userScore", 5).putInt("midas_userBlood", 2).putInt("midas_sysPerScore", 10).commit();
		QuestionReviewActivity activity = review(false);

		assertEquals("    此题冒险时答题错误", text(activity, R.id.resultLable));
		activity.findViewById(R.id.c_ok).performClick();
		assertEquals(0, sp.getInt("midas_userScore", -1));
		assertEquals(1, sp.getInt("midas_userBlood", 0));
	}
}
