/*
 * Declares listing bank cards and deleting one by cardId, each with its own listener.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface ICardManageBiz {
    public interface OnDelCardListener{
        void onDelCardSuccess(int position);
        void onDelCardFail(String failMsg);
        void onDelCardException(String msg);
    }
    public interface OnGetCardsListenner{
        void onGetCardsSuccess(List<Map<String,String>> cards);
        void onGetCardsFail(String failMsg);
        void onGetCardsException(String msg);
    }
    /**
     * The success callback takes an int position, the same type as deletePosition, so a caller can
     * map the result back to a list row.
     */
    public void delCard(String cardId, int deletePosition,OnDelCardListener listenner);
    public void getBankCards(OnGetCardsListenner listenner);
}
