/*
 * Wraps a Struts2 action invocation so that the action runs first and the JPA entity manager is
 * then flushed, with the whole intercept call marked Spring @Transactional. The action's result
 * string is returned unchanged once the flush succeeds. A flush failure is logged and rethrown, so
 * the caller sees it.
 */
package mic.organic.web.struts2;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * runs the action inside a transaction and flushes the entity manager afterwards
 */
@Service(TransactionalInterceptor.SERVICE_NAME)
public class TransactionalInterceptor implements Interceptor {

  private static Logger logger;
  protected Logger log() {
    if (logger == null) {
      logger = LoggerFactory.getLogger(getClass());
    }
    return logger;
  }

  public static final String SERVICE_NAME = "transactionalSessionInterceptor";

  @PersistenceContext
  private EntityManager entityManager;

	public void init() {
	}

	public void destroy() {
	}

  @Transactional
  public String intercept(ActionInvocation invocation) throws Exception {

  	// The action and the rest of the interceptor stack run first, so any entity changes they made
  	// are pending when the flush below runs.
  	String result = invocation.invoke();
  	
    log().debug("----------------------------------------------------------- EM FLUSH BEGIN");
    // No flush happens when no entity manager was injected.
    if (entityManager != null) {
    	try {
    		entityManager.flush();
    	} catch (Exception e) {
        log().debug("----------------------------------------------------------- EM FLUSH EXCEPTION");
    		log().error(e.getMessage());
    		throw e;
    	} finally {
        log().debug("----------------------------------------------------------- EM FLUSH END");
    	}
    }
		return result;
  }
  
}
