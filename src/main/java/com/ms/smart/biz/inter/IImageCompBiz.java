/*
 * Declares compression of a file to a byte limit and quality, handing the given View back with the
 * resulting bytes and size; the listener has no failure callback.
 */
package com.ms.smart.biz.inter;

import android.view.View;

import java.io.File;

public interface IImageCompBiz {

    void compress(File file, long byteNumber, int quality, View view, OnCompressListenner listenner);

    interface OnCompressListenner{
        void onCompressFinish(byte[] bytes, int size, View view);
    }
}
