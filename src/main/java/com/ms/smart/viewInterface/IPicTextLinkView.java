/*
 * Delivers the list rows together with one id string, passed as SimplecomcontentId.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IPicTextLinkView extends BaseViewInterface {
    void setDataPicText(List<Map<String, String>> datas, String SimplecomcontentId);
}
