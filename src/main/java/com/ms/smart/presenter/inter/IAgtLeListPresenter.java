/*
 * Declares a single parameterless request for team levels.
 */
package com.ms.smart.presenter.inter;

public interface IAgtLeListPresenter {

    // 获取团队等级
    void getTeamLevel();


}
