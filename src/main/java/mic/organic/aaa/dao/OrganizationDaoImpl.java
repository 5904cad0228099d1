/*
 * Spring repository for organization models on the code-keyed base DAO; apart from the entity
 * class and logger, it only answers the per-account organization query.
 */
package mic.organic.aaa.dao;

import java.util.ArrayList;
import java.util.Collection;

import mic.organic.aaa.model.OrganizationModel;
import mic.organic.core.AbstractCodeDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class OrganizationDaoImpl extends AbstractCodeDao<OrganizationModel> implements OrganizationDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public OrganizationDaoImpl() {
        super(OrganizationModel.class);
    }

	@Override
	public Collection<OrganizationModel> findByAccount(String remoteUser) {
		// The user name is ignored and a new, empty, modifiable list is returned, so every
		// account, null included, gets no organizations here.
		return new ArrayList<>();
	}
}
