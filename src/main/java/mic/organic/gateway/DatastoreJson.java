package mic.organic.gateway;

import java.util.List;

/**
 * <p>
 * A data structure to deliver a sequence of <code>T</code> objects (that implement the <code>Json</code> marker
 * interface) to the client.
 * </p>
 */
public interface DatastoreJson<T extends Json> {

	static final String IDENTIFIER = "id";

	static final String LABEL = "label";

	static final String NAME = "name";

	public String getLabel();

	public List<T> getItems();

	public void addItem(T aData);

	/**
	 * A string to attach a warning message (soft-errors, such as non-validated fields) coming from the server to the
	 * client.
	 */
	public String getWarning();

	public void setWarning(String warning);

	public String getMessage();

	public void setMessage(String message);
	
}
