/*
 * Empty abstract base for XmxRegistry implementations; it adds no behaviour.
 */
package mic.organic.xmx;

public abstract class AbstractXmxRegistry implements XmxRegistry {

}
