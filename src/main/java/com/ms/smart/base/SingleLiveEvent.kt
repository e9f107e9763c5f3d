/*
 * observe wraps the lambda so that it fires only when it can clear the pending flag. A value
 * therefore reaches the first notified observer once and is not replayed when an observer
 * re-attaches.
 */
package com.ms.smart.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that hands each new value to its observer once; call() signals without a value.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag is set before super.setValue, which notifies active observers at once, so they
        // find it raised.
        pending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        value = null
    }
}
