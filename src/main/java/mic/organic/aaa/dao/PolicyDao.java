/*
 * Persistence contract for policies: a check that an id exists, plus lookups by permission id and
 * protected resource id.
 */
package mic.organic.aaa.dao;

import java.util.List;

import mic.organic.aaa.model.PolicyModel;
import mic.organic.core.Dao;

public interface PolicyDao extends Dao<PolicyModel> {

    boolean exist(int id);

    List<PolicyModel> findByPermission(int id);

    List<PolicyModel> findByProtectable(int id);

}
