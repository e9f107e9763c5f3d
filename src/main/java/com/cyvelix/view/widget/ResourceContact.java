/*
 * Adapts the static ResourceIDFinder to ResourceFinderAPI for layout, view-id and string names;
 * ResourceIDFinder.init must have run before any of these calls.
 */
package com.cyvelix.view.widget;

import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.view.widget.api.ResourceFinderAPI;

/**
 * ResourceFinderAPI over ResourceIDFinder
 */
public class ResourceContact implements ResourceFinderAPI {

    @Override
    public int getLayoutID(String name) {
        return ResourceIDFinder.getResLayoutID(name);
    }

    @Override
    public int getResID(String name) {
        return ResourceIDFinder.getResIdID(name);
    }

    @Override
    public int getResStringID(String name) {
        return ResourceIDFinder.getResStringID(name);
    }
}
