/*
 * Declares creditCard, which takes only a listener whose success callback carries no data.
 */
package com.ms.smart.biz.inter;

public interface ICreditCardBiz {
    public void creditCard(OnCreditCardListener listener);
    public interface OnCreditCardListener{
        void onCreditSucccess();
        void onCreditFail(String failMsg);
        void onCreditException(String msg);
    }
}
