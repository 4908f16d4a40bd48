/*
 * Tests two layers that every request passes through. CustomGsonConverterFactory's body converter
 * returns a BaseBean for a fixed set of retCodes and throws an ApiException with code and message
 * for other codes. BaseObserver routes replies and errors to onSuccess or onFailure. Replies are
 * built as JSON strings or BaseBean objects and fed in directly, with no server involved. The
 * observer test also covers a 401 reply, which finishes the bound screen and silences later
 * replies, and dispose, which unsubscribes from the source.
 */
package com.seltavik.bbmachine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltelor.net.ApiException;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseObserver;
import com.daltelor.net.CustomGsonConverterFactory;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.ui.login.LoginActivity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The reply codes the converter lets through and BaseObserver's branches, which every request rests on. */
public class SessionRulesTest extends AppTestBase {

    private static BaseBean convert(String code) throws IOException {
        // The message is the code behind a fixed prefix, so each assertion can tell whether both
        // fields came through for that particular code.
        String json = "{\"retCode\":\"" + code + "\",\"retMessage\":\"消息" + code + "\",\"dataSet\":{}}";
        return (BaseBean) CustomGsonConverterFactory.create()
                .responseBodyConverter(BaseBean.class, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), json));
    }

    @Test
    public void converterPassesItsCodesAndThrowsForOthers() throws IOException {
        for (String code : new String[]{"0000", "409", "T001", "T000", "Q002", "Q003", "401"}) {
            BaseBean bean = convert(code);
            assertEquals(code, bean.getretCode());
            assertEquals("消息" + code, bean.getretMessage());
        }
        // "0" is rejected even though "0000" passes, so codes are matched as whole strings, not as
        // numbers.
        for (String code : new String[]{"-1", "4000", "0"}) {
            try {
                convert(code);
                fail(code);
            } catch (ApiException e) {
                assertEquals(code, e.getErrorCode());
                assertEquals("消息" + code, e.getMessage());
            }
        }
    }

    private static BaseBean bean(String code) {
        BaseBean bean = new BaseBean();
        bean.setretCode(code);
        bean.setretMessage("消息" + code);
        return bean;
    }

    @Test
    public void observerBranches() {
        // A real LoginActivity is bound to the observer so the 401 case can be seen finishing it.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        BaseObserver<BaseBean> observer = new BaseObserver<BaseBean>(screen) {
            @Override
            public void onSuccess(BaseBean bean) {
                calls.add("ok " + bean.getretCode());
            }

            @Override
            protected void onFailure(BaseBean bean) {
                calls.add(bean.getretCode() + " " + bean.getretMessage());
            }
        };
        // 0000, T001, T000, Q002 and Q003 reach onSuccess; 409 reaches onFailure with its own
        // message, as the expected list records.
        for (String code : new String[]{"0000", "T001", "T000", "Q002", "Q003", "409"}) {
            observer.onNext(bean(code));
        }
        // Network exceptions reach onFailure with a null code and a fixed message for each
        // exception type. An ApiException keeps the code and message it was built with.
        observer.onError(new SocketTimeoutException());
        observer.onError(new ConnectException());
        observer.onError(new ApiException("-1", "手机号或密码错误"));
        // A reply without a code still ends in onFailure.
        observer.onNext(bean(null));
        // The null-code reply is checked only by its prefix and removed first, since its message
        // is not pinned down.
        assertTrue(calls.remove(calls.size() - 1).startsWith("null "));
        List<String> expected = Arrays.asList("ok 0000", "ok T001", "ok T000", "ok Q002", "ok Q003", "409 消息409",
                "null 网络连接超时，请稍后重试", "null 网络异常，请检查您的网络", "-1 手机号或密码错误");
        assertEquals(expected, calls);

        // 401 logs out (AccountTest) without a callback; the screen it closed gets no more replies.
        observer.onNext(bean("401"));
        // The 401 reply adds nothing to calls; its only visible effect is the bound screen
        // finishing.
        assertTrue(screen.isFinishing());
        observer.onNext(bean("0000"));
        observer.onNext(bean("409"));
        // Replies arriving after the screen closed leave calls unchanged, whether their code would
        // mean success or failure.
        assertEquals(expected, calls);

        // Disposing the observer, as a detaching presenter does, cancels the request it follows.
        PublishSubject<BaseBean> request = PublishSubject.create();
        request.subscribe(observer);
        observer.dispose();
        // No observers left on the subject shows that dispose reached the subscription made
        // through it.
        assertFalse(request.hasObservers());
    }
}
