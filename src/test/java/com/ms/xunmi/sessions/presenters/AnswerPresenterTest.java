/*
 * Calls `AnswerPresenter.editAnswer` against a fresh backend, logged in as a seeded user. It
 * attaches an anonymous `AnswerView` that records each callback, in order, in `heard`. The settle
 * after each call lets that request finish before the next one starts.
 */
package com.ms.xunmi.sessions.presenters;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.mine.mvp.contract.AnswerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Db;

/** J99: a profile answer reaches the backend under its question id; an empty one shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class AnswerPresenterTest {

    @Test
    public void anAnswerIsSavedUnderItsQuestion() {
        BackendServer server = TestSupport.backend();
        Db.User me = TestSupport.loginAs(server, "13800000002");
        List<String> heard = new ArrayList<>();
        AnswerPresenter presenter = new AnswerPresenter();
        presenter.attachView(new AnswerView() {
            @Override
            public void onAnswerEdited() {
                heard.add("edited");
            }

            @Override
            public Context getContext() {
                // The presenter is given the application as its context.
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void onError(String message, int code) {
                heard.add(message);
            }
        });
        presenter.editAnswer(3, "喜欢旅行");
        TestSupport.settle();
        presenter.editAnswer(4, "");
        TestSupport.settle();
        assertEquals("喜欢旅行", me.answers.get("3"));
        // Two callbacks in total: "edited" for question 3 and then the error message for the empty
        // answer to question 4, whose text is not checked. No answer is stored under key "4".
        assertEquals(2, heard.size());
        assertEquals("edited", heard.get(0));
        assertEquals(false, me.answers.containsKey("4"));
    }
}
