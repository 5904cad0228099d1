package mic.organic.core;

/**
 * Checked exception of the Organic services. getMessage() reports text, which the constructors
 * set and GatewayException may fill directly.
 */
public class OrganicException extends Exception {

	protected String text;

	public OrganicException() {
		super();
	}

	public OrganicException(String text) {
		super(text);
		this.text = text;
	}

	public OrganicException(String text, Throwable cause) {
		super(text, cause);
		this.text = text;
	}

	public OrganicException(Throwable cause) {
		super(cause);
		this.text = cause.getMessage();
	}

	@Override
	public String getMessage() {
		return text;
	}
}
