/*
 * JPA repository for groups on the code-keyed base DAO; it adds a JPQL join that finds the groups
 * an account belongs to, keyed by the account's code.
 */
package mic.organic.aaa.jpa;

import java.util.List;

import mic.organic.aaa.dao.GroupDao;
import mic.organic.aaa.model.GroupModel;
import mic.organic.core.AbstractCodeDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class GroupDaoJpa extends AbstractCodeDao<GroupModel> implements GroupDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public GroupDaoJpa() {
        super(GroupModel.class);
    }

    @Override
    public List<GroupModel> findByAccount(String login) {
    	// Inner join over each group's accountList keeps only groups having an account whose code
    	// equals the login; with no match, the result list is empty.
    	return entityManager.createQuery("select g from GroupModel g join g.accountList a where a.code = :login", GroupModel.class)
    			.setParameter("login", login).getResultList();
    }

}
