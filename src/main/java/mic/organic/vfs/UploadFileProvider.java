package mic.organic.vfs;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.vfs.Capability;
import org.apache.commons.vfs.FileContentInfo;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystem;
import org.apache.commons.vfs.FileSystemConfigBuilder;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.provider.AbstractFileProvider;
import org.apache.commons.vfs.provider.UriParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * dispatches upload: URIs to the underlying file system, applying
 * content type and encoding given in the query string
 *
 */
public class UploadFileProvider extends AbstractFileProvider {
    /**
     * The scheme this provider was designed to support
     */
    public static final String SCHEME = "upload:";
    /**
     * Query parameter names written by buildUri and parsed by findFile. Both sides must use the
     * same names.
     */
    public static final String CONTENT_TYPE = "contentType";
    public static final String CONTENT_ENCODING = "contentEncoding";

    /**
     * This logger is shared by every instance and subclass. It is created on first use, with the
     * class of whichever instance calls log() first.
     */
    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    /**
     * The provider's capabilities
     */
    protected static final Collection<Capability> capabilities = Collections.unmodifiableCollection(Arrays.asList(new Capability[]{
            Capability.DISPATCHER
    }));

    /**
     * Builds "upload:" + path plus an optional query. For example, ("a/b.txt", "text/plain", null)
     * gives "upload:a/b.txt?contentType=text/plain". Values are appended as given, and findFile
     * splits on '&' and '=', so values must not contain those characters.
     */
    public static final String buildUri(String path, String contentType, String contentEncoding) {
        StringBuilder sb = new StringBuilder();
        sb.append(SCHEME);
        sb.append(path);
        // With both values null, no '?' is written.
        if (contentType!=null || contentEncoding!=null) {
            sb.append('?');
            if (contentType!=null) {
                sb.append(CONTENT_TYPE);
                sb.append('=');
                sb.append(contentType);
            }
            if (contentEncoding!=null) {
                // The '&' separator is written only when a content type precedes it.
                if (contentType!=null) {
                    sb.append('&');
                }
                sb.append(CONTENT_ENCODING);
                sb.append('=');
                sb.append(contentEncoding);
            }
        }
        return sb.toString();
    }

    /**
     * Locates a file object, by absolute URI.
     *
     * @param baseFile The base file to resolve absolute paths against.
     * @param uriString The originating URI.
     * @throws FileSystemException if an error occurs.
     */
    @Override
    public FileObject findFile(final FileObject baseFile, final String uriString,
             final FileSystemOptions fileSystemOptions) throws FileSystemException {

        final StringBuffer buf = new StringBuffer();

        // the FileSystemOptions are ignored

        // Extract the scheme and path
        final String scheme = UriParser.extractScheme(uriString, buf);
        // This removes the query from buf, so filePath holds only the part after the scheme.
        final String query = UriParser.extractQueryString(buf);
        final String filePath = buf.toString();

        // Verify scheme
        if (!SCHEME.startsWith(scheme)) {
            throw new FileSystemException("vfs.provider.url/badly-formed-uri.error", filePath);
        }
        // The remaining path is resolved by the manager with its own scheme, so this provider
        // dispatches to that file system.
        FileObject fo = getContext().getFileSystemManager().resolveFile(filePath);
        FileContentInfo contentInfo = fo.getContent().getContentInfo();
        if (query!=null && query.length()>0) {
            // Only OrganicFileContentInfo can take the query values. For any other type, the query
            // is logged and ignored.
            if (contentInfo instanceof OrganicFileContentInfo) {
                OrganicFileContentInfo organicContentInfo = (OrganicFileContentInfo)contentInfo;
                String[] params = query.split("&");
                for (String param:params) {
                    // Each parameter is split on '='; an empty value stays as an empty second part.
                    // Unknown names are logged and skipped.
                    String[] p = param.split("=", -1);
                    if (p[0].equals(CONTENT_TYPE)) {
                        organicContentInfo.setContentType(p[1]);
                    } else if (p[0].equals(CONTENT_ENCODING)) {
                        organicContentInfo.setContentEncoding(p[1]);
                    } else {
                        log().info("unknown parameter {}", param);
                    }
                }
            } else {
                log().warn("FileContentInfo is not a OrganicFileContentInfo, this is so wrong.");
            }
        }
        return fo;
    }

    /**
     * Creates a {@link org.apache.commons.vfs.FileSystemConfigBuilder} for the {@link UploadFileProvider}
     *
     *
     * @return the current (and only) instance of {@link UploadFileSystemConfigBuilder}
     */
    @Override
    public FileSystemConfigBuilder getConfigBuilder() {
        return UploadFileSystemConfigBuilder.getInstance();
    }
    /**
     * findFile creates no file system of its own, so there is nothing to close here.
     */
    public void closeFileSystem(final FileSystem filesystem) {
    }

    /**
     * Returns the capabilities of this provider.
     */
    @Override
    public Collection<Capability> getCapabilities() {
        // Returns the shared unmodifiable collection.
        return capabilities;
    }
}
