package mic.organic.core;

/**
 * Contract for objects identified by a single int id.
 */
public interface Resource {
	/** get id of this resource */
	int getId();
}
