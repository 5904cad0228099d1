/*
 * Service contract for resolving URIs, local files and classpath resources to Commons VFS file
 * objects, and for creating temporary files and copying content into them. The overloads taking
 * contentType and contentEncoding return objects whose content info carries those values rather
 * than ones derived from the name.
 */
package mic.organic.vfs;

import java.io.File;
import java.io.IOException;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;

/**
 * Entry in vfs world.
 *
 */
public interface OrganicVfs {
	
	/**
	 * Matches the bean name under which OrganicVfsImpl is registered.
	 */
	public static final String SERVICE_NAME = "organicVfs";
	
	FileSystemManager getManager();
    
	FileObject getTmp();
	
	FileObject resolve(String uri) throws FileSystemException;
    
	FileObject resolve(File iof) throws FileSystemException;
    
	FileObject resolve(String path, String contentType, String contentEncoding) throws FileSystemException;
    
	FileObject resolve(File iof, String contentType, String contentEncoding) throws FileSystemException;

	FileObject resolveResource(String uri) throws FileSystemException;

	/**
	 * Tells whether the file lives on the local file system.
	 */
	boolean isAccessible(FileObject fo);
	
	FileObject copyToTemp(FileObject fi) throws IOException;

	FileObject copyToTemp(FileObject foin, String contentType, String contentEncoding) throws IOException;
	
	String loadAsString(String uri) throws FileSystemException, IOException;
	
	File tempFile() throws IOException;
    
    String tempFilename() throws IOException;

    FileObject tempFileObject() throws IOException;
    
    FileObject tempFileObject(String contentType, String contentEncoding) throws IOException;
    
    FileObject tempFileObject(String contentType, String contentEncoding, String extension) throws IOException;
};
