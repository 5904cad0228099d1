package mic.organic.testng;

import mic.organic.core.OrganicSessionImpl;

/** 
 * A sample implementation of a user session object that is
 * bound (hence instantiated) with tests.
 */
public class SampleSessionImpl extends OrganicSessionImpl {
}
