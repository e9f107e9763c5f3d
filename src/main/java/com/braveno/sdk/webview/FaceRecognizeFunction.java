package com.braveno.sdk.webview;

/**
 * <br>Description: 人脸识别任务的参数名（活体检测页之间传递） </br>
 */
public class FaceRecognizeFunction {

    public static final String USER_NAME_KEY = "userName";
    public static final String UPLOAD_IMAGE_URL_KEY = "uploadImageUrl";
    public static final String VERIFY_USER_URL_KEY = "verifyUserUrl";
}
