package mic.organic.gateway;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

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

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		PrintWriter writer = new PrintWriter(outputStream);
		e.printStackTrace(writer);
		writer.close();

		ErrorJson json = new ErrorJson(e.getClass().getName(), message);
		json.setStack(outputStream.toString());

		addItem(json);
	}

}
