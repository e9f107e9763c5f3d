/*
 * DefaultAdapter treats holders of this class as the placeholder row.
 */
package com.ms.smart.view.adapter

import androidx.databinding.ViewDataBinding

class EmptyHolder<T : ViewDataBinding>(viewBinding: T) : BaseHolder<T>(viewBinding)
