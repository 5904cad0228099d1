package mic.organic.core;

/**
 * Persistence of models identified by a code.
 */
public interface CodeDao<T> extends Dao<T> {

}
