/*
 * Supports an enterprise verification screen with three business objects. The bank-info object
 * resolves a card number. The auth object checks whether a merchant is already bound. The
 * enterprise object submits the verification text and then the pictures. realNameMsg and
 * realNamePic form a chain. The text step opens the loading state, and only on text success does
 * it call realNamePic. The loading state is closed by whichever step finishes or fails first, and
 * the final success reaches onRealSuccess.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.CertificationBean;
import com.ms.smart.biz.impl.Auth1BizImpl;
import com.ms.smart.biz.impl.BankInfoBiz;
import com.ms.smart.biz.impl.EnterpriseBizImpl;
import com.ms.smart.biz.inter.IAuth1Biz;
import com.ms.smart.biz.inter.IBankInfoBiz;
import com.ms.smart.biz.inter.IEnterpriseBiz;
import com.ms.smart.presenter.inter.IEnterprisePresenter;
import com.ms.smart.viewInterface.IEnterpriseView;

import java.util.Map;

public class EnterprisePresenterImpl implements IEnterprisePresenter {

    private IEnterpriseView enterpriseView;
    private IAuth1Biz auth1Biz;
    private IEnterpriseBiz  enterpriseBiz;
    /**
     * Held as the concrete BankInfoBiz class created in the constructor.
     */
    private IBankInfoBiz bankInfoBiz;

    public EnterprisePresenterImpl(IEnterpriseView enterpriseView) {
        this.enterpriseView=enterpriseView;
        this.auth1Biz=new Auth1BizImpl();
        this.enterpriseBiz=new EnterpriseBizImpl();
        this.bankInfoBiz=new BankInfoBiz();
    }

    @Override
    public void getCardInfoByCardNo(String cardNo) {
        // No loading state is opened for the card lookup. Failure and exception both go to
        // showException with true.
        bankInfoBiz.getBankInfo(cardNo, new IBankInfoBiz.OnBankInfoListenner() {
            @Override
            public void onBankInfoSuccess(Map<String, String> bankBlank) {
                enterpriseView.onCardInfoByCardNo(bankBlank);
            }

            @Override
            public void onBankInfoFail(String msg) {
                enterpriseView.showException(msg,true);
            }

            @Override
            public void onBankInfoException(String msg) {
                enterpriseView.showException(msg,true);
            }
        });
    }

    @Override
    public void queryRegisterStatus(String merNo) {
        enterpriseView.showLoading(true);
        auth1Biz.queryRegisterStatus(merNo, new IAuth1Biz.OnQueryRealListener() {
            @Override
            public void onQueryRealSuccess(Map<String, String> map) {
                enterpriseView.hideLoading(true);
                // isBind is true only when the map is present and ISBINDPRODUCT is exactly the
                // string "1". For example, "1" gives true, while "0", a missing key or a null map
                // gives false.
                boolean isBind = map != null && "1".equals(map.get("ISBINDPRODUCT"));
                enterpriseView.onQueryRealSuccess(isBind);
            }

            // The query listener has no separate failure callback here, so errors arrive only as
            // exceptions, after the loading state is closed.
            @Override
            public void onQueryRealException(String msg) {
                enterpriseView.hideLoading(true);
                enterpriseView.showException(msg,true);
            }
        });
    }

    @Override
    public void realNameMsg(CertificationBean certification,String LICENSEURL,String IDPICURL,String CARDPIC2,
            String BANKCARDFRONT,String CASHIERDESK,String DOORHEAD,String STORE) {
        enterpriseView.showLoading(true);
        // The loading state opened above stays visible through the text step and the picture step,
        // because the text success branch does not call hideLoading.
        enterpriseBiz.realNameMsg(certification, new IEnterpriseBiz.OnAuthTextListener() {
            @Override
            public void onAuthTextSuccess(Map<String, String> map) {
                // The map returned by the text step is ignored. The picture step is keyed by the
                // OCR id number read from the certification that was just submitted.
                realNamePic(certification.getOCRIDNUMBER(),LICENSEURL,IDPICURL,CARDPIC2,
                        BANKCARDFRONT,CASHIERDESK,DOORHEAD,STORE);
            }

            @Override
            public void onAuthTextFail(String type, String msg) {
                enterpriseView.hideLoading(true);
                enterpriseView.showException(msg, true);
            }

            @Override
            public void onAuthTextException(String msg) {
                enterpriseView.hideLoading(true);
                enterpriseView.showException(msg, true);
            }
        });
    }

    @Override
    public void realNamePic(String OCRIDNUMBER,String LICENSEURL,String IDPICURL,String CARDPIC2,
            String BANKCARDFRONT,String CASHIERDESK,String DOORHEAD,String STORE) {
        // Called directly, this step opens no loading state. It still closes one on every outcome,
        // since it expects realNameMsg to have opened it.
        enterpriseBiz.realNamePic(OCRIDNUMBER, LICENSEURL, IDPICURL, CARDPIC2, BANKCARDFRONT, CASHIERDESK, DOORHEAD, STORE, new IEnterpriseBiz.OnAuthPicListener() {
            @Override
            public void onAuthPicSuccess() {
                enterpriseView.hideLoading(true);
                // onRealSuccess is reached only after both the text submission and the picture
                // upload succeed.
                enterpriseView.onRealSuccess();
            }

            @Override
            public void onAuthPicFail(String type, String msg) {
                enterpriseView.hideLoading(true);
                enterpriseView.showException(msg, true);
            }

            @Override
            public void onAuthPicException(String msg) {
                enterpriseView.hideLoading(true);
                // An exception in the picture step closes the loading state that realNameMsg
                // opened.
                enterpriseView.showException(msg, true);
            }
        });
    }
}
