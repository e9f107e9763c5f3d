/*
 * Declares one void method that receives a single category string.
 */
package com.ms.smart.presenter.inter;

public interface ITrainPresenter {
    public void upFeedbackContent(String category);
}
