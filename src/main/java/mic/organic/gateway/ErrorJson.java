package mic.organic.gateway;

/**
 * An error handed to the client: the exception class, its message and its stack trace.
 */
public class ErrorJson extends AbstractJson {

	private String type;

	private String message;

	private String stack;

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

	public String getStack() {
		return stack;
	}

	public void setStack(String stack) {
		this.stack = stack;
	}
}
