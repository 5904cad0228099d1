/*
 * Converts policies between model and JSON form by running the base converter and then copying the
 * code; a null target is replaced by a new instance.
 */
package mic.organic.gateway;

import mic.organic.aaa.model.PolicyModel;
import mic.organic.json.PolicyJson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PolicyConverter extends AbstractJsonConverter<PolicyModel, PolicyJson> {
	private static Logger logger;

	@Override
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	@Override
	public PolicyModel jsonToModel(PolicyJson from, PolicyModel to) {
		// Creating the target here lets callers pass null and use the returned object.
		if (to == null) {
			to = new PolicyModel();
		}
		super.jsonToModel(from, to);
		to.setCode(from.getCode());
		return to;
	}

	@Override
	public PolicyJson modelToJson(PolicyModel from, PolicyJson to) {
		if (to == null) {
			to = new PolicyJson();
		}
		super.modelToJson(from, to);
		to.setCode(from.getCode());
		return to;
	}
}
