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

    /**
     * Background colour of a document's verification status (DocumentListAdapter's status label),
     * by status id; 1 is the status a submitted document gets. A status not listed keeps the
     * label's own background. The colours are ones the app uses for its other statuses.
     */
    public static java.util.Map<Integer, String> statusColors() {
        java.util.Map<Integer, String> colors = new java.util.HashMap<>();
        colors.put(0, "#e3954a");
        colors.put(1, "#1565C0");
        colors.put(2, "#2cbc7f");
        colors.put(3, "#a61a13");
        colors.put(4, "#a61a13");
        return colors;
    }
}
