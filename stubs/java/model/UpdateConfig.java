// Stands in for UpdateAppUtils (model): how the update is fetched; the stand-in keeps the values only.
package model;

public class UpdateConfig {
    private boolean showNotification;
    private boolean alwaysShowDownLoadDialog;

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }
}
