// Stand-in for the host framework's MD5 helper (com.ai.appframe2 is not to be had).
package com.ai.appframe2.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5
{
	public String getMD5ofStr(String str) throws Exception
	{
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
		return String.format("%032X", new BigInteger(1, digest));
	}
}
