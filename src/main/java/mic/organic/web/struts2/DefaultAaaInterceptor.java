/*
 * Struts interceptor that lets the action run only when the Spring Security context holds an
 * authentication with a non-blank name. Otherwise it returns the result code denied without
 * invoking the action, so action mappings that use it need a denied result.
 */
package mic.organic.web.struts2;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

@Service("organicAaaInterceptor")
public class DefaultAaaInterceptor implements Interceptor {
    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    private static final String DENIED = "denied";

    @Override
    public void destroy() {
    }

    @Override
    public void init() {
    }

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {

        SecurityContext securityContext = SecurityContextHolder.getContext();
        Authentication auth = securityContext.getAuthentication();
        // Stays denied unless the invocation runs and returns its own result.
        String result = DENIED;
        if (auth!=null) {
            String login = auth.getName();
            log().debug("login={}", login);
            // An authentication whose name is blank is handled like a missing one: the action does
            // not run.
            if (StringUtils.isNotBlank(login)) {
                try {
                    // Exceptions from the action chain pass through unchanged.
                    result = invocation.invoke();
                } catch (Exception e) {
                    throw e;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                log().debug("session not active: result={}", result);
            }
        } else {
            // not authenticated: access denied
            log().info("securityContext.authentication is null");
        }
        return result;
    }
}
