/*
 * Exercises the organicVfs helper inherited from VfsTestBase and the ContentTypeParser singleton.
 * It covers resolving local files by URI, by File and as classpath resources, and reading their
 * text. It checks that a caller-given content type and encoding survive a copy, and that temp
 * files are created with restricted permissions. It also covers copying files inside jars out to
 * local files, and choosing a content type by file name, by content or by a fallback.
 */
package mic.organic.vfs;

import static org.testng.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import mic.organic.testng.VfsTestBase;

import org.apache.commons.vfs.FileObject;
import org.testng.annotations.Test;

public class OrganicVfsTest extends VfsTestBase {

	@Test
	public void urisFilesAndResourcesResolve() throws Exception {
		File iof = createTempIoFile(".txt");
		// Resolving by the URI string and by the File itself must give equal names, so both ways
		// reach the same file.
		FileObject byUri = organicVfs.resolve(iof.toURI().toString());
		assertTrue(byUri.exists());
		assertEquals(organicVfs.resolve(iof).getName(), byUri.getName());
		// loadAsString takes a URI string and returns the text createTempIoFile wrote into the
		// file.
		assertEquals(organicVfs.loadAsString(iof.toURI().toString()), "ciao, questo e' un test");
		// the type comes from the base name
		assertEquals(byUri.getContent().getContentInfo().getContentType(), "text/plain");
		assertTrue(organicVfs.isAccessible(byUri));
		// The same classpath resource is reached two ways: resolveResource takes a path with a
		// leading slash, while the res: scheme takes one without it.
		assertTrue(organicVfs.resolveResource("/mic/organic/messages.properties").exists());
		assertTrue(organicVfs.resolve("res:mic/organic/messages.properties").exists());
	}

	@Test
	public void typedFilesKeepTheirTypeAndEncoding() throws Exception {
		File iof = createTempIoFile(".bin");
		// The .bin suffix carries no text type, so the asserted type and encoding can only come
		// from the two explicit arguments.
		FileObject typed = organicVfs.resolve(iof, "text/x-organic", "latin1");
		assertEquals(typed.getContent().getContentInfo().getContentType(), "text/x-organic");
		assertEquals(typed.getContent().getContentInfo().getContentEncoding(), "latin1");
		// The assertions below require the copy to keep the explicit type and encoding, and its
		// content to be readable back through its URL.
		FileObject copy = organicVfs.copyToTemp(typed);
		assertEquals(copy.getContent().getContentInfo().getContentType(), "text/x-organic");
		assertEquals(copy.getContent().getContentInfo().getContentEncoding(), "latin1");
		assertEquals(organicVfs.loadAsString(copy.getURL().toString()), "ciao, questo e' un test");

		FileObject temp = organicVfs.tempFileObject("application/pdf", "utf8", ".pdf");
		// With a suffix the temp name is kido, then digits, then the suffix, e.g. kido123.pdf; any
		// other prefix or extension fails the regex.
		assertTrue(temp.getName().getBaseName().matches("kido\\d+\\.pdf"));
		assertEquals(temp.getContent().getContentInfo().getContentType(), "application/pdf");
		// A null encoding is accepted; only the type is checked.
		assertEquals(organicVfs.tempFileObject("text/csv", null).getContent().getContentInfo().getContentType(), "text/csv");
		// Temp files live in a directory whose name starts with kido-, which the permission check
		// below also inspects.
		assertTrue(organicVfs.tempFile().getParentFile().getName().startsWith("kido-"));
		// tempFilename returns a path whose file already exists on disk.
		File tempFile = new File(organicVfs.tempFilename());
		assertTrue(tempFile.exists());
		// neither the temp files nor their directory are writable by other users
		assertFalse(Files.getPosixFilePermissions(tempFile.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		assertFalse(Files.getPosixFilePermissions(tempFile.getParentFile().toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		assertTrue(organicVfs.tempFileObject().exists());
	}

	@Test
	public void filesInsideJarsAreCopiedToLocalFiles() throws Exception {
		FileObject inJar = organicVfs.resolve("res:org/apache/struts2/default.properties");
		// A resource inside a jar is expected not to be accessible as a plain file.
		assertFalse(organicVfs.isAccessible(inJar));
		// workaroundVfs gives a local copy of equal size; for a file that is already local it must
		// return the very same object, as assertSame checks.
		FileObject local = workaroundVfs(inJar);
		assertTrue(organicVfs.isAccessible(local));
		assertEquals(local.getContent().getSize(), inJar.getContent().getSize());
		FileObject already = organicVfs.resolve(createTempIoFile(null));
		assertSame(workaroundVfs(already), already);
	}

	@Test
	public void contentTypesByNameByContentAndDefault() throws Exception {
		ContentTypeParser parser = ContentTypeParser.getInstance();
		assertEquals(parser.parse("notes.txt"), "text/plain");
		assertEquals(parser.parse("paper.pdf"), "application/pdf");
		assertEquals(parser.parse("mail.msg"), "application/msoutlook");
		assertEquals(parser.parse("letter.odt"), "application/vnd.oasis.opendocument.text");
		// Names ending in .kido.zip get their own archive type, so matching looks at more than the
		// last extension.
		assertEquals(parser.parse("bundle.kido.zip"), "application/organic-archive");

		// The .bin suffix gives no type, so the first parse below can only find image/png from the
		// bytes written.
		File png = File.createTempFile("organic", ".bin");
		try (FileOutputStream out = new FileOutputStream(png)) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R' });
		}
		// Arguments are the file, its name, an explicit type and the fallback; with no explicit
		// type the content decides.
		assertEquals(parser.parse(png, "picture.bin", null, "unknown/unknown"), "image/png");
		// With no file, name or explicit type, the fallback is returned unchanged.
		assertEquals(parser.parse(null, null, null, "unknown/unknown"), "unknown/unknown");
		// An explicit type wins over the content: image/gif comes back although the bytes are
		// those of the first call.
		assertEquals(parser.parse(png, "picture.bin", "image/gif", "unknown/unknown"), "image/gif");
	}
}
