/*
 * Empty marker event that holds no data, so only its type carries meaning.
 */
package com.ms.smart.ryfzs.event;

public class BankInfoEvent{
}
