/*
 * Concrete binding for a payment form inside a coordinator layout with an app bar. The form holds
 * a toolbar, request-type and reference pickers, payment type and mode radio groups, amount,
 * balance, transaction, date, remarks and due-date fields, and a submit button. Construction maps
 * the inflated tree into 27 slots, passes 25 of them to FormBinding and keeps the coordinator root
 * and app bar itself. The dirty flag records whether a rebind is pending; nothing is bound from
 * data, so executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

public class PaymentFormBinding extends FormBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Ids take slots 2 to 26, and slot 0 (the coordinator root) and slot 1 (the app bar) have no
    // id entry. A new id needs an unused slot, and the size passed to mapBindings must stay one
    // more than the highest slot.
    viewIdMap.put(R.id.tool_bar, 2);
    viewIdMap.put(R.id.tv_type_of_request, 3);
    viewIdMap.put(R.id.tv_select_type_of_request, 4);
    viewIdMap.put(R.id.tv_reference_id, 5);
    viewIdMap.put(R.id.tv_select_ref_id, 6);
    viewIdMap.put(R.id.tv_type_of_payment, 7);
    viewIdMap.put(R.id.rg_type_of_payment, 8);
    viewIdMap.put(R.id.tv_mode_of_payment, 9);
    viewIdMap.put(R.id.rg_mode_of_payment, 10);
    viewIdMap.put(R.id.tv_transaction_type, 11);
    viewIdMap.put(R.id.edt_transaction_details, 12);
    viewIdMap.put(R.id.tv_paid_amount, 13);
    viewIdMap.put(R.id.edt_paid_amount, 14);
    viewIdMap.put(R.id.tv_balance, 15);
    viewIdMap.put(R.id.edt_balance_amount, 16);
    viewIdMap.put(R.id.tv_amount, 17);
    viewIdMap.put(R.id.edt_amount_be_paid, 18);
    viewIdMap.put(R.id.tv_date_of_payment, 19);
    viewIdMap.put(R.id.tv_select_payment_date, 20);
    viewIdMap.put(R.id.tv_remarks, 21);
    viewIdMap.put(R.id.edt_comments, 22);
    viewIdMap.put(R.id.tv_payment_due_date, 23);
    viewIdMap.put(R.id.tv_select_due_date, 24);
    viewIdMap.put(R.id.cl_bottom, 25);
    viewIdMap.put(R.id.btn_submit, 26);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  @NonNull
  private final AppBarLayout mboundView1;

  /**
   * Starts at -1 (all bits set) and is narrowed to 0x1 by the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public PaymentFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is the size of the slot array, covering slots 0 to 26.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewIdMap));
  }

  private PaymentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow FormBinding's parameter order, which runs alphabetically by id name rather
    // than by slot. btn_submit (slot 26) comes first, then cl_bottom (25) and edt_amount_be_paid
    // (18), ending with tv_type_of_request (3). Each cast must match the view class in the layout,
    // or construction throws ClassCastException. edt_balance_amount and edt_paid_amount are cast
    // to TextViewFont, so the layout must declare them as that class.
    super(bindingComponent, root,  0
        ,(com.symera.telranex.utils.views.ButtonFont) bindings[26]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        ,(com.symera.telranex.utils.views.EditTextFont) bindings[18]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[16]
        ,(com.symera.telranex.utils.views.EditTextFont) bindings[22]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[14]
        ,(com.symera.telranex.utils.views.EditTextFont) bindings[12]
        ,(android.widget.RadioGroup) bindings[10]
        ,(android.widget.RadioGroup) bindings[8]
        ,(android.view.View) bindings[2]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[17]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[15]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[19]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[9]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[13]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[23]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[5]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[21]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[24]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[20]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[6]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[4]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[11]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[7]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[3]
        );
    // The root and app bar are kept here because FormBinding receives only views from slot 2
    // upward. Their tags are cleared once mapping has found them.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Ties this binding to the root view so it can later be looked up from that view.
    setRootTag(root);
    // Must run last, after every view field is assigned, since it marks the binding dirty and
    // schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only this binding's own flag is checked, because the layout declares no included
        // bindings to query.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; no view values are set from data here.
      mDirtyFlags = 0;
    }
  }
}
