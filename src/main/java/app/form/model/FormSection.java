/*
 * Holds one form section: id, sort order, code, name, a count, OptionItem choices, a required flag
 * and a hint. It is passed between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must keep the same field order, and the options list is nested
 * through OptionItem's own parceling.
 */
package app.form.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FormSection implements Parcelable {


    private int id;
    private int sortOrder;
    private String code;
    private String name;
    private int count;
    /**
     * The initializer matters for the Parcel constructor: readTypedList fills an existing list,
     * and this empty list is created before the constructor body runs.
     */
    private ArrayList<OptionItem> options = new ArrayList<>();
    private boolean required;
    private String hint;

    public FormSection(int id,int sortOrder,String code,String name,int count,ArrayList<OptionItem> options,String hint){
        this.id =id;
        this.sortOrder = sortOrder;
        this.code = code;
        this.name = name;
        this.count = count;
        this.options = options;
        this.hint = hint;
        // Sections built here are always required; only reading a parcel can restore false.
        this.required = true;
    }

    private FormSection(Parcel in) {
        id = in.readInt();
        sortOrder = in.readInt();
        code = in.readString();
        name = in.readString();
        count = in.readInt();
        in.readTypedList(options, OptionItem.CREATOR);
        required = in.readByte() != 0;
        hint = in.readString();
    }

    public String getHint() {
        return hint;
    }


    public ArrayList<OptionItem> getOptions() {
        return options;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FormSection> CREATOR = new Creator<FormSection>() {
        @Override
        public FormSection createFromParcel(Parcel in) {
            return new FormSection(in);
        }

        @Override
        public FormSection[] newArray(int size) {
            return new FormSection[size];
        }
    };

    public boolean isRequired() {
        return required;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sortOrder);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(count);
        // Written as a typed list so the Parcel constructor can rebuild it with
        // OptionItem.CREATOR.
        dest.writeTypedList(options);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(hint);
    }
}
