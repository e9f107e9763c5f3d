/*
 * Runs a swipe check from a pay flag and a date string; the listener has only success and failure
 * callbacks.
 */
package com.ms.smart.biz.inter;

public interface ISwipeBiz {
    void swipeCheck(String isPay,String date,OnSwipeCheckListenner listenner);

     interface OnSwipeCheckListenner{
         void onSwipeCheckSuccess();
         void onSwipeCheckFail(String msg);
     }
}
