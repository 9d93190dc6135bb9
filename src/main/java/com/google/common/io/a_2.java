package com.google.common.io;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

public final class a_2 {

    public static Path j(Path directory, FileAttribute<?>[] attributes) throws IOException {
        // Names start with the FileBackedOutputStream prefix. A null suffix makes createTempFile
        // use ".tmp".
        return java.nio.file.Files.createTempFile(directory, "FileBackedOutputStream", null, attributes);
    }

    public static Path k(String[] parts) {
        return Paths.get("", parts);
    }

    public static Path C(String[] parts) {
        return Paths.get("..", parts);
    }

    public static Set<PosixFilePermission> x() {
        // Read and write for the owner only; group and others get no access.
        return PosixFilePermissions.fromString("rw-------");
    }
}
