/*
 * Shows the add-group screen as a ProgressFragment, switching between its success and error
 * states. onCreateView inflates and injects fragment_add_group, and onViewCreated hands that
 * layout to the base class as content and marks it shown and successful. The IIncomeView callbacks
 * drive the state changes, and a non-modal error offers a retry that calls loadData.
 */
package com.ms.smart.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.viewInterface.IIncomeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class AddGroupFragment extends ProgressFragment implements IIncomeView {


    private View mContentView;
    List<View> views = new ArrayList<>();
    List<String> data = new ArrayList<>();
    private long mAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_add_group, container, false);
        x.view().inject(this, mContentView);
        initView();
        initData();
        // The base class's view is returned here, and the inflated layout is attached to it only
        // later, by setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);

        initData();
    }

    private void initData() {
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void refreshComplete() {


    }

    @Override
    public void setData(Map<String, String> map) {
        // The map is not read; any data callback just marks the content successful.
        setContentSuccess(true);
    }

    @Override
    public void showError(String mesaage, String title, boolean showModal) {
        if (showModal) {
            SweetDialogUtil.showError(mActivity, "操作失败", title);
        } else {
            setContentError(true);
            setErrorText(title);
            setErrorButtonVisibility(View.VISIBLE);
            setErrorButtonText("重试");
            setOnErrorClickListenner(v -> loadData());
        }
    }

    private void initView() {

    }
}
