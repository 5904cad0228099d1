/*
 * Mutable bean pairing a Commons VFS FileObject with an alias string. toString uses reflection
 * with the no-field-names style, so it prints the values of both fields without their names.
 */
package mic.organic.vfs;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.vfs.FileObject;

public class FileAlias {
	
    private FileObject file;
    private String alias;

	@Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.NO_FIELD_NAMES_STYLE).toString();
    }

    public FileObject getFileObject() {
        return file;
    }
    public void setFileObject(FileObject file) {
        this.file = file;
    }

    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
};
