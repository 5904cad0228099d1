package mic.organic.core;

import javax.persistence.MappedSuperclass;

/**
 * A model that is never deleted by a plain delete: it is disabled instead (see ForeverDao).
 */
@MappedSuperclass
public abstract class AbstractForeverModel extends AbstractCodeModel {

	private boolean disabled;

	public AbstractForeverModel(String code) {
		super(code);
	}

	public boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
