/*
 * Keeps a static list of strings shared across the package, which reset replaces with an empty
 * list.
 */
package com.jaltenix.util;

import java.util.ArrayList;

/**
 * Holds the values CheckUpdateThread collects from the update answer.
 */
final class BufferManager {

	static ArrayList<String> buffers;

	static void reset() {
		buffers = new ArrayList<String>();
	}

	/**
	 * reset must run before the first addBuffer, because until then buffers is null.
	 */
	static void addBuffer(String buffer) {
		buffers.add(buffer);
	}
}
