/*
 * Read-only brand entry holding an id, a name and a selected state, with no setters.
 */
package com.ms.smart.bean;

public class BrandBean {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
