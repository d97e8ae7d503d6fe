/*
 * Static helpers for local files: opening a stream, guessing a text file's charset, creating
 * directories, deleting and reading whole files. Errors are printed and turned into a fallback
 * result rather than thrown.
 */
package com.jaltenix.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

	/**
	 * Returns null if the file cannot be opened; the caller must close a returned stream.
	 */
	public static InputStream openInputStream(String path) {
		InputStream in = null;

		try {
			in = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return in;
	}

	/**
	 * Starts from GBK and switches only on a leading mark or a UTF-8 three-byte sequence; an empty
	 * file returns GBK at once.
	 */
	private static String detectEncoding(File file) {
		String charset = "GBK";
		byte[] first3Bytes = new byte[3];

		try {
			boolean checked = false;
			BufferedInputStream bis = new BufferedInputStream(
					new FileInputStream(file));
			bis.mark(0);
			int read = bis.read(first3Bytes, 0, 3);
			if (read == -1) {
				return charset;
			}
			// Bytes are signed, so these negative literals match the high byte values of the
			// UTF-16LE, UTF-16BE and UTF-8 leading marks.
			if (first3Bytes[0] == -1 && first3Bytes[1] == -2) {
				charset = "UTF-16LE";
				checked = true;
			}
			else if (first3Bytes[0] == -2 && first3Bytes[1] == -1) {
				charset = "UTF-16BE";
				checked = true;
			}
			else if (first3Bytes[0] == -17 && first3Bytes[1] == -69
					&& first3Bytes[2] == -65) {
				charset = "UTF-8";
				checked = true;
			}
			else {
				charset = "GBK";
			}

			// 判断是否是 UTF-8
			if (!checked) {
				// Scans from the fourth byte on. ASCII bytes continue, and a byte from 0xF0 up or
				// a stray 0x80-0xBF byte stops with GBK. The first 0xE0-0xEF byte followed by two
				// 0x80-0xBF bytes, such as E4 B8 AD, gives UTF-8.
				while ((read = bis.read()) != -1) {
					if (read >= 0xF0)
						break;
					// 单个字节0x80-0xBF即 10XX-XXXX,不可能的组合
					if (0x80 <= read && read <= 0xBF)
						break;
					// 双字节110XXXXX 10XX-XXXX
					if (0xC0 <= read && read <= 0xDF) {
						read = bis.read();
						if (!(0x80 <= read && read <= 0xBF)) {
							break;
						}
					}
					// 三字节1110XXXX 10XXXXXX 10XXXXXX
					else if (0xE0 <= read && read <= 0xEF) {
						read = bis.read();
						if (0x80 <= read && read <= 0xBF)
							read = bis.read();
						if (0x80 <= read && read <= 0xBF) {
							charset = "UTF-8";
							break;
						}
						else {
							break;
						}
					}
				}
			}
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return charset;
	}

	/**
	 * 获取文件编码
	 */
	public static String getFileEncoding(String filePath) {
		File file = new File(filePath);
		String encoding = detectEncoding(file);
		LogUtil.debug("getFileEncoder", encoding);
		return encoding;
	}

	/**
	 * A dot after the first character marks a file path, so every missing parent up to the last
	 * '/' is made; for example "a/b/c.txt" makes "a/b". Otherwise only the final level is made,
	 * and the input is returned unchanged.
	 */
	public static String ensureDirectory(String destDir) {
		if (destDir.indexOf(".") > 0) {
			File folder = new File(destDir.substring(0, destDir
					.lastIndexOf("/")));

			if (!folder.exists()) {
				folder.mkdirs();
			}
		}
		else {
			File folder = new File(destDir);
			
			if (!folder.exists()) {
				folder.mkdir();
			}
		}

		return destDir;
	}

	public static boolean deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * Joins lines without separators, read in the default charset rather than the one
	 * getFileEncoding finds. A read error keeps the text read so far, and a missing file returns
	 * the literal "file not exist".
	 */
	public static String readFileText(String fp) {
		String res = "";
		File fl = new File(fp);
		StringBuilder sb = new StringBuilder();
		if (fl.exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(fl));
				while (true) {
					String tp = br.readLine();
					if (tp != null) {
						sb.append(tp);
					}
					else {
						res = sb.toString();
						break;
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			res = sb.toString();
		}
		else {
			res = "file not exist";
		}
		return res;
	}
	
}
