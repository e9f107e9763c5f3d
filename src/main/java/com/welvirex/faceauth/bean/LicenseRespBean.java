package com.welvirex.faceauth.bean;

/** Decrypted reply of an OCR or licence request. */
public class LicenseRespBean extends ResponseBean {
}
