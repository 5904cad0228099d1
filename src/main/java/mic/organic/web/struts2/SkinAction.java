package mic.organic.web.struts2;

import com.opensymphony.xwork2.ActionContext;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mic.organic.web.spi.SkinService;

import org.apache.commons.lang.StringUtils;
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
     * Any non-blank If-Modified-Since yields result "304" without comparing dates. Otherwise
     * Last-Modified is set to the current time, so a client that sends it back gets "304" from
     * then on.
     */
    protected String processCacheVariant() {
        ActionContext actionContext = ActionContext.getContext();
        log().debug("action.name={}", actionContext.get(ActionContext.ACTION_NAME));

        String result = "success";

        HttpServletRequest request = ServletActionContext.getRequest();
        String ifModifiedSince = request.getHeader("If-Modified-Since");
        if (StringUtils.isBlank(ifModifiedSince)) {
            HttpServletResponse response = ServletActionContext.getResponse();

            // !!! set to GMT
            Format formatter = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z");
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
