/*
 * Returns the rows as string maps on success, or the response string on failure.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface IScobusView extends BaseViewInterface {
    void getScobusSuccess(List<Map<String, String>> maps);
    void getScobusFail(String respString);
}
