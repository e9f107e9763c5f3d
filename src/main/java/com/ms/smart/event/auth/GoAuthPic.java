package com.ms.smart.event.auth;

/**
 * Describe: 描述    跳转至拍照
 */

public class GoAuthPic {

    /**
     * Holds no data; its class alone identifies the requested action.
     */
    public GoAuthPic() {
        super();
    }
}
