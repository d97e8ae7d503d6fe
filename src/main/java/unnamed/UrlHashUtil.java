/*
 * Hashes the UTF-8 bytes of a string with MD5 and renders the 16-byte digest as 32 lowercase hex
 * characters.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串的MD5值(小写十六进制),用作缓存文件名和sign
 */
public final class UrlHashUtil {

	public static String hash(String source) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(source.getBytes("UTF-8"));
			StringBuilder buffer = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xff maps signed bytes to 0..255, so byte -1 becomes ff instead of
				// ffffffff.
				String hex = Integer.toHexString(bytes[i] & 0xff);
				// Single-digit values get a leading zero: 0x0a would print as a alone and is
				// padded to 0a, keeping every byte two characters wide.
				if (hex.length() == 1) {
					buffer.append("0");
				}
				buffer.append(hex);
			}
			return buffer.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 must exist on every standard JVM, so both failures surface as
			// unchecked errors rather than checked ones.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The keyed form works with key bytes that only the native music-jni library holds (see
	 * MusicHelper); that library and its algorithm are not part of this project, so this is not
	 * implemented here.
	 */
	public static String hashWithKey(byte[] key, byte[] iv, String source) {
		throw new UnsupportedOperationException("keyed hash needs the native music-jni library");
	}
}
