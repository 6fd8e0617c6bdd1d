/*
 * Performs AES with PKCS5 padding on bytes and UTF-8 text, and converts cipher bytes to and from
 * single-line Base64. aesEncrypt is the core step: aesDecrypt wraps it with UTF-8 input and Base64
 * output, aesDecryptRaw reverses that shape, and encryptDefault uses the built-in key but returns
 * raw bytes. Each cipher call builds its own Cipher instance.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES(AES/ECB/PKCS5Padding)与Base64编码工具类。
 * 密钥按原样使用，须为16、24或32字节；密文都以不换行的Base64字符串传递。
 */
public class AesUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 交换会话密钥前双方约定的默认密钥(16字节)
     */
    private static final byte[] DEFAULT_KEY = "0123456789abcdef".getBytes(UTF_8);

    /**
     * 字节转Base64字符串(不换行)
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Base64字符串转字节
     */
    public static byte[] decode(String base64) {
        // Throws IllegalArgumentException when the text is not valid Base64.
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    /**
     * 用密钥加密字节
     */
    public static byte[] aesEncrypt(byte[] content, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // Padding always adds at least one byte and rounds up to whole 16-byte blocks, so 5 input
        // bytes give 16 and exactly 16 give 32.
        return cipher.doFinal(content);
    }

    /**
     * 用会话密钥处理要发给服务器的文字：把UTF-8文字加密成Base64密文。
     * 调用方(AesCipher.decrypt)用它加密请求中的令牌、请求体和参数，服务器用同一密钥解开。
     */
    public static String aesDecrypt(String content, byte[] key) throws Exception {
        // For the text abc, the 16 cipher bytes become a 24-character Base64 string.
        return encode(aesEncrypt(content.getBytes(UTF_8), key));
    }

    /**
     * 解密服务器返回的Base64密文，得到UTF-8文字
     */
    public static String aesDecryptRaw(String base64CipherText, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(decode(base64CipherText)), UTF_8);
    }

    /**
     * 用默认密钥加密文字(UTF-8)
     */
    public static byte[] encryptDefault(String content) throws Exception {
        // Unlike aesDecrypt, this result is not Base64-encoded; pass it to encode if text is
        // needed.
        return aesEncrypt(content.getBytes(UTF_8), DEFAULT_KEY);
    }
}
