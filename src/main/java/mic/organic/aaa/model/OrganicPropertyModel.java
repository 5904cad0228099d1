/*
 * JPA entity in table oprop that stores one key-value pair, with a required unique key and a
 * required value.
 */
package mic.organic.aaa.model;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import mic.organic.core.AbstractModel;

@Entity
@Table(name = "oprop")
public class OrganicPropertyModel extends AbstractModel {

  /**
   * Empty exclude list, handed to the inherited setExcludes by the no-argument constructor.
   */
  private static final String[] propertyExcludes = new String[] {};

  private String key;
  private String value;

  public OrganicPropertyModel() {
    super();
    setExcludes(propertyExcludes);
  }

  public OrganicPropertyModel(final String key, final String value) {
    this();
    this.key = key;
    this.value = value;
  }

  /**
   * The key is stored in a column named k; it is unique, so each key appears at most once in the
   * table.
   */
  @Basic(optional=false)
  @Column(nullable=false, unique=true, name="k")
  public String getKey() {
    return key;
  }



  public void setKey(final String key) {
    this.key = key;
  }



  @Basic(optional=false)
  public String getValue() {
    return value;
  }



  public void setValue(final String value) {
    this.value = value;
  }

}
