/*
 * Declares one void method taking a state string and a key string.
 */
package com.ms.smart.presenter.inter;

public interface IUpdaChoicePresenter {
    public void updateChoice(String state,String key);
}
