/*
 * Pairs an integer id with a label, both fixed at construction and only read afterwards.
 */
package app.form.model;

public class IdLabel {
    private int id;
    private String label;
    public IdLabel(int id,String label){
        this.id =id;
        this.label = label;
    }
    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    
}
