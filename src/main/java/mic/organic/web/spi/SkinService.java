/*
 * Names the active skin, reports whether HTTP caching is off, takes the web application root and
 * resolves resource entries to files.
 */
package mic.organic.web.spi;

import java.net.URL;

import mic.organic.core.Service;

import org.apache.commons.vfs.FileObject;

public interface SkinService extends Service {

    public static final String SERVICE_NAME = "skinService";

    public String getSkinName();

    public String getName();

    public boolean getDisableCaching();

    public void setWebappUrl(URL webappUrl);

    public FileObject resolve(ResourceEntry resourceEntry);
}
