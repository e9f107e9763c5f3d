package com.ms.smart.activity

/**
 * Top-level so other classes can use these keys without an AddressActivity.
 */
const val SP_UPDATE_COORDINATE = "sp_update_coordinate"
const val UPDATE_COORDINATE_SUCCESS = "update_coordinate_success"
