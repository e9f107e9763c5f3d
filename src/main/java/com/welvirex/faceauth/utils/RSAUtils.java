/*
 * Turns Base64 key strings into RSA keys and uses them for PKCS#1 v1.5 encryption, decryption and
 * SHA1withRSA signing. The public key must be X.509 SubjectPublicKeyInfo and the private key
 * PKCS#8, and both are decoded afresh on each call. Encryption and decryption pass through blocks,
 * which cuts the data into chunks a 1024-bit key can handle.
 */
package com.welvirex.faceauth.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA (PKCS#1, 1024-bit blocks) over Base64 keys: encryption, decryption and SHA1 signatures. */
public class RSAUtils {
    private static PublicKey publicKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    private static PrivateKey privateKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    /**
     * Calls doFinal on each chunk of at most size bytes and joins the outputs. The cipher resets
     * after each doFinal, so one init serves every chunk. Empty data gives an empty array.
     */
    private static byte[] blocks(Cipher cipher, byte[] data, int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += size) out.write(cipher.doFinal(data, i, Math.min(size, data.length - i)));
        return out.toByteArray();
    }

    public static String encryptByPublicKey(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey(key));
        // 117 bytes is the most a 128-byte key carries once PKCS#1 padding takes 11. For example,
        // 300 UTF-8 bytes split into 117, 117 and 66 and become 3 × 128 = 384 bytes before Base64.
        return Base64Utils.encode(blocks(cipher, data.getBytes("UTF-8"), 117));
    }

    public static String decryptByPrivateKey(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey(key));
        // Each 128-byte ciphertext block decrypts to its original chunk, so the joined result is
        // the whole plaintext before UTF-8 decoding.
        return new String(blocks(cipher, Base64.decode(data, Base64.DEFAULT), 128), "UTF-8");
    }

    public static byte[] signRSA(byte[] data, boolean hex, String charset, String key) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(privateKey(key));
        signature.update(data);
        return signature.sign();
    }
}
