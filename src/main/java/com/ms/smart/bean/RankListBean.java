/*
 * Wraps one package-level EPOSPROTOCOLBean, the same type RankBean uses, with a single getter and
 * setter. Reading any value means going through that type's accessors, such as getRSPCOD.
 */
package com.ms.smart.bean;

public class RankListBean {
    /**
     * EPOSPROTOCOL : {"RSPCOD":"S","RSPMSG":"查询成功","HOT":"23333","TOP":"2333","RANKINFOS":[{"reply":"reply","articleType":"articleType","content":"content","createTime":"2000000000","id":"主键id","userBeanId":"用户ID","img":"url"},{"reply":"reply","articleType":"articleType","content":"content","createTime":"2000000000","id":"主键id","userBeanId":"用户ID","img":"url"}]}
     */

    private EPOSPROTOCOLBean EPOSPROTOCOL;

    public EPOSPROTOCOLBean getEPOSPROTOCOL() {
        return EPOSPROTOCOL;
    }

    public void setEPOSPROTOCOL(EPOSPROTOCOLBean EPOSPROTOCOL) {
        this.EPOSPROTOCOL = EPOSPROTOCOL;
    }

}
