/*
 * Serves skin resources over HTTP. Requests on the /r servlet path are resolved through the skin
 * service, which finds the file and records its last-modified date. They are then answered with
 * 304, with the streamed file, or with 404. Any other servlet path gets a small HTML page that
 * reloads itself every ten seconds. The service is fetched once in init and shared by all
 * requests, and init also hands it the web application root so skin files inside the webapp can be
 * found.
 */
package mic.organic.web.jee;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mic.organic.core.OrganicSpringHelper;
import mic.organic.web.spi.ResourceEntry;
import mic.organic.web.spi.SkinService;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkinServlet extends HttpServlet {
    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    /**
     * Logs the message and writes it as plain text; the status code is left as the caller set it.
     */
    protected void sendError(HttpServletResponse response,
            String message) throws IOException {
        log().warn(message);
        response.setContentType("text/plain");
        response.getWriter().write(message);
    }

    /**
     * Compared exactly with getServletPath, so resource serving needs a mapping where the servlet
     * path is /r and the resource path arrives as path info.
     */
    private static final String SKIN = "/r";

    private SkinService skinService;

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        // The servlet container creates this object, so the service is looked up by name from the
        // Spring context through a static helper rather than injected.
        skinService = (SkinService)OrganicSpringHelper.getService(SkinService.SERVICE_NAME);
        try {
            // This is the root resource URL of the web application, and the service resolves its
            // skin subfolder from it; a malformed URL makes init fail.
            URL webappUrl = getServletContext().getResource("/");
            skinService.setWebappUrl(webappUrl);
        } catch (MalformedURLException e) {
            log().warn(e.getMessage());
            throw new ServletException(e);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Returns the resolved file, or null when no skin location has the path, and the caller turns
     * null into 404. A non-null result means either 304 or a full body was sent.
     */
    private FileObject serveSkin(String path,
            HttpServletRequest request,
            HttpServletResponse response) {

        // store the existing modification time header
        String ifModifiedSince = request.getHeader("If-Modified-Since");

        ResourceEntry resourceEntry = new ResourceEntry();
        resourceEntry.setPath(path);
        // The request's If-Modified-Since text is carried in the entry's etag field; resolve fills
        // in lastModified as a formatted HTTP date.
        resourceEntry.setEtag(ifModifiedSince);

        FileObject fo = skinService.resolve(resourceEntry);

        if (fo!=null) {
            // check If-Modified-Since
            try {
                String lastModified = resourceEntry.getLastModified();

                // This is a plain string comparison, so the client must send back exactly the
                // Last-Modified text it was given; an equal date written differently gets a full
                // response.
                if (StringUtils.equals(ifModifiedSince, lastModified)) {
                    // cached
                    log().debug("status={}, ifModifiedSince={}", HttpServletResponse.SC_NOT_MODIFIED, ifModifiedSince);
                    response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
                } else {
                    // With caching disabled no Last-Modified is sent, so clients have nothing to
                    // send back and get the full body each time.
                    if (!skinService.getDisableCaching()) {
                        // add caching control headers
                        response.setHeader("Last-Modified", lastModified);
                        response.setHeader("Cache-Control", "must-revalidate");
                    }
                    log().debug("status={}, ifModifiedSince={}", HttpServletResponse.SC_OK, ifModifiedSince);

                    response.setContentType(fo.getContent().getContentInfo().getContentType());
                    // An IOException while streaming is only logged, so the response may be partly
                    // written. The file's stream is closed either way.
                    InputStream in = fo.getContent().getInputStream();
                    try {
                        IOUtils.copy(in, response.getOutputStream());
                    } finally {
                        in.close();
                    }
                }
            } catch (IOException e) {
                log().warn(e.getMessage());
            }
        }
        return fo;
    }

    @Override
    public void service(HttpServletRequest request,
                        HttpServletResponse response) throws ServletException,
                                                             IOException {

        String pathInfo = request.getPathInfo();
        String servletPath = request.getServletPath();
        log().debug("servletPath={}, pathInfo={}", servletPath, pathInfo);

        PrintWriter writer = null;
        try {
            if (StringUtils.equals(servletPath, SKIN)) {

                // serve static resource files; a path that no location has is not found
                String path = pathInfo.substring(1);
                // For example, servlet path /r with path info /css/site.css asks the service for
                // css/site.css.
                if (serveSkin(path, request, response) == null) {
                    response.setStatus(HttpServletResponse.SC_NOT_FOUND);
                }
                // Returns before the flush below, which only the HTML and error branches need;
                // writer is still null on this path.
                return;

            } else {
                // default view
                response.setContentType("text/html");

                writer = new PrintWriter(response.getOutputStream());
                writer.println("<html>");
                writer.println("<head><meta http-equiv='refresh' content='10'></head>");
                writer.println("<body><pre>");

                writer.println("refresh in 10 seconds");

                writer.println("</pre></body>");
                writer.println("</html>");
            }
        } catch (Exception e) {
            // On any exception, the stack trace goes to the log; the client gets only the status.
            log().warn(e.getMessage(), e);
            // The writer is created here too, so the flush and close after the try have an object
            // in this branch as well.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            writer = new PrintWriter(response.getOutputStream());
        }
        writer.flush();
        writer.close();
    }
}
