/*
 * Loads a small shelf document through CastorUtil into a MapByCodeXmxRegistry and checks that
 * items are registered by code with their parent set. It then unregisters one item and saves,
 * reloads and prints the rest. Base and Book are minimal Xmx classes; Shelf, the root, holds the
 * books.
 */
package mic.organic.xmx;

import static org.testng.Assert.*;

import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;

import mic.organic.core.OrganicException;
import mic.organic.testng.VfsTestBase;

import org.apache.commons.vfs.FileObject;
import org.testng.annotations.Test;
import org.xml.sax.ContentHandler;

public class CastorUtilTest extends VfsTestBase {

	/** The caller's Xmx classes, mapped by Castor's introspection. */
	public static class Base extends AbstractXmx {
		private String code;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		@Override
		public String getId() {
			return getIdAsString();
		}

		@Override
		public boolean isValid() {
			// Every instance reports itself valid, and validate and both marshal methods do
			// nothing, so these classes add no checks or output of their own.
			return true;
		}

		@Override
		public void validate() {
		}

		@Override
		public void marshal(Writer out) {
		}

		@Override
		public void marshal(ContentHandler handler) throws IOException {
		}
	}

	public static class Book extends Base {
	}

	@Test
	public void documentsLoadIntoTheRegistryAndAreWrittenBack() throws Exception {
		MapByCodeXmxRegistry registry = new MapByCodeXmxRegistry();
		CastorUtil castor = new CastorUtil();
		// The second book has no code attribute, the case checked below.
		Shelf shelf = (Shelf) castor.load(Shelf.class,
				new StringReader("<shelf code=\"s1\"><book code=\"b1\"/><book/></shelf>"), registry);
		assertEquals(shelf.getBook().size(), 2);
		assertSame(registry.find("s1"), shelf);
		Book b1 = (Book) registry.find("b1");
		assertSame(b1.getParent(), shelf);
		// a book without code gets a generated one, also its id
		Book unnamed = shelf.getBook().get(1);
		assertSame(registry.find(unnamed.getId()), unnamed);

		// After unregistering, find with the same id returns null.
		registry.unregister(unnamed);
		assertNull(registry.find(unnamed.getId()));
		shelf.getBook().remove(unnamed);
		try {
			registry.unregister(b1);
			fail();
		} catch (OrganicException e) {
			assertEquals(e.getMessage(), "data is not present in the registry");
		}

		FileObject out = organicVfs.tempFileObject();
		// Saving writes code as a child element, not as the attribute it was loaded from.
		castor.save(shelf, out);
		String xml = organicVfs.loadAsString(out.getURL().toString());
		assertTrue(xml.contains("<code>b1</code>"), xml);
		// This overload takes the FileObject first and is given a null registry.
		Shelf again = (Shelf) castor.load(out, Shelf.class, null);
		assertEquals(again.getBook().get(0).getCode(), "b1");
		castor.print(shelf);
		try {
			// Truncated XML must surface as an OrganicException that carries a cause.
			castor.load(Shelf.class, new StringReader("<shelf"), null);
			fail();
		} catch (OrganicException e) {
			assertNotNull(e.getCause());
		}
	}
}
