/*
 * Sample service implementation whose only member is log(), which returns an SLF4J logger created
 * on first use.
 */
package mic.organic.testng;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sample service implementation.
 */
public class SampleServiceImpl implements SampleService {
    
    /** Logger. */
    private static Logger logger;

    /** Returns logger instance. */
    protected Logger log() {
        // The logger is static, so the class of the first caller names it for every later
        // instance.
        if (logger == null)
            logger = LoggerFactory.getLogger(getClass());
        return logger;
    }

}
