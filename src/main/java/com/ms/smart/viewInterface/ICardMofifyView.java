/*
 * View contract for modifying a card: province and city lists, the modification result map, a
 * code-sent notice, and the applicant name and card number to show.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface ICardMofifyView extends BaseViewInterface {

    void getProvincesSuccess(List<Map<String,String>> infos);

    void getCitySuccess(List<Map<String,String>> infos);

    void showModifySuccess(Map<String, String> resultMessages);

    void getCodeSuccess();

    void showUserInfo(String applyName, String bankCardNum);
}
