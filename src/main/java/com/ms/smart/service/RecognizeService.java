/*
 * Wraps the Baidu OCR SDK's bank card recognition. recBankCard builds the request parameters from
 * a file path, starts the SDK's recognition, and routes its success or error callback to a
 * ServiceListener.
 */
package com.ms.smart.service;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

/**
 * Baidu OCR helper: recognises a bank card photo and hands the result to the listener.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);

        void onResult(BankCardResult result, File imageFile);

        void onError(String error);
    }

    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        // The File is final so the anonymous callback can hand this same file back along with the
        // result.
        final File file = new File(filePath);
        BankCardParams param = new BankCardParams();
        param.setImageFile(file);
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // Only the overload that takes the result and the file is called here.
                listener.onResult(result, file);
            }

            @Override
            public void onError(OCRError error) {
                // Only the OCRError's message reaches the listener.
                listener.onError(error.getMessage());
            }
        });
    }
}
