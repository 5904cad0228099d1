/*
 * Bootstraps a Spring XML web application context from one fixed configuration URL, ignoring
 * whatever locations it is given. The URL comes from the system property named by BOOT_URL_NAME,
 * falling back to DEFAULT_BOOTFILE. It is settled in the constructor. Both setters only log their
 * argument, and getConfigLocations always returns a one-element array holding that URL.
 */
package mic.organic.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * This will be used as bootstrapping context file.
 */
public class OrganicApplicationContext
		extends XmlWebApplicationContext {
	
	private static Logger logger;
	protected Logger log() {
		if (logger==null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	public static final String BOOT_URL_NAME = "mic.organic.bootUrl";
	protected static String DEFAULT_BOOTFILE = "classpath:/mic.spring.xml";
	
	private String bootUrl = DEFAULT_BOOTFILE;
	
	public OrganicApplicationContext() {
		super();
		// The property is read only here, so it must be set before the context is instantiated;
		// later changes have no effect.
		bootUrl = System.getProperty(BOOT_URL_NAME, bootUrl);
		
		log().debug("===================================================");
		log().debug("");
		log().info("bootstrapping spring with {}", bootUrl);
		log().debug("");
		log().debug("===================================================");
	}

	// configured locations are ignored, the boot URL is always used
	public void setConfigLocation(String configLocation) {
		log().debug("configLocation={}", configLocation);
	}

	public void setConfigLocations(String[] configLocations) {
		log().debug("configLocations={}", configLocations);
	}

	public String[] getConfigLocations() {
		String[] configLocations = {bootUrl};
    
		log().debug("configLocations={}", configLocations);
    
		return configLocations;
	}

};
