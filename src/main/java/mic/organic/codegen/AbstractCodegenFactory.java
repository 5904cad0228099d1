/*
 * Gives factory subclasses a logger named after their concrete class, created on first use.
 */
package mic.organic.codegen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractCodegenFactory implements CodegenFactory {
	private Logger logger;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}
}
