package mic.organic.gateway;

/**
 * <p>
 * Marker interface to mark value-objects that can be converted into JSON.
 * </p>
 */
public interface Json {

	/**
	 * Returns the identifier of this value-object.
	 * 
	 * @return the <code>id</code> field
	 */
	public int getId();

	public void setId(int id);

}
