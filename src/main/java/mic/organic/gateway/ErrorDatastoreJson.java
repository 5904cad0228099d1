package mic.organic.gateway;

import org.apache.commons.lang.StringUtils;
import org.slf4j.LoggerFactory;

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

		// the stack trace stays in the server's log; the client gets the class and the message
		LoggerFactory.getLogger(ErrorDatastoreJson.class).warn(message, e);

		ErrorJson json = new ErrorJson(e.getClass().getName(), message);

		addItem(json);
	}

}
