/*
 * Storage contract for Person records: create, update and delete them, list all records or all
 * names, and look them up by uid, by cn, or by any field and value.
 */
package mic.organic.aaa.ldap;

import java.util.List;

public interface PersonDao {
  public void create(final Person person);
  public void update(final Person person);
  public void delete(final Person person);
  
  public List<String> getAllPersonNames();
  public List<Person> findAll();
  
  public Person findByPrimaryKey(final String field, final String value);
  public Person findByUid(final String uid);
  public Person findByCn(final String cn);
  public List<Person> findByField(String field, String value);
}
