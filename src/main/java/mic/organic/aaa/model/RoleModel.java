/*
 * JPA entity for a role in table acrol, identified by its indexed code, with an optional label. It
 * owns the role-group link through join table ac_j_rol_grp and is the inverse side of the
 * account-role link owned by AccountModel.roleList. Both constructors call init, so the exclude
 * list and the empty relation lists are set either way.
 */
package mic.organic.aaa.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import mic.organic.core.AbstractCodeModel;

import org.hibernate.annotations.Index;

@Entity
@Table(name = "acrol")
@org.hibernate.annotations.Table(appliesTo = "acrol", indexes = @Index(name="acrol_code_idx", columnNames = "code"))
public class RoleModel extends AbstractCodeModel {

	private static final String[] roleExcludes = { "accountList", "groupList" };

	private String label;

	private List<AccountModel> accountList;
	private List<GroupModel> groupList;

	public RoleModel() {
		super(null);
		init();
	}

	public RoleModel(final String code) {
		super(code);
		init();
	}

  @Deprecated
  private void init() {
    setExcludes(roleExcludes);
    accountList = new ArrayList<>();
    groupList = new ArrayList<>();
  }
  
  @Basic(optional=true)
  @Column(nullable=true)
  public String getLabel() {
    return label;
  }
  
  public void setLabel(final String label) {
    this.label = label;
  }

	@ManyToMany
	@JoinTable(name = "ac_j_rol_grp", joinColumns = @JoinColumn(name = "rol"), inverseJoinColumns = @JoinColumn(name = "grp"))
	public List<GroupModel> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<GroupModel> groupList) {
		this.groupList = groupList;
	}

	@ManyToMany(mappedBy = "roleList")
	public List<AccountModel> getAccountList() {
		return accountList;
	}

	public void setAccountList(List<AccountModel> accountList) {
		this.accountList = accountList;
	}

}
