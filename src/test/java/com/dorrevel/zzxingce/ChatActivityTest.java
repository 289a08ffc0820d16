/*
 * Robolectric tests for the expert chat screen, run against the stub QuizServer from Stub.server()
 * and the preferences from Stub.prefs(). open() stores a mobile id as midas_userName before
 * building ChatActivity, so each test talks to the server under its own id. send() types the text,
 * clicks send and drains the main looper. The tests cover a queued reply shown on the expert side,
 * refusal of short messages, the phone-number consent and input dialogs, and opening the expert's
 * profile.
 */
package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevel.zzxingce.model.MessageBean;
import com.dorrevel.zzxingce.tool.UrlDataHandler;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	private static final String QUESTION = "请问资料分析题应该怎样提高速度？";
	private Application app;
	private SharedPreferences sp;
	private QuizServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		sp = Stub.prefs();
		server = Stub.server();
	}

	private ChatActivity open(String mobileId) {
		// The id must be stored before the activity is built, because the screen reads it while
		// starting.
		sp.edit().putString("midas_userName", mobileId).commit();
		return Robolectric.buildActivity(ChatActivity.class).setup().get();
	}

	private static ListView list(ChatActivity chat) {
		return (ListView) chat.findViewById(R.id.listview);
	}

	private static void send(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
		// Draining the main looper lets toasts, list updates and dialogs from the click appear
		// before the assertions run.
		ShadowLooper.idleMainLooper();
	}

	private static void clickOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void opensWithTheExpertsRepliesOnTheExpertsSide() throws Exception {
		// Queues a reply for chat-fetch before the screen opens, so the screen's first load has
		// one to show.
		UrlDataHandler.startUrlCheck("Reply", Arrays.asList(
				new BasicNameValuePair("mobileid", "chat-fetch"), new BasicNameValuePair("message", "每天练一套资料分析")));
		ChatActivity chat = open("chat-fetch");

		// The screen starts with one row; the second row is the queued reply.
		Stub.await(() -> list(chat).getAdapter().getCount() == 2);
		MessageBean reply = (MessageBean) list(chat).getAdapter().getItem(1);
		assertEquals("每天练一套资料分析", reply.getInfo());
		// View type 1 is the left-hand expert layout in MessageViewAdapter.
		assertEquals(1, list(chat).getAdapter().getItemViewType(1));
		// Passing a null convertView makes the adapter inflate and bind a fresh row, whose name
		// view is then checked.
		TextView name = (TextView) list(chat).getAdapter().getView(1, null, list(chat)).findViewById(R.id.tv_username);
		assertEquals("专家", name.getText().toString());
	}

	@Test
	public void shortTextIsRefusedAndLongerTextReachesTheService() throws Exception {
		ChatActivity chat = open("chat-send");
		Stub.await(() -> list(chat).getAdapter().getCount() == 1);
		// The three-character text is refused with a toast, and the list keeps its single row.
		send(chat, "太短了");
		assertEquals("请输入多于10个字。", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list(chat).getAdapter().getCount());

		send(chat, QUESTION);
		// The new row appears at once, while arrival at the server is only awaited because it
		// happens later.
		assertEquals(2, list(chat).getAdapter().getCount());
		Stub.await(() -> {
			// The server's data is only read under its monitor, which every server read in these
			// tests uses.
			synchronized (server) {
				return server.messages.stream().anyMatch(m -> m[0].equals("chat-send") && m[1].equals(QUESTION));
			}
		});
	}

	@Test
	public void afterAReplyTheSimNumberIsRegisteredWithConsent() throws Exception {
		// Granting READ_PHONE_STATE and setting a line-1 number lets the screen read the SIM
		// number. Presetting midas_msgLastId to 3 makes sending bring up the consent dialog.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13812345678");
		sp.edit().putInt("midas_msgLastId", 3).commit();
		ChatActivity chat = open("chat-sim");
		send(chat, QUESTION);
		AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
		clickOk(consent);

		// After OK no further dialog appears, because the SIM number is used directly.
		assertSame(consent, ShadowAlertDialog.getLatestAlertDialog());
		Stub.await(() -> {
			synchronized (server) {
				return server.messages.stream().anyMatch(m -> m[0].equals("chat-sim") && m[1].equals(QUESTION));
			}
		});
		// Flag 2 and the stored number mark a completed registration, and the stub server holds
		// the same number for this id.
		Stub.await(() -> sp.getInt("midas_userPhoneFlag", 0) == 2);
		assertEquals("13812345678", sp.getString("midas_userPhone", ""));
		synchronized (server) {
			assertEquals("13812345678", server.phones.get("chat-sim"));
		}
	}

	@Test
	public void withoutASimNumberTheNumberIsTypedInAndChecked() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		sp.edit().putInt("midas_msgLastId", 3).commit();
		ChatActivity chat = open("chat-typed");
		send(chat, QUESTION);
		clickOk(ShadowAlertDialog.getLatestAlertDialog());
		// With no SIM number, consent only moves the flag to 1, and a further dialog follows.
		assertEquals(1, sp.getInt("midas_userPhoneFlag", 0));
		// That dialog is cancelled, and the next send must open a new input dialog
		// (assertNotSame).
		AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
		closed.cancel();
		ShadowLooper.idleMainLooper();

		send(chat, QUESTION);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(closed, input);
		// The input dialog's view is the EditText where the number is typed.
		EditText number = (EditText) shadowOf(input).getView();
		number.setText("12345");
		clickOk(input);
		// A five-digit number is refused: a toast appears, nothing is stored and the dialog stays
		// open.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertEquals("", sp.getString("midas_userPhone", ""));
		assertTrue(input.isShowing());

		number.setText("15912345678");
		clickOk(input);
		// An eleven-digit number is stored and the dialog closes.
		assertEquals("15912345678", sp.getString("midas_userPhone", ""));
		assertFalse(input.isShowing());
	}

	@Test
	public void theExpertsHeadOpensTheProfile() {
		ChatActivity chat = open("chat-head");
		// Calls the click handler directly; a null view is enough here.
		chat.head_xiaohei(null);
		assertEquals(InfoXiaohei.class.getName(),
				shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
		InfoXiaohei info = Robolectric.buildActivity(InfoXiaohei.class).setup().get();
		// The profile screen must show a non-empty title.
		assertTrue(((TextView) info.findViewById(R.id.title)).getText().length() > 0);
	}
}
