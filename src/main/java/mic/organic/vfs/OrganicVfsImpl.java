/*
 * Spring service that owns one StandardFileSystemManager and one temporary directory. The manager
 * is wired to an OrganicFileContentInfoFactory, so content types come from file names. configure
 * runs after construction: it builds the manager and, unless setTmpDir was called, creates a
 * kido-<millis>-tmp directory under java.io.tmpdir. Temp files are created inside that directory
 * and wrapped as file objects, some through UploadFileProvider URIs carrying a content type and
 * encoding. copyToTemp copies content into such a file.
 */
package mic.organic.vfs;

import java.io.File;
import java.io.IOException;

import javax.annotation.PostConstruct;

import org.apache.commons.vfs.FileContentInfo;
import org.apache.commons.vfs.FileContentInfoFactory;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.FileUtil;
import org.apache.commons.vfs.impl.StandardFileSystemManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("organicVfs")
public class OrganicVfsImpl implements OrganicVfs {

	private static Logger logger;
	protected Logger log() {
		if (logger==null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	} 

	public static final String TEMP_PREFIX = "kido";

	/**
	 * Assigned only when init succeeds; a failure is logged and not rethrown.
	 */
	private FileSystemManager fileSystemManager;
	private FileContentInfoFactory fileContentInfoFactory;
    
    private File tmpDir;
    private FileObject tmpFo;

	public OrganicVfsImpl() {
	}

	/**
	 * Takes effect only if called before configure(), which otherwise generates a directory. The
	 * directory is writable by its owner only.
	 */
	public void setTmpDir(String dirName) {
		tmpDir = new File(dirName);
		tmpDir.mkdir();
		tmpDir.setWritable(true);
	}

	@PostConstruct
	public void configure() {
    	createManager();
   	
    	//configure TEMP
    	if (tmpDir == null) {
            String tmp = System.getProperty("java.io.tmpdir");
            // Example: a clock value of 123 gives the directory name kido-123-tmp.
            tmpDir = new File(tmp, TEMP_PREFIX+"-"+System.currentTimeMillis()+"-tmp");
    		tmpDir.mkdir();
    		tmpDir.setWritable(true);
    	}
    	if (!disableTmpCleaning) {
    		// File.deleteOnExit removes a directory only if it is empty by then. Registrations run
    		// in reverse order, so temp files registered later are deleted before it.
    		tmpDir.deleteOnExit();
    	}
    }

	@SuppressWarnings("deprecation")
	private void createManager() {
		fileContentInfoFactory = new OrganicFileContentInfoFactory();
		
		StandardFileSystemManager stdManager = new StandardFileSystemManager();		
		try {
			stdManager.setFileContentInfoFactory(fileContentInfoFactory);
			stdManager.init();
			fileSystemManager = stdManager;
		} catch (FileSystemException x) {
			log().warn(x.getMessage(), x);
		}
    }

	@Override
	public FileSystemManager getManager() {
		return fileSystemManager;
	}

	@Override
	public FileObject getTmp() {
		if (tmpFo == null) {
	    	try {
				// On failure the error is logged and null is returned; tmpFo stays null, so the
				// next call tries again.
				tmpFo = fileSystemManager.toFileObject(tmpDir);
			} catch (FileSystemException e) {
	    		//DON'T TRY TO RECOVER, SOMETHING IS BADLY WRONG E.G. FILESYSTEM FUNCTIONALITY
				log().error("the tmp dir must exist, problems with the undelying OS: {}", e.getMessage(), e);
			}
		}
		return tmpFo;
	}

	/**
	 * Debug or special case; when set, the temp dir is not deleted on exit.
	 * @param disableTmpCleaning
	 */
	public void setDisableTmpCleaning(boolean disableTmpCleaning) {
		this.disableTmpCleaning = disableTmpCleaning;
	}
	/**
	 * Read only in configure, so it must be set before configure runs.
	 */
	private boolean disableTmpCleaning = false;
    
	@Override
    public FileObject resolveResource(String uri) throws FileSystemException {
		// Adds the res: scheme and drops one leading slash, so /a/b.xml and a/b.xml both become
		// res:a/b.xml; an empty uri throws from charAt(0).
		uri = "res:"+((uri.charAt(0)=='/')?uri.substring(1):uri);
        return fileSystemManager.resolveFile(uri);
    }
    
	@Override
    public FileObject resolve(String uri) throws FileSystemException {
        return fileSystemManager.resolveFile(uri);
    }
    
	@Override
    public FileObject resolve(File iof) throws FileSystemException {
    	return fileSystemManager.toFileObject(iof);
    }
    
	@Override
    public FileObject resolve(String path, String contentType, String contentEncoding) throws FileSystemException {
        String uri = UploadFileProvider.buildUri(path, contentType, contentEncoding);
        FileObject fo = fileSystemManager.resolveFile(uri);
        
        FileContentInfo contentInfo = fo.getContent().getContentInfo();
        // The given type and encoding overwrite those on the resolved content info only when it is
        // an OrganicFileContentInfo; other kinds keep their own values.
        if (contentInfo != null && contentInfo instanceof OrganicFileContentInfo) {
        	OrganicFileContentInfo organicContentInfo = (OrganicFileContentInfo)contentInfo;
            organicContentInfo.setContentType(contentType);
            organicContentInfo.setContentEncoding(contentEncoding);
        }

        return fo;
    }

	@Override
    public FileObject resolve(File iof, String contentType, String contentEncoding) throws FileSystemException {
        return resolve(iof.getAbsolutePath(), contentType, contentEncoding);
    }

	@Override
    public FileObject copyToTemp(FileObject fo) throws IOException {
		// Type and encoding come from the source's content info, so the copy carries the same
		// ones.
		return copyToTemp(fo, fo.getContent().getContentInfo().getContentType(), fo.getContent().getContentInfo().getContentEncoding());
    }

    public FileObject copyToTemp(FileObject fin, String contentType, String contentEncoding) throws IOException {
    	// The target is a fresh .tmp file in tmpDir. Closing it after the copy releases its
    	// content before it is returned.
    	FileObject fout = tempFileObject(contentType, contentEncoding);
    	FileUtil.copyContent(fin, fout);
    	fout.close();
    	return fout;
    }
    
	@Override
    public boolean isAccessible(FileObject fo) {
        // Only the file scheme counts; objects from res:, zip or other schemes give false.
        return "file".equals(fo.getFileSystem().getRootName().getScheme());
    }

	@Override
    public String loadAsString(String uri) throws FileSystemException, IOException {
		FileObject fo = fileSystemManager.resolveFile(uri);
		// The bytes are decoded with the platform default charset.
		return new String(FileUtil.getContent(fo));
    }

    private File tempFile(String suffix) throws IOException {
		// Names start with "kido". A null suffix makes File.createTempFile use ".tmp". Every file
		// is deleted at JVM exit and is writable by its owner only.
		File tmpfile = File.createTempFile(TEMP_PREFIX, suffix, tmpDir);
		tmpfile.deleteOnExit();
		tmpfile.setWritable(true);
		return tmpfile;
    }

    public File tempFile() throws IOException {
    	return tempFile(null);
    }

	@Override
	public String tempFilename() throws IOException {
		File tmpfile = tempFile(null);
		return (tmpfile!=null) ? tmpfile.getPath() : null;
	}

    @Override
    public FileObject tempFileObject() throws IOException {
    	File tmpfile = tempFile(null);
    	return fileSystemManager.toFileObject(tmpfile);
    }

    @Override
    public FileObject tempFileObject(String contentType, String contentEncoding) throws IOException {
    	File tmpfile = tempFile(null);
        // The temp file gets the default .tmp suffix. The object is resolved through a URI that
        // carries the given type and encoding rather than as a plain local file.
        String uri = UploadFileProvider.buildUri(tmpfile.getPath(), contentType, contentEncoding);
        return fileSystemManager.resolveFile(uri);
    }

    public FileObject tempFileObject(String contentType, String contentEncoding, String extension) throws IOException {
    	// extension is passed as the createTempFile suffix unchanged, so it needs its own leading
    	// dot; e.g. ".pdf" gives a name such as kido123.pdf, and null gives .tmp.
    	File tmpfile = tempFile(extension);
        String uri = UploadFileProvider.buildUri(tmpfile.getPath(), contentType, contentEncoding);
        return fileSystemManager.resolveFile(uri);
    }
}
