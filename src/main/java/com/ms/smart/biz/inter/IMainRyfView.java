/*
 * Extends BaseViewInterface with one callback that receives a list of link rows as string maps.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IMainRyfView extends BaseViewInterface {

    void getLinkSuccess(List<Map<String , String>> list);
}
