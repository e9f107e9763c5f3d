/*
 * Bundles four strings describing one terminal: physical number, name, small image URL and type.
 * The constructor copies each one unchanged.
 */
package com.ms.smart.event.pos;

/**
 * 解绑pos机事件
 */

public class ToUntiePosEvent {

    public String termphyno;
    public String termname;
    public String smallimageurl;
    public String termtype;

    public ToUntiePosEvent(String termphyno, String termname, String smallimageurl, String termtype) {
        this.termphyno = termphyno;
        this.termname = termname;
        this.smallimageurl = smallimageurl;
        this.termtype = termtype;
    }

}
