/*
 * Concrete datastore of JSON items, built from a given list, from a new empty list, or from an
 * array added item by item.
 */
package mic.organic.gateway;

import java.util.ArrayList;
import java.util.List;

public class DefaultDatastoreJson<T extends Json> extends AbstractDatastoreJson<T> {

	public DefaultDatastoreJson(String id, String name, List<T> data) {
		super(id, name, data);
	}

	public DefaultDatastoreJson(String id, String name) {
		super(id, name, new ArrayList<T>());
	}

	public DefaultDatastoreJson(List<T> data) {
		// Falls back to the interface keys "id" and "label".
		this(IDENTIFIER, LABEL, data);
	}

	@Deprecated
	public DefaultDatastoreJson(T[] data) {
		super("", "");
		for (T t : data) {
			addItem(t);
		}
	}

}
