package mic.organic.core;

import java.util.List;

/**
 * Generic persistence operations of a model.
 */
public interface Dao<T> {

	T create(T model);

	T update(T model);

	boolean delete(T model);

	boolean delete(int id);

	T find(int id);

	List<T> findAll();

	T findByCode(String code);
}
