package com.ms.smart;

/**
 * webView JS 代码
 */

public interface WebViewJavaScriptFunction {

      /**
       * Receives one string tag per call; its meaning is left to implementers.
       */
      void onJsFunctionCalled(String tag);
 }
