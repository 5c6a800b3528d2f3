package app.assist3;

/**
 * The document types an attachment may be: what the document picker offers and what a picked
 * document is checked against.
 */
public final class FileTypes {
    public static final FileTypes instance = new FileTypes();

    private static final String[] TYPES = {
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain"
    };

    private FileTypes() {
    }

    /** The PDF type, the one document type a site inspection accepts. */
    public static String getPdfMimeType() {
        return TYPES[0];
    }

    public String[] getTypes() {
        return TYPES.clone();
    }
}
