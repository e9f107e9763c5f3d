/*
 * Holds one callback that delivers share link data as a string map.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public interface IShareLinkView extends BaseViewInterface {
    void getLinkSuccess(Map<String, String> datas);

}
