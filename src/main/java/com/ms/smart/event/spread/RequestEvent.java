/*
 * Has no fields; the type alone is the message it delivers.
 */
package com.ms.smart.event.spread;

public class RequestEvent {

	public RequestEvent() {
	}
}
