/*
 * Checks the link service: typed links from a source to destinations, created singly or with
 * connect, then updated and deleted.
 */
package mic.organic.link;

import static org.testng.Assert.*;

import java.util.List;

import mic.organic.testng.AbstractAaaTests;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.testng.annotations.Test;

@ContextConfiguration("classpath:/mic.spring.xml")
public class LinkServiceTest extends AbstractAaaTests {

	@Autowired
	private LinkService linkService;

	@Test
	public void linksAreCreatedConnectedUpdatedAndDeleted() {
		LinkModel link = linkService.createLink(LinkBuilder.buildLink("parent", 1, 2));
		assertSame(linkService.findLink(link.getId()), link);
		linkService.connect(5, new int[] { 6, 7 }, "child");
		List<LinkModel> links = linkService.findLinkBySrc(5);
		assertEquals(links.size(), 2);
		// connect makes one link per destination in array order, so the second link points to 7.
		assertEquals(links.get(1).getDst(), 7);
		assertEquals(links.get(0).getType(), "child");
		linkService.connect(8, new int[] { 9 }, "3");
		// The type given as the string "3" is found by the numeric type 3, while type 4 finds
		// nothing.
		assertEquals(linkService.findLinkBySrcAndType(8, 3).get(0).getDst(), 9);
		assertTrue(linkService.findLinkBySrcAndType(8, 4).isEmpty());

		link.setDst(3);
		linkService.updateLink(link);
		assertEquals(linkService.findLinkBySrc(1).get(0).getDst(), 3);
		assertTrue(linkService.deleteLink(link.getId()));
		// A second delete of the same id reports false.
		assertFalse(linkService.deleteLink(link.getId()));
		assertNull(linkService.findLink(link.getId()));
	}
}
