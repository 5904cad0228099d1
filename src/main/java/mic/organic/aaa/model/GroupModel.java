/*
 * JPA entity for a group in table acgrp, identified by its indexed code and linked many-to-many to
 * accounts and roles. Both links are the inverse side, owned by the groupList property of
 * AccountModel and of RoleModel.
 */
package mic.organic.aaa.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import mic.organic.core.AbstractCodeModel;

import org.hibernate.annotations.Index;

@Entity
@Table(name = "acgrp")
@org.hibernate.annotations.Table(appliesTo = "acgrp", indexes = @Index(name="acgrp_code_idx", columnNames = "code"))
public class GroupModel extends AbstractCodeModel {

	public static final String[] groupExcludes = { "accountList", "roleList" };

	private List<AccountModel> accountList;
	private List<RoleModel> roleList;

	public GroupModel() {
		this(null);
	}

	/**
	 * Both constructors end here, so the exclude list and the empty relation lists are set either
	 * way.
	 */
	public GroupModel(String code) {
		super(code);
		setExcludes(groupExcludes);
		accountList = new ArrayList<>();
		roleList = new ArrayList<>();
	}

	@ManyToMany(mappedBy = "groupList")
	public List<AccountModel> getAccountList() {
		return accountList;
	}

	public void setAccountList(List<AccountModel> accountList) {
		this.accountList = accountList;
	}

	@ManyToMany(mappedBy = "groupList")
	public List<RoleModel> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<RoleModel> roleList) {
		this.roleList = roleList;
	}

}
