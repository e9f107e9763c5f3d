/*
 * Bottom sheet with cancel, bind and buy actions. Its layout is inflated into the inherited
 * content container, and xUtils injection then wires the annotated private methods as click
 * handlers. Bind and buy each launch an activity and close the sheet at once, while cancel uses
 * the regular dismiss.
 */
package com.ms.smart.view.BottomView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.ShopActivity;
import com.ms.smart.activity.SimpleActivity;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class PosEmptyView extends BaseBottomView{

    private Context mContext;

    public PosEmptyView(Context context){
        super(context);

        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_pos_empty,this.contentContainer);
        // This lookup works because the inflate call just above attached the layout to this view's
        // tree.
        TextView textView = (TextView) findViewById(R.id.tv_buy);
        if("rhb".equals(UIUtils.getString(R.string.checkVerName))){
            textView.setVisibility(View.GONE);
        }
        // Must run after inflation so the @Event ids resolve to views inside the inflated layout.
        x.view().inject(this, view);
    }

    @Event(R.id.tv_cancel)
    private void clickCancel(View view){

        dismiss();

    }

    @Event(R.id.tv_bind)
    private void clickBind(View view){

        Intent intent = new Intent(mContext,SimpleActivity.class);
        intent.putExtra("EXTRA_FRAGMENT",2);
        intent.putExtra("EXTRA_FUNC",1001);
        mContext.startActivity(intent);
        dismissImmediately();

    }

    @Event(R.id.tv_buy)
    private void clickBuy(View view){

        Intent intent = new Intent(mContext,ShopActivity.class);
        mContext.startActivity(intent);
        dismissImmediately();
    }
}
