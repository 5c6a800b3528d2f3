package app.form.model;

/**
 * One row of a general-details list: a label with its value, or a section header (label only).
 */
public class GeneralDetailModel {
    private String label;
    private String value;
    private boolean header;

    public GeneralDetailModel(String label, String value, boolean header) {
        this.label = label;
        this.value = value;
        this.header = header;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isHeader() {
        return header;
    }
}
