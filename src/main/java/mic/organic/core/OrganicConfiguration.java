/*
 * Holds the class name of the per-session object and builds one by reflection. The named class
 * needs a public no-argument constructor and must be an OrganicSessionImpl, or the cast throws
 * ClassCastException.
 */
package mic.organic.core;

/**
 * Organic settings; creates the per-HTTP-session object from sessionClassName.
 */
public class OrganicConfiguration {

	private String sessionClassName = "mic.organic.core.OrganicSessionImpl";

	public String getSessionClassName() {
		return sessionClassName;
	}

	public void setSessionClassName(String sessionClassName) {
		this.sessionClassName = sessionClassName;
	}

	public OrganicSessionImpl<?> createSession() throws ReflectiveOperationException {
		return (OrganicSessionImpl<?>) Class.forName(sessionClassName).newInstance();
	}
}
