/*
 * DefaultAdapter binds list items only into holders of this class.
 */
package com.ms.smart.view.adapter

import androidx.databinding.ViewDataBinding

open class DefaultHolder<T : ViewDataBinding>(viewBinding: T) :
    BaseHolder<T>(viewBinding)
