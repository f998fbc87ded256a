/*
 * File filter that accepts regular files whose name starts with the given prefix and rejects
 * directories.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class PrefixFileFilter implements FileFilter {

	private final String prefix;

	PrefixFileFilter(String prefix) {
		this.prefix = prefix;
	}

	public boolean accept(File file) {
		return file.isFile() ? file.getName().startsWith(prefix) : false;
	}

}
