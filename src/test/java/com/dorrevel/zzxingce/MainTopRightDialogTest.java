/*
 * Robolectric tests for the MainTopRightDialog screen. One checks that it shows points, lives and
 * level from the stored values and opens a rules dialog. The other checks that a destroyed
 * instance can be garbage collected, so the screen list does not keep it alive.
 */
package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class MainTopRightDialogTest {

	@Test
	public void showsPointsLivesAndLevelAndOpensTheRules() {
		Stub.prefs().edit().putInt("midas_userScore", 1200).putInt("midas_userBlood", 3).commit();
		MainTopRightDialog dialog = Robolectric.buildActivity(MainTopRightDialog.class).setup().get();

		assertEquals("积分  1200", ((TextView) dialog.findViewById(R.id.userPoint)).getText().toString());
		assertEquals("生命  3", ((TextView) dialog.findViewById(R.id.userLife)).getText().toString());
		// Level 4 is what the level table gives for 1200 points.
		assertEquals("等级  4", ((TextView) dialog.findViewById(R.id.userLever)).getText().toString());
		dialog.findViewById(R.id.userRule).performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aClosedScreenIsNotKeptByTheScreenList() throws Exception {
		ActivityController<MainTopRightDialog> controller = Robolectric.buildActivity(MainTopRightDialog.class).setup();
		// A weak reference lets the test see the collection without holding the activity itself.
		WeakReference<MainTopRightDialog> closed = new WeakReference<MainTopRightDialog>(controller.get());
		controller.pause().stop().destroy();
		// The controller holds the activity strongly, so it is dropped as well.
		controller = null;
		// System.gc is only a request, so it is tried up to 50 times, 20 ms apart (about one
		// second), stopping once the reference clears.
		for (int i = 0; i < 50 && closed.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(closed.get());
	}
}
