/*
 * JSON form of a role holding an id, a code and a label. It can be filled from a role model, and
 * toModel writes the same three values back into one.
 */
package mic.organic.json;

import javax.persistence.Basic;

import mic.organic.aaa.model.RoleModel;
import mic.organic.gateway.AbstractJson;

public class RoleJson extends AbstractJson {
	private String code;
	private String label;

	public RoleJson() {}
	public RoleJson(String code) {
		this();
		this.code = code;
	}
	/**
	 * The role must not be null; its id, code and label are read directly.
	 */
	public RoleJson(RoleModel role) {
		this();
		this.setId(role.getId());
		this.code = role.getCode();
		this.label = role.getLabel();
	}

	@Override
	public String getCode() {
		return code;
	}
	@Override
	public void setCode(String code) {
		this.code = code;
	}

	@Basic
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}

	public void toModel(RoleModel roleModel) {
		roleModel.setId(this.getId());
		roleModel.setCode(code);
		roleModel.setLabel(label);
	}
}
