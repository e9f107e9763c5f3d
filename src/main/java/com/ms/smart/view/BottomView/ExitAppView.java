/*
 * Bottom sheet with exit and cancel entries: cancel closes the sheet, while exit only calls the
 * OnExitListenner, leaving closing or ending the app to that listener. With no listener set, a tap
 * on exit does nothing.
 */
package com.ms.smart.view.BottomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;

public class ExitAppView extends BaseBottomView {
    private TextView mTvExit;
    private TextView mTvCancel;


    public ExitAppView(Context context) {
        super(context);
        // Inflated into contentContainer before initView, since the lookups search that content.
        LayoutInflater.from(context).inflate(R.layout.view_exit_app,contentContainer);
        initView();
        initListenner();
    }

    private void initListenner() {

        mTvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(exitListenner!=null){
                    exitListenner.onExit();
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initView() {
        mTvExit = (TextView) findViewById(R.id.tv_exit);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    /**
     * Read when exit is tapped, so setting it after construction still takes effect.
     */
    private OnExitListenner exitListenner;

    public void setExitListenner(OnExitListenner exitListenner) {
        this.exitListenner = exitListenner;
    }

    public interface OnExitListenner{
        void onExit();
    }
}
