package mic.organic.core;

import mic.organic.vfs.OrganicVfs;
import mic.organic.vfs.OrganicVfsImpl;

/**
 * Gives Organic services to code that runs outside Spring.
 */
public class OrganicHelper {

	/**
	 * A new OrganicVfsImpl; the caller configures it.
	 */
	public static OrganicVfs getOrganicVfs() {
		return new OrganicVfsImpl();
	}
}
