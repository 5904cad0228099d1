/*
 * Converts roles between model and JSON after the base converter runs. The code goes both ways,
 * but the label only goes from model to JSON, so converting JSON into an existing model keeps that
 * model's label.
 */
package mic.organic.gateway;

import mic.organic.aaa.model.RoleModel;
import mic.organic.json.RoleJson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RoleConverter extends AbstractJsonConverter<RoleModel, RoleJson> {
	private static Logger logger;

	@Override
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	@Override
	public RoleModel jsonToModel(RoleJson from, RoleModel to) {
		// A null target yields a new model.
		if (to == null) {
			to = new RoleModel();
		}
		super.jsonToModel(from, to);
		to.setCode(from.getCode());
		return to;
	}

	@Override
	public RoleJson modelToJson(RoleModel from, RoleJson to) {
		if (to == null) {
			to = new RoleJson();
		}
		super.modelToJson(from, to);
		to.setCode(from.getCode());
		to.setLabel(from.getLabel());
		return to;
	}
}
