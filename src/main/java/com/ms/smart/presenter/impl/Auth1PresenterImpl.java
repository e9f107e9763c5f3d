/*
 * Drives the authentication screen: it loads existing auth info and province and city lists,
 * requests SMS codes, submits the authentication text and queries registration status. Each of
 * these goes through its own biz object, and all are created in init. Requests show a loading
 * state on auth1View and callbacks hide it again; only the registration query reports to the
 * optional queryView. The presenter is itself the listener for the plain code request, the code
 * check, the text submit, the province list and the registration query. Auth info, city lists and
 * the four-elements code request use anonymous listeners instead.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.Auth1BizImpl;
import com.ms.smart.biz.impl.CheckCodeBizImpl;
import com.ms.smart.biz.impl.GetAuthBizImpl;
import com.ms.smart.biz.impl.GetCitysBizImpl;
import com.ms.smart.biz.impl.GetCodeBizImpl;
import com.ms.smart.biz.impl.GetProvincesBizImpl;
import com.ms.smart.biz.inter.IAuth1Biz;
import com.ms.smart.biz.inter.ICheckCodeBiz;
import com.ms.smart.biz.inter.IGetAuthBiz;
import com.ms.smart.biz.inter.IGetCitysBiz;
import com.ms.smart.biz.inter.IGetCodeBiz;
import com.ms.smart.biz.inter.IGetProvincesBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.presenter.inter.IAuth1Presenter;
import com.ms.smart.viewInterface.IAuth1View;
import com.ms.smart.viewInterface.IAuthQueryView;

import java.util.List;
import java.util.Map;

public class Auth1PresenterImpl implements IAuth1Presenter, IGetCodeBiz.OnGetCodeListenner,
                                           ICheckCodeBiz.OnCheckCodeListener,IAuth1Biz.OnAuthTextListener,
                                           IGetProvincesBiz.GetProvincesListener,IAuth1Biz.OnQueryRealListener {

    /**
     * All six biz objects are created by init from either constructor, so none is null once
     * construction finishes.
     */
    private IGetAuthBiz getAuthBiz;
    private IGetCodeBiz getCodeBiz;
    private ICheckCodeBiz checkCodeBiz;
    private IGetProvincesBiz getProvincesBiz;
    private IGetCitysBiz getCitysBiz;
    private IAuth1Biz auth1Biz;

    private IAuth1View auth1View;
    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and registration query results are dropped.
     */
    private IAuthQueryView queryView;

    public Auth1PresenterImpl(IAuth1View auth1View) {
        this.auth1View = auth1View;
        init();
    }

    public Auth1PresenterImpl(IAuth1View auth1View, IAuthQueryView queryView) {
        this.auth1View = auth1View;
        this.queryView = queryView;
        init();
    }

    private void init() {
        getAuthBiz = new GetAuthBizImpl();
        getCodeBiz = new GetCodeBizImpl();
        checkCodeBiz = new CheckCodeBizImpl();
        getProvincesBiz = new GetProvincesBizImpl();
        getCitysBiz = new GetCitysBizImpl();
        auth1Biz = new Auth1BizImpl();
    }

    /**
     * Uses false for the loading flag and for showError and showException, where the other
     * requests in this class use true.
     */
    @Override
    public void getAuthInfo() {
        auth1View.showLoading(false);
        getAuthBiz.getAuthInfo(new IGetAuthBiz.OnGetAuthListener() {
            @Override
            public void onGetAuthSuccess() {
                auth1View.hideLoading(false);
                auth1View.showAuthInfo();
            }

            @Override
            public void onGetAuthFail(String respDesc) {
                auth1View.hideLoading(false);
                auth1View.showError("",respDesc,false);
            }

            @Override
            public void onGetAuthException(String respDesc) {
                auth1View.hideLoading(false);
                auth1View.showException(respDesc,false);
            }
        });
    }

    @Override
    public void getProvinces() {
        auth1View.showLoading(true);
        getProvincesBiz.getProvinces(this);
    }

    @Override
    public void getCitys(String provinceCode) {
        auth1View.showLoading(true);
        getCitysBiz.getCitys(provinceCode,new IGetCitysBiz.GetCitysListener() {
            @Override
            public void onGetCitysSuccess(List<Map<String, String>> mapList) {
                auth1View.hideLoading(true);
                auth1View.getCitySuccess(mapList);
            }

            @Override
            public void onGetCitysFail(String respDesc) {
                auth1View.hideLoading(true);
                auth1View.showError("",respDesc,true);
            }

            @Override
            public void onGetCitysException(String respDesc) {
                auth1View.hideLoading(true);
                auth1View.showException(respDesc,true);
            }
        });
    }

    /**
     * There are two ways to request a code. With useFourElements, the "four_elements" variant is
     * sent with idCard and handled by an inline listener. Otherwise a verification code request
     * uses the bound phone number from AuthContext as both of the first two arguments, with this
     * presenter as listener, and idCard is not used.
     */
    @Override
    public void getMsgCode(boolean useFourElements,String idCard) {
        if(useFourElements) {
            auth1View.showLoading(true);
            getCodeBiz.getCodeNew("four_elements", new IGetCodeBiz.OnGetCodeListenner() {
                @Override
                public void onGetCodeSuccess() {
                    auth1View.hideLoading(true);
                    auth1View.getCodeSuccess();
                }

                @Override
                public void onGetCodeFail(String respDesc) {
                    auth1View.hideLoading(true);
                    auth1View.showError("", respDesc, true);
                }

                @Override
                public void onGetCodeException(String respDesc) {
                    auth1View.hideLoading(true);
                    auth1View.showException(respDesc, true);
                }
            },idCard);
        } else {
            auth1View.showLoading(true);
            getCodeBiz.getVerCode(AuthContext.getInstance().getBindPhone(), AuthContext.getInstance().getBindPhone(),
                            "100003", this);
        }
    }

    @Override
    public void authTextSubmit() {
        auth1View.showLoading(true);
        auth1Biz.authTextSubmit(this);
    }


    /**
     * Passes respDesc to the other authTextSubmit overload and shows no loading state. The result
     * arrives at the same onAuthText callbacks as a plain submit.
     */
    @Override
    public void submitStatus(String respDesc) {
        auth1Biz.authTextSubmit(respDesc,this);
    }

    /**
     * The loading state is shown only when a queryView exists; the biz call is made either way.
     */
    @Override
    public void queryRegisterStatus(String idCard) {
        if (queryView != null) {
            queryView.showLoading(true);
        }
        auth1Biz.queryRegisterStatus(idCard,this);
    }

    @Override
    public void onGetCodeSuccess() {
        auth1View.hideLoading(true);
        auth1View.getCodeSuccess();
    }

    @Override
    public void onGetCodeFail(String respDesc) {
        auth1View.hideLoading(true);
        auth1View.showError("", respDesc, true);
    }

    @Override
    public void onGetCodeException(String respDesc) {
        auth1View.hideLoading(true);
        auth1View.showException(respDesc, true);
    }

    /**
     * A successful code check goes straight on to submitting the authentication text without
     * hiding the loading state. An onAuthText callback hides it once the submit finishes.
     */
    @Override
    public void onCheckCodeSuccess() {
        auth1Biz.authTextSubmit(this);
    }

    @Override
    public void onCheckCodeFail(String respDesc) {
        auth1View.hideLoading(true);
        auth1View.showError("", respDesc, true);
    }

    @Override
    public void onCheckCodeException(String respDesc) {
        auth1View.hideLoading(true);
        auth1View.showException(respDesc, true);
    }

    @Override
    public void onAuthTextSuccess(Map<String, String> map) {
        auth1View.hideLoading(true);
        auth1View.authTextSuccess(map);
    }

    /**
     * Both the response code and the description go to authFail, whereas the other failures in
     * this class pass only the description.
     */
    @Override
    public void onAuthTextFail(String respCode,String respDesc) {
        auth1View.hideLoading(true);
        auth1View.authFail(respCode,respDesc);
    }

    @Override
    public void onAuthTextException(String respDesc) {
        auth1View.hideLoading(true);
        auth1View.showException(respDesc, true);
    }


    @Override
    public void onGetProvincesSuccess(List<Map<String, String>> mapList) {
        auth1View.hideLoading(true);
        auth1View.getProvincesSuccess(mapList);
    }

    @Override
    public void onGetProvincesFail(String respDesc) {
        auth1View.hideLoading(true);
        auth1View.showError("", respDesc, true);
    }

    @Override
    public void onGetProvincesException(String respDesc) {
        auth1View.hideLoading(true);
        auth1View.showException(respDesc, true);
    }

    /**
     * Returns without doing anything when there is no queryView. The result is true only when the
     * map holds exactly "1" under ISBINDPRODUCT. A null map, a missing key or any other value such
     * as "0" gives false.
     */
    @Override
    public void onQueryRealSuccess(Map<String, String> map) {
        if (queryView != null) {
            queryView.hideLoading(true);
        }else{
            return;
        }
        boolean result = false;
        if(map != null){
            result = "1".equals(map.get("ISBINDPRODUCT"));
        }
        queryView.onQueryRealSuccess(result);
    }

    /**
     * As on the success path, nothing happens when no queryView was given.
     */
    @Override
    public void onQueryRealException(String respDesc) {
        if (queryView != null) {
            queryView.hideLoading(true);
        }else{
            return;
        }
        queryView.showException(respDesc, true);
    }

}
