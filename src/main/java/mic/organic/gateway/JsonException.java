/*
 * Turns a persistence or validation failure into an error code and a message for a JSON client.
 * The Exception constructors classify the cause through initJsonException. The String constructor
 * only stores the message and leaves the code null. getMessage and toString return the stored
 * message, or a fixed text when it is blank.
 */
package mic.organic.gateway;

import java.sql.BatchUpdateException;

import javax.persistence.RollbackException;
import javax.validation.ConstraintViolation;

import org.apache.commons.lang.StringUtils;
import org.hibernate.exception.ConstraintViolationException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.transaction.TransactionSystemException;

public class JsonException extends GatewayException {

	// --- string constants ---

	protected static final String UNKNOWN_EXCEPTION_MESSAGE = "Unknown exception message";

	// --- helper methods ---

	/**
	 * Human-friendly version of the message.
	 */
	@Override
	public String toString() {
		return this.getMessage();
	}

	// --- variables ---

	private JsonError ec;

	private String em;

	// --- constructors ---

	public JsonException(Exception e, Json newJson) {
		this.initJsonException(e, newJson);
	}

	public JsonException(Exception cause) {
		this(cause, null);
	}

	public JsonException(String text) {
		// The no-argument GatewayException constructor runs first, then only em is set.
		super();
		this.em = text;
	}

	// --- helper methods ---

	private void initJsonException(Exception e, Json newJson) {

		if (newJson == null) {
			newJson = new ErrorJson();
		}

		// For a Spring data integrity failure whose chain runs through a Hibernate
		// ConstraintViolationException to a BatchUpdateException, the next chained SQL exception's
		// message is appended after an HTML break. Without that chain only the fixed text remains.
		if (e instanceof DataIntegrityViolationException) {
			String message = "Error: data integrity violation";

			if (e.getCause() instanceof ConstraintViolationException) {
				ConstraintViolationException ee = (ConstraintViolationException) e.getCause();

				if (ee.getCause() instanceof BatchUpdateException) {
					BatchUpdateException e2 = (BatchUpdateException) ee.getCause();
					if (e2.getNextException() != null) {
						message += ":<br/>" + e2.getNextException().getMessage();
					}
				}
			}
			setEc(JsonError.DataIntegrityViolation);
			setEm(message);
		} else if (e instanceof TransactionSystemException) {
			if (e.getCause() instanceof RollbackException) {
				if (e.getCause().getCause() instanceof javax.validation.ConstraintViolationException) {
					javax.validation.ConstraintViolationException ee = (javax.validation.ConstraintViolationException) e
							.getCause().getCause();
					String message = "Validation: ";
					// Each violated property path is followed by an HTML break; violations on code
					// and name give "Validation: code<br/>name<br/>", in the set's iteration
					// order.
					for (ConstraintViolation<?> violation : ee.getConstraintViolations()) {
						message += violation.getPropertyPath().toString() + "<br/>";
					}
					setEc(JsonError.DuplicatedField);
					setEm(message);
				}
			}
		}
		// any other failure, a transaction one included, is a generic error with its own message
		if (getEc() == null) {
			setEc(JsonError.Generic);
			setEm(e.getMessage());
		}
	}

	// --- struts methods ---

	@Override
	public String getMessage() {
		return StringUtils.isNotBlank(this.em) ? this.em : UNKNOWN_EXCEPTION_MESSAGE;
	}

	public JsonError getEc() {
		return this.ec;
	}

	public void setEc(JsonError ec) {
		this.ec = ec;
	}

	public String getEm() {
		return this.em;
	}

	public void setEm(String em) {
		this.em = em;
	}

}
