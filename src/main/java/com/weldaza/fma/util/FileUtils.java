package com.weldaza.fma.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import timber.log.Timber;

/**
 * File helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's content, or an empty array when it can't be read. */
    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Timber.e(e, "Could not read %s", file);
            return new byte[0];
        }
    }
}
