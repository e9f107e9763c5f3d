/*
 * The initial and load-more calls take only merchant and parent, with no paging arguments.
 */
package com.ms.smart.presenter.inter;

/**
 * 文案中心
 */

public interface ICopyWriterPresenter {
    void getCopyWriter(String merchantNo,String parent);
    void loadMoreCopyWriter(String merchantNo,String parent);
}
