/*
 * Mutable holder for one certification submission. Every field is nullable and null until set.
 * Strings carry the typed entries and image addresses, while three fields keep the raw Baidu OCR
 * result objects.
 */
package com.ms.smart.bean

import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardResult

/**
 * 实名认证提交的资料：身份证、银行卡、店铺、营业执照与图片地址，以及 OCR 识别结果
 */
class CertificationBean {
    /**
     * Kotlin exposes these to Java as getUSERNAME/setUSERNAME and so on, keeping the upper-case
     * names exactly.
     */
    var USERNAME: String? = null
    var IDNUMBER: String? = null
    var MERNAME: String? = null
    var SCOBUS: String? = null
    var MERADDRESS: String? = null
    var BIGBANKNAM: String? = null
    var BANKACCOUNT: String? = null
    var BANKNO: String? = null
    var CREDITPHONE: String? = null
    var ISSUINGAUTHORITY: String? = null
    var TIMELIMIT: String? = null
    var ADDRESS: String? = null
    var GENDER: String? = null
    var NATION: String? = null
    var BIRTHDATE: String? = null
    /**
     * The OCR-prefixed strings sit beside USERNAME, IDNUMBER, BIGBANKNAM and BANKACCOUNT, so a
     * typed value and a recognised value can both be held.
     */
    var OCRUSERNAME: String? = null
    var OCRIDNUMBER: String? = null
    var OCRBANKNAME: String? = null
    var OCRBANKNUMBER: String? = null
    var OPENPROVINCE: String? = null
    var OPENCITY: String? = null
    var OPENAREA: String? = null
    var OPENADDRESS: String? = null
    var NAMEOFSHOP: String? = null
    var REALTYPE: String? = null
    var ACCOUNTTYPE: String? = null
    var BUSINESSNAME: String? = null
    var CREDITCODE: String? = null
    var LICENSESTARTDATE: String? = null
    var LICENSEENDDATE: String? = null
    var BUSINESSADDRESS: String? = null
    var REGISTEREDADDRESS: String? = null
    var BUSINESSPROVINCE: String? = null
    var BUSINESSCITY: String? = null
    var BUSINESSCOUNTY: String? = null
    var IDPICURL: String? = null
    var CARDPIC2: String? = null
    var BANKCARDFRONT: String? = null
    var CASHIERDESK: String? = null
    var DOORHEAD: String? = null
    var STORE: String? = null
    /**
     * The front and back of the ID card each keep their own IDCardResult, and BANKRESULT holds the
     * bank-card result.
     */
    var FRONTIDCARDRESULT: IDCardResult? = null
    var BACKIDCARDRESULT: IDCardResult? = null
    var BANKRESULT: BankCardResult? = null
}
