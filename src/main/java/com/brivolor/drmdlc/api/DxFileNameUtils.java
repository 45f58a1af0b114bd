/*
 * Builds a path under the external storage download folder for saving DRM media. generateSaveFile
 * cleans the name, picks an extension from the DRM MIME type, drops the name's own extension, then
 * lets getDirPath pick and create the folder and check free space before chooseUniqueFilename
 * finds a name not yet on disk. It returns null when no extension can be found, and throws
 * FileNotFoundException for a null input, a folder that cannot be made, or no free name.
 */
package com.brivolor.drmdlc.api;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Random;

/**
 * Generates the file path to save a given media content in.
 */
class DxFileNameUtils {
    /**
     * Shared by every call and seeded from uptime; it sets the random steps between numbered
     * names.
     */
    private static Random mRnd = new Random(SystemClock.uptimeMillis());

    static String generateSaveFile(String filename, String mimeType, String drmMimeType, String aDrmContentType,
            long aContentSize) throws FileNotFoundException, DrmGeneralFailureException {
        if (mimeType == null) {
            throw new FileNotFoundException();
        }
        if (filename == null) {
            throw new FileNotFoundException();
        }
        // Each run of disallowed characters becomes a single underscore, so "my song!?.mp3"
        // becomes "my song_.mp3".
        filename = filename.replaceAll("[^a-zA-Z0-9\\.\\-_() ]+", "_");
        String extension = chooseExtension(drmMimeType, mimeType);
        if (extension == null) {
            return null;
        }
        // Remove extension as we add the appropriate one later on
        int dotIndex = filename.lastIndexOf('.');
        if (dotIndex >= 0) {
            filename = filename.substring(0, dotIndex);
        }

        String dirPath = getDirPath(aDrmContentType, aContentSize, mimeType);
        // The extension is added only here, so a name like "a.b.mp3" ends up as "a.b" plus the
        // chosen extension.
        filename = chooseUniqueFilename(dirPath + File.separator + filename, extension);
        if (filename == null) {
            throw new FileNotFoundException();
        }
        return filename;
    }

    private static String chooseUniqueFilename(String filename, String extension) {
        String fullFilename = filename + extension;
        if (!new File(fullFilename).exists())
            return fullFilename;
        filename = filename + "_";
        int num = 1;
        // Try numbered names, widening the random step each round
        for (int magnitude = 1; magnitude < 1000000000; magnitude *= 10) {
            for (int attempts = 0; attempts < 9; attempts++) {
                fullFilename = filename + num + extension;
                if (!new File(fullFilename).exists())
                    return fullFilename;
                num += (mRnd.nextInt(magnitude) + 1);
            }
        }
        return null;
    }

    private static String getDirPath(String aDrmContentType, long aContentSize, String mimeType)
            throws FileNotFoundException, DrmGeneralFailureException {
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        String dirName = null;
        if (aDrmContentType != null) {
            if (aDrmContentType.equals("Ringtone")) {
                dirName = "/ringtones";
            } else if (aDrmContentType.equals("Videotone")) {
                dirName = "/videotones";
            }
        }

        // File.mkdir makes only one level, so download must exist before a ringtones or videotones
        // subfolder can be made under it.
        File path = new File(sdcard + "/download");
        if (!path.isDirectory()) {
            if (!path.mkdir()) {
                throw new FileNotFoundException();
            }
        }
        if (dirName != null) {
            path = new File(sdcard + "/download" + dirName);
        } else {
            path = new File(sdcard + "/download");
        }
        if (!path.isDirectory()) {
            if (!path.mkdir()) {
                throw new FileNotFoundException();
            }
        }
        StatFs stat = new StatFs(path.getPath());
        // Four blocks are kept in reserve: with 4096-byte blocks and 10 free, 4096 * 6 = 24576
        // bytes, so 30000 bytes fails.
        if (stat.getBlockSize() * (stat.getAvailableBlocks() - 4L) < aContentSize) {
            throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_INSUFFICIENT_FREE_SPACE);
        }
        return path.getPath();
    }

    private static String chooseExtension(String drmMimeType, String mimeType) {
        if (DxDrmMimeTypes.isOmaV1(drmMimeType)) {
            return ".dcf";
        } else if (DxDrmMimeTypes.isOmaV2(drmMimeType)) {
            if (mimeType.startsWith("audio")) {
                return ".o4a";
            } else if (mimeType.startsWith("video")) {
                return ".o4v";
            } else {
                return ".odf";
            }
        } else {
            // Falls back to the platform's MIME map; an unknown type gives null, which makes
            // generateSaveFile return null.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(drmMimeType);
            if (extension == null)
                return null;
            return "." + extension;
        }
    }
}
