/*
 * Declares a paged fetch of picture-text links; success returns the rows plus a pageSize string,
 * and failure returns an HTTP code and a message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IPicTextLinkBiz {

    void getPicTextLink(String pageNumber,OnPicTextLinkListenner linkListenner);

    interface OnPicTextLinkListenner{
        void onPicTextLinkSuccess(List<Map<String , String>> list , String pageSize);
        void onPicTextLinkFail(String httpCode , String string);
        void onPicTextLinkException(String string);
    }
}
