/*
 * Holds a single binding id constant, _all, fixed at zero.
 */
package com.ms.smart;

public class BR {
    public static final int _all = 0;
}
