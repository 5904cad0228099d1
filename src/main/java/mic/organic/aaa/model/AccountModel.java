/*
 * JPA entity for a login account in table acacc. It holds a required password and display name, an
 * optional email and info text, an optional linked person, and many-to-many links to groups and
 * roles. The login is the inherited code, so getLogin and the code index both refer to it. The
 * constructors chain: the no-argument one sets the exclude list and empty relation lists, and the
 * others add login, password and person on top of that.
 */
package mic.organic.aaa.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import mic.organic.core.AbstractForeverModel;

import org.hibernate.annotations.Index;

/**
 * With single-table inheritance any subclasses share the acacc table; the Hibernate table
 * annotation adds an index on the code column, which holds the login.
 */
@Entity
@Table(name = "acacc")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@org.hibernate.annotations.Table(appliesTo = "acacc", indexes = @Index(name="acacc_code_idx", columnNames = "code"))
public class AccountModel extends AbstractForeverModel {

  /**
   * Names of the three relation properties, handed to the inherited setExcludes by the no-argument
   * constructor.
   */
  public static final String[] accountExcludes = { "groupList", "roleList", "person" };

  private String password;
  private String displayName;
  private String email;
  private String info;
  private PersonModel person;
  private List<GroupModel> groupList;
  private List<RoleModel> roleList;

  public AccountModel() {
    // Passes null as the code; the login is set afterwards by setCode, as the two-argument
    // constructor does.
    super(null);
    setExcludes(accountExcludes);
    groupList = new ArrayList<>();
    roleList = new ArrayList<>();
  }

  public AccountModel(final String login, final String password) {
    this();
    setCode(login);
    this.password = password;
  }

  public AccountModel(final String login, final String password, final PersonModel person) {
    this(login, password);
    this.person = person;
  }

  /**
   * Marked transient so no separate login column is mapped; the value lives only in the inherited
   * code.
   */
  @Transient
  public String getLogin() {
    return getCode();
  }

  @Basic(optional = false)
  @Column(nullable = false)
  @NotNull
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Persist cascades, so persisting a new account also persists a new linked person.
   */
  @OneToOne(optional = true, cascade = CascadeType.PERSIST)
  public PersonModel getPerson() {
    return person;
  }

  public void setPerson(PersonModel person) {
    this.person = person;
  }

  /**
   * Owning side of the account-group link, stored in join table ac_j_acc_grp;
   * GroupModel.accountList maps back through this property.
   */
  @ManyToMany
  @JoinTable(name = "ac_j_acc_grp", joinColumns = @JoinColumn(name = "acc"), inverseJoinColumns = @JoinColumn(name = "grp"))
  public List<GroupModel> getGroupList() {
    return groupList;
  }

  public void setGroupList(List<GroupModel> groupList) {
    this.groupList = groupList;
  }

  @ManyToMany
  @JoinTable(name = "ac_j_acc_rol", joinColumns = @JoinColumn(name = "acc"), inverseJoinColumns = @JoinColumn(name = "rol"))
  public List<RoleModel> getRoleList() {
    return roleList;
  }

  public void setRoleList(List<RoleModel> roleList) {
    this.roleList = roleList;
  }
  
  @Basic(optional = false)
  @Column(nullable = false, length=127)
  @NotNull
  public String getDisplayName() {
    return displayName;
  }
  
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  @Basic(optional = true)
  @Column(nullable = true, length = 255)
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }
  
  @Basic(optional = true)
  @Column(nullable = true, length = 2047)
  public String getInfo() {
    return info;
  }

  public void setInfo(String info) {
    this.info = info;
  }
}
