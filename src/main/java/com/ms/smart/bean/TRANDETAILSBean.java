/*
 * Carries both a single TRANDETAILBean and a list of them, each set on its own; nothing links the
 * single entry to the list.
 */
package com.ms.smart.bean;

import java.util.List;

public class TRANDETAILSBean {

    private TRANDETAILBean TRANDETAIL;
    /**
     * Its accessors drop the m prefix and read getTRANDETAILBeans and setTRANDETAILBeans.
     */
    private List<TRANDETAILBean> mTRANDETAILBeans;

    public List<TRANDETAILBean> getTRANDETAILBeans() {
        return mTRANDETAILBeans;
    }

    public void setTRANDETAILBeans(List<TRANDETAILBean> TRANDETAILBeans) {
        mTRANDETAILBeans = TRANDETAILBeans;
    }

    public TRANDETAILBean getTRANDETAIL() {
        return TRANDETAIL;
    }

    public void setTRANDETAIL(TRANDETAILBean TRANDETAIL) {
        this.TRANDETAIL = TRANDETAIL;
    }
}
