package mic.organic.core;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Base of the JPA models: a generated int id, kept when the model sets its own (PolicyModel), and
 * a reflective toString that skips the excluded relation properties.
 */
@MappedSuperclass
public abstract class AbstractModel implements Model, Serializable {

	private int id;

	private String[] excludes;

	public AbstractModel() {
	}

	@Id
	@GeneratedValue(generator = "organic-id")
	@GenericGenerator(name = "organic-id", strategy = "mic.organic.core.ModelIdGenerator",
			parameters = @Parameter(name = "parameters", value = "start with 1"))
	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public void setExcludes(String[] excludes) {
		this.excludes = excludes;
	}

	@Override
	public String toString() {
		ReflectionToStringBuilder builder = new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		if (excludes != null) builder.setExcludeFieldNames(excludes);
		return builder.toString();
	}
}
