/*
 * Commons VFS content-info factory that takes a file's content type from its base name through the
 * shared ContentTypeParser instance. It returns an OrganicFileContentInfo holding that type and a
 * null encoding. When the parser yields null, it defers to the inherited filename-based factory.
 */
package mic.organic.vfs;

import org.apache.commons.vfs.FileContent;
import org.apache.commons.vfs.FileContentInfo;
import org.apache.commons.vfs.impl.FileContentInfoFilenameFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Build FileContentInfo
 * 
 * And: FileContentInfoFactory implementation that resolves a filename to a content-type, encoding and language.
 *
 */
public class OrganicFileContentInfoFactory extends FileContentInfoFilenameFactory {
	
	private static Logger logger;
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}
	
    private ContentTypeParser contentTypeParser;

    private String defaultContentEncoding = null;

    public OrganicFileContentInfoFactory() {
        contentTypeParser = ContentTypeParser.getInstance();
    }

    @Override
    public FileContentInfo create(FileContent fileContent) {
    	String contentType = null;
    	
    	if (contentType == null) {
    		// Only the base name, the last path segment, is examined; file content is not read
    		// here.
    		contentType = contentTypeParser.parse(fileContent.getFile().getName().getBaseName());
    	}
    	
    	if (contentType != null) {
            return new OrganicFileContentInfo(contentType, defaultContentEncoding);
    	}

        return super.create(fileContent);
    }
};
