/*
 * Compresses an image file off the calling thread and hands the result back through a listener.
 * compress wraps its arguments in an ImgCompTask and gives it to ThreadHelper's executor. The task
 * decodes the file with ImageUtils.getBitmap, bounded by 480 by 800, and compresses the bitmap by
 * quality toward maxByteSize. It then passes the byte array, together with the caller's type and
 * view, through UIUtils.postTaskSafely to onCompressFinish.
 */
package com.ms.smart.biz.impl;

import android.graphics.Bitmap;
import android.view.View;

import com.ms.smart.biz.inter.IImageCompBiz;
import com.ms.smart.util.ImageUtils;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.io.File;

/**
 * Description: 图片压缩biz实现类
 */

public class ImageComBizImpl implements IImageCompBiz {
    @Override
    public void compress(File file, long maxSize, int type, View view, OnCompressListenner listenner) {
        // The work is handed to the executor instead of being done here, so the listener is called
        // later from the posted runnable and never from within this call.
        ThreadHelper.getCashedUtil().execute(new ImgCompTask(file, maxSize, type, view, listenner));
    }


    /***********************************************************************************************
     *
     * 具体执行顺序
     *
     *
     ***********************************************************************************************/
    private class ImgCompTask implements Runnable {
        private File file;
        private long maxByteSize;
        private int type;
        private View view;
        private OnCompressListenner listenner;

        public ImgCompTask(File file, long maxSize, int type, View view, OnCompressListenner compressListenner) {
            this.file = file;
            this.maxByteSize = maxSize;
            this.type = type;
            this.view = view;
            this.listenner = compressListenner;
        }

        @Override
        public void run() {

            Bitmap bitmap = ImageUtils.getBitmap(file.getAbsolutePath(), 480, 800);

            final byte[] bytes = ImageUtils.compressByQualityBytes(bitmap, maxByteSize, false);


            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    listenner.onCompressFinish(bytes, type, view);
                }
            });
        }
    }

}
