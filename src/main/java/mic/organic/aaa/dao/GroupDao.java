/*
 * Persistence contract for group models that adds listing the groups tied to an account login.
 */
package mic.organic.aaa.dao;

import java.util.List;

import mic.organic.aaa.model.GroupModel;
import mic.organic.core.Dao;

public interface GroupDao extends Dao<GroupModel> {

    List<GroupModel> findByAccount(String login);

}
