/*
 * Declares five constants, three, seven, thirty, startEnd and none, with no fields or methods.
 */
package com.ms.smart.context;

public enum LastDays {
    three, seven, thirty, startEnd, none;
}
