/*
 * Success and failure hooks, each handed a BaseResponse from the network package.
 */
package com.braveno.sdk.callback;

import com.megvii.livenesslib.network.BaseResponse;

public interface NetworkCallback {
    void onSuccess(BaseResponse resp);

    void onFailure(BaseResponse resp);
}
