/*
 * HSQLDialect subclass that maps JDBC BIT columns to integer.
 */
package mic.organic.util;

import java.sql.Types;

import org.hibernate.dialect.HSQLDialect;

/**
 * A patch for a bug of hibernate/hsqldb.
 *
 */
public class HsqlDialect_HHH_1598 extends HSQLDialect {

  /**
   * Constructor.
   */
  public HsqlDialect_HHH_1598() {
    super();

    registerColumnType(Types.BIT, "integer");

    // Reads the mapping back and fails construction if it did not take effect.
    if (!"integer".equals(this.getTypeName(Types.BIT))) {
      throw new IllegalStateException("Failed to register HSQLDialect column type for "
          + "Types.BIT to \"boolean\".");
    }
  }
}
