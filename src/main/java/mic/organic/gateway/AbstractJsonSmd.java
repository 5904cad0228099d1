/*
 * Base for Struts JSON actions that keeps request input (oid, code, gzip) and response output
 * (json, model, store) as bean properties. datastore fills store from the subclass's findAll and
 * turns any exception into an ErrorDatastoreJson, so the action still returns success. detail
 * fills json from find using the parsed oid.
 */
package mic.organic.gateway;

import mic.organic.core.Model;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractJsonSmd<T extends Json> implements JsonSmd<T> {

	// --- logging ---

	private static Logger logger;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	// --- input/output parameters ---

	private Integer oid;

	protected T json;

	protected String code;

	protected Model model;

	private DatastoreJson<? extends Json> store;

	private boolean gzip;

	// --- struts methods ---

	public Integer getOid() {
		return this.oid;
	}

	public void setOid(String oid) {
		try {
			// A non-numeric oid is logged and ignored, which leaves the earlier value, or null on
			// a fresh instance.
			this.oid = new Integer(oid);
		} catch (NumberFormatException e) {
			log().warn(e.getMessage());
		}
	}

	public T getJson() {
		return this.json;
	}

	public Model getModel() {
		return this.model;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean getGzip() {
		return this.gzip;
	}

	public void setGzip(boolean gzip) {
		this.gzip = gzip;
	}

	public DatastoreJson<? extends Json> getStore() {
		return this.store;
	}

	protected void setStore(DatastoreJson<? extends Json> datastore) {
		this.store = datastore;
	}

	// --- interface methods ---

	@Override
	public String datastore() {
		DatastoreJson<? extends Json> datastore = null;
		try {
			datastore = this.findAll();
		} catch (Exception e) {
			// The stack trace goes only to the log; the client receives the error store instead.
			log().info(e.getMessage(), e);
			datastore = new ErrorDatastoreJson(e);
		}
		setStore(datastore);
		return "success";
	}

	@Override
	public String detail() {
		this.json = this.find(getOid());
		return "success";
	}
}
