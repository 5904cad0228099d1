/*
 * Persistence contract for address models, adding nothing to the generic operations.
 */
package mic.organic.aaa.dao;

import mic.organic.aaa.model.AddressModel;
import mic.organic.core.Dao;

public interface AddressDao extends Dao<AddressModel> {

}
