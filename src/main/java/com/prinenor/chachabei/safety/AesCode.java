package com.prinenor.chachabei.safety;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密类：AES/ECB/PKCS5Padding，密钥为key文本的字节，密文为Base64文本
 */
public class AesCode {

	private SecretKeySpec keySpec;

	public AesCode(String key) {
		keySpec = new SecretKeySpec(key.getBytes(), "AES");
	}

	/**
	 * 加密
	 * @param text 明文
	 * @return Base64编码的密文
	 */
	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		return Base64.encode(cipher.doFinal(text.getBytes("UTF-8")));
	}

	/**
	 * 解密
	 * @param text Base64编码的密文
	 * @return 明文
	 */
	public String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec);
		return new String(cipher.doFinal(Base64.decode(text)), "UTF-8");
	}
}
