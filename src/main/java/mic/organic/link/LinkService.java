package mic.organic.link;

import java.util.Collection;
import java.util.List;

import mic.organic.core.Service;

/**
 * Typed links between integer ids. connect creates one link per destination, sharing source and
 * type.
 */
public interface LinkService extends Service {
	static final String SERVICE_NAME = "LinkService";

	/**
	 * Save a new link.
	 * @param link
	 * @return The created link.
	 */
	LinkModel createLink(LinkModel link);

	/**
	 * Delete link.
	 *
	 * @param linkId Id of link to delete
	 */
	boolean deleteLink(int linkId);

	/**
	 * Update link.
	 *
	 * @param link Transient object that represent the updated link.
	 * @return The updated link.
	 */
	LinkModel updateLink(LinkModel link);

	/**
	 * @param linkId Id of link to find
	 * @return Link with ID {@code linkId}
	 */
	LinkModel findLink(int linkId);

	/**
	 * Find a list of links by source Id.
	 * @param srcId
	 */
	List<LinkModel> findLinkBySrc(int srcId);

	/**
	 * Find a list of links by source Id and type Id.
	 * @param srcId
	 * @param typeId
	 */
	List<LinkModel> findLinkBySrcAndType(int srcId, int typeId);

	/**
	 * Find all links.
	 */
	@Deprecated
	Collection<LinkModel> findAllLinks();

	/**
	 * Create links between one source and several destinations.
	 * @param src
	 * @param dst
	 * @param linktype
	 */
	void connect(int src, int[] dst, String linktype);
}
