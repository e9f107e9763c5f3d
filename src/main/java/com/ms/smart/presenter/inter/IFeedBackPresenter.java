/*
 * Submits feedback, validates input synchronously through checkInput's boolean, and exposes
 * onDestroy.
 */
package com.ms.smart.presenter.inter;

public interface IFeedBackPresenter {

    void submitFeedBack(String opinionContent, String contactWay);
    boolean checkInput(String feedContent,String phoneNumber);
    void onDestroy();
}
