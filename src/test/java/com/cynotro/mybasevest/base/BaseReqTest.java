/*
 * Checks that a request's keys keep their insertion order both in getString and in the query the
 * server records.
 */
package com.cynotro.mybasevest.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.mvp.model.VerifyModel;

import org.junit.Test;

public class BaseReqTest extends AppTest {

    @Test
    public void keysKeepTheirOrderThroughTheSecret() {
        String mobile = newMobile();
        BaseReq req = new BaseReq();
        req.setKey("mobile", mobile);
        req.setKey("type", "login");
        assertEquals("mobile=" + mobile + "&type=login", req.getString());
        request(new VerifyModel(), req);
        // The server's log lists method, URL and parameters, so the assertion also shows that the
        // order survived sending.
        assertTrue(server.requests().contains("GET http://member.example/member/sms/verify {mobile=" + mobile + ", type=login}"));
    }
}
