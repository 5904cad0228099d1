/*
 * Contract for a JSON endpoint: CRUD over one Json type plus the Struts actions datastore and
 * detail.
 */
package mic.organic.gateway;

public interface JsonSmd<T extends Json> {

	public T persist(T json) throws JsonException;

	public Boolean[] remove(int[] structure) throws JsonException;

	public T find(int id);

	public DatastoreJson<T> findAll();

	public String datastore();

	public String detail();

}
