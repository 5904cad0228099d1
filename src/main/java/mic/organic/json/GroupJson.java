/*
 * JSON form of a group holding an id and a code. It is built empty, from a code, or from a group
 * model, and toModel writes both values back into a model.
 */
package mic.organic.json;

import mic.organic.aaa.model.GroupModel;
import mic.organic.gateway.AbstractJson;

public class GroupJson extends AbstractJson {
	private String code;

	public GroupJson() {
	}
	public GroupJson(String code) {
		this();
		this.code = code;
	}
	public GroupJson(GroupModel group) {
		this();
		this.setId(group.getId());
		this.code = group.getCode();
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
	}

	public void toModel(GroupModel groupModel) {
		groupModel.setId(this.getId());
		groupModel.setCode(code);
	}
}
