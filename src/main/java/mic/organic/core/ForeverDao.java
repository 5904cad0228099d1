package mic.organic.core;

import java.util.List;

/**
 * A delete disables the model; purge removes it. findAll lists the enabled ones.
 */
public interface ForeverDao<T> extends CodeDao<T> {

	List<T> findAllDisabled();

	boolean purge(T model);
}
