package mic.organic.vfs;

import org.apache.commons.vfs.FileSystemConfigBuilder;

/**
 * The config builder of the upload: scheme; it has no options of its own.
 */
public class UploadFileSystemConfigBuilder extends FileSystemConfigBuilder {

    private static final UploadFileSystemConfigBuilder instance = new UploadFileSystemConfigBuilder();

    public static UploadFileSystemConfigBuilder getInstance() {
        return instance;
    }

    private UploadFileSystemConfigBuilder() {
    }

    @Override
    protected Class<UploadFileProvider> getConfigClass() {
        return UploadFileProvider.class;
    }
};
