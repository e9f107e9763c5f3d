/*
 * Base ViewModel that runs string-returning suspend requests and hands the result or an error
 * message to callbacks. launchOnResult builds the parameter map, then starts a coroutine in
 * viewModelScope. That coroutine wraps the request in a flow through getFlow and executeHttp, and
 * consumes it with startHttpResponse. viewState shows a progress dialog before each request and
 * dismisses it when the request ends.
 */
package com.ms.smart.base

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ms.smart.util.hasNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel(), LifecycleObserver {
    val viewState: ViewState by lazy { ViewState() }

    var listener: View.OnClickListener? = null

    /**
     * The default ignores paramMap and returns an empty map, so requests get no parameters unless
     * a subclass overrides this.
     */
    protected open fun getParamMap(paramMap: MutableMap<String, Any>): MutableMap<String, String> =
        mutableMapOf()

    protected fun getFlow(block: suspend () -> String): Flow<String> {
        return flow {
            emit(executeHttp { block() })
        }
    }

    protected fun launchOnResult(
        requestBlock: suspend (MutableMap<String, String>) -> String,
        resultCallback: (String) -> Unit,
        failedResponse: (String) -> Unit = {},
        paramMap: MutableMap<String, Any> = mutableMapOf(),
    ) {
        // The map is built once, on the calling thread, before the coroutine starts.
        val map = getParamMap(paramMap)
        viewModelScope.launch {
            getFlow {
                requestBlock(map)
            }.startHttpResponse(
                onResultSuccess = {
                    resultCallback(it)
                },
                onResultFailed = {
                    failedResponse(it)
                }
            )
        }
    }

    protected suspend fun <T> Flow<T>.startHttpResponse(
        onResultSuccess: (T) -> Unit,
        onResultFailed: (String) -> Unit = {},
    ) {
        // flowOn moves only the upstream request block to IO, while onStart, onCompletion and
        // collect run in the collector's context.
        flowOn(Dispatchers.IO)
            .onStart {
                viewState.showDialogProgress.call()
            }.onCompletion {
                // onCompletion runs after success and after failure alike, so the dialog is
                // dismissed either way.
                viewState.dismissDialogProgress.call()
            }
            .catch {
                var errorMessage = it.message
                // A message judged missing by hasNull is replaced with a fixed fallback text.
                if (errorMessage.hasNull()) {
                    errorMessage = "未知错误"
                }
                errorMessage?.let { message -> onResultFailed(message) }
                Log.e("mmmmmmmmmmm", errorMessage)
            }
            .collect {
                onResultSuccess(it)
            }
    }

    private suspend fun executeHttp(block: suspend () -> String): String {
        val result = runCatching {
            // Any exception from block is caught here and rethrown below, so the flow's catch
            // operator receives it.
            block()
        }
        if (result.isSuccess) {
            return result.getOrThrow()
        }
        throw (result.exceptionOrNull() ?: Exception("未知错误"))
    }

}
