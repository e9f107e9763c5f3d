/*
 * Holds a NewShopModel created with the view, and defines no requests of its own.
 */
package com.ms.smart.presenter

import com.ms.smart.contract.NewShopContract
import com.ms.smart.model.NewShopModel

class NewShopPresenter(val view: NewShopContract.MyView) : NewShopContract.MyPresenter {

    private var mModel: NewShopContract.MyModel? = NewShopModel(view)
}
