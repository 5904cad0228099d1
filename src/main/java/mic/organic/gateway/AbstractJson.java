package mic.organic.gateway;

/**
 * Base of the JSON value-objects: an id and a code.
 */
public abstract class AbstractJson implements Json {

	private int id;

	private String code;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
