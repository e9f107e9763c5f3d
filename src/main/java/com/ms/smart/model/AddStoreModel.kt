/*
 * Builds the requests used when adding a store: province and city lists, enterprise search,
 * business-scope lookup and the final store submission. Each method packs its arguments into a map
 * and wraps it with a request name and callback in a ModelTask. The task runs on ThreadHelper's
 * cached executor, and results come back through the DataSuccess callback. Callers typically pick
 * a province before asking for its cities, since getCityList needs a province code.
 */
package com.ms.smart.model

import com.ms.smart.contract.AddStoreContract
import com.ms.smart.util.ThreadHelper

class AddStoreModel(view: AddStoreContract.View) :
    BaseModel<AddStoreContract.View>(view, true),
    AddStoreContract.Model {

    override fun getProvinceList(dataSuccess: DataSuccess<Map<String, String>>) {
        // The request name here is listProvince, not the method name, and it is sent with an empty
        // map.
        val modelTask =
            ModelTask(dataSuccess, "listProvince", true, mutableMapOf())
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun getCityList(
        provCode: String,
        dataSuccess: DataSuccess<Map<String, String>>
    ) {
        // The province code goes under PARCOD, and this task is the only one in this model that
        // passes an extra false argument to ModelTask.
        val modelTask = ModelTask(
            dataSuccess,
            "listCity",
            true,
            mutableMapOf("PARCOD" to provCode),
            false
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun queryEnterpriseList(
        keyword: String,
        provinceCode: String,
        cityCode: String,
        pageSize: String,
        pageNum: String,
        dataSuccess: DataSuccess<Map<String, String>>
    ) {
        // The page size and page number arrive as strings and are placed in the map unchanged, so
        // the caller does any numeric formatting.
        val modelTask = ModelTask(
            dataSuccess,
            "queryEnterpriseList",
            true,
            mutableMapOf(
                "KEYWORD" to keyword,
                "PROVINCECODE" to provinceCode,
                "CITYCODE" to cityCode,
                "PAGESIZE" to pageSize,
                "PAGENUM" to pageNum
            )
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun findScobusAll(dataSuccess: DataSuccess<Map<String, String>>) {
        // TYPE is fixed at 2 for every call, so callers cannot choose another type.
        val modelTask = ModelTask(
            dataSuccess,
            "findScobusAll",
            true,
            mutableMapOf("TYPE" to "2"),
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }

    override fun addStore(
        CUSTOMERID: String,
        CREDITCODE: String,
        MCCCODE: String,
        dataSuccess: DataSuccess<Map<String, String>>
    ) {
        // Each map key is exactly the name of its parameter, and all three values are required
        // non-null strings.
        val modelTask = ModelTask(
            dataSuccess,
            "addStore",
            true,
            mutableMapOf("CUSTOMERID" to CUSTOMERID, "CREDITCODE" to CREDITCODE, "MCCCODE" to MCCCODE)
        )
        ThreadHelper.getCashedUtil().execute(modelTask)
    }
}
