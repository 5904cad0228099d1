package mic.organic.link;

import java.util.List;

import mic.organic.core.AbstractDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class LinkDaoImpl extends AbstractDao<LinkModel> implements LinkDao {
	private static Logger logger;

	@Override
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	public LinkDaoImpl() {
		super(LinkModel.class, "name");
	}

	@Override
	@Transactional(readOnly = true)
	public LinkModel findByName(String name) {
		return super.findBySmth(name);
	}

	@Override
	public List<LinkModel> findBySrc(int srcId) {
		// srcId is bound as a named parameter; the list is empty when that source has no links.
		return entityManager
				.createQuery("from LinkModel where src = :value")
				.setParameter("value", srcId)
				.getResultList();
	}

	@Override
	public List<LinkModel> findBySrcAndType(int srcId, int typeId) {
		// Both values are bound as named parameters; the list is empty when nothing matches. The
		// type is stored as text, so the type id is matched in its decimal form.
		return entityManager
				.createQuery("from LinkModel where src = :source and type = :linktype")
				.setParameter("source", srcId)
				.setParameter("linktype", String.valueOf(typeId))
				.getResultList();
	}
}
