/*
 * Bottom sheet asking to log out: the confirm entry (id tv_exit) calls the OnLogOutListenner and
 * cancel closes the sheet. Confirming does not close the sheet itself, so the listener handles
 * dismissal; with no listener the tap is ignored.
 */
package com.ms.smart.view.BottomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;

public class LogOutView extends BaseBottomView {
    private TextView mTvExit;
    private TextView mTvCancel;


    public LogOutView(Context context) {
        super(context);
        // view_log_out must be inflated before initView, which looks up tv_exit and tv_cancel in
        // it.
        LayoutInflater.from(context).inflate(R.layout.view_log_out,contentContainer);
        initView();
        initListenner();
    }

    private void initListenner() {

        mTvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(logOutListenner !=null){
                    logOutListenner.onLogOut();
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
     * Held until a confirm tap; it can be replaced at any time.
     */
    private OnLogOutListenner logOutListenner;

    public void setLogOutListenner(OnLogOutListenner logOutListenner) {
        this.logOutListenner = logOutListenner;
    }

    public interface OnLogOutListenner {
        void onLogOut();
    }
}
