/*
 * Accepts a file whose name ends in ".lrc" in any letter case, such as "Song.LRC". Only the name
 * is tested, so a directory with that ending also passes.
 */
package com.jaltenix.service;

import java.io.File;
import java.io.FileFilter;

/**
 * Lrc文件过滤
 *
 */
final class LrcFileFilter implements FileFilter {

	final ScanAudioService service;

	LrcFileFilter(ScanAudioService scanAudioService) {
		service = scanAudioService;
	}

	@Override
	public final boolean accept(File file) {
		return file.getName().toLowerCase().endsWith(".lrc");
	}

}
