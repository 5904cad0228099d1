package mic.organic.core;

/**
 * Dao of models looked up by their code.
 */
public abstract class AbstractCodeDao<T extends AbstractCodeModel> extends AbstractDao<T> implements CodeDao<T> {

	public AbstractCodeDao(Class<T> modelClass) {
		super(modelClass, "code");
	}
}
