/*
 * Accepts a file whose name ends in ".png" in any letter case, such as "Cover.PNG". Only the name
 * is checked, not the content or whether it is a directory.
 */
package com.jaltenix.service;

import java.io.File;
import java.io.FileFilter;

/**
 * Png文件过滤
 *
 */
final class PngFileFilter implements FileFilter {

	final ScanAudioService service;

	PngFileFilter(ScanAudioService entry) {
		service = entry;
	}

	@Override
	public final boolean accept(File file) {
		return file.getName().toLowerCase().endsWith(".png");
	}
}
