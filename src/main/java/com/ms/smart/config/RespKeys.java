/*
 * Key names for the response code and message fields, shared as string constants.
 */
package com.ms.smart.config;

public interface RespKeys
{
    String RESP_CODE = "RSPCOD";
    String RESP_MSG = "RSPMSG";
}
