package mic.organic.vfs;

import java.io.File;

import javax.activation.MimetypesFileTypeMap;

import mic.organic.core.OrganicConstants;

import net.sf.jmimemagic.Magic;
import net.sf.jmimemagic.MagicMatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContentTypeParser {
	
	private static Logger logger;
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}
	
    /**
     * Created on the first call and shared afterwards, including by every
     * OrganicFileContentInfoFactory.
     */
    private static ContentTypeParser instance;
    public static ContentTypeParser getInstance(){
        if (null == instance) {
            instance = new ContentTypeParser();
        }
        return instance;
    }
    
    // in case we do not have a define of content type, store it here
    private MimetypesFileTypeMap mimetypesFileTypeMap;
    private static final String ORGANIC_ARCHIVE = "application/organic-archive";
    
    private ContentTypeParser() {
    	mimetypesFileTypeMap = new MimetypesFileTypeMap();

    	// Registers application/organic-archive for the compound extension kido.zip. The map keys
    	// on the text after the last dot, so parse(String) matches that extension itself.
    	mimetypesFileTypeMap.addMimeTypes(ORGANIC_ARCHIVE + " kido.zip");
	}

    /**
     * Special handling of MS ambiguous types (octet-stream) and pdf clash...
     */
    private String checkForMs(String fileName, String contentType) {
    	// A null, octet-stream or msword type is refined by extension: .msg becomes
    	// application/msoutlook and .pdf becomes application/pdf. Every other type passes through
    	// unchanged.
    	if (contentType==null || contentType.equals("application/octet-stream") || contentType.equals("application/msword")) {
    		if (fileName.endsWith(".msg")) {
    			contentType = "application/msoutlook";
    		} else if (fileName.endsWith(".pdf")) {
    			contentType = "application/pdf";
    		}
    	}
    	return contentType;
    }

    /**
     * Special handling of Oo file extensions
     */
    private String checkForOo(String fileName, String contentType) {
    	// Only a null, octet-stream (the map's answer for an unknown extension) or application/zip
    	// type is replaced, by the first OoMimetype whose extension ends the name.
    	if (contentType==null || contentType.equals("application/octet-stream") || contentType.equals("application/zip")) { 
    		for (OrganicConstants.OoMimetype oomm : OrganicConstants.OoMimetype.values()) {
    			if (fileName.endsWith(oomm.getExtension())) {
    				return oomm.getMimetype();
    			}
    		}
    	}
    	return contentType;
    }

    /**
     * Detects the content type from the file content; null if detection fails.
     */
    private String parse(File iof) {
    	String contentType = null;
    	try {
	    	// Any exception, including a null match, is logged as a warning and leaves the type
	    	// null.
	    	MagicMatch match = Magic.getMagicMatch(iof, true, false);
	    	contentType = match.getMimeType();
    	} catch (Exception e) {
    	    log().warn(e.getMessage());
    	}
    	return contentType;
    }

    /**
     * Parse for content type via filename extension and stored map
     */
    public String parse(String fileName) {
    	// MimetypesFileTypeMap answers application/octet-stream for unknown extensions, which
    	// checkForMs may then refine.
    	String contentType = fileName.endsWith(".kido.zip") ? ORGANIC_ARCHIVE : mimetypesFileTypeMap.getContentType(fileName);
    	contentType = checkForOo(fileName, contentType);
    	contentType = checkForMs(fileName, contentType);
    	return contentType;
    }

    /**
     * Helper to parse, based on the file name and, if needed, on the file content.
     * Returns the default value when nothing could be determined.
     */
    public String parse(
    		File iof,
    		String fileName,
    		String contentType, 
    		String defaultValue) {

    	// A non-empty contentType argument is returned unchanged.
    	if (contentType==null || contentType.length()==0) {
		
	    	if (iof!=null) {
	    		
	    		if (fileName!=null) {
	    	    	contentType = checkForMs(fileName, contentType);
	    		}
		    	// Order matters. The MS check runs first, so .msg and .pdf skip content sniffing.
		    	// The Oo check runs after, so a sniffed application/zip can still become an Oo
		    	// type.
		    	if (contentType==null || contentType.equals("application/octet-stream") || contentType.equals("binary/octet-stream")) {
		    		contentType = parse(iof);
		    	}
		    	if (fileName!=null) {
		    		contentType = checkForOo(fileName, contentType);
		    	}
	    	}
	    	// With no file, or when sniffing gave nothing, the name alone decides.
	    	if (contentType==null) {
	    		if (fileName!=null) {
	    			contentType = parse(fileName);
	    		}
	    	}
    	}
    	return (contentType==null) ? defaultValue : contentType;
    }
};
