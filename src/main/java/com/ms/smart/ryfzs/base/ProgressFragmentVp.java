/*
 * Delays a page fragment's first load until the fragment's activity has been created and the page
 * is visible. Errors are shown either as a dialog or inline, and the inline view retries by
 * reloading.
 */
package com.ms.smart.ryfzs.base;

import android.os.Bundle;
import android.view.View;

import com.ms.smart.fragment.dialog.ExceptionFragment;

public abstract class ProgressFragmentVp extends ProgressRyfzsFragment {

    protected boolean isVisible;

    private boolean isPrepared;

    private boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad(true);
    }

    protected void onInvisible() {
    }

    protected void onVisible() {
        lazyLoad(true);
    }

    /**
     * Loads only when prepared and visible. With isFirst true, it skips the load if the page has
     * loaded before; a retry passes false to force a reload.
     */
    protected void lazyLoad(boolean isFirst) {
        if (!isPrepared || !isVisible) {
            return;
        }

        if (isFirst) {
            if (isLoaded) {
                return;
            }
        }

        doLazyLoad();
    }

    /**
     * Subclasses that override this must call super so isLoaded is set; otherwise each return to
     * visibility reloads the page.
     */
    protected void doLazyLoad() {
        isLoaded = true;
    }

    @Override
    public void showException(String msg, boolean iswindows) {
        if (iswindows) {
            ExceptionFragment.newInstance(msg).show(getFragmentManager(), "");
        } else {
            setContentException(true);
            setExceptionText(msg);
            // The retry click passes false, so the reload runs even after a successful first load.
            setOnExceptionClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lazyLoad(false);
                }
            });
        }
    }
}
