/*
 * Calls the server codes behind the device shop and upgrade screens directly through
 * UpgradeSession, logged in as the test phone before each test. The device order test walks the
 * order in sequence: it is refused without a consignee, then the consignee is validated and saved.
 * The order that follows has its number listed by the order query and its amount repeated by the
 * open-pay step, and it cannot be received before it ships. The other tests check that a higher
 * level yields an upgrade fee, that the enterprise application needs a licence number, and that a
 * new invitee appears under the pending flag but not the done one.
 */
package com.ms.smart.upgrade;

import com.ms.smart.bean.RespBean;
import com.ms.smart.util.XmlHelper;
import com.ms.smart.bean.INVITERINFOSBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the device shop and upgrade codes that their screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndUpgradeCodesTest {

    @Before
    public void login() {
        UpgradeSession.login(UpgradeSession.PHONE, "abc12345");
    }

    @Test
    public void deviceOrderNeedsAnAddressAndWaitsForPayment() {
        assertEquals("请先填写收货地址", UpgradeSession.call("termOrderCommit", "TERMCODE", "POS02", "TERMNUMBER", "1").getRespMsg());
        assertEquals("请填写完整的收货信息", UpgradeSession.call("addConsignee", "CONSIGNEENAME", "张三", "TEL", "").getRespMsg());
        assertEquals("00", UpgradeSession.call("addConsignee", "CONSIGNEENAME", "张三", "TEL", "13800000001",
                "PROVINCENAME", "北京市", "CITYNAME", "北京市", "CONSIGNADDRESS", "长安街1号").getRespCode());
        assertEquals("张三", UpgradeSession.call("qryConsignee").getMap().get("CONSIGNEENAME"));

        // Ordering succeeds here only because addConsignee ran above; the ORDERNO returned ties
        // the query, pay and receive calls together.
        RespBean order = UpgradeSession.call("termOrderCommit", "TERMCODE", "POS02", "TERMNUMBER", "2");
        assertEquals("19800", order.getMap().get("ORDERAMT"));
        String orderNo = order.getMap().get("ORDERNO");
        assertTrue(UpgradeSession.call("queryOrder", "QUERYFLAG", "0").getMap().get("result").contains(orderNo));
        assertEquals("19800", UpgradeSession.call("termOpenPay", "TERMPHYNO", orderNo).getMap().get("TRANCASH"));
        assertEquals("订单未发货,不能确认收货", UpgradeSession.call("termReceive", "ORDERNO", orderNo, "ISRECEIVED", "1").getRespMsg());
    }

    @Test
    public void upgradeOnlyToAHigherLevel() {
        assertEquals("1", UpgradeSession.call("getLevelDetail").getMap().get("MERSTAR"));
        // Level 1 is the user's current MERSTAR, so this request is refused with code 96 instead
        // of returning a fee.
        assertEquals("96", UpgradeSession.call("userUpgrade", "LEVELID", "1").getRespCode());
        RespBean up = UpgradeSession.call("userUpgrade", "LEVELID", "2");
        assertEquals("9900", up.getMap().get("TRANCASH"));
        assertEquals("请填写营业执照号", UpgradeSession.call("applyEnterpriseUser", "BUSINESSNO", "").getRespMsg());
    }

    @Test
    public void inviteListFiltersByFlag() throws Exception {
        UpgradeSession.register("13900000802", UpgradeSession.PHONE);
        String pending = UpgradeSession.call("queryInviterList", "PAGESIZE", "10", "PAGENUM", "1", "FLAG", "0").getMap().get("result");
        String done = UpgradeSession.call("queryInviterList", "PAGESIZE", "10", "PAGENUM", "1", "FLAG", "1").getMap().get("result");
        assertTrue(XmlHelper.getInstance().getList(INVITERINFOSBean.class, pending, "INVITERINFOS").stream()
                .anyMatch(b -> "13900000802".equals(b.getMERPHONENUMBER())));
        // The invitee registered above must not appear in the FLAG 1 list, which is expected to be
        // empty.
        assertEquals(0, XmlHelper.getInstance().getList(INVITERINFOSBean.class, done, "INVITERINFOS").size());
    }
}
