package mic.organic.gateway;

import mic.organic.core.Model;

public interface JsonModelBridge<T extends Model> {

	/**
	 * Copy all (common) fields values from this bean to the destination bean passed as argument.
	 * 
	 * @param model
	 *            the to bean
	 */
	public void toModel(T model);

	/**
	 * Copy all (common) fields values from the source bean passed as argument to this bean.
	 * 
	 * @param model
	 *            the source bean
	 */
	public void fromModel(T model);

}
