/*
 * JPA entity in table azact for an action identified by its inherited code, with a required label
 * and an optional description. The three-, two- and one-argument constructors chain into one
 * another.
 */
package mic.organic.aaa.model;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.Table;

import mic.organic.core.AbstractCodeModel;

@Entity
@Table(name = "azact")
public class ActionModel extends AbstractCodeModel {

	private static final String[] permissionExcludes = { "XXX" };

	private String label;
	private String description;

	@Deprecated
	public ActionModel() {
		super(null);
		setExcludes(permissionExcludes);
	}

    public ActionModel(final String code, final String label, final String description) {
      super(code);
		  // A null label falls back to the code; for example, new ActionModel("read", null) gets
		  // the label "read".
		  this.label = label == null ? code : label;
		  this.description = description;
	}

	public ActionModel(final String code, final String label) {
		this(code, label, null);
	}

	public ActionModel(final String code) {
		this(code, code);
	}

	@Basic(optional = false)
	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		label = value;
	}

	@Basic
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
