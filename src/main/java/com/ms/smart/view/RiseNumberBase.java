/*
 * Builder-style contract: the setters return RiseNumberTextView so calls chain before start().
 */
package com.ms.smart.view;

public interface RiseNumberBase {
    RiseNumberTextView setDuration(long duration);
    void setOnEnd(RiseNumberTextView.EndListener callback);
    RiseNumberTextView withNumber(float number);
    RiseNumberTextView withNumber(int number);
    void start();
}
