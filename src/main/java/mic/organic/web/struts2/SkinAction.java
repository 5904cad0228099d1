package mic.organic.web.struts2;

import com.opensymphony.xwork2.ActionContext;

import java.text.Format;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mic.organic.web.spi.SkinService;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.FastDateFormat;
import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Prototype scope gives a new instance for each request.
 */
@Service("skinAction")
@Scope("prototype")
public class SkinAction {

    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    @Autowired
    private SkinService skinService;

    /**
     * The skin's templates and settings are read at start, so the rendered skin last changed then.
     */
    private static final long STARTED = System.currentTimeMillis() / 1000 * 1000;

    /**
     * An If-Modified-Since date no older than the start yields result "304". Otherwise
     * Last-Modified is set to the current time, so a client that sends it back gets "304" until
     * the next start. A value that is not an HTTP date is ignored.
     */
    protected String processCacheVariant() {
        ActionContext actionContext = ActionContext.getContext();
        log().debug("action.name={}", actionContext.get(ActionContext.ACTION_NAME));

        String result = "success";

        HttpServletRequest request = ServletActionContext.getRequest();
        String ifModifiedSince = request.getHeader("If-Modified-Since");
        if (StringUtils.isBlank(ifModifiedSince) || !notModifiedSince(request)) {
            HttpServletResponse response = ServletActionContext.getResponse();

            // HTTP dates are in GMT with English names
            Format formatter = FastDateFormat.getInstance("E, dd MMM yyyy HH:mm:ss z", TimeZone.getTimeZone("GMT"), Locale.US);
            // Uses the current time, not the resource's modification time.
            String lastModified = formatter.format(new Date(System.currentTimeMillis()));
            response.setHeader("Last-Modified", lastModified);
            response.setHeader("Cache-Control", "must-revalidate");
            log().debug("status={}, ifModifiedSince={}", HttpServletResponse.SC_OK, ifModifiedSince);
        } else {
            // cached
            log().debug("status={}, ifModifiedSince={}", HttpServletResponse.SC_NOT_MODIFIED, ifModifiedSince);
            result = String.valueOf(HttpServletResponse.SC_NOT_MODIFIED);
        }
        return result;
    }

    private boolean notModifiedSince(HttpServletRequest request) {
        try {
            return request.getDateHeader("If-Modified-Since") >= STARTED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public String execute() {

        return processCacheVariant();
    }

    public String css() {

        // With caching disabled, no headers are set and the result is always "success".
        return skinService.getDisableCaching() ? "success" : processCacheVariant();
    }

    public String js() {
        return skinService.getDisableCaching() ? "success" : processCacheVariant();
    }

}
