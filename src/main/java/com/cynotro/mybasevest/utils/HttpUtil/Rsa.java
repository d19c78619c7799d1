/*
 * Encrypts and decrypts text with RSA/ECB/PKCS1Padding, using only the public key in
 * HttpConfig.RSA_PUBLICE. decryptByPublic Base64-decodes the input, decrypts it in blocks of up to
 * 128 bytes, and joins the plaintext as UTF-8. encryptByPublic encrypts one UTF-8 string as a
 * single block and returns it as Base64. Both rebuild the key and cipher on each call and catch
 * every exception, returning null or the text error respectively.
 */
package com.cynotro.mybasevest.utils.HttpUtil;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 使用内置公钥进行RSA加解密
 */
@SuppressWarnings({"deprecation",
		"unused"})
public class Rsa {

    // Expects Base64 ciphertext made of concatenated RSA blocks; the plaintext of each block is
    // appended in input order.
    public static String decryptByPublic(String data) {
        try {
            PublicKey publicKey = getPublicKeyFromX509(ALGORITHM, HttpConfig.RSA_PUBLICE);

            //得到cipher对象来实现对数据的RSA解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // 按128字节分块解密
            ByteArrayInputStream bi = new ByteArrayInputStream(android.util.Base64.decode(data, android.util.Base64.DEFAULT));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            // Each read takes at most 128 bytes, so a 300-byte input yields blocks of 128, 128 and
            // 44 bytes.
            byte[] b1 = new byte[128];

            int n;
            while ((n = bi.read(b1)) != -1) {
                byte[] b2;

                // A short final read is copied into an exactly sized array because doFinal treats
                // the whole array as one block.
                if (b1.length == n) {
                    b2 = b1;
                } else {
                    b2 = new byte[n];
                    for (int i = 0; i < n; i++) {
                        b2[i] = b1[i];
                    }
                }

                // doFinal resets the cipher to its initialized state, so the same instance
                // decrypts the next block.
                byte[] b = cipher.doFinal(b2);
                bo.write(b);
            }

            return new String(bo.toByteArray(), "utf-8");

        } catch (Exception e) {
            // Any failure, including malformed Base64 or a block the key cannot decrypt, yields
            // null.
            return null;
        }
    }

	/*************************************公开密匙******************************************/
    /**
     * 加密算法RSA
     */
    private static final String ALGORITHM = "RSA";

    // Base64-decodes the key text and parses it as an X.509 public key for the given algorithm.
    private static PublicKey getPublicKeyFromX509(String algorithm, String bysKey) throws NoSuchFieldError, Exception {
        byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509);
    }

    /**
     * RSA公钥加密
     *
     * @param str 加密字符串
     * @return 密文
     */
    public static String encryptByPublic(String str) {
        // Returned unchanged if anything below throws, so callers get the literal text error
        // instead of an exception.
        String outStr = "error";
        try {
            PublicKey key = getPublicKeyFromX509(ALGORITHM, HttpConfig.RSA_PUBLICE);
            //得到cipher对象来实现对源数据的RSA加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] b = str.getBytes("UTF-8");
            // The whole input is one RSA block, so it must fit the PKCS#1 limit of modulus size
            // minus 11 bytes; otherwise doFinal throws and error is returned.
            byte[] b1 = cipher.doFinal(b);
            // Base64.DEFAULT wraps the output with newlines, which stay in the returned string.
            outStr = new String(Base64.encode(b1, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
        }
        return outStr;

    }
}
