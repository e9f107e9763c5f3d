/*
 * Defines how the image identification screen's view, presenter and model talk to each other. The
 * presenter passes an image URL, with or without an SN, to the model. The model answers through
 * DataSuccess, and the presenter then reports to MyView. Image uploads report back by list
 * position.
 */
package com.ms.smart.cloudface;

import com.ms.smart.base.BaseViewInterface;

import java.util.Map;

public class CloudFaceContract {
    public interface MyModel {
        void imageIdentification(String imgurl, DataSuccess dataSuccess);
        void imageIdentification(String imgurl,String sn, DataSuccess dataSuccess);
    }

    public interface MyPresenter {
        void imageIdentification(String imgurl);
        void imageIdentification(String imgurl,String sn);
        void upLoadImage(byte[] bais, int size,int position);
    }

    public interface MyView  extends BaseViewInterface {
        void imageIdentificationSuccess(Map<String, String> map);

        void imageIdentificationFail();

        void upLoadImageSuccess(int position);
    }

    public interface DataSuccess {
        void onSuccess(Map<String, String> map, String message);

        void onFail(String s);
    }

}
