/*
 * Keeps account models in memory through the in-memory base DAO, which is set up to look entries
 * up by their "login" field. findByLogin is the only working finder. findByCode, findAllDisabled
 * and purge throw instead of answering, so callers must reach accounts by login.
 */
package mic.organic.aaa.inmem;

import java.util.List;

import mic.organic.aaa.dao.AccountDao;
import mic.organic.aaa.model.AccountModel;
import mic.organic.core.AbstractDaoInMem;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class AccountDaoInMem extends AbstractDaoInMem<AccountModel> implements AccountDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public AccountDaoInMem() {
        // "login" names the field that the inherited findBySmth compares against in findByLogin.
        super(AccountModel.class, "login");
    }

    @Transactional(readOnly = true)
    @Override
    public AccountModel findByLogin(String login) {
        // Read-only transaction; the match is made on the "login" field given to the constructor.
        return super.findBySmth(login);
    }

    @Override
    public AccountModel findByCode(String code) {
        // Throws commons-lang NotImplementedException, an unchecked exception, so callers fail at
        // runtime rather than at compile time.
        throw new NotImplementedException();
    }

    @Override
    public List<AccountModel> findAllDisabled() {
        // Disabled accounts can't be listed from this store; any call throws.
        throw new NotImplementedException();
    }

    /**
     * Purging always throws, so no account is ever removed through this method.
     */
    @Override
    public boolean purge(AccountModel model) {
        throw new NotImplementedException();
    }
}
