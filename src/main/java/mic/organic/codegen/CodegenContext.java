package mic.organic.codegen;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a generator's pattern is rendered with.
 */
public class CodegenContext {
	private Map<String, Object> contextMap = new HashMap<String, Object>();

	public void add(String key, Object value) {
		contextMap.put(key, value);
	}

	public Map<String, Object> getContextMap() {
		return contextMap;
	}
}
