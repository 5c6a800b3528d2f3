/*
 * Base binding for a form that combines a switch, a check box, two edit texts, an icon, a linear
 * container, a radio group, three radio buttons and five text views inside a constraint layout.
 * The subclass passes eighteen views by position, and the constructor copies sixteen of them into
 * final fields with the same names.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class SwitchFormBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat switchActive;

    @NonNull
    public final CheckBox chkAgree;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final EditTextFont edtFirst;

    @NonNull
    public final EditTextFont edtSecond;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RadioGroup rgOptions;

    /**
     * The three radio buttons share one type, so only their position, not the compiler, ties each
     * argument to the right field.
     */
    @NonNull
    public final AppCompatRadioButton radioOne;

    @NonNull
    public final AppCompatRadioButton radioTwo;

    @NonNull
    public final AppCompatRadioButton radioThree;

    @NonNull
    public final TextViewFont txtOne;

    @NonNull
    public final TextViewFont txtTwo;

    @NonNull
    public final TextViewFont txtThree;

    @NonNull
    public final TextViewFont txtFour;

    @NonNull
    public final TextViewFont txtFive;

    /**
     * Extra parameters are interleaved with the stored ones. clExtra sits between clRoot and
     * edtFirst, and txtExtra sits between txtTwo and txtThree, so txtThree receives the sixteenth
     * view argument, not the fifteenth.
     */
    protected SwitchFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchActive, CheckBox chkAgree, ConstraintLayout clRoot
        , ConstraintLayout clExtra, EditTextFont edtFirst, EditTextFont edtSecond
        , ImageView imgIcon, LinearLayout llContainer, RadioGroup rgOptions
        , AppCompatRadioButton radioOne, AppCompatRadioButton radioTwo, AppCompatRadioButton radioThree
        , TextViewFont txtOne, TextViewFont txtTwo, TextViewFont txtExtra
        , TextViewFont txtThree, TextViewFont txtFour, TextViewFont txtFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchActive = switchActive;
        this.chkAgree = chkAgree;
        this.clRoot = clRoot;
        this.edtFirst = edtFirst;
        this.edtSecond = edtSecond;
        this.imgIcon = imgIcon;
        this.llContainer = llContainer;
        this.rgOptions = rgOptions;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.txtOne = txtOne;
        this.txtTwo = txtTwo;
        this.txtThree = txtThree;
        this.txtFour = txtFour;
        this.txtFive = txtFive;
    }
}
