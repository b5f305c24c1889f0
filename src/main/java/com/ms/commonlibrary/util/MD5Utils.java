/*
 * Returns the MD5 digest of a string's bytes, encoded in the platform default charset, as 32
 * lowercase hex digits, or an empty string if hashing fails.
 */
package com.ms.commonlibrary.util;

import java.security.MessageDigest;

public class MD5Utils {


	public static String digest(String message) {
		StringBuilder sb = new StringBuilder();
		try {
			// 该方法可以对任意长度的字节数据做hash，最终得到一个128位的散列值，一般用16进制的字符串表示
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// 对字符串进行摘要
			byte[] digestRes = digest.digest(message.getBytes());
			// 将字节转成16进制的字符串
			for (byte resByte : digestRes) {
				// 注意如何将字节数据转换成无符号十六进制数
				String hexRes = Integer.toHexString(resByte & 0xff);
				// Pads single-digit values, so byte 0x0A gives "0a" and every byte yields exactly
				// two characters.
				if (hexRes.length() < 2) {
					sb.append(0);
				}
				sb.append(hexRes);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return sb.toString();
	}
}
