/*
 * Drives a certification flow on an ISmallMicroView using three biz objects: BankInfoBiz looks up
 * card details, Auth1BizImpl queries registration status, and SmallMicroBizImpl submits the text
 * part and then the picture part of a real-name request. Each request gets its own anonymous
 * listener, and the only shared state is the view and the biz fields. realNameMsg moves on to
 * realNamePic when the text step succeeds, so one loading indicator covers both submissions. That
 * indicator is hidden when the text step fails or when the picture step finishes in any way.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.CertificationBean;
import com.ms.smart.biz.impl.Auth1BizImpl;
import com.ms.smart.biz.impl.BankInfoBiz;
import com.ms.smart.biz.impl.SmallMicroBizImpl;
import com.ms.smart.biz.inter.IAuth1Biz;
import com.ms.smart.biz.inter.IBankInfoBiz;
import com.ms.smart.biz.inter.ISmallMicroBiz;
import com.ms.smart.presenter.inter.ISmallMicroPresenter;
import com.ms.smart.viewInterface.ISmallMicroView;

import java.util.Map;

public class SmallMicroPresenterImpl implements ISmallMicroPresenter {

    private ISmallMicroView smallMicroView;
    private IAuth1Biz auth1Biz;
    private ISmallMicroBiz smallMicroBiz;
    private IBankInfoBiz bankInfoBiz;

    public SmallMicroPresenterImpl(ISmallMicroView smallMicroView) {
        this.smallMicroView = smallMicroView;
        auth1Biz = new Auth1BizImpl();
        smallMicroBiz = new SmallMicroBizImpl();
        bankInfoBiz = new BankInfoBiz();
    }

    @Override
    public void getCardInfoByCardNo(String cardNo) {
        // The card lookup shows no loading state, and both its fail and exception paths go to
        // showException with true.
        bankInfoBiz.getBankInfo(cardNo, new IBankInfoBiz.OnBankInfoListenner() {
            @Override
            public void onBankInfoSuccess(Map<String, String> result) {
                smallMicroView.onCardInfoByCardNo(result);
            }

            @Override
            public void onBankInfoFail(String msg) {
                smallMicroView.showException(msg, true);
            }

            @Override
            public void onBankInfoException(String msg) {
                smallMicroView.showException(msg, true);
            }
        });
    }

    @Override
    public void queryRegisterStatus(String bankCardNo) {
        smallMicroView.showLoading(true);
        auth1Biz.queryRegisterStatus(bankCardNo, new IAuth1Biz.OnQueryRealListener() {
            @Override
            public void onQueryRealSuccess(Map<String, String> resultMap) {
                smallMicroView.hideLoading(true);
                // isAuth stays false when the map is null, when it lacks ISBINDPRODUCT, or when
                // the value is anything but exactly "1": for example "1" gives true, while "0" or
                // a missing key gives false. "1".equals avoids a NullPointerException on a missing
                // key.
                boolean isAuth = false;
                if (resultMap != null) {
                    String isbindproduct = resultMap.get("ISBINDPRODUCT");
                    isAuth = "1".equals(isbindproduct);
                }
                smallMicroView.onQueryRealSuccess(isAuth);
            }

            @Override
            public void onQueryRealException(String msg) {
                smallMicroView.hideLoading(true);
                smallMicroView.showException(msg, true);
            }
        });
    }

    @Override
    public void realNameMsg(final CertificationBean param) {
        smallMicroView.showLoading(true);
        smallMicroBiz.realNameMsg(param, new ISmallMicroBiz.OnAuthTextListener() {
            @Override
            public void onAuthTextSuccess(Map<String, String> resultMap) {
                // There is no hideLoading here: loading stays up while realNamePic runs, and its
                // callbacks hide it.
                realNamePic(param);
            }

            // The failure code is not used; only the message reaches the view.
            @Override
            public void onAuthTextFail(String code, String msg) {
                smallMicroView.hideLoading(true);
                smallMicroView.showException(msg, true);
            }

            @Override
            public void onAuthTextException(String msg) {
                smallMicroView.hideLoading(true);
                smallMicroView.showException(msg, true);
            }
        });
    }

    @Override
    public void realNamePic(CertificationBean bean) {
        // The seven bean getters are passed by position, so their order must follow the parameters
        // of realNamePic in the biz layer. When this public method is called directly, it shows no
        // loading of its own, though its callbacks still call hideLoading.
        smallMicroBiz.realNamePic(bean.getOCRIDNUMBER(),
                bean.getIDPICURL(),
                bean.getCARDPIC2(),
                bean.getBANKCARDFRONT(),
                bean.getCASHIERDESK(),
                bean.getDOORHEAD(),
                bean.getSTORE(), new ISmallMicroBiz.OnAuthPicListener() {
                    @Override
                    public void onAuthPicSuccess() {
                        smallMicroView.hideLoading(true);
                        smallMicroView.onRealSuccess();
                    }

                    @Override
                    public void onAuthPicFail(String code, String msg) {
                        smallMicroView.hideLoading(true);
                        smallMicroView.showException(msg, true);
                    }

                    @Override
                    public void onAuthPicException(String msg) {
                        smallMicroView.hideLoading(true);
                        smallMicroView.showException(msg, true);
                    }
                });
    }
}
