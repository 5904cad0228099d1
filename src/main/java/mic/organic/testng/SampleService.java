package mic.organic.testng;

import mic.organic.core.Service;

/** Sample service. */
public interface SampleService extends Service {

    /** Service name. */
    String SERVICE_NAME = "sampleService";

}
