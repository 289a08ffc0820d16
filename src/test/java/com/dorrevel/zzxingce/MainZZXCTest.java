/*
 * Robolectric tests for MainZZXC and the Whatsnew hand-off. setUp registers a shadow accelerometer
 * and stores today's date, five lives and sound on, so opening the screen skips the new-day refill
 * unless a test changes the date. shake() feeds one reading over the threshold and returns the
 * activity the screen started, if any. The tests cover notice reloading, shakes with and without
 * lives, the daily refill, the review-pool and sound settings, and exiting.
 */
package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevel.zzxingce.model.NoticeBean;
import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.service.NoticeService;
import com.dorrevel.zzxingce.service.QuestionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainZZXCTest {
	private Application app;
	private SharedPreferences sp;
	private QuestionService questions;
	private ShadowSensorManager sensors;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		sp = Stub.prefs();
		questions = new QuestionService(app);
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// Adds an accelerometer, so getDefaultSensor in MainZZXC.onCreate finds one to register
		// with.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Today's date means refillOnNewDay changes nothing when the screen opens.
		sp.edit().putString("midas_playDate", today()).putInt("midas_userBlood", 5)
				.putInt("midas_mucis", 1).commit();
	}

	private static String today() {
		return DateFormat.getDateInstance().format(new Date());
	}

	private MainZZXC open() {
		return Robolectric.buildActivity(MainZZXC.class).setup().get();
	}

	/** One strong shake; the next one counts only a second later. */
	private Intent shake(MainZZXC main) {
		SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// 25 on the x axis is beyond the threshold of 19 in MainZZXC.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {25, 0, 0}).build());
		// Advancing one second keeps the next call clear of the 1000 ms gap.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Null when the shake started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void showsTheNoticesAndReloadsOnNewOnes() {
		MainZZXC main = open();
		ListView list = (ListView) main.findViewById(R.id.bloglsitView);
		// The stub data provides two notices at the start.
		assertEquals(2, list.getAdapter().getCount());

		NoticeBean notice = new NoticeBean();
		notice.setTitle("新公告");
		notice.setInfo("内容");
		new NoticeService(app).save(notice);
		// Flag 2 leaves the list alone; only the following flag 1 reloads it, with the new notice
		// first.
		app.sendBroadcast(new Intent("MSG_UPDATE").putExtra("flag", 2));
		ShadowLooper.idleMainLooper();
		assertEquals(2, list.getAdapter().getCount());
		app.sendBroadcast(new Intent("MSG_UPDATE").putExtra("flag", 1));
		ShadowLooper.idleMainLooper();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("新公告", ((NoticeBean) list.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void shakeWithLivesOpensAnUnansweredQuestionUntilItIsAnswered() {
		MainZZXC main = open();
		Intent first = shake(main);
		assertEquals(QuestionActivity.class.getName(), first.getComponent().getClassName());
		QuestionBean question = (QuestionBean) first.getSerializableExtra("question");
		assertEquals(0, question.getStatus());
		// The question's id is stored as pending, so the second shake gets the same question back.
		assertEquals(question.getId(), sp.getInt("midas_nowQuestionId", 0));

		QuestionBean again = (QuestionBean) shake(main).getSerializableExtra("question");
		assertEquals(question.getId(), again.getId());
	}

	@Test
	public void shakeWithoutLivesReviewsAnAnsweredQuestionOrSaysThereIsNone() {
		sp.edit().putInt("midas_userBlood", 0).commit();
		MainZZXC main = open();
		// With no lives and no done question, nothing opens and a toast explains why.
		assertNull(shake(main));
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

		// Marking a question done with an answer gives the review branch something to pick.
		QuestionBean answered = questions.getOneQuestion(0);
		answered.setStatus(1);
		answered.setUanswer("A");
		questions.update(answered);
		Intent review = shake(main);
		assertEquals(QuestionReviewActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(answered.getId(), ((QuestionBean) review.getSerializableExtra("question")).getId());
	}

	@Test
	public void aNewDayRefillsTheLivesOfTheLevelAndResetsTodaysPoints() {
		// An old date with score 600, no lives and 30 points today must become 6 lives, 0 points
		// and today's date.
		sp.edit().putString("midas_playDate", "1999-1-1").putInt("midas_userScore", 600)
				.putInt("midas_userBlood", 0).putInt("midas_rNums", 30).commit();
		open();
		assertEquals(6, sp.getInt("midas_userBlood", 0));
		assertEquals(0, sp.getInt("midas_rNums", -1));
		assertEquals(today(), sp.getString("midas_playDate", ""));

		// A second open on the same day must leave the changed values untouched.
		sp.edit().putInt("midas_userBlood", 2).putInt("midas_rNums", 30).commit();
		open();
		assertEquals(2, sp.getInt("midas_userBlood", 0));
		assertEquals(30, sp.getInt("midas_rNums", 0));
	}

	@Test
	public void settingsRestoreReviewAndSwitchTheSound() {
		MainZZXC main = open();
		// Moves every question to mastered; the restore button must then move all 40 back to done.
		questions.updateReviewPool(0, 2);
		main.findViewById(R.id.initReviewPool).performClick();
		assertEquals(0, questions.getQuestionNums(2));
		assertEquals(40, questions.getQuestionNums(1));

		TextView sound = (TextView) main.findViewById(R.id.closeMusicTv);
		// Each click flips the stored value and the label: 1 to 0 shows 音效：关, and a second click
		// restores 1.
		sound.performClick();
		assertEquals(0, sp.getInt("midas_mucis", -1));
		assertEquals("音效：关", sound.getText().toString());
		sound.performClick();
		assertEquals(1, sp.getInt("midas_mucis", -1));
	}

	@Test
	public void exitStopsTheServiceForGoodAndFinishesTheScreens() {
		MainZZXC main = open();
		// This security manager turns System.exit into an exception, so the test JVM survives
		// exit_app. checkPermission allows everything else, and the finally block removes the
		// manager again.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			main.exit_app(null);
			fail("InstanceList.exit() ends the process");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		// The service flag is written before the process would end, and the screen is finishing.
		assertEquals(2, sp.getInt("midas_serviceStart", 0));
		assertTrue(main.isFinishing());
	}

	@Test
	public void whatsnewStartOpensTheMainScreen() {
		Whatsnew whatsnew = Robolectric.buildActivity(Whatsnew.class).setup().get();
		// The start handler opens the main screen and finishes Whatsnew.
		whatsnew.startbutton(null);
		assertEquals(MainZZXC.class.getName(),
				shadowOf(whatsnew).getNextStartedActivity().getComponent().getClassName());
		assertTrue(whatsnew.isFinishing());
	}
}
