/*
 * Gives static access to the Spring ApplicationContext so code outside Spring can fetch beans by
 * name. The context is either set through setApplicationContext or, on first use, taken from the
 * running web application and cached in a static field. SPRING_MODULE_FILENAME comes from the
 * organic.spring.url system property when the class loads, falling back to /organic.spring.xml.
 */
package mic.organic.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.ContextLoader;

/**
 * Organic Spring Helper
 *
 */
public class OrganicSpringHelper {

	private static Logger logger;

	protected static Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(OrganicSpringHelper.class);
		}
		return logger;
	}

	/** system property name for SPRING_MODULE_FILENAME */
	public static final String SERVICE_MODULE_URL_PROPERTY = "organic.spring.url";
	/** config name for SPRING_MODULE_FILENAME */
	public static String SPRING_MODULE_FILENAME;
	private static final String SPRING_DEFAULT_MODULE_FILENAME = "/organic.spring.xml";
	static {
		/** URL of Service Module config on Servlet Container*/
		SPRING_MODULE_FILENAME = System.getProperty(SERVICE_MODULE_URL_PROPERTY, SPRING_DEFAULT_MODULE_FILENAME);
	}

	private static ApplicationContext applicationContext;

	/**
	 * Return service by name.
	 *
	 * @param serviceName
	 * @return Object spring bean
	 */
	public static Object getService(String serviceName) {
		// Throws NullPointerException when no context can be obtained, because
		// getApplicationContext then returns null.
		return getApplicationContext().getBean(serviceName);
	}

	public static void setApplicationContext(ApplicationContext applicationContext) {
		OrganicSpringHelper.applicationContext = applicationContext;
	}

	/**
	 * Return the spring application context
	 * @return context, or null if it cannot be obtained
	 */
	public static ApplicationContext getApplicationContext() {
		if (applicationContext == null) {
			try {
				if (SPRING_MODULE_FILENAME == null) {
					SPRING_MODULE_FILENAME = SPRING_DEFAULT_MODULE_FILENAME;
				}
				// If no web application context is current this yields null without an exception,
				// so nothing is cached and the next call tries again.
				applicationContext = ContextLoader.getCurrentWebApplicationContext();
			}
			catch (Throwable e) {
				log().error("Cannot init spring module configuration in some way", e);
				return null;
			}
		}
		return applicationContext;
	}

	public static void listBeans() {
		ApplicationContext applicationContext = getApplicationContext();
		String [] beanNames = applicationContext.getBeanDefinitionNames();
		log().info("list of spring beans ({})", beanNames.length);
		for (String beanName : beanNames ) {
			// Fetching each bean by name creates any lazy or prototype beans just to log their
			// classes.
			Object service = applicationContext.getBean( beanName );
			log().info("- beanName={}", beanName);
			log().info("-    class={}", service.getClass().getName());
			for (Class<?> clazz : service.getClass().getInterfaces()) {
				if (clazz.isInterface()) {
					log().info("         implements={}", clazz.getName());
				}
			}
			log().info("");
		}
	}

}
