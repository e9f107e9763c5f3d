/*
 * Declares companySubmit for a type string. Success carries no data, and failures carry messages.
 */
package com.ms.smart.biz.inter;

public interface ICompanyBiz {
    public interface  OnCompanySubmitListener{
        void compSubmitSuccess();
        void compSubmitFail(String failMsg);
        void compSubmitException(String msg);
    }
    public void companySubmit(String type,OnCompanySubmitListener listener);
}
