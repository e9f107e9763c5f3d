/*
 * Loads one page of members and passes them to the view. pageNum and pageSize are strings passed
 * straight to the business object. Every callback hides the loading shown by getMembers, using
 * false just as the request does, then sets the data, shows a coded error, or shows an exception.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.MemberBizImpl;
import com.ms.smart.biz.inter.IMemberBiz;
import com.ms.smart.presenter.inter.IMemberPresenter;
import com.ms.smart.viewInterface.IMemberView;

import java.util.List;
import java.util.Map;

public class MemberPresenterImpl implements IMemberPresenter
        ,IMemberBiz.OnMemberListener{
    private IMemberView mv;
    private IMemberBiz  mb;

    public MemberPresenterImpl(IMemberView memberView) {
        mv = memberView;
        mb = new MemberBizImpl();
    }

    @Override
    public void getMembers(String pageNum, String pageSize) {
        mv.showLoading(false);
        mb.getMembers(pageNum,pageSize,this);
    }

    @Override
    public void onMemberSuccess(List<Map<String, String>> data) {
        mv.hideLoading(false);
        // The page is handed over as received, so any appending to earlier pages is the view's
        // job.
        mv.setData(data);
    }

    @Override
    public void onMemberFail(String code, String msg) {
        mv.hideLoading(false);
        mv.showError(code,msg,false);
    }

    @Override
    public void onMemberException(String msg) {
        mv.hideLoading(false);
        mv.showException(msg,false);
    }
}
