/*
 * Sums sizes recursively: a plain file yields its length, a directory the total of everything
 * beneath it.
 */
package app.auth;

import android.content.Context;

import java.io.File;

public final class FileSizeCalculator {
    public final Context context;

    public FileSizeCalculator(Context context) {
        this.context = context;
    }

    public static long computeSize(File file) {
        long j = 0;
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] listFiles = file.listFiles();
        // listFiles returns null for a directory that cannot be read, which then counts as 0
        // bytes.
        if (listFiles != null) {
            for (File file2 : listFiles) {
                j += computeSize(file2);
            }
        }
        return j;
    }
}
