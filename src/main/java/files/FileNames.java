package files;

/**
 * File names for downloaded files: the last path segment of a URL (its query dropped), so a URL
 * always maps to the same name in the cache folder.
 */
public final class FileNames {
    private FileNames() {
    }

    public static String toFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The name toFileName gives, for the path or URL a download reports. */
    public static String fromPath(String path) {
        return path == null ? "" : toFileName(path);
    }
}
