/*
 * Pairs an integer id with a label, both fixed at construction, and implements
 * java.io.Serializable so instances can go through Java serialization.
 */
package app.form.model;

public class SerializableIdLabel implements java.io.Serializable{
    private int id;
    private String label;
    public SerializableIdLabel(int id, String label){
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
