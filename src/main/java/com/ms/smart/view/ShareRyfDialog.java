package com.ms.smart.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The share sheet of the promoter pages: the poster of a link on a background picture, shared
 * through ShareRyfView's targets over the owner activity.
 */
public class ShareRyfDialog extends Dialog {
    private ShareRyfView mShareView;
    private final Context mOwner;

    public ShareRyfDialog(Context context, int themeResId) {
        super(context, themeResId);
        mOwner = context;
    }

    /** The link that the poster's QR code holds and the poster's background picture. */
    public ShareRyfDialog init(String link, String bgPicUrl) {
        mShareView = new ShareRyfView(mOwner, link, bgPicUrl);
        return this;
    }

    @Override
    public void show() {
        mShareView.show();
    }

    @Override
    public void dismiss() {
        mShareView.dismiss();
    }
}
