package mic.organic.core;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.springframework.transaction.annotation.Transactional;

/**
 * JPA implementation of Dao. The field named in the constructor is the one findBySmth matches.
 * create and update join a running transaction, or run in their own, as at startup.
 */
public abstract class AbstractDao<T extends Model> implements Dao<T> {

	@PersistenceContext
	protected EntityManager entityManager;

	private final Class<T> modelClass;

	private final String field;

	public AbstractDao(Class<T> modelClass, String field) {
		this.modelClass = modelClass;
		this.field = field;
	}

	protected abstract Logger log();

	@Override
	@Transactional
	public T create(T model) {
		// A model that set its own id is not new to JPA's eyes, so it is stored through merge.
		if (model.getId() != 0) {
			return entityManager.merge(model);
		}
		entityManager.persist(model);
		return model;
	}

	@Override
	@Transactional
	public T update(T model) {
		return entityManager.merge(model);
	}

	@Override
	public boolean delete(T model) {
		entityManager.remove(entityManager.contains(model) ? model : entityManager.merge(model));
		return true;
	}

	@Override
	public boolean delete(int id) {
		T model = find(id);
		return model != null && delete(model);
	}

	@Override
	public T find(int id) {
		return entityManager.find(modelClass, id);
	}

	@Override
	public List<T> findAll() {
		return entityManager.createQuery("from " + modelClass.getSimpleName(), modelClass).getResultList();
	}

	@Override
	public T findByCode(String code) {
		return findBySmth("code", code);
	}

	protected T findBySmth(Object value) {
		return findBySmth(field, value);
	}

	/**
	 * The first model whose field equals value, or null.
	 */
	protected T findBySmth(String fieldName, Object value) {
		List<T> list = entityManager
				.createQuery("from " + modelClass.getSimpleName() + " where " + fieldName + " = :value", modelClass)
				.setParameter("value", value).setMaxResults(1).getResultList();
		log().debug("{}.{}={}: {} found", modelClass.getSimpleName(), fieldName, value, list.size());
		return list.isEmpty() ? null : list.get(0);
	}

	protected Class<T> getModelClass() {
		return modelClass;
	}
}
