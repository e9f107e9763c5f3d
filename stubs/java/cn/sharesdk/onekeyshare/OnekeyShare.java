// Stand-in for ShareSDK's OnekeyShare: no share client is installed here, so show() only tells the user that nothing can be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private String platform;

    public void disableSSOWhenAuthorize() {}

    public void setTitle(String title) {}

    public void setText(String text) {}

    public void setImagePath(String imagePath) {}

    public void setPlatform(String platform) { this.platform = platform; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {}

    public void show(Context context) {
        Toast.makeText(context, (platform == null ? "" : platform + " ") + "分享不可用", Toast.LENGTH_SHORT).show();
    }
}
