/*
 * Struts object factory that builds actions through the Spring application context held by a
 * static helper. The autowire mode and the class cache setting come from Struts constants.
 */
package mic.organic.web.struts2;

import com.opensymphony.xwork2.inject.Inject;
import com.opensymphony.xwork2.spring.SpringObjectFactory;

import javax.servlet.ServletContext;

import mic.organic.core.OrganicSpringHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;

public class SpringStrutsObjectFactory extends SpringObjectFactory {

    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    @Inject
    public SpringStrutsObjectFactory(@Inject(value="struts.objectFactory.spring.autoWire",required=false) String autoWire,
            @Inject(value="struts.objectFactory.spring.useClassCache",required=false) String useClassCacheStr,
            @Inject ServletContext servletContext) {

        // Only the exact text true turns the class cache on; an absent or any other value turns it
        // off.
        boolean useClassCache = "true".equals(useClassCacheStr);
        log().debug("Initializing Organic-Struts-Spring integration...");

        // the application context is obtained statically
        ApplicationContext appContext = OrganicSpringHelper.getApplicationContext();
        // The context comes from the static helper, so it must exist before Struts creates this
        // factory.
        this.setApplicationContext(appContext);

        // Autowiring by name is the default and is kept when autoWire is absent or is not one of
        // name, type, auto or constructor.
        int type = AutowireCapableBeanFactory.AUTOWIRE_BY_NAME;
        if ("name".equals(autoWire)) {
            type = AutowireCapableBeanFactory.AUTOWIRE_BY_NAME;
        } else if ("type".equals(autoWire)) {
            type = AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE;
        } else if ("auto".equals(autoWire)) {
            type = AutowireCapableBeanFactory.AUTOWIRE_AUTODETECT;
        } else if ("constructor".equals(autoWire)) {
            type = AutowireCapableBeanFactory.AUTOWIRE_CONSTRUCTOR;
        }
        setAutowireStrategy(type);
        setUseClassCache(useClassCache);

        log().debug("... initialized Organic-Struts-Spring integration successfully");
    }
}
