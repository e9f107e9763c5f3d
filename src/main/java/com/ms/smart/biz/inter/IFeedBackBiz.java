/*
 * Declares feedback handling in two steps: checkInput returns a boolean and reports problems
 * through onInfoError, then submitFeedBack reports its outcome only through its listener.
 */
package com.ms.smart.biz.inter;

public interface IFeedBackBiz {

    boolean checkInput(String contacts, String phone, onCheckInfoListener checkInfoListener);

    void submitFeedBack(String contacts, String phone, onSubmitListener listener);

    interface onCheckInfoListener{
        void onInfoError(String string);
    }


    interface onSubmitListener{
        void onSuccess();

        void onError(String string);
    }


}
