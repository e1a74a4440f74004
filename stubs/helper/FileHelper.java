package helper;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its file helper, of which the
 * watch face transfer takes the one instance before it reads the watch face file.
 */
public final class FileHelper {
    private static final FileHelper INSTANCE = new FileHelper();

    private FileHelper() {
    }

    public static FileHelper getInstance() {
        return INSTANCE;
    }
}
