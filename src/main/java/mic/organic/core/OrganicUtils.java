package mic.organic.core;

import java.io.IOException;

import mic.organic.vfs.OrganicVfs;

import org.apache.commons.vfs.FileObject;
import org.slf4j.Logger;

public class OrganicUtils {

	/**
	 * Returns fo when it lives on the local file system, else a local temp copy of it.
	 */
	public static FileObject workaroundVfs(FileObject fo, OrganicVfs organicVfs, Logger logger) throws IOException {
		if (organicVfs.isAccessible(fo)) {
			return fo;
		}
		FileObject copy = organicVfs.copyToTemp(fo);
		logger.debug("{} copied to {}", fo.getName(), copy.getName());
		return copy;
	}
}
