/*
 * Groups the interfaces for a login step: the model logs in with credential and device fields and
 * reports through a BaseModel.DataSuccess callback, the presenter takes the same fields without
 * it, and the view gets a success map or a failure.
 */
package com.ms.smart.fragment.login;

import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.model.BaseModel;

import java.util.Map;

/**
 * 启动界面
 */
public class WelcomeContract {
    public interface MyModel {
        void loginUser(String user_no, String user_pwd, String visit_type, String random_num, String ver_code, String device_no, String specifyVersion, BaseModel.DataSuccess ds);
    }

    public interface MyPresenter {

        void loginUser(String user_no, String user_pwd, String visit_type, String random_num, String ver_code, String device_no, String specifyVersion);
    }

    public interface MyView extends BaseViewInterface {
        void loginUserSuccess(Map<String,String> map);

        void loginUserFail();
    }
}
