package mic.organic.gateway;

import mic.organic.core.Model;

public interface JsonConverter<M extends Model, J extends Json> {

	/**
	 * Copy properties of the JSON bean onto the model bean.
	 * 
	 * @param src
	 *            the JSON bean
	 * @param dst
	 *            the model bean
	 */
	M jsonToModel(J src, M dst);

	/**
	 * Copy properties of the model bean onto the JSON bean.
	 * 
	 * @param src
	 *            the model bean
	 * @param dst
	 *            the JSON bean
	 */
	J modelToJson(M src, J dst);

	/**
	 * Copy properties of the JSON bean onto a new model bean.
	 * 
	 * @param src
	 *            the JSON bean
	 */
	M jsonToModel(J src);

	/**
	 * Copy properties of the model bean onto a new JSON bean.
	 * 
	 * @param src
	 *            the model bean
	 */
	J modelToJson(M src);

}
