/*
 * Empty class with no fields or constructor; only its type carries meaning.
 */
package com.ms.smart.event.upgrade;

public class ToCompanyRegEvent {
}
