/*
 * Finds skin resources in three places, in order: the skin folder of the web application, the
 * named skin under the classpath, and the default skin under the classpath. configure runs after
 * injection and fixes the two classpath locations. setWebappUrl, which the servlet calls at start,
 * adds the webapp location. resolve looks a path up and writes the file's URL and an
 * HTTP-formatted last-modified date back into the entry it is given. The servlet then compares
 * that date with the client's If-Modified-Since.
 */
package mic.organic.web.spi;

import java.net.URL;
import java.text.Format;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.annotation.PostConstruct;

import mic.organic.vfs.OrganicVfs;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.FastDateFormat;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.NameScope;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(SkinService.SERVICE_NAME)
public class SkinServiceImpl
 implements SkinService {

    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    @Autowired
    private OrganicVfs organicVfs;

    /**
     * Formats times as HTTP dates to whole seconds, so two changes within one second produce the
     * same text.
     */
    private Format formatter;

    /**
     * Subfolder of res:mic/skin that is searched before the default skin.
     */
    private String skinName = "contacta";

    private FileObject baseClasspathFo;
    private FileObject baseWebappFo;

	private URL webappUrl;
    private boolean disableCaching;

    /**
     * Resolved once in configure from skinName, so a later setSkinName changes only the reported
     * name, not this folder.
     */
    private FileObject skinLocalFo;
    private FileObject skinDefaultFo;

    @PostConstruct
    public void configure() {
        String path = "res:mic/skin";

        // HTTP dates are in GMT with English names; FastDateFormat may be shared by threads.
        formatter = FastDateFormat.getInstance("E, dd MMM yyyy HH:mm:ss z", TimeZone.getTimeZone("GMT"), Locale.US);
        try {
            baseClasspathFo = organicVfs.resolve(path);
            // resolveFile does not require the folder to exist; existence is checked per file
            // during lookup.
            skinDefaultFo = baseClasspathFo.resolveFile("default");
            skinLocalFo = baseClasspathFo.resolveFile(skinName);
        } catch (FileSystemException e) {
            log().warn("cannot find path for skin {}: {}", path, e.getMessage());
        }
    }

    @Override
    public void setWebappUrl(URL webappUrl) {
        this.webappUrl = webappUrl;
        try {
            baseWebappFo = organicVfs.resolve(webappUrl.toExternalForm());
            // The webapp location is its skin subfolder, so a request for css/a.css looks for
            // skin/css/a.css under the webapp root.
            baseWebappFo = baseWebappFo.resolveFile("skin");
        } catch (FileSystemException e) {
            log().warn("cannot set webappUrl={}: {}", this.webappUrl.toExternalForm(), e.getMessage());
        }
    }

    @Override
    public boolean getDisableCaching() {
        return disableCaching;
    }

    public void setDisableCaching(boolean disableCaching) {
        this.disableCaching = disableCaching;
    }

    @Override
    public String getName() {
        return skinName;
    }

    @Override
    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skin) {
        this.skinName = skin;
    }

    /**
     * Returns null for a null base, for a missing file, or for a path that DESCENDENT scope
     * rejects, such as one that climbs out with ../; only the last case is logged.
     */
    private FileObject resolvePath(FileObject baseFo, String path) {

        FileObject fo = null;
        if (baseFo!=null) {
            try {
                fo = baseFo.resolveFile(path, NameScope.DESCENDENT);
                if (!fo.exists()) {
                    fo = null;
                }
            } catch (FileSystemException e) {
                log().warn("cannot find {}: {}", path, e.getMessage());
            }
        }
        return fo;
    }

    /**
     * Only checks that the path stays inside the base; the file does not need to exist.
     */
    private boolean isDescendentPath(FileObject baseFo, String path) {
        if (baseFo == null) {
            return false;
        }
        try {
            baseFo.resolveFile(path, NameScope.DESCENDENT);
            return true;
        } catch (FileSystemException e) {
            return false;
        }
    }

    private FileObject lookupPath(ResourceEntry resourceEntry) {
        // Example for css/main.css with the skin name contacta: the webapp's skin/css/main.css
        // first, then res:mic/skin/contacta/css/main.css, then res:mic/skin/default/css/main.css.
        FileObject fo = resolvePath(baseWebappFo, resourceEntry.getPath());

        if (fo==null) {
            fo = resolvePath(skinLocalFo, resourceEntry.getPath());
        }

        // After the containment check on skinDefaultFo, the file is read through a new res: URI.
        // Dojo paths and other paths resolve the same way and differ only in the warning text.
        if (fo==null && isDescendentPath(skinDefaultFo, resourceEntry.getPath())) {
            if (StringUtils.startsWith(resourceEntry.getPath(), "dojo")) {
                try {
                    FileObject dojoBase = organicVfs.resolve("res:mic/skin/default/"+resourceEntry.getPath());
                    fo = dojoBase.exists() ? dojoBase : null;
                } catch (FileSystemException e) {
                    log().warn("cannot find dojoBase in jar: {}", e.getMessage());
                }
            } else {
                try {
                    FileObject defaultFo = organicVfs.resolve("res:mic/skin/default/"+resourceEntry.getPath());
                    fo = defaultFo.exists() ? defaultFo : null;
                } catch (FileSystemException e) {
                    log().warn("cannot find in jar: {}", e.getMessage());
                }
            }
        }

        if (fo==null) {
            log().warn("cannot find anywhere {}", resourceEntry.getPath());
        }

        return fo;
    }

    @Override
    public FileObject resolve(ResourceEntry resourceEntry) {

        FileObject fo = lookupPath(resourceEntry);
        if (fo!=null) {
            try {
                // If reading the time or the URL fails, the file is still returned but the entry
                // gets no last-modified value.
                long lastModified = fo.getContent().getLastModifiedTime();

                resourceEntry.setUrl(fo.getURL());
                resourceEntry.setLastModified(formatter.format(new Date(lastModified)));
            } catch (FileSystemException e) {
                log().warn(e.getMessage());
            }
        }
        return fo;
    }
}
