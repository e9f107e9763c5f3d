/*
 * Sends the token-login request. loginUser packs its arguments into an ordered parameter map and
 * runs a ModelTask for service code 199002 on a cached thread pool, and dataSuccess receives the
 * result.
 */
package com.ms.smart.fragment.login;

import com.ms.smart.model.BaseModel;
import com.ms.smart.util.ThreadHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class WelcomeModel extends BaseModel<WelcomeContract.MyView> implements WelcomeContract.MyModel {
    public WelcomeModel(WelcomeContract.MyView myView) {
        super(myView, false);
    }

    @Override
    public void loginUser(String PHONENUMBER, String PASSWORD, String TYPE, String POINTX, String POINTY, String AUTHCODE,String AUTHORIZATION,DataSuccess dataSuccess) {
        // Null arguments are stored as null entries rather than skipped, and LinkedHashMap keeps
        // the insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("PHONENUMBER", PHONENUMBER);
        params.put("PASSWORD", PASSWORD);
        params.put("TYPE", TYPE);
        params.put("POINTX", POINTX);
        params.put("POINTY", POINTY);
        params.put("AUTHCODE", AUTHCODE);
        params.put("AUTHORIZATION", AUTHORIZATION);

        ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "199002", params));
    }
}
