package com.ms.smart.bean

/**
 * All fields default to empty strings, so any field never set reads as an empty string, not null.
 */
class AdvertisementBean {
    /// <summary>
    /// opentype打开方式
    /// </summary>
    var opentype = ""
    /// <summary>
    /// 标题
    /// </summary>
    var title = ""
    /// <summary>
    ///广告图片
    var imageurl = ""
    /// <summary>
    /// 安卓访问链接
    var androidopenaddress = ""
    /// <summary>
    /// IOS链接
    /// </summary>
    var iosopenaddress = ""
    /// <summary>
    /// 备注
    /// </summary>
    var remark = ""

    var trancod = ""
    /// <summary>
    ///   appName
    /// </summary>
    var appname = ""
    /// <summary>
    ///  打开与否
    /// </summary>
    var showflag = ""
    /// <summary>
    ///  附加
    /// </summary>
    var refinfo = ""
    /// <summary>
    ///  扩展字段
    /// </summary>
    var expand = ""
}
