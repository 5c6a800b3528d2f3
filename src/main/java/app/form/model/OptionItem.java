/*
 * Pairs an integer id with a label as a Parcelable, so option lists can travel inside FormSection
 * parcels. writeToParcel and the private Parcel constructor handle the id first and then the
 * label, and must keep that order.
 */
package app.form.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionItem implements Parcelable {

    private int id;
    private String label;

    public OptionItem(int id,String label) {
        this.id = id;
        this.label = label;
    }

    private OptionItem(Parcel in) {
        id = in.readInt();
        label = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
    }

    /**
     * FormSection's readTypedList calls this to rebuild each option.
     */
    public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
        @Override
        public OptionItem createFromParcel(Parcel in) {
            return new OptionItem(in);
        }

        @Override
        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    };
}
