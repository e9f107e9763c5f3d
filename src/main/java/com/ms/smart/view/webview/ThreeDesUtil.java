/*
 * Encrypts a string with Triple DES in CBC mode with PKCS5 padding and returns the ciphertext
 * Base64-encoded.
 */
package com.ms.smart.view.webview;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ThreeDesUtil {

    private final byte[] iv = new byte[] {(byte) 0x00,(byte) 0x01,(byte) 0x02,
                                                (byte) 0x03, (byte) 0x04,(byte) 0x05,(byte) 0x06,(byte) 0x07};//加密向量

    private String strKey;

    // 加密
    public static String des3Encode(String password, String strKey) throws Exception{

        // The key is the raw bytes of strKey in the platform charset. DESedeKeySpec throws
        // InvalidKeyException below 24 bytes and uses only the first 24.
        DESedeKeySpec spec = new DESedeKeySpec(strKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The IV comes from a fixed eight-character string, so equal inputs under one key give
        // equal output.
        IvParameterSpec ips = new IvParameterSpec("01234567".getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, key, ips);
        //base64 转换
        String result = Base64.encodeToString(cipher.doFinal(password.getBytes("utf-8")),Base64.DEFAULT);

        return result;
    }
}
