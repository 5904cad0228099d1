package mic.organic.xmx;

/**
 * 
 * root type for all model elements
 * 
 */
public interface Xmx {

	/**
	 * id is a global unique identifier of the Xmx object.
	 */
	String getId();

	/**
	 * For AbstractXmx, the unmarshal listener sets this for children. The root keeps null.
	 */
	Xmx getParent();

	boolean isValid ();

}
