package mic.organic.core;

/**
 * A persistent model identified by an int id; 0 means not yet stored.
 */
public interface Model {

	int getId();

	void setId(int id);
}
