package com.example.hairandeyecolorupdt;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtilsNew {

    /**
     * Copies what uri points at (content or file) into the cache directory, under the uri's last
     * path segment, and returns that file. A read that fails leaves the file with what was copied
     * before the failure.
     */
    public static File getFile(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
