package mic.organic.link;

public class LinkBuilder {
	/**
	 * Create a link of the given type from src to dst.
	 */
	public static LinkModel buildLink(String type, int src, int dst) {
		// The returned link is not saved; persist it through LinkService.createLink.
		return new LinkModel(type, src, dst);
	}
}
