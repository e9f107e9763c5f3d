/*
 * States the placeholder row shows: spinner, failure panel or empty notice.
 */
package com.ms.smart.view.adapter

enum class LoadingStatus {
    LOADING, FAIL, EMPTY
}
