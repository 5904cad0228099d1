package mic.organic.core;

import java.io.Serializable;

import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.SequenceGenerator;

/**
 * Keeps an id that the model set itself (PolicyModel derives its id), else takes the next value of
 * the database sequence, so several contexts over one database never hand out the same id.
 */
public class ModelIdGenerator extends SequenceGenerator {

	@Override
	public Serializable generate(SessionImplementor session, Object object) {
		int id = ((Model) object).getId();
		return id != 0 ? Integer.valueOf(id) : super.generate(session, object);
	}
}
