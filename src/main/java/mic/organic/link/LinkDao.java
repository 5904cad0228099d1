/*
 * Adds lookups by name, by source id, and by source plus type id.
 */
package mic.organic.link;

import java.util.List;

import mic.organic.core.Dao;

public interface LinkDao extends Dao<LinkModel> {
	LinkModel findByName(String name);

	List<LinkModel> findBySrc(int srcId);

	List<LinkModel> findBySrcAndType(int srcId, int typeId);
}
