package com.ms.smart.util.easyimage;

import java.io.File;
import java.util.List;

/**
 * What EasyImage.handleActivityResult reports: the picked files, a cancel, or an error.
 */
public abstract class DefaultCallback {

    public abstract void onImagePicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
