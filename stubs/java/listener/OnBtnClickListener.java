// Stands in for UpdateAppUtils (listener): a button of the update dialog; true keeps the dialog's own action from running.
package listener;

public interface OnBtnClickListener {
    boolean onClick();
}
