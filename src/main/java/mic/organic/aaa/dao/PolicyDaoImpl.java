/*
 * Spring repository for policies; it answers the existence check and the two filtered lookups with
 * JPQL run directly on the inherited entity manager.
 */
package mic.organic.aaa.dao;

import java.util.List;

import mic.organic.aaa.model.PolicyModel;
import mic.organic.core.AbstractDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class PolicyDaoImpl extends AbstractDao<PolicyModel> implements PolicyDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public PolicyDaoImpl() {
        // Null is passed for the lookup field, so policy searches rely on the explicit queries
        // below rather than an inherited keyed finder.
        super(PolicyModel.class, null);
    }

    @Override
    @Transactional(readOnly = true)
    public boolean exist(int id) {
        // Fetches every policy with this id and reports true when the list is non-empty, for
        // example one row gives true and none gives false.
        List<PolicyModel> list = entityManager.createQuery("from PolicyModel where id=:id").setParameter("id", id).getResultList();
        return list.size() > 0;
    }

    @Override
    public List<PolicyModel> findByPermission(int id) {
        // Follows the permission association and matches on its id, so this returns an empty list
        // when no policy points at that permission.
        return entityManager.createQuery("from PolicyModel where permission.id=:id").setParameter("id", id).getResultList();
    }

    @Override
    public List<PolicyModel> findByProtectable(int id) {
        // Compares the id with the policy's resourceId property, which is how a policy names what
        // it protects.
        return entityManager.createQuery("from PolicyModel where resourceId=:id").setParameter("id", id).getResultList();
    }

}
