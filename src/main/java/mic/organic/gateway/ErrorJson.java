package mic.organic.gateway;

/**
 * An error handed to the client: the exception class and its message.
 */
public class ErrorJson extends AbstractJson {

	private String type;

	private String message;

	public ErrorJson() {
	}

	public ErrorJson(String type, String message) {
		this.type = type;
		this.message = message;
	}

	public String getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}
}
