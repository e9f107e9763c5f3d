// Stands in for UpdateAppUtils (update): asks the user to update; the update button opens the APK's address.
package update;

import android.app.Application;
import android.content.Intent;

import listener.OnBtnClickListener;
import model.UiConfig;
import model.UpdateConfig;

/** update() opens UpdateAppActivity, which shows the dialog. */
public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    String apkUrl;
    CharSequence title;
    CharSequence content;
    OnBtnClickListener cancelListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * The config is ignored in this stub, unlike UpdateAppUtils, which applies it to the download.
     */
    public UpdateAppUtils updateConfig(UpdateConfig config) {
        return this;
    }

    /**
     * Ignored as well, while UpdateAppUtils styles its dialog from it.
     */
    public UpdateAppUtils uiConfig(UiConfig config) {
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public void update() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.startActivity(new Intent(app, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
