/*
 * Marker type with no fields; a receiver can tell it apart only by its class.
 */
package com.ms.smart.event.loan;

public class LoanFail2IdentifyEvent {
}
