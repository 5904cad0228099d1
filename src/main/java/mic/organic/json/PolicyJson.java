/*
 * JSON form of a policy: id and code plus the id of its resource, copied from a PolicyModel by
 * fromModel.
 */
package mic.organic.json;

import mic.organic.aaa.model.PolicyModel;
import mic.organic.gateway.AbstractJson;

public class PolicyJson extends AbstractJson {
	private int resourceId;

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * Copies id, code and resource id from the model.
	 */
	public void fromModel(PolicyModel model) {
		setId(model.getId());
		setCode(model.getCode());
		resourceId = model.getResourceId();
	}
}
