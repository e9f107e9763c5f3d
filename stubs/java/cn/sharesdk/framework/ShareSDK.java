// Stand-in for ShareSDK's ShareSDK: nothing to set up, no platform can be reached.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
