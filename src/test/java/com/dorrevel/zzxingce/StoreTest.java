package com.dorrevel.zzxingce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dorrevel.zzxingce.config.MidasConfig;

import com.dorrevel.zzxingce.model.MessageBean;
import com.dorrevel.zzxingce.model.NoticeBean;
import com.dorrevel.zzxingce.model.PaperBean;
import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.service.LeverService;
import com.dorrevel.zzxingce.service.MessageService;
import com.dorrevel.zzxingce.service.NoticeService;
import com.dorrevel.zzxingce.service.PaperService;
import com.dorrevel.zzxingce.service.QuestionService;
import com.dorrevel.zzxingce.tool.MessageFactory;
import com.dorrevel.zzxingce.tool.NoticeFactory;
import com.dorrevel.zzxingce.tool.PaperFactory;
import com.dorrevel.zzxingce.tool.SQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The local store's rules, the levels, and the factories on malformed answers. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final QuestionService questions = new QuestionService(app);

	@Test
	public void freshDatabaseIsSeeded() throws Exception {
		assertEquals(40, questions.getQuestionNums(0));
		assertEquals(2, new NoticeService(app).getBlogList(10).size());
		List<MessageBean> messages = new MessageService(app).getMessageList(10);
		assertEquals(1, messages.size());
		assertEquals(1, messages.get(0).getFlag());
	}

	@Test
	public void clearingMessagesLeavesTheDefaultMessageAndTheOtherTables() throws Exception {
		MessageService messages = new MessageService(app);
		MessageBean message = new MessageBean();
		message.setInfo("旧消息");
		messages.save(message);
		SQLiteHelper helper = new SQLiteHelper(app, MidasConfig.DB_NAME, null, MidasConfig.DB_VERSION);
		SQLiteDatabase db = helper.getWritableDatabase();
		helper.clearMessage(db);
		db.close();

		assertEquals(1, messages.getMessageList(10).size());
		assertEquals(40, questions.getQuestionNums(0));
		assertEquals(2, new NoticeService(app).getBlogList(10).size());
	}

	@Test
	public void questionsAreDrawnUpdatedAndCountedByStatus() {
		QuestionBean drawn = questions.getTestQuestion(0);
		assertEquals(0, drawn.getStatus());
		assertTrue(drawn.getId() > 0);
		assertEquals(drawn.getQuestion(), questions.getTestQuestion(drawn.getId()).getQuestion());

		drawn.setStatus(2);
		drawn.setUanswer("C");
		assertTrue(questions.update(drawn));
		assertEquals("C", questions.getTestQuestion(drawn.getId()).getUanswer());
		assertEquals(39, questions.getQuestionNums(0));
		assertEquals(1, questions.getQuestionNums(2));

		assertTrue(questions.updateReviewPool(2, 1));
		assertEquals(0, questions.getQuestionNums(2));
		assertEquals(1, questions.getQuestionNums(1));
	}

	@Test
	public void errorQuestionsArePagedFromTheAnsweredOnes() {
		for (int i = 0; i < 5; i++) {
			QuestionBean question = questions.getOneQuestion(0);
			question.setStatus(1);
			question.setUanswer("A");
			questions.update(question);
		}
		List<?> firstPage = questions.getErrorQuestions(0, 3);
		assertEquals(3, firstPage.size());
		assertEquals(1, ((QuestionBean) firstPage.get(0)).getStatus());
		assertEquals("A", ((QuestionBean) firstPage.get(2)).getUanswer());
		assertEquals(2, questions.getErrorQuestions(3, 3).size());
	}

	@Test
	public void noticesAndMessagesAreFoundByIdAndListedInOrder() throws Exception {
		NoticeService notices = new NoticeService(app);
		NoticeBean notice = notices.findbyid(2);
		assertEquals("中政行测 战役模式高效备考", notice.getTitle());
		assertNotNull(notice.getAddTime());
		assertEquals(0, notices.findbyid(99).getId());
		assertEquals(2, notices.getBlogList(10).get(0).getId());
		assertEquals(1, notices.getBlogList(1).size());

		MessageService messages = new MessageService(app);
		MessageBean message = new MessageBean();
		message.setInfo("第二条");
		message.setFlag(0);
		messages.save(message);
		MessageBean seed = messages.findbyid(1);
		assertEquals("专家", seed.getExpert());
		assertNotNull(seed.getAddTime());
		assertEquals(0, messages.findbyid(99).getId());
		assertEquals(1, messages.getMessageList(10).get(0).getId());
		assertEquals("第二条", messages.getMessageList(10).get(1).getInfo());
		assertEquals(1, messages.getMessageList(1).size());
	}

	@Test
	public void aPaperIsStoredAsUnansweredQuestions() {
		List<QuestionBean> list = new ArrayList<QuestionBean>();
		for (int i = 1; i <= 3; i++) {
			QuestionBean question = new QuestionBean();
			question.setId(i);
			question.setQuestion("题" + i);
			question.setChoice("a;b;c;d");
			question.setAnswer("A");
			question.setAnalysis("");
			question.setUanswer("");
			list.add(question);
		}
		PaperBean paper = new PaperBean();
		paper.setQuestionList(list);
		assertEquals(3, new PaperService(app).save(paper));
		assertEquals(43, questions.getQuestionNums(0));
	}

	@Test
	public void levelsFollowTheScoreThresholds() {
		LeverService levers = LeverService.getInstance();
		int[][] byScore = {{0, 1}, {99, 1}, {100, 2}, {4999, 6}, {5000, 7}};
		for (int[] row : byScore) {
			assertEquals("score " + row[0], row[1], levers.getLeverByScore(row[0]).getId());
		}
		assertEquals(5, levers.getLeverByScore(0).getBlood());
		assertEquals(2, levers.getNextLeverByScore(99).getId());
		assertEquals(3, levers.getNextLeverByScore(100).getId());
		assertEquals(7, levers.getNextLeverByScore(5000).getId());
		assertEquals(7, levers.getNextLeverByScore(90000).getId());
	}

	@Test
	public void factoriesGiveNothingForAMalformedAnswer() {
		assertTrue(MessageFactory.getMessageList("").isEmpty());
		assertTrue(NoticeFactory.getNoticeList("{\"lastId\":3}").isEmpty());
		PaperBean paper = PaperFactory.getPaper("");
		assertTrue(paper.getQuestionList() == null || paper.getQuestionList().isEmpty());
	}
}
