/*
 * Base for Struts actions that expose a JSON datastore and a gzip flag to the result. execute only
 * reports SUCCESS, so subclasses must fill the store themselves.
 */
package mic.organic.web.struts2;

import com.opensymphony.xwork2.Action;

import mic.organic.gateway.DatastoreJson;
import mic.organic.gateway.Json;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * base datastore action
 *
 */
public abstract class AbstractDatastoreAction implements Action {
    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    @Deprecated
    public static final String DEFAULT_DATASTORE_TITLE = "title";
    private DatastoreJson<? extends Json> store;
    private boolean gzip;

    public DatastoreJson<? extends Json> getStore() {
        return store;
    }

    /**
     * Protected, so only subclasses set the store, while the public getter lets the result read
     * it.
     */
    protected void setStore(DatastoreJson<? extends Json> store) {
        this.store = store;
    }

    public boolean getGzip() {
        return gzip;
    }

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    @Override
    public String execute() throws Exception {
        return SUCCESS;
    }
}
