/*
 * Dialog built on DefaultDialog that shows the exit layout, with exit and cancel entries bound by
 * ButterKnife, and outside taps allowed to cancel it. Exit first calls the registered listener,
 * then closes the dialog; cancel only closes it.
 */
package com.ms.smart.view.BottomView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ms.smart.R;
import com.ms.smart.view.DefaultDialog;

public class ExitAppDialog extends DefaultDialog {

    LinearLayout container;
    TextView tvTitle;
    TextView tvDesc;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_exit)
    TextView tvExit;


    public ExitAppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }


    @Override
    public void show() {
        super.show();
    }



    @Override
    protected void initView(View contentView) {
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitListenner != null) {
                    exitListenner.onExit();
                }
                disMiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });


    }


    private ExitAppView.OnExitListenner exitListenner;

    @Override
    protected int getLayout() {
        return R.layout.view_exit_app;
    }

    /**
     * Takes ExitAppView's listener type and returns this, so it can be chained after construction.
     */
    public ExitAppDialog setExitListenner(ExitAppView.OnExitListenner exitListenner) {
        this.exitListenner = exitListenner;
        return this;
    }

    public interface OnExitListenner {
        void onExit();
    }
}
