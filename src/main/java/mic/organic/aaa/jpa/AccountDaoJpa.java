/*
 * JPA repository for accounts on the base DAO for records that are kept rather than deleted; a
 * login lookup is answered by the inherited code lookup.
 */
package mic.organic.aaa.jpa;

import mic.organic.aaa.dao.AccountDao;
import mic.organic.aaa.model.AccountModel;
import mic.organic.core.AbstractForeverDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class AccountDaoJpa extends AbstractForeverDao<AccountModel> implements AccountDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public AccountDaoJpa() {
        super(AccountModel.class);
    }

    @Transactional(readOnly = true)
    @Override
    public AccountModel findByLogin(String login) {
    		// The login is matched as the account's code, so an account's login and code are the
    		// same value; GroupDaoJpa also matches a login against the account code.
    		return super.findByCode(login);
    }


}
