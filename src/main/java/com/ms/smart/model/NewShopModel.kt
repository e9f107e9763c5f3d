package com.ms.smart.model

import com.ms.smart.contract.NewShopContract

/**
 * 行业商城model
 */
class NewShopModel(view: NewShopContract.MyView) : BaseModel<NewShopContract.MyView>(view, false), NewShopContract.MyModel
