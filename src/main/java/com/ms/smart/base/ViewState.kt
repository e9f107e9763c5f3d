package com.ms.smart.base

/**
 * Lazily creates one-shot events for showing and dismissing the progress dialog and for toast
 * text.
 */
class ViewState {
    val showDialogProgress by lazy {
        SingleLiveEvent<Void>()
    }

    val dismissDialogProgress by lazy {
        SingleLiveEvent<Void>()
    }

    val showToast by lazy {
        SingleLiveEvent<String>()
    }
}
