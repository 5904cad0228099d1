package mic.organic.core;

/**
 * Direct Client Access Service Pattern
 *
 * Example:
 *
 * <gateway name="dataConstructorService"
 * 		componentType="mic.search.gateway.DataConstructorGateway"
 * 		componentFactoryMethod="getService" />
 *
 */
public interface Service {

}
