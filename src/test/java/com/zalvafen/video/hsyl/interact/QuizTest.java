package com.zalvafen.video.hsyl.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.asynctasks.AnswerGet;
import com.zalvafen.video.hsyl.asynctasks.QustionsGet;
import com.zalvafen.video.hsyl.response.QuizXmlParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz of a programme, as a screen receiving messages 214 (questions) and 215 (an answer's
 * result) would take it: questions from the quiz server, an answer checked right or wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	private final List<Message> received = new ArrayList<Message>();
	private Handler handler;

	@Before
	public void setUp() {
		AppHost.prepare();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				received.add(Message.obtain(msg));
			}
		};
	}

	private Message await(int what) {
		assertTrue(AppHost.runUntil(() -> received.stream().anyMatch(m -> m.what == what)));
		Message m = received.stream().filter(x -> x.what == what).findFirst().get();
		received.remove(m);
		return m;
	}

	@Test
	public void questionsArriveAndAnswersAreCheckedRightAndWrong() {
		new QustionsGet(AppHost.context(), handler, "L001").start();
		await(214);
		assertEquals(2, QuizXmlParser.questions.size());
		assertEquals("R_L001", QuizXmlParser.resourceId);
		assertEquals(Long.valueOf(60), QuizXmlParser.refreshTime);

		new AnswerGet(AppHost.context(), handler, "1", "B", QuizXmlParser.resourceId).start();
		Message right = await(215);
		assertEquals("0", right.getData().getString("answer_resultID"));
		assertEquals("回答正确", right.getData().getString("answer_resultDesc"));

		new AnswerGet(AppHost.context(), handler, "2", "B", QuizXmlParser.resourceId).start();
		Message wrong = await(215);
		assertEquals("1", wrong.getData().getString("answer_resultID"));
		assertEquals("回答错误，正确答案是A", wrong.getData().getString("answer_resultDesc"));
	}

	@Test
	public void aProgrammeWithoutQuizSendsNoQuestions() {
		new QustionsGet(AppHost.context(), handler, "L002").start();
		AppHost.settle();
		assertFalse(received.stream().anyMatch(m -> m.what == 214));
		assertEquals(0, QuizXmlParser.questions.size());
	}
}
