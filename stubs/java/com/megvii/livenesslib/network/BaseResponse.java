// Stand-in for Megvii's BaseResponse (only used as a type).
package com.megvii.livenesslib.network;

public class BaseResponse {
}
