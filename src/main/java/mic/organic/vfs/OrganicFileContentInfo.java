/*
 * Holds the content type and encoding that Commons VFS reads through FileContentInfo. Both come
 * from the constructor, either may be replaced later, and null values are handed on as they are.
 */
package mic.organic.vfs;

import org.apache.commons.vfs.FileContentInfo;

/**
 * A FileContentInfo whose type and encoding can be set after it is created.
 */
public class OrganicFileContentInfo implements FileContentInfo {

    private String contentType;
    private String contentEncoding;

    public OrganicFileContentInfo(String contentType, String contentEncoding) {
        this.contentType = contentType;
        this.contentEncoding = contentEncoding;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }
};
