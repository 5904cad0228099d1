/*
 * Data access for generator state models, adding lookup by unique code.
 */
package mic.organic.codegen;

import mic.organic.core.Dao;

public interface CodegenStateDao extends Dao<CodegenStateModel> {
	public CodegenStateModel findByCode(String code);
}
