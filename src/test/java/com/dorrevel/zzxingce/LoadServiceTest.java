/*
 * Robolectric tests for the background LoadService, its notification broadcasts and
 * UrlDataHandler's carrier proxy check. Each test resets InstanceList's service flag and the stub
 * server, then starts the service and watches the broadcasts the shadow application records,
 * reduced to action plus flag. A normal pass should grow the question pool from 40 to 50, store a
 * notice and an expert reply, and send ELITOR_CLOCK and MSG_UPDATE in a fixed order. With
 * midas_serviceStart at 2, no broadcast is sent and no question is added.
 */
package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrevel.zzxingce.model.MessageBean;
import com.dorrevel.zzxingce.service.MessageService;
import com.dorrevel.zzxingce.service.NoticeService;
import com.dorrevel.zzxingce.service.QuestionService;
import com.dorrevel.zzxingce.tool.UrlDataHandler;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadServiceTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Stub.server();
		// InstanceList is a singleton, so its service flag would otherwise carry over from the
		// previous test.
		InstanceList.getInstance().setIsServiceFlag(0);
	}

	private List<String> broadcasts() {
		List<String> sent = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// A missing flag shows as -1, so each entry reads like "MSG_UPDATE 1" and a broadcast
			// without a flag cannot pass for flag 0.
			sent.add(intent.getAction() + " " + intent.getIntExtra("flag", -1));
		}
		return sent;
	}

	@Test
	public void onePassFillsThePoolAndStoresNoticesAndReplies() throws Exception {
		// midas_serviceStart 1 lets the pass run, unlike the 2 that exit_app writes.
		Stub.prefs().edit().putString("midas_userName", "load-service").putInt("midas_serviceStart", 1).commit();
		// Queues one notice and one reply for this id, so both the notice step and the reply step
		// have data.
		UrlDataHandler.startUrlCheck("AddBlog", Arrays.asList(
				new BasicNameValuePair("title", "报名通知"), new BasicNameValuePair("content", "本周开始报名")));
		UrlDataHandler.startUrlCheck("Reply", Arrays.asList(
				new BasicNameValuePair("mobileid", "load-service"), new BasicNameValuePair("message", "先做真题")));
		Robolectric.buildService(LoadService.class).create();

		// Waits for exactly five broadcasts: a first ELITOR_CLOCK 0, then a clock and update pair
		// with flag 1 for notices and a pair with flag 2 for replies.
		Stub.await(() -> broadcasts().size() == 5);
		assertEquals(Arrays.asList("ELITOR_CLOCK 0", "ELITOR_CLOCK 1", "MSG_UPDATE 1",
				"ELITOR_CLOCK 2", "MSG_UPDATE 2"), broadcasts());
		// 50 against the 40 left in stopsWhenTheAppHasExited shows that the pass added ten
		// questions.
		assertEquals(50, new QuestionService(app).getQuestionNums(0));
		assertEquals("报名通知", new NoticeService(app).getBlogList(1).get(0).getTitle());
		List<MessageBean> messages = new MessageService(app).getMessageList(10);
		MessageBean reply = messages.get(messages.size() - 1);
		assertEquals("先做真题", reply.getInfo());
		assertEquals(1, reply.getFlag());
		assertEquals("专家", reply.getExpert());
		// The id of the last reply received is recorded.
		assertTrue(Stub.prefs().getInt("midas_msgLastId", 0) > 0);
	}

	@Test
	public void stopsWhenTheAppHasExited() throws Exception {
		Stub.prefs().edit().putString("midas_userName", "load-stopped").putInt("midas_serviceStart", 2).commit();
		Robolectric.buildService(LoadService.class).create();
		// Sleeps for one real second, since there is no event to wait for. Afterwards no broadcast
		// may exist and the pool must still hold 40.
		Thread.sleep(1000);
		assertTrue(broadcasts().isEmpty());
		assertEquals(40, new QuestionService(app).getQuestionNums(0));
	}

	@Test
	public void notificationOpensTheChatForRepliesAndTheMainScreenOtherwise() {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String[] targets = {MainZZXC.class.getName(), ChatActivity.class.getName()};
		// Flag 1 must open MainZZXC and flag 2 ChatActivity, picked by targets[flag - 1]. Both
		// notifications share the id R.string.app_name, so the second replaces the first.
		for (int flag = 1; flag <= 2; flag++) {
			app.sendBroadcast(new Intent("ELITOR_CLOCK").putExtra("title", "更新").putExtra("info", "内容")
					.putExtra("flag", flag));
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
			Notification shown = shadowOf(notifications).getNotification(R.string.app_name);
			assertEquals(targets[flag - 1], shadowOf(shown.contentIntent).getSavedIntent()
					.getComponent().getClassName());
		}
	}

	@Test
	public void theCarriersWapProxyIsUsedOnlyWhileTheMobileNetworkCarriesTheTraffic() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// The mobile network reports the extra info cmwap.
		mobile.setExtraInfo("cmwap");
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(connectivity).setActiveNetworkInfo(mobile);
		// True while the mobile network is active; false once wifi is active, even though the
		// mobile info still says cmwap.
		assertTrue(UrlDataHandler.isCMWAP());

		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		assertFalse(UrlDataHandler.isCMWAP());
	}
}
