/*
 * Closes each Closeable passed, in argument order.
 */
package com.ms.smart.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, ignoring nulls and errors.
 */
public class CloseUtils {
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // A failing stream is logged and the loop goes on, so the streams after it
                    // still get closed.
                    e.printStackTrace();
                }
            }
        }
    }
}
