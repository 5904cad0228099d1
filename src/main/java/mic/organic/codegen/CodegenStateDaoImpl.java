/*
 * JPA repository for generator state models built on the shared AbstractDao, whose entity manager
 * and lookup it uses; findByCode runs read-only and delegates to the inherited findBySmth.
 */
package mic.organic.codegen;

import java.util.List;

import mic.organic.core.AbstractDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class CodegenStateDaoImpl extends AbstractDao<CodegenStateModel> implements CodegenStateDao {
	private static Logger logger;

	@Override
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}

	/**
	 * Gives the base class the entity type and the name "code".
	 */
	public CodegenStateDaoImpl() {
		super(CodegenStateModel.class, "code");
	}

	@Override
	@Transactional(readOnly = true)
	public CodegenStateModel findByCode(String code) {
		return super.findBySmth(code);
	}

	public List<CodegenStateModel> findBySmthElse(String smth) {
		List<CodegenStateModel> list = entityManager.createQuery("from CodegenStateModel where smth = :smth")
				.setParameter("smth", smth)
				.getResultList();
		return list;
	}
}
