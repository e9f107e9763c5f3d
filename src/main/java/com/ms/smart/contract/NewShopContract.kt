/*
 * All three interfaces are empty, and MyView is the only one that inherits anything, from
 * BaseViewInterface.
 */
package com.ms.smart.contract

import com.ms.smart.base.BaseViewInterface

class NewShopContract {

    interface MyView : BaseViewInterface {

    }

    interface MyPresenter {

    }

    interface MyModel {

    }

}
