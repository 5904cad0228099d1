package mic.organic.core;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * A model with a code, stored in column code.
 */
@MappedSuperclass
public abstract class AbstractCodeModel extends AbstractModel {

	private String code;

	public AbstractCodeModel(String code) {
		super();
		this.code = code;
	}

	@Column(name = "code")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
