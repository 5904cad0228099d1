/*
 * Soft-delete DAO. delete flags the model disabled and stores it through update, and purge hands
 * the model to the real removal in AbstractDao. The list queries split stored models by that flag.
 */
package mic.organic.core;

import java.util.List;

/**
 * A delete disables the model, purge removes it; findAll lists only the enabled models.
 */
public abstract class AbstractForeverDao<T extends AbstractForeverModel> extends AbstractCodeDao<T> implements ForeverDao<T> {

	public AbstractForeverDao(Class<T> modelClass) {
		super(modelClass);
	}

	@Override
	public boolean delete(T model) {
		model.setDisabled(true);
		update(model);
		return true;
	}

	@Override
	public boolean purge(T model) {
		return super.delete(model);
	}

	@Override
	public List<T> findAll() {
		return findByDisabled(false);
	}

	@Override
	public List<T> findAllDisabled() {
		return findByDisabled(true);
	}

	/**
	 * find and findByCode are not filtered, so they still return disabled models.
	 */
	private List<T> findByDisabled(boolean disabled) {
		return entityManager
				.createQuery("from " + getModelClass().getSimpleName() + " where disabled = :disabled", getModelClass())
				.setParameter("disabled", disabled).getResultList();
	}
}
