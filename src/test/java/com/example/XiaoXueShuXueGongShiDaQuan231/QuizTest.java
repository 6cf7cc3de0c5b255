/*
 * Robolectric tests that drive the quiz screens through intents. Each test starts a question or
 * answer screen with the id, OptionsId, Correct and ErrorTotal extras, reads its text views, ticks
 * boxes and clicks buttons. It then checks the intent the screen starts next. A question screen
 * passes the ticked options to the answer screen, which updates the right and wrong counts and
 * hands them to the next question, so the counts travel only in these extras. The last test runs
 * the back-key dialog on all four screens.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import static com.example.XiaoXueShuXueGongShiDaQuan231.Host.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * Starts the given screen with the four quiz extras; a null value is passed through, as the
	 * random-quiz tests do for id and OptionsId.
	 */
	private static <T extends Activity> T quiz(Class<T> cls, String id, String optionsId, String correct, String errorTotal) {
		return start(cls, with(cls, "id", id, "OptionsId", optionsId, "Correct", correct, "ErrorTotal", errorTotal));
	}

	/**
	 * Only ticks each listed box and clicks nothing, so the screen reacts only when a button is
	 * pressed afterwards.
	 */
	private static void check(Activity activity, int... ids) {
		for (int id : ids)
			((CheckBox) activity.findViewById(id)).setChecked(true);
	}

	@Test
	public void questionShowsItsOptionsAndHandsTheChoiceToTheAnswer() throws Exception {
		// Question 2 is multiple choice with four options; Correct 1 and ErrorTotal 2 appear
		// unchanged in ts2TV because nothing is counted until the answer screen.
		Activity question = quiz(TopicShow.class, "2", null, "1", "2");
		assertEquals("2、下面哪些算式的得数是10？", text(question, R.id.titleTV));
		assertEquals("A.4+6", text(question, R.id.CheckBox1));
		assertEquals("D.3+3", text(question, R.id.CheckBox4));
		// Only four boxes are used, so the fifth is hidden.
		assertEquals(View.GONE, question.findViewById(R.id.CheckBox5).getVisibility());
		assertEquals("请在4个选项中选择多个正确答案！", text(question, R.id.tsTV));
		assertEquals("答对1题,答错2题", text(question, R.id.ts2TV));

		check(question, R.id.CheckBox1);
		click(question, R.id.Button1);
		assertEquals("这是多选题请选择多个答案！", ShadowToast.getTextOfLatestToast());
		// A single tick on a multiple-choice question is refused with a toast and starts nothing,
		// so next gives null.
		assertNull(next(question));
		check(question, R.id.CheckBox3);
		click(question, R.id.Button1);
		Intent answer = next(question);
		assertEquals(AnswerShow.class.getName(), answer.getComponent().getClassName());
		// Boxes 1 and 3 are sent as their digits joined in order, "13", which the answer screen
		// shows as A and C.
		assertEquals("13", answer.getStringExtra("OptionsId"));
		assertEquals("2", answer.getStringExtra("id"));
		assertEquals("1", answer.getStringExtra("Correct"));
	}

	@Test
	public void singleChoiceNeedsExactlyOneBox() {
		Activity question = quiz(TopicShow.class, "1", null, "0", "0");
		// Question 1 has three options, so CheckBox4 is hidden; two ticks fail its one-answer
		// rule, just as one tick failed on question 2.
		assertEquals("请在3个选项中选择一个正确答案！", text(question, R.id.tsTV));
		assertEquals(View.GONE, question.findViewById(R.id.CheckBox4).getVisibility());
		check(question, R.id.CheckBox1, R.id.CheckBox2);
		click(question, R.id.Button1);
		assertEquals("请选择一个正确答案！", ShadowToast.getTextOfLatestToast());
		assertNull(next(question));
	}

	@Test
	public void rightAnswerIsCountedAndLeadsToTheNextQuestion() throws Exception {
		// OptionsId 13 is given straight to the answer screen: A and C are right, so Correct goes
		// from 1 to 2 while ErrorTotal stays 2, and the explanation view is shown.
		Activity answer = quiz(AnswerShow.class, "2", "13", "1", "2");
		assertEquals("2、下面哪些算式的得数是10？", text(answer, R.id.titleTV));
		assertEquals("回答正确！正确答案是:AC", text(answer, R.id.tsTV));
		assertEquals("答对2题,答错2题", text(answer, R.id.ts2TV));
		assertEquals("试题解释：4+6=10，8+2=10。", text(answer, R.id.stjsTV));
		assertEquals(View.VISIBLE, answer.findViewById(R.id.stjsTV).getVisibility());

		click(answer, R.id.button1);
		// follow starts the screen named by the intent; question 3 receives the updated counts 2
		// and 2.
		Activity nextQuestion = follow(next(answer));
		assertEquals("3、9-5=？", text(nextQuestion, R.id.titleTV));
		assertEquals("答对2题,答错2题", text(nextQuestion, R.id.ts2TV));
		click(answer, R.id.button2);
		assertEquals("http://wap.baidu.com/s?word=" + Uri.encode("凑十法"), next(answer).getStringExtra("Url"));
	}

	@Test
	public void wrongAnswerOnTheLastQuestionOfAClassGoesToAnotherClass() throws Exception {
		// Question 3 is answered with B (OptionsId "2") when the answer is A: ErrorTotal goes from
		// 0 to 1 and the explanation stays hidden.
		Activity answer = quiz(AnswerShow.class, "3", "2", "0", "0");
		assertEquals("回答错误！正确答案是:A", text(answer, R.id.tsTV));
		assertEquals("答对0题,答错1题", text(answer, R.id.ts2TV));
		assertEquals(View.GONE, answer.findViewById(R.id.stjsTV).getVisibility());

		click(answer, R.id.button1);
		Intent nextQuestion = next(answer);
		// Moving on from id 3 gives id 4, carrying ErrorTotal 1.
		assertEquals("4", nextQuestion.getStringExtra("id"));
		assertEquals("1", nextQuestion.getStringExtra("ErrorTotal"));
		// For question 3 the search page is asked for its full title.
		click(answer, R.id.button2);
		assertEquals("the name stands in for a missing keyword", "http://wap.baidu.com/s?word=" + Uri.encode("3、9-5=？"), next(answer).getStringExtra("Url"));
	}

	@Test
	public void randomQuizShowsTheLeastShownQuestionAndLeadsBackToItself() throws Exception {
		// With no id the random screen picks the question itself: the first start shows question 1
		// and a second start shows question 2.
		Activity first = quiz(RandomTopicShow.class, null, null, "0", "0");
		assertEquals("1、长方形的长是4，宽是3，四条边一共长多少？", text(first, R.id.titleTV));
		assertEquals("2、下面哪些算式的得数是10？", text(quiz(RandomTopicShow.class, null, null, "0", "0"), R.id.titleTV));

		check(first, R.id.CheckBox2);
		click(first, R.id.Button1);
		// Ticking B on question 1 is right, so Correct goes from 0 to 1 on the random answer
		// screen, and its button1 leads back to another random question screen.
		Activity answer = follow(next(first));
		assertTrue(answer instanceof RandomAnswerShow);
		assertEquals("回答正确！正确答案是:B", text(answer, R.id.tsTV));
		assertEquals("答对1题,答错0题", text(answer, R.id.ts2TV));
		click(answer, R.id.button1);
		Activity again = follow(next(answer));
		assertTrue(again instanceof RandomTopicShow);
		assertEquals("答对1题,答错0题", text(again, R.id.ts2TV));
	}

	@Test
	public void backOnEachQuizScreenShowsThePictureAndOpensTheDialog() throws Exception {
		for (Class<? extends Activity> cls : List.of(TopicShow.class, AnswerShow.class, RandomTopicShow.class, RandomAnswerShow.class)) {
			// Every screen is started on question 1, whose picture is changfangxing; the class
			// name labels any failing assertion.
			Activity screen = quiz(cls, "1", "3", "0", "0");
			assertEquals(cls.getSimpleName(), R.drawable.changfangxing, picture(screen));
			// Button01 closes the dialog and leaves the screen open.
			clickBackDialog(screen, R.id.Button01);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());

			clickBackDialog(screen, R.id.Button04);
			Intent page = next(screen);
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("/tuijian.html", page.getData().getPath());

			clickBackDialog(screen, R.id.Button03);
			// Button03 installs the bundled package, byte for byte equal to the raw resource, and
			// leaves no copy at db/sjwzdq007.apk afterwards.
			assertArrayEquals(raw(R.raw.sjwzdq007), installed(next(screen)));
			assertFalse(sd("db/sjwzdq007.apk").exists());

			// Button02 comes last because it finishes the screen, which the rest of the loop body
			// could no longer use.
			assertTrue(cls.getSimpleName(), exits(() -> clickBackDialog(screen, R.id.Button02)));
			assertTrue(screen.isFinishing());
		}
	}
}
