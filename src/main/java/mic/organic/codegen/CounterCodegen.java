/*
 * Generator handing out consecutive Long codes, whose saved state is the next value as a decimal
 * string.
 */
package mic.organic.codegen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CounterCodegen extends AbstractCodegen {

	private static Logger logger;
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}

	private Long beginIndex = 1L;
	private Long counter = -1L;

	@Override
	public void configure(CodegenStateModel codeGeneratorState) {
		setCodeGeneratorState(codeGeneratorState);
		// Factory arguments must not be null; "beginIndex=100" sets both the start and the counter
		// to 100, and unknown entries are only logged.
		String[] params = codeGeneratorState.getFactoryArgs().split(",");
		for (String param : params) {
			if (param.startsWith("class=")) {
				// handled by the factory
			} else if (param.startsWith("beginIndex=")) {
				beginIndex = new Long(param.substring(11));
			} else {
				log().warn("unknown param '{}'", param);
			}
		}
		counter = beginIndex;
	}

	@Override
	public String saveState() {
		return String.valueOf(counter);
	}

	@Override
	public void restoreState(CodegenStateModel codeGeneratorState) {
		configure(codeGeneratorState);
		// The saved state overrides the start, so state "105" makes the next code 105; a null or
		// non-numeric state throws.
		counter = new Long(codeGeneratorState.getState());
	}

	public Long getBeginIndex() {
		return beginIndex;
	}

	public void setBeginIndex(Long beginIndex) {
		this.beginIndex = beginIndex;
	}

	@Override
	public synchronized Object generateCode() {
		Long code = counter;
		counter++;
		return code;
	}
}
