/*
 * Persistence contract for action models, adding nothing to the generic operations.
 */
package mic.organic.aaa.dao;

import mic.organic.aaa.model.ActionModel;
import mic.organic.core.Dao;

public interface ActionDao extends Dao<ActionModel> {

}
