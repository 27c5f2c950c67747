/*
 * Generates six-digit random passwords and reversibly encodes and decodes strings with a chained
 * offset-and-XOR scheme. encrypt rejects blank input and then calls encipher, while decrypt passes
 * its input straight to decipher. The cipher text is hex: a first byte holds a random starting
 * offset, then one byte follows per character, and each output byte becomes the offset for the
 * next character while the key characters cycle. main round-trips two sample values and decodes a
 * fixed list.
 */
package com.ai.common.provider.gz.encrypt;

import com.ai.common.util.interfaces.IEncrypt;

import java.security.SecureRandom;

import org.apache.commons.lang.StringUtils;

public final class EncryptImpl implements IEncrypt {

	private final static String DEFAULT_KEY = "Ann Ray";

	/**
	 * 产生随机密码
	 */
	public String getRandomPassword() {

		SecureRandom random = new SecureRandom();
		long num;
		// 避开 123456 这种弱密码，重新生成
		do {
			// The value lies in 0..999999, and the loop draws again whenever it hits 123456.
			num = Math.abs(random.nextLong()) % 1000000;
		} while (num == 123456);
		String str = String.valueOf(num);

		// 不足6位 后面补0
		if (str.length() < 6) {
			// Short values are padded on the right, so 4071 becomes "407100".
			int diff = 6 - str.length();
			for (int i = 0; i < diff; i++) {
				str = str + "0";
			}
		}

		return str;
	}

	/**
	 * 解密
	 */
	public String decrypt(String encrypt) throws Exception {
		return decipher(encrypt);
	}

	/**
	 * 加密
	 */
	public String encrypt(String plain) throws Exception {
		if (StringUtils.isBlank(plain)) {
			throw new Exception("加密的明文不能为空");
		}
		return encipher(plain);
	}

	private static String encipher(String strPlainText) {

		StringBuilder result = new StringBuilder();
		if (null != strPlainText) {
			// The starting offset is in 0..255 and is written first as two hex digits, so decipher
			// can read it back.
			int nOffSet = (int) Math.round(Math.random() * 10000) % 256;
			result.append(String.format("%02X", new Integer(nOffSet)));
			int nKeyIndex = 0;
			char[] ch = strPlainText.toCharArray();
			for (int j = 0; j < ch.length; j++) {
				char i = ch[j];
				// Each character is shifted by the current offset modulo 255 and then XORed with
				// the current key character.
				int nCodeChar = (i + nOffSet) % 255;
				int nBitKey = DEFAULT_KEY.charAt(nKeyIndex);
				nCodeChar ^= nBitKey;
				result.append(String.format("%02X", new Integer(nCodeChar)));
				// Chaining the output byte in as the next offset means the same plain text encodes
				// differently on each call.
				nOffSet = nCodeChar;
				// The key index wraps to 0 after the key's last character.
				if (nKeyIndex >= DEFAULT_KEY.length() - 1)
					nKeyIndex = 0;
				else
					nKeyIndex++;
			}
		}
		return result.toString();
	}

	private static String decipher(String strCipherText) {

		// Input needs the offset byte plus at least one character byte and an even length;
		// anything else yields an empty string.
		StringBuilder result = new StringBuilder();
		// 密文长度应该为偶数
		if (null != strCipherText && strCipherText.length() >= 4	&& 0 == (strCipherText.length() % 2)) {

			int nOffSet = Integer.parseInt(strCipherText.substring(0, 2), 16);

			int nKeyIndex = 0;
			for (int i = 2; i < strCipherText.length(); i += 2) {
				int nBaseChar = Integer.parseInt(strCipherText.substring(i, i + 2), 16);

				int nBitKey = DEFAULT_KEY.charAt(nKeyIndex);
				int nCodeChar = nBaseChar ^ nBitKey;

				// This undoes the modulo-255 shift. For example, offset 250 and '1' (49) encode to
				// 299 % 255 = 44, and since 44 <= 250 the result is 255 + 44 - 250 = 49.
				if (nCodeChar <= nOffSet)
					nCodeChar = 255 + nCodeChar - nOffSet;
				else
					nCodeChar = nCodeChar - nOffSet;
				result.append((char) nCodeChar);
				// The raw cipher byte becomes the next offset, mirroring encipher.
				nOffSet = nBaseChar;
				if (nKeyIndex >= DEFAULT_KEY.length() - 1)
					nKeyIndex = 0;
				else
					nKeyIndex++;
			}
		}
		return result.toString();
	}

	public static void main(String[] args) {

		String strCipherText = EncryptImpl.encipher("123456");
		String strPlainText = EncryptImpl.decipher(strCipherText);
		System.out.println(String.format("123456加密结果：[%s], 解密结果：[%s]",
				strCipherText, strPlainText));

		strCipherText = EncryptImpl.encipher("112233");
		strPlainText = EncryptImpl.decipher(strCipherText);

		System.out.println(String.format("112233加密结果：[%s], 解密结果：[%s]",
			strCipherText, strPlainText));

		String[] cipherList = {"3A3E015CADAF82", "A98BAE89E156EB", "E5431A2074E579",
			"BCA7B785968BA6", "0C69F44559C29D", "E4411E2373EF45", "A88CADB3C4BA89",
			"0668F34859C79C", "C7A9B68A9C80DD", "83EC4DEF0576CE"};

		for (int i = 0; i < cipherList.length; i++) {
			System.out.println(String.format("[%s]", cipherList[i])
				+ String.format("解密结果[%s]", decipher(cipherList[i])));
		}
	}
}
