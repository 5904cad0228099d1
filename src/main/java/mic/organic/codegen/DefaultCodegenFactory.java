package mic.organic.codegen;

import mic.organic.core.OrganicException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultCodegenFactory extends AbstractCodegenFactory {
	private static Logger logger;

	@Override
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}

	@Override
	public Codegen createCodegen(CodegenStateModel codeGeneratorState) throws OrganicException {
		String className = null;
		// factoryArgs must not be null. If "class=" appears more than once, the last entry wins.
		String[] params = codeGeneratorState.getFactoryArgs().split(",");
		for (String param : params) {
			if (param.startsWith("class=")) {
				className = param.substring(6);
			}

		}
		// With no "class=" entry, there is no generator to create. The generator needs a public
		// no-argument constructor, and it is returned unconfigured for the caller to set up.
		if (className == null) {
			throw new OrganicException("no class= in factory args: " + codeGeneratorState.getFactoryArgs());
		}
		try {
			Class<Codegen> generatorClass = (Class<Codegen>) Class.forName(className);
			return generatorClass.newInstance();
		} catch (ClassNotFoundException e) {
			log().warn(e.getMessage());
			throw new OrganicException(e);
		} catch (InstantiationException e) {
			log().warn(e.getMessage());
			throw new OrganicException(e);
		} catch (IllegalAccessException e) {
			log().warn(e.getMessage());
			throw new OrganicException(e);
		}
	}
}
