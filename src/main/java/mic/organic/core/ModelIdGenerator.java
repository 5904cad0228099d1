package mic.organic.core;

import java.io.Serializable;

import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IncrementGenerator;

/**
 * Keeps an id that the model set itself (PolicyModel derives its id), else takes the next one.
 */
public class ModelIdGenerator extends IncrementGenerator {

	@Override
	public synchronized Serializable generate(SessionImplementor session, Object object) {
		int id = ((Model) object).getId();
		return id != 0 ? Integer.valueOf(id) : super.generate(session, object);
	}
}
