/*
 * Fetches cards as a list of string maps; failure carries a code and a message, and exception only
 * a message.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IYlkjCardsBiz {
    void getYlkjCards(OnYlkjCardsListenner listenner);

    interface OnYlkjCardsListenner {
        void onYlkjCardsSuccess(List<Map<String, String>> map);
        void onYlkjCardsFail(String code, String msg);
        void onYlkjCardsException(String msg);
    }
}
