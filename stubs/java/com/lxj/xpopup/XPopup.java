// Stands in for XPopup (com.lxj.xpopup): the Builder that sets up popups, and its confirm, loading and list popups.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The animation argument is ignored in this stub, unlike XPopup, which uses it for the
         * popup's show and dismiss animation.
         */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.isDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.isDismissOnTouchOutside = dismiss;
            return this;
        }

        /**
         * Ignored in this stub, unlike XPopup, where it sets whether the popup is destroyed once
         * it is dismissed.
         */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            info.maxHeight = maxHeight;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirm) {
            return asConfirm(title, content, null, null, confirm, null, false);
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirm,
                                       OnCancelListener cancel) {
            return asConfirm(title, content, null, null, confirm, cancel, false);
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirm, OnCancelListener cancel,
                                       boolean isHideCancel) {
            return asCustom(new Confirm(context, title, content, cancelText, confirmText, confirm, cancel, isHideCancel));
        }

        public BasePopupView asLoading(CharSequence title) {
            return asCustom(new Loading(context, title));
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCustom(new BottomList(context, title, data, listener));
        }
    }

    static TextView text(Context context, CharSequence text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        return column;
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private static class Confirm extends CenterPopupView {
        private final CharSequence title, content, cancelText, confirmText;
        private final OnConfirmListener confirm;
        private final OnCancelListener cancel;
        private final boolean hideCancel;

        Confirm(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, OnConfirmListener confirm, OnCancelListener cancel, boolean hideCancel) {
            super(context);
            this.title = title;
            this.content = content;
            this.cancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
            this.confirmText = TextUtils.isEmpty(confirmText) ? "确定" : confirmText;
            this.confirm = confirm;
            this.cancel = cancel;
            this.hideCancel = hideCancel;
        }

        @Override
        protected View createContentView() {
            Context context = getContext();
            LinearLayout column = column(context);
            if (!TextUtils.isEmpty(title)) {
                column.addView(text(context, title, 18));
            }
            column.addView(text(context, content, 15));
            LinearLayout buttons = new LinearLayout(context);
            TextView no = text(context, cancelText, 16);
            no.setOnClickListener(v -> {
                if (cancel != null) {
                    cancel.onCancel();
                }
                dismiss();
            });
            TextView yes = text(context, confirmText, 16);
            yes.setTextColor(Color.rgb(0x21, 0x66, 0xD9));
            yes.setOnClickListener(v -> {
                if (confirm != null) {
                    confirm.onConfirm();
                }
                dismiss();
            });
            if (!hideCancel) {
                buttons.addView(no, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            buttons.addView(yes, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            column.addView(buttons);
            return column;
        }
    }

    private static class Loading extends CenterPopupView {
        private final CharSequence title;

        Loading(Context context, CharSequence title) {
            super(context);
            this.title = title;
        }

        @Override
        protected int getMaxWidth() {
            return dp(getContext(), 160);
        }

        @Override
        protected View createContentView() {
            LinearLayout column = column(getContext());
            column.setGravity(Gravity.CENTER);
            column.setPadding(0, dp(getContext(), 16), 0, 0);
            column.addView(new ProgressBar(getContext()));
            if (!TextUtils.isEmpty(title)) {
                column.addView(text(getContext(), title, 14));
            }
            return column;
        }
    }

    private static class BottomList extends BottomPopupView {
        private final CharSequence title;
        private final String[] data;
        private final OnSelectListener listener;

        BottomList(Context context, CharSequence title, String[] data, OnSelectListener listener) {
            super(context);
            this.title = title;
            this.data = data;
            this.listener = listener;
        }

        @Override
        protected View createContentView() {
            Context context = getContext();
            LinearLayout column = column(context);
            if (!TextUtils.isEmpty(title)) {
                column.addView(text(context, title, 17));
            }
            LinearLayout rows = column(context);
            for (int i = 0; i < data.length; i++) {
                int position = i;
                TextView row = text(context, data[i], 15);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                    dismiss();
                });
                rows.addView(row);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(rows);
            column.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            return column;
        }
    }
}
