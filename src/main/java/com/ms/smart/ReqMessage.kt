package com.ms.smart

/**
 * Turns a request's parameter map into the form fields that Retrofit posts.
 */
class ReqMessage private constructor() {

    companion object {
        private val sInstance by lazy { ReqMessage() }

        @JvmStatic
        fun getInstance() = sInstance
    }

    /** Every value as text; null values are left out. */
    fun message(paramMap: MutableMap<String, Any>): Map<String, String> {
        val fields = LinkedHashMap<String, String>()
        for ((key, value) in paramMap) {
            if (value != null) fields[key] = value.toString()
        }
        return fields
    }
}
