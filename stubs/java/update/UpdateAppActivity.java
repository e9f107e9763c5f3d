// Stands in for UpdateAppUtils (update): the activity that holds the update dialog.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UpdateAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateAppUtils utils = UpdateAppUtils.getInstance();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(utils.title)
                .setMessage(utils.content)
                .setPositiveButton("立即更新", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (utils.cancelListener == null || !utils.cancelListener.onClick()) {
                dialog.dismiss();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (utils.apkUrl != null) {
                // Universal-Image-Loader is not involved here; UpdateAppUtils downloads and
                // installs the APK itself, while this stub only hands the address to another app
                // through ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(utils.apkUrl)));
            }
            dialog.dismiss();
        });
    }
}
