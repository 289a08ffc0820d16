package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTopRightDialogTest {

	@Test
	public void showsPointsLivesAndLevelAndOpensTheRules() {
		Stub.prefs().edit().putInt("midas_userScore", 1200).putInt("midas_userBlood", 3).commit();
		MainTopRightDialog dialog = Robolectric.buildActivity(MainTopRightDialog.class).setup().get();

		assertEquals("积分  1200", ((TextView) dialog.findViewById(R.id.userPoint)).getText().toString());
		assertEquals("生命  3", ((TextView) dialog.findViewById(R.id.userLife)).getText().toString());
		assertEquals("等级  4", ((TextView) dialog.findViewById(R.id.userLever)).getText().toString());
		dialog.findViewById(R.id.userRule).performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
