/*
 * Mutable holder for one skin resource: its path, an entity tag, the Last-Modified text and the
 * URL it is read from. Each is filled through its setter and is null until then.
 */
package mic.organic.web.spi;

import java.net.URL;

/**
 * A skin resource looked up by path; SkinService fills its URL and Last-Modified text.
 */
public class ResourceEntry {
    private String path;
    private String etag;
    private String lastModified;
    private URL url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }
}
