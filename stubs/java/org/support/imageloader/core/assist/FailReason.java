// Stand-in for KF5's repackaged Universal-Image-Loader FailReason.
package org.support.imageloader.core.assist;

public class FailReason {
    public enum FailType { IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN }

    /**
     * Unlike Universal-Image-Loader's FailReason, this one keeps no Throwable cause.
     */
    private final FailType type;

    public FailReason(FailType type) {
        this.type = type;
    }

    public FailType getType() {
        return type;
    }
}
