/*
 * JPA entity in table codegen holding one generator's definition and its last saved state: a
 * unique code, label, description, factory class and arguments, the output pattern and a state
 * string. The full constructor normalizes input for the service by rewriting pattern markers and a
 * default factory placeholder.
 */
package mic.organic.codegen;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import mic.organic.core.Model;

import org.hibernate.annotations.Index;

@Entity
@Table(name="codegen")
public class CodegenStateModel implements Serializable, Model {
	private int id;
	private String code;
	private String label;
	private String description;
	private String factoryClass;
	private String factoryArgs;
	private String pattern;
	private String state;

	public CodegenStateModel(){}

	/**
	 * Leaves factory class, pattern and label null; they must be set before storing, since their
	 * columns are declared non-null.
	 */
	public CodegenStateModel(String name, String description) {
		this();
		this.code = name;
		this.description = description;
	}

	/**
	 * The pattern must not be null; "INV-#{code}" becomes the FreeMarker form "INV-${code}", and
	 * the literal DEFAULT_CODE_FACTORY is replaced by the default factory class name.
	 */
	public CodegenStateModel(String code, String factoryClass, String factoryArgs, String pattern, String label, String description) {
		this();
		this.code = code;
		this.factoryClass = factoryClass;
		this.factoryArgs = factoryArgs;
		this.pattern = pattern.replace("#{", "${");
		this.label = label;
		this.description = description;
		if ("DEFAULT_CODE_FACTORY".equals(factoryClass)) {
			this.factoryClass = CodegenService.DEFAULT_CODE_FACTORY;
		}
	}

	/**
	 * Generated on insert; until then it is 0, which the service reads as not yet stored.
	 */
	@Id
	@GeneratedValue
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	@Basic(optional = false)
	@Column(unique = true, nullable = false)
	@Index(name="code_idx")
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	@Basic(optional = false)
	@Column(unique = false, nullable = false)
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}

	@Basic(optional = true)
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	@Basic(optional = false)
	@Column(nullable = false)
	public String getFactoryClass() {
		return factoryClass;
	}
	public void setFactoryClass(String factoryClass) {
		this.factoryClass = factoryClass;
	}

	/**
	 * Comma-separated key=value entries read by the factory and the generator, such as class=...
	 * and beginIndex=100.
	 */
	public String getFactoryArgs() {
		return factoryArgs;
	}
	public void setFactoryArgs(String factoryArgs) {
		this.factoryArgs = factoryArgs;
	}

	@Basic(optional = false)
	@Column(nullable = false)
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	@Basic(optional = true)
	@Column(nullable = true)
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
}
