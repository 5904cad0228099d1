/*
 * Gateway-level OrganicException. The String and no-argument constructors set the inherited text
 * field directly, the latter to a fixed default.
 */
package mic.organic.gateway;

import mic.organic.core.OrganicException;

public class GatewayException extends OrganicException {

	// --- constructors ---

	public GatewayException(String text, Throwable cause) {
		super(text, cause);
	}

	public GatewayException(Throwable cause) {
		// A null cause throws NullPointerException here.
		super(cause.getMessage(), cause);
	}

	public GatewayException(String text) {
		super();
		this.text = text;
	}

	public GatewayException() {
		super();
		this.text = "Unknown exception message";
	}

}
