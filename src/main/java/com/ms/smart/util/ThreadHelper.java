package com.ms.smart.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one pool that runs the app's requests off the main thread.
 */
public class ThreadHelper {

    private static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool();

    public static ExecutorService getCashedUtil() {
        return CACHED_POOL;
    }
}
