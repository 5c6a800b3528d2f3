/*
 * Collects layout view ids into named int constants, so screens that look views up by hand share
 * one name per id. Each field reads its value straight from R.id. Several names differ from their
 * resource names, so the R.id on the right decides which view a lookup finds. Removing or renaming
 * a resource in a layout stops this class compiling until the matching line changes.
 */
package app.resourceids;

import com.symera.maplesupport.R;

/**
 * The ids of the views the screens look up by hand (findViewById) rather than through a binding;
 * the layouts give those views these ids.
 */
public final class ViewIds {
    /**
     * Private, so no instance can be made outside this class; only the static ids are used.
     */
    private ViewIds() {
    }

    /**
     * TOOLBAR, toolbar and toolbarId all resolve to R.id.tool_bar, so any of the three finds the
     * same view.
     */
    public static final int TOOLBAR = R.id.tool_bar;
    public static final int addPhotoButton = R.id.add_photo_button;
    public static final int addProofButton = R.id.add_proof_button;
    public static final int addToCalendarCheckBox = R.id.add_to_calendar_check_box;
    public static final int addToolsButton = R.id.add_tools_button;
    public static final int appointmentDateEdit = R.id.appointment_date_edit;
    public static final int categoryText = R.id.category_text;
    public static final int companyNameLayout = R.id.company_name_layout;
    public static final int contactPersonEdit = R.id.contact_person_edit;
    public static final int contactPersonLayout = R.id.contact_person_layout;
    public static final int dateLayout = R.id.date_layout;
    public static final int designationEdit = R.id.designation_edit;
    public static final int designationLayout = R.id.designation_layout;
    /**
     * detailsEdit is edt_work_order_item; nothing in that resource name says details.
     */
    public static final int detailsEdit = R.id.edt_work_order_item;
    public static final int emailLayout = R.id.email_layout;
    public static final int extraIcon = R.id.extra_icon;
    public static final int extraInfoText = R.id.extra_info_text;
    public static final int fromTimeEdit = R.id.from_time_edit;
    public static final int fromTimeLayout = R.id.from_time_layout;
    public static final int idProofLabel = R.id.id_proof_label;
    /**
     * itemContainer is cl_spare_adapter, and the item and spare fields that follow likewise carry
     * names unlike their ti_, iv_ and edt_ resources.
     */
    public static final int itemContainer = R.id.cl_spare_adapter;
    public static final int itemLayout = R.id.item_layout;
    /**
     * itemPriceLayout (ti_price) and sparePriceLayout (ti_unit_price) are different ids, as are
     * priceEdit (edt_price) and totalPriceEdit (edt_total_price).
     */
    public static final int itemPriceLayout = R.id.ti_price;
    /**
     * itemRemoveIcon (iv_work_order_remove) and spareRemoveIcon (iv_spare_remove) are distinct ids
     * despite the shared Remove in their names.
     */
    public static final int itemRemoveIcon = R.id.iv_work_order_remove;
    public static final int layoutRoot = R.id.layout_root;
    public static final int manufacturerText = R.id.manufacturer_text;
    public static final int mobileNumberLayout = R.id.mobile_number_layout;
    public static final int nextButton = R.id.next_button;
    public static final int photoImage = R.id.photo_image;
    public static final int photoLabel = R.id.photo_label;
    public static final int photoLayout = R.id.photo_layout;
    public static final int priceEdit = R.id.edt_price;
    public static final int priceText = R.id.price_text;
    public static final int proofPager = R.id.proof_pager;
    public static final int purposeEdit = R.id.purpose_edit;
    public static final int purposeLayout = R.id.purpose_layout;
    /**
     * quantityEdit is edt_qty and quantityLayout is ti_quantity; lookups must use these shortened
     * resource names.
     */
    public static final int quantityEdit = R.id.edt_qty;
    public static final int quantityLayout = R.id.ti_quantity;
    public static final int quantityText = R.id.quantity_text;
    public static final int reorderLevelText = R.id.reorder_level_text;
    public static final int spareImage = R.id.spare_image;
    public static final int spareNameText = R.id.spare_name_text;
    /**
     * sparePartLayout maps to ti_spare_item, not to a spare_part resource.
     */
    public static final int sparePartLayout = R.id.ti_spare_item;
    public static final int sparePriceLayout = R.id.ti_unit_price;
    public static final int spareRemoveIcon = R.id.iv_spare_remove;
    public static final int subCategoryText = R.id.sub_category_text;
    public static final int submitButton = R.id.submit_button;
    /**
     * taxRecycler is rv_tax_view and taxTitle is tv_tax.
     */
    public static final int taxRecycler = R.id.rv_tax_view;
    public static final int taxTitle = R.id.tv_tax;
    public static final int termsCheckBox = R.id.terms_check_box;
    public static final int termsEdit = R.id.terms_edit;
    public static final int toTimeEdit = R.id.to_time_edit;
    public static final int toTimeLayout = R.id.to_time_layout;
    public static final int toolDescriptionEdit = R.id.tool_description_edit;
    public static final int toolDescriptionLayout = R.id.tool_description_layout;
    public static final int toolNameEdit = R.id.tool_name_edit;
    public static final int toolNameLayout = R.id.tool_name_layout;
    public static final int toolbar = R.id.tool_bar;
    public static final int toolbarId = R.id.tool_bar;
    public static final int toolsCarriedCheckBox = R.id.tools_carried_check_box;
    public static final int toolsLayout = R.id.tools_layout;
    public static final int toolsRecycler = R.id.tools_recycler;
    /**
     * totalAmountText is tv_total_amount, an id separate from totalPriceEdit and totalPriceLayout.
     */
    public static final int totalAmountText = R.id.tv_total_amount;
    public static final int totalPriceEdit = R.id.edt_total_price;
    public static final int totalPriceLayout = R.id.ti_total_price;
    /**
     * The tv-prefixed fields keep their resource names in camel case; for example, tvReqSpare is
     * tv_req_spare.
     */
    public static final int tvAttachments = R.id.tv_attachments;
    public static final int tvCall = R.id.tv_call;
    public static final int tvClose = R.id.tv_close;
    public static final int tvComments = R.id.tv_comments;
    public static final int tvCreatedTime = R.id.tv_created_time;
    public static final int tvFeedback = R.id.tv_feedback;
    public static final int tvMore = R.id.tv_more;
    public static final int tvReqSpare = R.id.tv_req_spare;
    public static final int tvStatusTime = R.id.tv_status_time;
    public static final int tvSupport = R.id.tv_support;
    /**
     * txtWorkOrder and txtWorklog are spelled differently: txt_work_order versus txt_worklog.
     */
    public static final int txtWorkOrder = R.id.txt_work_order;
    public static final int txtWorklog = R.id.txt_worklog;
    public static final int visitorNameLayout = R.id.visitor_name_layout;
    /**
     * workEstimationLayout is ti_work_order_item. It shares its stem with detailsEdit's
     * edt_work_order_item, but the two are separate views.
     */
    public static final int workEstimationLayout = R.id.ti_work_order_item;
}
