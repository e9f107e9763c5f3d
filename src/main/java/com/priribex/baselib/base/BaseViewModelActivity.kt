/*
 * Base activity that creates its ViewModel from the subclass's first generic type argument and
 * routes the ViewModel's dialog and toast events to the screen. startIoWork runs a blocking call
 * off the main thread in the ViewModel's scope, with the loading indicator shown around it.
 */
package com.priribex.baselib.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.base.BaseViewModel
import com.ms.smart.util.ToastUtils
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class BaseViewModelActivity<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseDataBingDingActivity<DB>() {
    protected lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ViewModel is created before super.onCreate and observed only after it returns.
        createViewModel()
        super.onCreate(savedInstanceState)
        registerViewChange()
    }


    private fun createViewModel() {
        var type = javaClass.genericSuperclass
        // Only a class that directly extends this one with concrete type arguments gets mViewModel
        // assigned. Otherwise the lateinit stays unset, and registerViewChange then throws.
        if (type is ParameterizedType) {
            type =
                (type.actualTypeArguments[0] as? Class<VM>) ?: BaseViewModel::class.java
            mViewModel = ViewModelProvider(this).get(type as Class<VM>)
        }
    }

    private fun registerViewChange() {
        mViewModel.viewState.showDialogProgress.observe(this, Observer {
            showLoading(false)
        })
        mViewModel.viewState.dismissDialogProgress.observe(this, Observer {
            hideLoading(false)
        })
        //处理Toast提示
        mViewModel.viewState.showToast.observe(this, Observer { msg ->
            ToastUtils.showShortToast(msg)
        })

    }

    fun <T> startIoWork(requestBlock: () -> T, resultCallback: (T) -> Unit) {
        // Using viewModelScope cancels the work when the ViewModel is cleared.
        mViewModel.viewModelScope.launch {
            flow {
                delay(500)
                // The block runs on IO after a fixed 500 ms wait.
                emit(requestBlock())
            }.flowOn(Dispatchers.IO)
                .onStart { showLoading(false) }
                .onCompletion { hideLoading(false) }
                .catch {
                    // An exception thrown by the block ends up here as a toast, and resultCallback
                    // is not called. onCompletion still hides the loader.
                    ToastUtils.showShortToast(it.message)
                }.collect {
                    resultCallback(it)
                }
        }
    }

}
