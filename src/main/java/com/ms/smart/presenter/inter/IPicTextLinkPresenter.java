/*
 * Fetches a picture-text link for one picture id.
 */
package com.ms.smart.presenter.inter;

public interface IPicTextLinkPresenter {
    void getPicTextLink(String pictureid);
}
