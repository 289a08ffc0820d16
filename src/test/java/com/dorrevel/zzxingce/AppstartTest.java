/*
 * Robolectric tests for the Appstart splash screen. Each test launches it through launch() and
 * then checks the preferences from Stub.prefs() and the next service or activity it started. The
 * first test starts from empty preferences and expects defaults, a numeric user name, a started
 * LoadService and Whatsnew opened. The second presets midas_start, so the screen goes to MainZZXC
 * and leaves the existing values alone.
 */
package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppstartTest {

	/** Launches Appstart and runs its one-second start. */
	private Appstart launch() throws InterruptedException {
		Appstart activity = Robolectric.buildActivity(Appstart.class).setup().get();
		// RandomUser reseeds from the clock, which stands still under Robolectric unless moved.
		Thread ticker = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				ShadowSystemClock.advanceBy(Duration.ofMillis(1));
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		ticker.start();
		// Runs the main-looper tasks due within one second while the ticker keeps the system clock
		// moving.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The interrupt ends the ticker whether it is sleeping or checking its loop condition.
		// join waits for it, so the clock stops moving before the assertions run.
		ticker.interrupt();
		ticker.join();
		return activity;
	}

	@Test
	public void firstRunSavesDefaultsStartsServiceAndOpensWhatsnew() throws Exception {
		Appstart activity = launch();
		SharedPreferences sp = Stub.prefs();
		assertEquals(1, sp.getInt("midas_start", 0));
		assertEquals(5, sp.getInt("midas_userBlood", 0));
		assertEquals(1, sp.getInt("midas_serviceStart", 0));
		assertEquals(1, sp.getInt("midas_mucis", 0));
		// The generated user name must be 8 to 16 digits.
		assertTrue(sp.getString("midas_userName", "").matches("\\d{8,16}"));
		assertTrue(sp.contains("midas_playDate"));
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(LoadService.class.getName(), service.getComponent().getClassName());
		assertEquals(Whatsnew.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Appstart finishes itself after handing off, so it does not stay on the back stack.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterRunOpensMainScreenAndKeepsSettings() throws Exception {
		SharedPreferences sp = Stub.prefs();
		// midas_start 1 marks a later run; the preset 3 lives show that the defaults are not
		// written over existing values.
		sp.edit().putInt("midas_start", 1).putInt("midas_userBlood", 3).commit();
		Appstart activity = launch();
		assertEquals(3, sp.getInt("midas_userBlood", 0));
		// On a later run no user name is generated.
		assertTrue(!sp.contains("midas_userName"));
		assertEquals(MainZZXC.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
