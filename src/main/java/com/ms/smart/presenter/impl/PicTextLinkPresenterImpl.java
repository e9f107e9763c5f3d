/*
 * Loads picture-text link lists for a title. getPicTextLink shows loading and asks IPicTextLinkBiz
 * for the data, with this presenter as listener. Each of the three callbacks hides loading with
 * the same false flag, then passes on the list, the error or the exception message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.PicTextLinkBizImpl;
import com.ms.smart.biz.inter.IPicTextLinkBiz;
import com.ms.smart.presenter.inter.IPicTextLinkPresenter;
import com.ms.smart.viewInterface.IPicTextLinkView;

import java.util.List;
import java.util.Map;

public class PicTextLinkPresenterImpl implements IPicTextLinkPresenter, IPicTextLinkBiz.OnPicTextLinkListenner {

    private IPicTextLinkView mPicTextLinkView;
    private IPicTextLinkBiz mPicTextLinkBiz;
    public PicTextLinkPresenterImpl(IPicTextLinkView view){
        this.mPicTextLinkView = view;
        this.mPicTextLinkBiz = new PicTextLinkBizImpl();
    }

    @Override
    public void getPicTextLink(String title) {
        mPicTextLinkView.showLoading(false);
        mPicTextLinkBiz.getPicTextLink(title,this);
    }

    @Override
    public void onPicTextLinkSuccess(List<Map<String, String>> list,String title) {
        mPicTextLinkView.hideLoading(false);
        // The title returned with the list is passed along with it, so the view gets both from
        // this callback rather than from the request.
        mPicTextLinkView.setDataPicText(list, title);
    }

    @Override
    public void onPicTextLinkFail(String code, String message) {
        mPicTextLinkView.hideLoading(false);
        mPicTextLinkView.showError(code, message, false);
    }

    @Override
    public void onPicTextLinkException(String message) {
        mPicTextLinkView.hideLoading(false);
        mPicTextLinkView.showException(message, false);
    }
}
