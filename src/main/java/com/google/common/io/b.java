package com.google.common.io;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;

/**
 * Kind 0 supplies owner-only POSIX permissions as a file attribute. Any other kind throws an
 * IOException that names the default file system.
 */
public final class b implements TempFileCreator.JavaNioCreator.PermissionSupplier {
    public final int a;

    public b(int kind) {
        this.a = kind;
    }

    @Override
    public final FileAttribute<?> get() throws IOException {
        FileAttribute<?> attribute;
        switch (this.a) {
            case 0:
                TempFileCreator.JavaNioCreator.PermissionSupplier permissionSupplier = TempFileCreator.JavaNioCreator.b;
                attribute = PosixFilePermissions.asFileAttribute(a_2.x());
                return attribute;
        }
        TempFileCreator.JavaNioCreator.PermissionSupplier permissionSupplier = TempFileCreator.JavaNioCreator.b;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("unrecognized FileSystem type ");
        stringBuilder.append(FileSystems.getDefault());
        throw new IOException(stringBuilder.toString());
    }
}
