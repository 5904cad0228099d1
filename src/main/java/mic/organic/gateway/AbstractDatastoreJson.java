/*
 * Base of a JSON store sent to a client. It names the property that identifies each item and the
 * one that labels it, holds the items, and carries an optional warning and message. addItem
 * appends to the list given at construction, or to a new empty one.
 */
package mic.organic.gateway;

import java.util.ArrayList;
import java.util.List;

/**
 * A store of items named by their identifier and label properties.
 */
public abstract class AbstractDatastoreJson<T extends Json> implements DatastoreJson<T> {

	private String identifier;

	private String label;

	private List<T> items;

	private String warning;

	private String message;

	public AbstractDatastoreJson(String identifier, String label) {
		this(identifier, label, new ArrayList<T>());
	}

	public AbstractDatastoreJson(String identifier, String label, List<T> items) {
		this.identifier = identifier;
		this.label = label;
		// The list is kept, not copied, so later changes by the caller show in the store.
		this.items = items;
	}

	public String getIdentifier() {
		return identifier;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public List<T> getItems() {
		return items;
	}

	@Override
	public void addItem(T aData) {
		items.add(aData);
	}

	@Override
	public String getWarning() {
		return warning;
	}

	@Override
	public void setWarning(String warning) {
		this.warning = warning;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}
}
