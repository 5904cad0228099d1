package mic.organic.gateway;

import org.apache.commons.lang.StringUtils;

/**
 * A data store for errors.
 */
public class ErrorDatastoreJson extends AbstractDatastoreJson<ErrorJson> {

	public ErrorDatastoreJson(Exception e) {
		super(IDENTIFIER, LABEL);

		String message = null;
		if (e != null) {
			message = e.getMessage();
		}
		if (StringUtils.isBlank(message)) {
			message = "no error message";
		}

		// this is the actual error
		setMessage(message);

		// the client gets the class and the message; the caller logs the stack trace

		addItem(new ErrorJson(e.getClass().getName(), message));
	}

}
