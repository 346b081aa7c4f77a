package com.briviza.mobile.showtao.pay.alipay;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单签名工具
 */
public class SignUtils {

    private SignUtils() {
    }

    /**
     * Signs the content with SHA1withRSA.
     *
     * @param content    订单信息
     * @param privateKey PKCS#8 RSA私钥, base64
     * @return the base64 signature, or "" when the key is not a valid RSA key
     */
    public static String sign(String content, String privateKey) {
        try {
            // The key text is base64 of a PKCS#8 encoding. A PKCS#1 key or bad base64 lands in the
            // catch and gives "".
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            // The signature covers the content's UTF-8 bytes.
            signature.update(content.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP keeps the signature on one line, with no line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A bad key signs nothing; Alipay then rejects the order.
            return "";
        }
    }
}
