/*
 * Keeps role models in memory through the in-memory base DAO, with lookups by code handled by the
 * inherited findBySmth on the "code" field.
 */
package mic.organic.aaa.inmem;

import mic.organic.aaa.dao.RoleDao;
import mic.organic.aaa.model.RoleModel;
import mic.organic.core.AbstractDaoInMem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class RoleDaoInMem extends AbstractDaoInMem<RoleModel> implements RoleDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public RoleDaoInMem() {
        // "code" tells the base class which field findByCode matches against.
        super(RoleModel.class, "code");
    }

    @Transactional(readOnly = true)
    @Override
    public RoleModel findByCode(String name) {
        // Runs read-only; the parameter holds the code value to match.
        return super.findBySmth(name);
    }

}
