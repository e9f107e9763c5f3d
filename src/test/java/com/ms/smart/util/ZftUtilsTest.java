/*
 * Tests how ZftUtils.dealResp routes a reply to its callbacks. A Recorder stands in for both
 * callback interfaces and notes which callback ran, with what, and on which thread. Replies with
 * 00 or another success code go to onSuccess with the same object, and other codes go to onFail
 * with the server's code and message. An exception text sends the reply to onException even when
 * the code is 00. A reply dealt with on a worker thread is not handled until the main looper runs.
 */
package com.ms.smart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ZftUtils.dealResp: which reply goes to which callback, and on which thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ZftUtilsTest {

    /** Records the one callback a reply was routed to. */
    private static class Recorder implements ProcHelper, ProcListHelper {
        /**
         * Stays null until a callback runs; record uses it to fail the test if a second callback
         * follows for the same reply.
         */
        String called;
        /**
         * Typed as RespBean, so it also holds a RespListBean; the tests compare it by identity
         * with assertSame.
         */
        RespBean bean;
        String code;
        String text;
        /**
         * The thread the callback ran on, compared with the main looper's thread in the worker
         * test.
         */
        Thread thread;

        @Override
        public void onSuccess(RespBean respBean) {
            record("success");
            bean = respBean;
        }

        @Override
        public void onSuccess(RespListBean respListBean) {
            record("success");
            bean = respListBean;
        }

        @Override
        public void onFail(String respCode, String respMsg) {
            record("fail");
            code = respCode;
            text = respMsg;
        }

        @Override
        public void onException(String excpInfo) {
            record("exception");
            text = excpInfo;
        }

        private void record(String name) {
            assertNull("only one callback per reply", called);
            called = name;
            thread = Thread.currentThread();
        }
    }

    private static RespBean reply(String code, String msg) {
        RespBean bean = new RespBean();
        bean.setRespCode(code);
        bean.setRespMsg(msg);
        return bean;
    }

    @Test
    public void code00IsSuccessAndHandsOverTheReply() {
        RespBean bean = reply("00", "成功");
        Recorder recorder = new Recorder();
        // The cast picks which helper type dealResp receives, since Recorder is both a ProcHelper
        // and a ProcListHelper.
        ZftUtils.dealResp(bean, (ProcHelper) recorder);
        assertEquals("success", recorder.called);
        assertSame(bean, recorder.bean);
    }

    @Test
    public void theOtherSuccessCodesAreSuccessToo() {
        Recorder recorder = new Recorder();
        ZftUtils.dealResp(reply("202010", "无活动规则"), (ProcHelper) recorder);
        assertEquals("success", recorder.called);
    }

    @Test
    public void anyOtherCodeFailsWithTheServersCodeAndMessage() {
        Recorder recorder = new Recorder();
        ZftUtils.dealResp(reply("998", "身份信息已过期"), (ProcHelper) recorder);
        assertEquals("fail", recorder.called);
        assertEquals("998", recorder.code);
        assertEquals("身份信息已过期", recorder.text);
    }

    @Test
    public void anExceptionTextWinsOverTheCode() {
        // Code 00 alone would mean success, so routing to onException shows the exception text is
        // checked before the code.
        RespBean bean = reply("00", null);
        bean.setExcpInfo("网络请求超时");
        Recorder recorder = new Recorder();
        ZftUtils.dealResp(bean, (ProcHelper) recorder);
        assertEquals("exception", recorder.called);
        assertEquals("网络请求超时", recorder.text);
    }

    @Test
    public void aListReplyFollowsTheSameRules() {
        RespListBean ok = new RespListBean();
        ok.setRespCode("00");
        Recorder success = new Recorder();
        ZftUtils.dealResp(ok, (ProcListHelper) success);
        assertEquals("success", success.called);
        assertSame(ok, success.bean);

        RespListBean refused = new RespListBean();
        refused.setRespCode("99");
        refused.setRespMsg("无更多数据");
        Recorder fail = new Recorder();
        ZftUtils.dealResp(refused, (ProcListHelper) fail);
        assertEquals("fail", fail.called);
        assertEquals("99", fail.code);
    }

    @Test
    public void aReplyFromAWorkerThreadIsHandledOnTheMainThread() throws Exception {
        final Recorder recorder = new Recorder();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ZftUtils.dealResp(reply("00", "成功"), (ProcHelper) recorder);
            }
        });
        worker.start();
        // join makes the worker finish first, so a null called afterwards shows the reply was
        // queued rather than handled on the worker.
        worker.join();
        assertNull("not before the main thread runs it", recorder.called);

        // Running the main looper's queued tasks delivers the callback that the worker posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", recorder.called);
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
        assertTrue(recorder.thread != worker);
    }
}
