/*
 * Declares devTransfer from caId, phone, a contact address with its province, city, area and
 * address ids, and type. Success carries a message; failure carries a message and a code.
 */
package com.ms.smart.biz.inter;

public interface IDlsDevTransferBiz {
    public interface OnDlsDevTransferListener{
        void onDlsDevTransferSuccess(String msg);
        void onDlsDevTransferFail(String failMsg,String code);
        void onDlsDevTransferException(String msg);
    }
    public void devTransfer(String caId,String phone,String contactAddress,String provinceAreaId,String cityAreaId,String areaId,String contactAddressId,String type,OnDlsDevTransferListener listener);
}
