/*
 * Models one node of a form tree: each node holds an id, a type string, a title, three flags, two
 * numbers, a checked flag, a text answer, a choice answer and child nodes of the same class. The
 * tree travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order and recurse into children. toJson turns the tree
 * into nested JSON, recursing the same way. getChildren returns the live list, so changes made
 * through it show in both outputs.
 */
package app.form.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils;

public class FormNode implements Parcelable {
    private String type = "";
    private int id;
    private String title = "";
    private boolean option = false;
    private boolean question = false;
    private boolean delete = false;
    /**
     * -1 marks the value as unset: toJson leaves out the "value" key while it holds -1, but writes
     * 0 or any other number.
     */
    private double value = -1;
    /**
     * Same -1 rule as value, for the "value1" key.
     */
    private double value1 = -1;
    private boolean checked = false;
    private String textAnswer = "";
    private String choiceAnswer = "";
    /**
     * Starts empty; toJson writes a "nodes" array only when this holds at least one child.
     */
    private List<FormNode> children = new ArrayList<>();


    public FormNode() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later read. The children are read last, rebuilt recursively through
     * CREATOR.
     */
    public FormNode(Parcel in) {
        id = in.readInt();
        type = in.readString();
        title = in.readString();
        option = in.readByte() != 0;
        question = in.readByte() != 0;
        delete = in.readByte() != 0;
        value = in.readDouble();
        value1 = in.readDouble();
        checked = in.readByte() != 0;
        textAnswer = in.readString();
        choiceAnswer = in.readString();
        children = in.createTypedArrayList(CREATOR);
    }

    public boolean getOption() {
        return option;
    }

    public boolean getQuestion() {
        return question;
    }

    public boolean getDelete() {
        return delete;
    }

    public String getTextAnswer() {
        return textAnswer;
    }

    public String getChoiceAnswer() {
        return choiceAnswer;
    }

    public int getId() {
        return id;
    }

    public List<FormNode> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public double getValue1() {
        return value1;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChoiceAnswer(String choiceAnswer) {
        this.choiceAnswer = choiceAnswer;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChildren(List<FormNode> children) {
        this.children = children;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public void setQuestion(boolean question) {
        this.question = question;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setValue1(double value1) {
        this.value1 = value1;
    }

    /**
     * Always writes the fixed keys. "value" and "value1" are written only when they are not -1.
     * "answer" comes from textAnswer when type is "1" and from choiceAnswer when type is "2",
     * compared case-insensitively; other types get no answer key. "nodes" holds each child's
     * toJson in list order. Example: type "2", value 3, value1 -1 gives value 3 and the choice
     * answer, with no value1 key.
     */
    public JSONObject toJson(){
        JSONObject map = new JSONObject();
        try {
            map.put("id",id);
            map.put("type",type);
            map.put("title",title);
            map.put("option",option);
            map.put("question",question);
            map.put("delete",delete);
            if(value != -1){
                map.put("value",value);
            }
            if(value1 != -1){
                map.put("value1",value1);
            }
            if(type.equalsIgnoreCase("1")){
                map.put("answer",textAnswer);
            }
            if(type.equalsIgnoreCase("2")){
                map.put("answer",choiceAnswer);
            }
            if(!children.isEmpty()){
                JSONArray jsonArray = new JSONArray();
                for(int i=0;i<children.size();i++){
                    FormNode node = children.get(i);
                    jsonArray.put(node.toJson());
                }
                map.put("nodes",jsonArray);
            }
        }catch (JSONException e){
            // JSONObject rejects NaN or infinite doubles with JSONException; the error is logged
            // and the map built so far is returned, so later keys can be missing.
            AssistUtils.Companion.logException(e);
        }

        return map;
    }

    public static final Creator<FormNode> CREATOR = new Creator<FormNode>() {
        @Override
        public FormNode createFromParcel(Parcel in) {
            return new FormNode(in);
        }

        @Override
        public FormNode[] newArray(int size) {
            return new FormNode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeByte((byte) (option ? 1 : 0));
        dest.writeByte((byte) (question ? 1 : 0));
        dest.writeByte((byte) (delete ? 1 : 0));
        dest.writeDouble(value);
        dest.writeDouble(value1);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(textAnswer);
        dest.writeString(choiceAnswer);
        dest.writeTypedList(children);
    }
}
