/*
 * Persistence contract for account models that adds a lookup by login.
 */
package mic.organic.aaa.dao;

import mic.organic.aaa.model.AccountModel;
import mic.organic.core.ForeverDao;

public interface AccountDao extends ForeverDao<AccountModel> {

    AccountModel findByLogin(String login);

}
