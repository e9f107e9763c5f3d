/*
 * Offers two choices, camera or image, and reports the tapped one as a numeric type to a listener
 * found when the fragment attaches. The listener is the host activity if it implements
 * onChoiceListener, else the parent fragment; with neither, taps do nothing.
 */
package com.cyvelix.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ChatByOtherFragment extends BaseFragment implements View.OnClickListener {
    public static ChatByOtherFragment getInstance() {
        return new ChatByOtherFragment();
    }

    private TextView tvChatByCamera, tvChatByImg;
    private onChoiceListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The activity wins over the parent fragment when both implement the interface.
            if (activity instanceof onChoiceListener) {
                listener = (onChoiceListener) activity;
            } else if (getParentFragment() instanceof onChoiceListener) {
                listener = (onChoiceListener) getParentFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachViews(View view) {
        try {
            // Runs from onCreateView, so these lookups search this fragment's inflated layout.
            tvChatByCamera = getWidgetByID("kf5_textview_choice_from_camera");
            tvChatByCamera.setOnClickListener(this);
            tvChatByImg = getWidgetByID("kf5_textview_choice_from_image");
            tvChatByImg.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The two views are told apart by reference: type 1 means camera, type 2 means image.
            if (view == tvChatByCamera) {
                if (listener != null) {
                    listener.onChoice(1);
                }
            } else if (view == tvChatByImg) {
                if (listener != null) {
                    listener.onChoice(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface onChoiceListener {
        public void onChoice(int type);
    }

    @Override
    protected String getLayoutName() {
        return "kf5_layout_chat_by_other";
    }


}
