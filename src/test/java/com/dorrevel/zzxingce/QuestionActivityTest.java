package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.service.QuestionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
	private QuestionService questions;
	private SharedPreferences sp;

	@Before
	public void setUp() {
		questions = new QuestionService(RuntimeEnvironment.getApplication());
		sp = Stub.prefs();
		sp.edit().putInt("midas_userScore", 90).putInt("midas_userBlood", 5)
				.putInt("midas_rNums", 20).putInt("midas_topNums", 25)
				.putInt("midas_sysPerScore", 10).putInt("midas_nowQuestionId", 7).commit();
	}

	static Intent withQuestion(Class<?> screen, QuestionBean question) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("question", question);
	}

	private QuestionActivity answer(QuestionBean question, String letter) {
		QuestionActivity activity = Robolectric
				.buildActivity(QuestionActivity.class, withQuestion(QuestionActivity.class, question))
				.setup().get();
		int radio = new int[] {R.id.radioA, R.id.radioB, R.id.radioC, R.id.radioD}[letter.charAt(0) - 'A'];
		((RadioButton) activity.findViewById(radio)).setChecked(true);
		activity.findViewById(R.id.c_ok).performClick();
		return activity;
	}

	@Test
	public void rightAnswerAddsPointsAndSavesTheAnswer() throws Exception {
		QuestionBean question = questions.getOneQuestion(0);
		QuestionActivity activity = answer(question, question.getAnswer());

		assertTrue(!activity.isFinishing());
		assertEquals(100, sp.getInt("midas_userScore", 0));
		assertEquals(30, sp.getInt("midas_rNums", 0));
		assertEquals(30, sp.getInt("midas_topNums", 0));
		assertEquals(5, sp.getInt("midas_userBlood", 0));
		assertEquals(0, sp.getInt("midas_nowQuestionId", -1));
		QuestionBean saved = questions.findbyid(question.getId());
		assertEquals(1, saved.getStatus());
		assertEquals(question.getAnswer(), saved.getUanswer());
		assertEquals("    这道题您答对了", ((TextView) activity.findViewById(R.id.resultLable)).getText().toString());
	}

	@Test
	public void wrongAnswerCostsALifeAndKeepsThePoints() throws Exception {
		QuestionBean question = questions.getOneQuestion(0);
		String wrong = question.getAnswer().equals("A") ? "B" : "A";
		QuestionActivity activity = answer(question, wrong);

		assertEquals(90, sp.getInt("midas_userScore", 0));
		assertEquals(20, sp.getInt("midas_rNums", 0));
		assertEquals(4, sp.getInt("midas_userBlood", 0));
		QuestionBean saved = questions.findbyid(question.getId());
		assertEquals(1, saved.getStatus());
		assertEquals(wrong, saved.getUanswer());
		assertEquals("    这道题您答错了", ((TextView) activity.findViewById(R.id.resultLable)).getText().toString());
	}

	@Test
	public void iKnowMarksTheQuestionMasteredAndExplainsOnce() throws Exception {
		QuestionBean question = questions.getOneQuestion(0);
		QuestionActivity activity = answer(question, question.getAnswer());
		activity.findViewById(R.id.c_iknow).performClick();

		assertEquals(2, questions.findbyid(question.getId()).getStatus());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, sp.getInt("midas_reviewTip", 0));
	}

	@Test
	public void fewUnansweredQuestionsFetchMoreFromTheService() throws Exception {
		Stub.server();
		sp.edit().putString("midas_userName", "question-screen").commit();
		QuestionBean question = questions.getOneQuestion(0);
		questions.updateReviewPool(0, 1);
		Robolectric.buildActivity(QuestionActivity.class, withQuestion(QuestionActivity.class, question)).setup();

		Stub.await(() -> questions.getQuestionNums(0) == 10);
		Stub.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("ELITOR_CLOCK", broadcast.getAction());
		assertEquals(0, broadcast.getIntExtra("flag", -1));
		assertTrue(broadcast.getStringExtra("info").contains("10"));
	}
}
