/*
 * Marker type with no state; a receiver can tell it apart only by its class.
 */
package com.ms.smart.event.nocardpay;

public class RestartApp {
}
