/*
 * Wraps AesUtil for session encryption. A single 128-bit AES KeyGenerator is set up when the class
 * loads. generateAesKey draws a new random key from it and returns it in encoded form. encrypt and
 * decrypt take that encoded key, turn it back into bytes with decode, and pass it to AesUtil's
 * cipher routines.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.session;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AesUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * AES加解密工具类
 */
public class AesCipher extends AesUtil {
    /**
     * Shared by every generateAesKey call, and initialised only in the static block below.
     */
    private static KeyGenerator keyGenerator;
    static {
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            // 128 bits gives a 16-byte key.
            keyGenerator.init(128);
        } catch (NoSuchAlgorithmException e) {
            // The exception is only logged, under AesUtil's class tag, and is not rethrown, so
            // class loading still succeeds.
            String excpt =  e.toString();
            LogUtil.d(AesUtil.class, "静态代码块 "+excpt);
        }
    }

    /**
     * 生成本次会话的AesKey
     * @throws Exception
     */
    public static String generateAesKey() throws Exception {
        // Each call draws a fresh random key; keys are not reused between sessions.
        SecretKey secretKey = keyGenerator.generateKey();
        byte[] key = secretKey.getEncoded();
        // The raw key bytes are encoded, so a caller can store or send the key as a string and
        // later pass it back to encrypt or decrypt.
        return encode(key);
    }

    /**
     * AES加密
     */
    public static String encrypt(String plainText,String AesKey) throws Exception{
        //先将文本转为字节
        byte[] encodePlainText = decode(plainText);
        //再用AesKey加密
        byte[] cipherText = aesEncrypt(encodePlainText,decode(AesKey));
        //返回编码后的字符串
        return encode(cipherText);
    }

    /**
     * AES解密
     * @throws Exception
     */
    public static String decrypt(String cipherText,String AesKey) throws Exception{
        // The ciphertext string goes to aesDecrypt unchanged; only the key is decoded here.
        return aesDecrypt(cipherText,decode(AesKey));
    }

    /**
     * AES解密
     * @throws Exception
     */
    public static String decryptWithRawKey(String cipherText,String rawAesKey) throws Exception{
        // Same as decrypt, but uses AesUtil's aesDecryptRaw routine.
        return aesDecryptRaw(cipherText,decode(rawAesKey));
    }
}
