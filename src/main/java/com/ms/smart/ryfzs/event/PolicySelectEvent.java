/*
 * Empty marker type that holds no fields or methods; only its class identifies it.
 */
package com.ms.smart.ryfzs.event;

public class PolicySelectEvent {
}
