// Stands in for UpdateAppUtils (model): the look of the update dialog; the stand-in keeps the value only.
package model;

public class UiConfig {
    private String uiType;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
