/*
 * Maps GroupModel and GroupJson by copying the code on top of the base class's id copy, and
 * creates the destination when it is null. A null source still fails in the base class with a
 * RuntimeException.
 */
package mic.organic.gateway;

import mic.organic.aaa.model.GroupModel;
import mic.organic.json.GroupJson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GroupConverter extends AbstractJsonConverter<GroupModel, GroupJson> {

	// --- logging ---

	private static Logger logger;

	@Override
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	// --- interface methods ---

	@Override
	public GroupModel jsonToModel(GroupJson from, GroupModel to) {
		if (to == null) {
			to = new GroupModel();
		}
		super.jsonToModel(from, to);
		// Only id and code are mapped in either direction.
		to.setCode(from.getCode());
		return to;
	}

	@Override
	public GroupJson modelToJson(GroupModel from, GroupJson to) {
		if (to == null) {
			to = new GroupJson();
		}
		super.modelToJson(from, to);
		to.setCode(from.getCode());
		return to;
	}

}
