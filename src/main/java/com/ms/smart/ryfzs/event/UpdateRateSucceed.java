/*
 * Field-less event class; its type alone is the whole signal.
 */
package com.ms.smart.ryfzs.event;

public class UpdateRateSucceed {

}
