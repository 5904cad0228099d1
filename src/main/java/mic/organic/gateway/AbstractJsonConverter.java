/*
 * Base converter between a Model and a Json bean. Its two-argument conversions throw a
 * RuntimeException on a null source and copy only the id, and subclasses call them first and then
 * copy their own fields. The one-argument forms pass a null destination, which each subclass shown
 * replaces with a new bean before calling super. silentCopy offers a reflective copy of matching
 * bean properties that logs failures as warnings instead of throwing them.
 */
package mic.organic.gateway;

import java.lang.reflect.InvocationTargetException;

import mic.organic.core.Model;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbstractJsonConverter<M extends Model, J extends Json> implements JsonConverter<M, J> {

	// --- logging ---

	private static Logger logger;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	// --- helper methods ---

	protected void silentCopy(M srcModel, J dstJson) {
		try {
			// PropertyUtils takes the destination first, so here the JSON receives the model's
			// values.
			PropertyUtils.copyProperties(dstJson, srcModel);
		} catch (IllegalAccessException e) {
			log().warn(e.getMessage());
		} catch (InvocationTargetException e) {
			log().warn(e.getMessage());
		} catch (NoSuchMethodException e) {
			log().warn(e.getMessage());
		}
	}

	protected void silentCopy(J srcJson, M dstModel) {
		try {
			PropertyUtils.copyProperties(dstModel, srcJson);
		} catch (IllegalAccessException e) {
			log().warn(e.getMessage());
		} catch (InvocationTargetException e) {
			log().warn(e.getMessage());
		} catch (NoSuchMethodException e) {
			log().warn(e.getMessage());
		}
	}

	// --- interface methods ---

	@Override
	public M jsonToModel(J src, M dst) {
		if (src == null) {
			throw new RuntimeException("nothing to convert, from is null");
		}

		dst.setId(src.getId());

		return dst;
	}

	@Override
	public J modelToJson(M src, J dst) {
		if (src == null) {
			throw new RuntimeException("nothing to convert, from is null");
		}

		dst.setId(src.getId());

		return dst;
	}

	// --- interface methods ---

	@Override
	public M jsonToModel(J src) {
		return jsonToModel(src, null);
	}

	@Override
	public J modelToJson(M src) {
		return modelToJson(src, null);
	}

}
