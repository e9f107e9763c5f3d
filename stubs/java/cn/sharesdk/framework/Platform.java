// Stand-in for ShareSDK's Platform: a share target named by its class.
package cn.sharesdk.framework;

public abstract class Platform {
    public String getName() {
        return getClass().getSimpleName();
    }

    public static class ShareParams {
        public void setText(String text) {}
    }
}
