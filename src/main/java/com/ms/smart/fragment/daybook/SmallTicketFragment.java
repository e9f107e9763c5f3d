/*
 * Shows a single receipt image loaded by Picasso from the URL passed in the arguments under
 * "TICKET_URL". The content view is attached in onViewCreated, and the load starts with the same
 * drawable as placeholder and error image. On success the content state is shown. On failure the
 * error state is shown, and tapping it sends a back press to the host activity.
 */
package com.ms.smart.fragment.daybook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SmallTicketFragment extends ProgressFragment {
    protected static final String TAG = "SmallTicketAcitivity";

    private View mContentView;

    private String mUrl;  // 小票地址

    @ViewInject(R.id.small_ticket_iv)
    private ImageView mIV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_small_ticket, container, false);

        x.view().inject(this, mContentView);

        Bundle bundle = getArguments();
        // The arguments must be set and carry "TICKET_URL" before the fragment is created, or this
        // throws.
        mUrl = bundle.getString("TICKET_URL");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);

        // 加载图片
        Picasso.with(mActivity).load(mUrl)
                .placeholder(R.drawable.loading_shop_detail)
                .error(R.drawable.loading_shop_detail)
                .into(mIV, new Callback() {
                    @Override
                    public void onSuccess() {
                        setContentShown(true);
                        setContentSuccess(true);
                    }

                    @Override
                    public void onError() {
                        setContentShown(true);
                        setContentError(true);
                        // The error view offers no retry; a tap leaves the screen.
                        setOnErrorClickListenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        });
                    }
                });
    }
}
