/*
 * Binds the certification view into BaseModel; it adds no requests.
 */
package com.ms.smart.model

import com.ms.smart.contract.AddCertificationContract

class AddCertificationModel(view: AddCertificationContract.MyView) : BaseModel<AddCertificationContract.MyView>(view), AddCertificationContract.MyModel
