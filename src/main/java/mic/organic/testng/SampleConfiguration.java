package mic.organic.testng;

import mic.organic.core.OrganicConfiguration;

/**
 * A sample configuration subclass for tests.
 */
public class SampleConfiguration extends OrganicConfiguration {

    /** Default constructor. */
    public SampleConfiguration() {
        // The class is named by a string, so renaming SampleSessionImpl will not be caught at
        // compile time.
        setSessionClassName("mic.organic.testng.SampleSessionImpl");
    }
    
}
