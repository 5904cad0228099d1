/*
 * Spring repository for property models on the generic base DAO; the key lookup goes through the
 * inherited findBySmth, which is set up for the "key" field by the constructor.
 */
package mic.organic.aaa.dao;

import mic.organic.aaa.model.OrganicPropertyModel;
import mic.organic.core.AbstractDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class OrganicPropertyDaoImpl extends AbstractDao<OrganicPropertyModel> implements OrganicPropertyDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public OrganicPropertyDaoImpl() {
        // "key" is the field name that the inherited single-argument findBySmth used by findByKey
        // works against.
        super(OrganicPropertyModel.class, "key");
    }

    /**
     * Runs in a read-only transaction, so this lookup is marked as not writing.
     */
    @Transactional(readOnly = true)
    @Override
    public OrganicPropertyModel findByKey(String name) {
        return super.findBySmth(name);
    }
}
