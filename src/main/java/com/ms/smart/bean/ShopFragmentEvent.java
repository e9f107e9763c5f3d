/*
 * Declares no fields or methods, so an instance carries nothing beyond its own type.
 */
package com.ms.smart.bean;

public class ShopFragmentEvent {
}
