/*
 * Declares DataBindingInfo, an empty public class with no fields or methods.
 */
package com.ms.smart;

public class DataBindingInfo {
}
