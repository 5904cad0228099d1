/*
 * JPA repository for roles that relies entirely on the code-keyed base DAO, supplying only the
 * entity class and a logger.
 */
package mic.organic.aaa.jpa;

import mic.organic.aaa.dao.RoleDao;
import mic.organic.aaa.model.RoleModel;
import mic.organic.core.AbstractCodeDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class RoleDaoJpa extends AbstractCodeDao<RoleModel> implements RoleDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            // Created once on first use and kept in a static field for every instance.
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public RoleDaoJpa() {
        super(RoleModel.class);
    }
}
