/*
 * Logs in, opens the copy library directly and checks that its views show one copy's text and a
 * 09:30 time.
 */
package com.ms.smart.wallet;

import static org.junit.Assert.assertTrue;

import com.ms.smart.activity.CopyWriterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The marketing copy library lists the copies with their dates. */
@RunWith(RobolectricTestRunner.class)
public class CopyWriterJobTest {

    @Test
    public void copiesAreListed() {
        Session.login();
        CopyWriterActivity a = Session.open(CopyWriterActivity.class);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("刷卡、扫码一机搞定,资金次日到账。"));
        assertTrue(Session.texts(a).contains("09:30"));
    }
}
