/*
 * Stand-in for the maker's ArbAES library (not available): decrypts a raw resource made with
 *   openssl enc -aes-256-cbc -pbkdf2 -md sha256 -salt -pass pass:PASSWORD
 * ("Salted__", 8 bytes of salt, then AES-256-CBC; key and IV from PBKDF2-HMAC-SHA256, 10000
 * rounds) and returns the text as UTF-8.
 */
package com.bridanor.arbaes;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class ArbAES {

	public String decryptFile(Context context, int rawId, String password) {
		try {
			byte[] data = readAll(context.getResources().openRawResource(rawId));
			byte[] salt = Arrays.copyOfRange(data, 8, 16);
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
			byte[] keyIv = factory.generateSecret(
					new PBEKeySpec(password.toCharArray(), salt, 10000, 48 * 8)).getEncoded();
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE,
					new SecretKeySpec(Arrays.copyOfRange(keyIv, 0, 32), "AES"),
					new IvParameterSpec(Arrays.copyOfRange(keyIv, 32, 48)));
			return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
