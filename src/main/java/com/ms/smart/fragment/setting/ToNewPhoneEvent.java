/*
 * Carries no data, so subscribers can match only on its type.
 */
package com.ms.smart.fragment.setting;

public class ToNewPhoneEvent {
}
