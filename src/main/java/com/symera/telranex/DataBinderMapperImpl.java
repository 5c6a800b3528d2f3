/*
 * Maps Android layout resource ids to the binding classes that wrap an inflated view of that
 * layout. A static table turns each R.layout id into a dense code from 1 to 219. getDataBinder
 * looks the code up, requires the root view to carry a tag, splits the code into blocks of fifty,
 * and passes it to one of five factory methods. Each factory compares the tag with the one string
 * expected for that layout, then either builds the matching binding or throws
 * IllegalArgumentException. Ids missing from the table give null, and collectDependencies adds the
 * androidx base adapter mapper alongside this one.
 */
package com.symera.telranex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LoginBindingImpl;
import databinding.AttachmentViewBinding;
import app.databinding.CommentDialogBinding;
import app.databinding.MenuItemBinding;
import app.databinding.ContentTextBinding;
import app.databinding.AttachmentUploadDialogBindingImpl;
import app.databinding.BottomSubmitBindingImpl;
import app.databinding.AssetTaskSheetItemBindingImpl;
import app.databinding.AssetDetailBinding;
import app.databinding.AssetDetailsBindingImpl;
import app.databinding.AssetHistoryItemBindingImpl;
import app.databinding.AssetHeaderBinding;
import app.databinding.SearchListBindingImpl;
import app.databinding.ScheduleRequestBinding;
import app.databinding.AppointmentListItemBinding;
import app.databinding.AssetTrackBinding;
import app.databinding.ServiceTaskBindingImpl;
import app.databinding.DowntimeBinding;
import app.databinding.TabsPagerActivityBinding;
import app.databinding.TicketBinding;
import app.databinding.AssetDefectBinding;
import app.databinding.WarrantyInfoBinding;
import app.databinding.AssetUpdateBinding;
import app.databinding.ScannerBinding;
import app.databinding.AmcDetailsBinding;
import app.databinding.ServiceQuoteBinding;
import app.databinding.ChecklistBinding;
import app.databinding.AssignTicketBindingImpl;
import app.databinding.TicketAssignBinding;
import app.databinding.TabsPagerBindingImpl;
import app.databinding.SuccessBinding;
import app.databinding.DispatchBinding;
import app.databinding.PhotoEditorBinding;
import app.databinding.ContainerBindingImpl;
import app.databinding.MainBinding;
import app.databinding.MoreBottomSheetBinding;
import app.databinding.SparePartBinding;
import app.databinding.PaymentFormBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.QuestionFragmentBinding;
import app.databinding.RecyclerToolbarBindingImpl;
import app.databinding.InspectionDetailBindingImpl;
import app.databinding.DefectDetailBinding;
import app.databinding.SplashBinding;
import app.databinding.TabsViewPagerBinding;
import app.databinding.CheckListCompletionBinding;
import app.databinding.EngineerRowBindingImpl;
import app.databinding.AmcTicketItemBinding;
import app.databinding.EngineerItemBindingImpl;
import app.databinding.RenewChoiceBinding;
import app.databinding.ChecklistItemBinding;
import app.databinding.AppointmentListBinding;
import app.databinding.AssetSpareListItemBindingImpl;
import app.databinding.AudioItemBinding;
import app.databinding.AudioItemBindingImpl;
import app.databinding.AttachmentDocumentHorizontalListItemBindingImpl;
import app.databinding.AttachmentDocumentListItemBindingImpl;
import app.databinding.ImagePreviewBindingImpl;
import app.databinding.ImageDateBinding;
import app.databinding.TextItemBinding;
import app.databinding.VideoItemBindingImpl;
import app.databinding.VideoItemBinding;
import app.databinding.YesNoDialogBinding;
import app.databinding.DeviceScanBinding;
import app.databinding.AddCustomerFormBinding;
import app.databinding.SpareDetailsBindingImpl;
import app.databinding.TypeSelectionBinding;
import app.databinding.BottomSheetQrScanSparePartsDetailBindingImpl;
import app.databinding.TelmeVioItemBindingImpl;
import app.databinding.SpareAdapterItemBinding;
import databinding.BottomSheetWorkOrderSelectItemBindingImpl;
import app.databinding.CalendarBindingImpl;
import app.databinding.ScheduleItemBindingImpl;
import app.databinding.CommentCardBinding;
import app.databinding.TypeSelectorBinding;
import databinding.CustomerSupportBinding;
import databinding.CustomerSupportItemBinding;
import app.databinding.DashboardBinding;
import app.databinding.DetailRowBindingImpl;
import databinding.DetailParagraphBinding;
import databinding.DetailReportBinding;
import databinding.AppointmentConfirmationBinding;
import databinding.CloseTicketBinding;
import app.databinding.DefectDialogBinding;
import databinding.CalibrationItemBinding;
import databinding.InspectionItemBinding;
import databinding.MonitoringItemBinding;
import databinding.SpareListItemBinding;
import databinding.InstallationTicketBinding;
import app.databinding.TaxItemBinding;
import databinding.TicketCloseBinding;
import app.databinding.WorkOrderItemBinding;
import databinding.WorkOrderSpareBinding;
import databinding.SpareSelectItemBinding;
import app.databinding.FilterDialogBinding;
import databinding.FilterListItemBinding;
import databinding.DocumentFragmentBinding;
import app.databinding.FragmentRecyclerViewBindingImpl;
import databinding.SettingsFragmentBinding;
import databinding.SpareRequestFragmentBinding;
import databinding.TicketsFragmentBinding;
import app.databinding.GroupsBindingImpl;
import databinding.HeaderDetailsBinding;
import databinding.HeaderTicketAssignBinding;
import databinding.HeaderTicketsBinding;
import databinding.ImageViewerBinding;
import app.databinding.CalendarBinding;
import databinding.CalendarFragmentBinding;
import app.databinding.InstallationListBindingImpl;
import databinding.InstallationGridBinding;
import databinding.InstallationHeaderBinding;
import databinding.InstallationItemBinding;
import app.databinding.ListitemScheduleHeaderBindingImpl;
import databinding.LoanerAssignBinding;
import databinding.LoanerItemBinding;
import databinding.MeterReadingAssetBinding;
import databinding.MeterReadingDialogBinding;
import app.databinding.MeterReadBinding;
import databinding.MoScheduleItemBinding;
import databinding.MoTaskItemBinding;
import databinding.MonitoringDetailsBinding;
import databinding.MonthAdapterBinding;
import databinding.MultipleSelectBinding;
import databinding.MultipleSelectFilterBinding;
import databinding.CreateTicketBinding;
import app.databinding.NotificationItemBinding;
import databinding.PdfViewBinding;
import app.databinding.RatingBindingImpl;
import app.databinding.RejectTaskBinding;
import databinding.ReqAppointmentBinding;
import databinding.ScheduleAssignApproverBinding;
import databinding.ScheduleApproverItemBinding;
import databinding.ScheduleApproverUserBinding;
import databinding.ScheduleAssignUserBinding;
import databinding.ScheduleAssignUserItemBinding;
import databinding.ScheduleCommentsBinding;
import databinding.ScheduleCompleteBinding;
import databinding.ScheduleDetailLayoutBinding;
import databinding.ScheduleReassignApproverBinding;
import app.databinding.RescheduleBinding;
import databinding.ScheduleSelectItemBinding;
import databinding.ScheduleViewUserBinding;
import databinding.ScheduleWorklogBinding;
import app.databinding.MapNavigationBinding;
import databinding.TicketHistoryPartsBinding;
import app.databinding.RejectTicketBinding;
import app.databinding.DefectDetailsItemBinding;
import app.databinding.SpareSwipeItemBinding;
import app.databinding.TicketItemBindingImpl;
import app.databinding.SearchBarBinding;
import app.databinding.SelectBottomsheetLayoutBindingImpl;
import app.databinding.RecyclerSaveBinding;
import app.databinding.FilterItemBindingImpl;
import app.databinding.FilterItemBinding;
import app.databinding.SignatureFeedbackBinding;
import app.databinding.SignaturePadViewBindingImpl;
import app.databinding.RejectCommentsBinding;
import app.databinding.TicketItemBinding;
import app.databinding.AssetItemBinding;
import databinding.SiteinsServiceItemBinding;
import app.databinding.AddAssetRequestBinding;
import app.databinding.SpareRequestItemBindingImpl;
import app.databinding.TelmeVioBinding;
import app.databinding.SpareDetailBinding;
import app.databinding.SpareDetailsBinding;
import app.databinding.TransactionDetailsBindingImpl;
import app.databinding.TaskDetailsBindingImpl;
import app.databinding.TaskListItemBindingImpl;
import app.databinding.QuestionBinding;
import app.databinding.SignatureRatingBinding;
import app.databinding.TicketCompletionBinding;
import app.databinding.CompleteTicketBinding;
import app.databinding.SupportRequestBinding;
import app.databinding.ProblemSolutionBinding;
import app.databinding.TicketAssignUserListItemBindingImpl;
import app.databinding.LabelDividerBinding;
import app.databinding.TicketCommentsActivityBindingImpl;
import app.databinding.WorkOrderActionsBinding;
import app.databinding.SimpleTextBindingImpl;
import app.databinding.SubmitFragmentBindingImpl;
import app.databinding.FilterSheetBindingImpl;
import app.databinding.TicketGeneralDetailsBindingImpl;
import app.databinding.TitleValueBinding;
import app.databinding.EngineerItemBinding;
import app.databinding.TicketSeListItemBindingImpl;
import app.databinding.HeaderDetailsFragmentBinding;
import app.databinding.HeaderRecyclerBinding;
import app.databinding.TabbedViewPagerBindingImpl;
import app.databinding.TicketDetailsBindingImpl;
import app.databinding.TicketTrackLayoutBindingImpl;
import app.databinding.ToolbarCoordinatorBinding;
import app.databinding.TicketViewDetailsBindingImpl;
import app.databinding.TicketWorklogActivityBindingImpl;
import app.databinding.TicketsListItemBindingImpl;
import app.databinding.ToolbarAppBarBinding;
import app.databinding.ProgressBinding;
import app.databinding.SuccessMessageBinding;
import app.databinding.VisitorBadgeBinding;
import app.databinding.VmAppointmentRequestBindingImpl;
import app.databinding.AttachmentBinding;
import app.databinding.SuccessDialogBinding;
import app.databinding.TermsConditionBindingImpl;
import app.databinding.ToolsBindingImpl;
import app.databinding.ToolListItemBinding;
import app.databinding.VmAppointmentRequestVisitorDetailsBindingImpl;
import app.databinding.VmAppointmentRequestWhomToMeetBindingImpl;
import app.databinding.AppointmentApprovalBindingImpl;
import app.databinding.VmApprovalFilterLayoutBindingImpl;
import app.databinding.ContactPersonBinding;
import app.databinding.RequestDetailBinding;
import app.databinding.VisitorPassBinding;
import app.databinding.VisitorDetailsBinding;
import app.databinding.VmMyRequestListItemBindingImpl;
import app.databinding.VisitorRequestBinding;
import app.databinding.VisitorMeetDetailBinding;
import app.databinding.StatusItemBindingImpl;
import app.databinding.WorkorderHeadingLayoutBindingImpl;
import app.databinding.WorkOrderListBinding;
import app.databinding.ZoomableImageLayoutBindingImpl;

import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so every instance reads the same static table and any number of
 * instances behave the same. The table and the switch cases must be kept in step. A code added to
 * the table needs a case in the factory whose block of fifty contains it; otherwise getDataBinder
 * returns null for that layout instead of failing loudly.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id and valued by a private code. The capacity of 219 equals the
   * number of put calls in the static block, so the array is sized for every entry up front. Class
   * initialisation fills it before any method can read it, and nothing writes to it afterwards.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(219);

  static {
    // Codes run 1, 2, 3 and onward in the order of these calls, with no gaps. That is what lets
    // getDataBinder choose a factory by arithmetic on the code alone. Codes start at 1 because
    // SparseIntArray.get returns 0 for a missing key, and 0 is read as not mapped. Example:
    // activity_add_spare_parts gets 1, (1 - 1) / 50 = 0, so it is built in createBindingGroup1.
    layoutIdToCode.put(R.layout.activity_add_spare_parts, 1);
    layoutIdToCode.put(R.layout.activity_amc_details, 2);
    layoutIdToCode.put(R.layout.activity_amc_quote, 3);
    layoutIdToCode.put(R.layout.activity_amc_quote_checklist, 4);
    layoutIdToCode.put(R.layout.activity_assign_service_engg_siteins, 5);
    layoutIdToCode.put(R.layout.activity_assign_service_engg_ticket, 6);
    layoutIdToCode.put(R.layout.activity_contract_management, 7);
    layoutIdToCode.put(R.layout.activity_create_ticket_success, 8);
    layoutIdToCode.put(R.layout.activity_dispatch_service_engg_list, 9);
    layoutIdToCode.put(R.layout.activity_edit_image, 10);
    layoutIdToCode.put(R.layout.activity_frame_layout, 11);
    layoutIdToCode.put(R.layout.activity_home, 12);
    layoutIdToCode.put(R.layout.activity_home_fragment_bottom_sheet_dialog, 13);
    layoutIdToCode.put(R.layout.activity_login, 14);
    layoutIdToCode.put(R.layout.activity_payment_screen, 15);
    layoutIdToCode.put(R.layout.activity_profile, 16);
    layoutIdToCode.put(R.layout.activity_qrcode_search, 17);
    layoutIdToCode.put(R.layout.activity_questions, 18);
    layoutIdToCode.put(R.layout.activity_raise_tickets, 19);
    layoutIdToCode.put(R.layout.activity_recycler_view, 20);
    layoutIdToCode.put(R.layout.activity_self_diagnosis, 21);
    layoutIdToCode.put(R.layout.activity_siteins_view_details, 22);
    layoutIdToCode.put(R.layout.activity_solution_bank_details, 23);
    layoutIdToCode.put(R.layout.activity_spare_parts_ack_for_ticket, 24);
    layoutIdToCode.put(R.layout.activity_splash_screen, 25);
    layoutIdToCode.put(R.layout.activity_tab_pager, 26);
    layoutIdToCode.put(R.layout.activity_tabs, 27);
    layoutIdToCode.put(R.layout.activity_task_raise_tickets, 28);
    layoutIdToCode.put(R.layout.activity_view_check_list, 29);
    layoutIdToCode.put(R.layout.activity_view_check_list_completion_layout, 30);
    layoutIdToCode.put(R.layout.amc_assign_user_list_item, 31);
    layoutIdToCode.put(R.layout.amc_list_item, 32);
    layoutIdToCode.put(R.layout.amc_reassign_user_list_item, 33);
    layoutIdToCode.put(R.layout.amc_renew_options, 34);
    layoutIdToCode.put(R.layout.amc_service_listitem, 35);
    layoutIdToCode.put(R.layout.amc_service_task_listitem, 36);
    layoutIdToCode.put(R.layout.appointment_list_item, 37);
    layoutIdToCode.put(R.layout.appointment_reschedule_layout, 38);
    layoutIdToCode.put(R.layout.asset_details_screen, 39);
    layoutIdToCode.put(R.layout.asset_fragment_layout, 40);
    layoutIdToCode.put(R.layout.asset_heading_layout, 41);
    layoutIdToCode.put(R.layout.asset_history_list_item, 42);
    layoutIdToCode.put(R.layout.asset_listitem_child, 43);
    layoutIdToCode.put(R.layout.asset_listitem_header, 44);
    layoutIdToCode.put(R.layout.asset_spare_list_item, 45);
    layoutIdToCode.put(R.layout.asset_task_sheet_list_item, 46);
    layoutIdToCode.put(R.layout.asset_track_list_header, 47);
    layoutIdToCode.put(R.layout.attachment_add_layout, 48);
    layoutIdToCode.put(R.layout.attachment_audio_horizontal_list_item, 49);
    // Code 50 is the last code of the first block: (50 - 1) / 50 = 0, so this layout is still
    // built by createBindingGroup1.
    layoutIdToCode.put(R.layout.attachment_audio_list_item, 50);
    // Code 51 starts the second block: (51 - 1) / 50 = 1, so this and the next forty-nine layouts
    // are built by createBindingGroup2.
    layoutIdToCode.put(R.layout.attachment_document_horizontal_list_item, 51);
    layoutIdToCode.put(R.layout.attachment_document_list_item, 52);
    layoutIdToCode.put(R.layout.attachment_image_horizontal_list_item, 53);
    layoutIdToCode.put(R.layout.attachment_image_list_item, 54);
    layoutIdToCode.put(R.layout.attachment_list_items, 55);
    layoutIdToCode.put(R.layout.attachment_upload_dialog, 56);
    layoutIdToCode.put(R.layout.attachment_video_horizontal_list_item, 57);
    layoutIdToCode.put(R.layout.attachment_video_list_item, 58);
    layoutIdToCode.put(R.layout.attachment_view_layout, 59);
    layoutIdToCode.put(R.layout.attendance_update_dialog, 60);
    layoutIdToCode.put(R.layout.ble_scanner_bottom_sheet, 61);
    layoutIdToCode.put(R.layout.bottom_sheet_add_new_customer, 62);
    layoutIdToCode.put(R.layout.bottom_sheet_asset_spare_item, 63);
    layoutIdToCode.put(R.layout.bottom_sheet_attachments, 64);
    layoutIdToCode.put(R.layout.bottom_sheet_qr_scan_spare_parts_detail, 65);
    layoutIdToCode.put(R.layout.bottom_sheet_qr_scan_spare_parts_list_item, 66);
    layoutIdToCode.put(R.layout.bottom_sheet_spare_parts_list_adapter, 67);
    layoutIdToCode.put(R.layout.bottom_sheet_work_order_select_item, 68);
    layoutIdToCode.put(R.layout.bottomsheet_item_list, 69);
    layoutIdToCode.put(R.layout.calendar_layout, 70);
    layoutIdToCode.put(R.layout.cancel_dialog, 71);
    layoutIdToCode.put(R.layout.child_schedule_list_item, 72);
    layoutIdToCode.put(R.layout.comments_list_item, 73);
    layoutIdToCode.put(R.layout.create_ticket_list_item, 74);
    layoutIdToCode.put(R.layout.customer_support_layout, 75);
    layoutIdToCode.put(R.layout.customer_support_list_item, 76);
    layoutIdToCode.put(R.layout.dashboard_new_fragment, 77);
    layoutIdToCode.put(R.layout.details_header_item, 78);
    layoutIdToCode.put(R.layout.details_view_item, 79);
    layoutIdToCode.put(R.layout.details_view_paragraph, 80);
    layoutIdToCode.put(R.layout.details_view_report, 81);
    layoutIdToCode.put(R.layout.dialog_appointment_confirmation, 82);
    layoutIdToCode.put(R.layout.dialog_close_ticket, 83);
    layoutIdToCode.put(R.layout.dialog_edit_defect, 84);
    layoutIdToCode.put(R.layout.feature_amc_service_task_calibration_listitem, 85);
    layoutIdToCode.put(R.layout.feature_amc_service_task_inspection_listitem, 86);
    layoutIdToCode.put(R.layout.feature_amc_service_task_monitoring_listitem, 87);
    layoutIdToCode.put(R.layout.feature_amc_service_task_spare_listitem, 88);
    layoutIdToCode.put(R.layout.feature_installation_ticket_list_item, 89);
    layoutIdToCode.put(R.layout.feature_tax_list_item, 90);
    layoutIdToCode.put(R.layout.feature_ticket_close_layout, 91);
    layoutIdToCode.put(R.layout.feature_work_order_list_item, 92);
    layoutIdToCode.put(R.layout.feature_work_order_spare_item, 93);
    layoutIdToCode.put(R.layout.feature_work_order_spare_select_item, 94);
    layoutIdToCode.put(R.layout.filter_layout, 95);
    layoutIdToCode.put(R.layout.filter_list_item, 96);
    layoutIdToCode.put(R.layout.fragment_document, 97);
    layoutIdToCode.put(R.layout.fragment_recyclerview, 98);
    layoutIdToCode.put(R.layout.fragment_settings, 99);
    // Code 100 closes the second block, since (100 - 1) / 50 truncates to 1.
    layoutIdToCode.put(R.layout.fragment_spare_parts_request, 100);
    // Code 101 opens the third block: (101 - 1) / 50 = 2, which routes it to createBindingGroup3.
    layoutIdToCode.put(R.layout.fragment_tickets, 101);
    layoutIdToCode.put(R.layout.groups_tabs, 102);
    layoutIdToCode.put(R.layout.header_details_view, 103);
    layoutIdToCode.put(R.layout.header_ticket_assign_view, 104);
    layoutIdToCode.put(R.layout.header_tickets_view, 105);
    layoutIdToCode.put(R.layout.image_viewer, 106);
    layoutIdToCode.put(R.layout.include_single_row_calendar, 107);
    layoutIdToCode.put(R.layout.include_single_row_calendar_fragment, 108);
    layoutIdToCode.put(R.layout.installation_doc_details_header_item, 109);
    layoutIdToCode.put(R.layout.installation_doc_grid_list_item, 110);
    layoutIdToCode.put(R.layout.installation_doc_list_header, 111);
    layoutIdToCode.put(R.layout.installation_doc_list_item, 112);
    layoutIdToCode.put(R.layout.listitem_schedule_header, 113);
    layoutIdToCode.put(R.layout.loaner_assign_layout, 114);
    layoutIdToCode.put(R.layout.loaner_list_item, 115);
    layoutIdToCode.put(R.layout.meter_reading_asset_list_item, 116);
    layoutIdToCode.put(R.layout.meter_reading_dialog, 117);
    layoutIdToCode.put(R.layout.meter_reading_history_list_item, 118);
    layoutIdToCode.put(R.layout.mo_schedule_list_item, 119);
    layoutIdToCode.put(R.layout.mo_task_list_item, 120);
    layoutIdToCode.put(R.layout.monitoring_reading_details_layout, 121);
    layoutIdToCode.put(R.layout.month_adapter, 122);
    layoutIdToCode.put(R.layout.multiple_select_bottomsheet__layout, 123);
    layoutIdToCode.put(R.layout.multiple_select_filter_bottomsheet__layout, 124);
    layoutIdToCode.put(R.layout.new_create_ticket_layout, 125);
    layoutIdToCode.put(R.layout.notifications_list_item, 126);
    layoutIdToCode.put(R.layout.pdf_view_activity, 127);
    layoutIdToCode.put(R.layout.rating_bar_list_item, 128);
    layoutIdToCode.put(R.layout.reject_task_dialog, 129);
    layoutIdToCode.put(R.layout.req_appointment_layout, 130);
    layoutIdToCode.put(R.layout.schedule_assign_approver_layout, 131);
    layoutIdToCode.put(R.layout.schedule_assign_approver_list_item, 132);
    layoutIdToCode.put(R.layout.schedule_assign_approver_user_list_item, 133);
    layoutIdToCode.put(R.layout.schedule_assign_user_layout, 134);
    layoutIdToCode.put(R.layout.schedule_assign_user_list_item, 135);
    layoutIdToCode.put(R.layout.schedule_comments_activity, 136);
    layoutIdToCode.put(R.layout.schedule_complete_layout, 137);
    layoutIdToCode.put(R.layout.schedule_detail_layout, 138);
    layoutIdToCode.put(R.layout.schedule_reassign_approver_layout, 139);
    layoutIdToCode.put(R.layout.schedule_reschedule_layout, 140);
    layoutIdToCode.put(R.layout.schedule_select_item, 141);
    layoutIdToCode.put(R.layout.schedule_view_user_list_item, 142);
    layoutIdToCode.put(R.layout.schedule_worklog_list_item, 143);
    layoutIdToCode.put(R.layout.se_activity_maps, 144);
    layoutIdToCode.put(R.layout.se_fragment_ticket_history_parts, 145);
    layoutIdToCode.put(R.layout.se_popup_reject_ticket, 146);
    layoutIdToCode.put(R.layout.se_solution_bank_list_item, 147);
    layoutIdToCode.put(R.layout.se_spare_parts_layout, 148);
    layoutIdToCode.put(R.layout.se_spare_request_list_item, 149);
    // Code 150 is the last one handled by createBindingGroup3, because (150 - 1) / 50 truncates to
    // 2.
    layoutIdToCode.put(R.layout.se_ticket_list_item, 150);
    // Code 151 is the first for createBindingGroup4, because (151 - 1) / 50 = 3.
    layoutIdToCode.put(R.layout.search_layout, 151);
    layoutIdToCode.put(R.layout.select_bottomsheet_layout, 152);
    layoutIdToCode.put(R.layout.select_layout, 153);
    layoutIdToCode.put(R.layout.selection_list_adapter, 154);
    layoutIdToCode.put(R.layout.selection_list_adapter_with_divider, 155);
    layoutIdToCode.put(R.layout.signature_dialog, 156);
    layoutIdToCode.put(R.layout.signature_pad_view, 157);
    layoutIdToCode.put(R.layout.siteins_accept_reject, 158);
    layoutIdToCode.put(R.layout.siteins_list_item, 159);
    layoutIdToCode.put(R.layout.siteins_save_asset_list_item, 160);
    layoutIdToCode.put(R.layout.siteins_service_listitem, 161);
    // This entry sits between the siteins and spare entries and takes code 162. Its case in
    // createBindingGroup4 builds AddAssetRequestBinding. If entries are reordered, the number here
    // and the case label must move together.
    layoutIdToCode.put(R.layout.renbevex_save, 162);
    layoutIdToCode.put(R.layout.spare_parts_list_item, 163);
    layoutIdToCode.put(R.layout.spare_stock_detail_activity, 164);
    layoutIdToCode.put(R.layout.spare_stock_list_adapter, 165);
    layoutIdToCode.put(R.layout.spare_stock_loc_list_adapter, 166);
    layoutIdToCode.put(R.layout.spare_stock_log_adapter, 167);
    layoutIdToCode.put(R.layout.task_detail_layout, 168);
    layoutIdToCode.put(R.layout.task_list_item, 169);
    layoutIdToCode.put(R.layout.task_sheet_list_item, 170);
    layoutIdToCode.put(R.layout.tech_rating_dialog, 171);
    layoutIdToCode.put(R.layout.tech_ticket_fixed_installation_layout, 172);
    layoutIdToCode.put(R.layout.tech_ticket_fixed_layout, 173);
    layoutIdToCode.put(R.layout.tech_ticket_request_for_support_layout, 174);
    layoutIdToCode.put(R.layout.technician_solution_list_item, 175);
    layoutIdToCode.put(R.layout.ticket_assign_user_list_item, 176);
    layoutIdToCode.put(R.layout.ticket_close_details_view_item, 177);
    layoutIdToCode.put(R.layout.ticket_comments_activity, 178);
    layoutIdToCode.put(R.layout.ticket_cust_actions_layout, 179);
    layoutIdToCode.put(R.layout.ticket_cust_options_menu, 180);
    layoutIdToCode.put(R.layout.ticket_filter_layout, 181);
    layoutIdToCode.put(R.layout.ticket_general_details, 182);
    layoutIdToCode.put(R.layout.ticket_general_details_list_item, 183);
    layoutIdToCode.put(R.layout.ticket_reassign_user_list_item, 184);
    layoutIdToCode.put(R.layout.ticket_se_list_item, 185);
    layoutIdToCode.put(R.layout.ticket_self_diagnosis_layout, 186);
    layoutIdToCode.put(R.layout.ticket_solutionbank_layout, 187);
    layoutIdToCode.put(R.layout.ticket_spareparts_activity, 188);
    layoutIdToCode.put(R.layout.ticket_technician_view_details, 189);
    layoutIdToCode.put(R.layout.ticket_track_layout, 190);
    layoutIdToCode.put(R.layout.ticket_track_se_activity, 191);
    layoutIdToCode.put(R.layout.ticket_view_details, 192);
    layoutIdToCode.put(R.layout.ticket_worklog_activity, 193);
    layoutIdToCode.put(R.layout.tickets_list_item, 194);
    layoutIdToCode.put(R.layout.toolbar_layout, 195);
    layoutIdToCode.put(R.layout.video_compress_dialog, 196);
    layoutIdToCode.put(R.layout.visitor_appointment_request_success, 197);
    layoutIdToCode.put(R.layout.visitor_badge_details, 198);
    layoutIdToCode.put(R.layout.vm_appointment_request, 199);
    // Code 200 still belongs to the fourth block, since (200 - 1) / 50 truncates to 3.
    layoutIdToCode.put(R.layout.vm_appointment_request_proof_details, 200);
    // Code 201 begins the fifth and last block, since (201 - 1) / 50 = 4.
    layoutIdToCode.put(R.layout.vm_appointment_request_success, 201);
    layoutIdToCode.put(R.layout.vm_appointment_request_terms_condition, 202);
    layoutIdToCode.put(R.layout.vm_appointment_request_tools, 203);
    layoutIdToCode.put(R.layout.vm_appointment_request_tools_list_item, 204);
    layoutIdToCode.put(R.layout.vm_appointment_request_visitor_details, 205);
    layoutIdToCode.put(R.layout.vm_appointment_request_whom_to_meet, 206);
    layoutIdToCode.put(R.layout.vm_approval_details_layout, 207);
    layoutIdToCode.put(R.layout.vm_approval_filter_layout, 208);
    layoutIdToCode.put(R.layout.vm_approval_request_fragment, 209);
    layoutIdToCode.put(R.layout.vm_approval_request_list_item, 210);
    layoutIdToCode.put(R.layout.vm_details_layout, 211);
    layoutIdToCode.put(R.layout.vm_meet_detail_layout, 212);
    layoutIdToCode.put(R.layout.vm_my_request_list_item, 213);
    layoutIdToCode.put(R.layout.vm_new_request, 214);
    layoutIdToCode.put(R.layout.vm_scan_details_layout, 215);
    layoutIdToCode.put(R.layout.worklog_list_item, 216);
    layoutIdToCode.put(R.layout.workorder_heading_layout, 217);
    layoutIdToCode.put(R.layout.workorder_layout, 218);
    // 219 is the highest code and the last case in createBindingGroup5, reached because (219 - 1)
    // / 50 = 4. Codes 220 to 250 would also be routed to that factory, but it has no cases for
    // them, so they would yield null.
    layoutIdToCode.put(R.layout.zoomable_image_layout, 219);
  }

  /**
   * Builds bindings for codes 1 to 50. Each case compares tag with the one literal string that
   * layout's root view must carry. Calling equals on the literal means a null tag or a non-String
   * tag compares false instead of throwing NullPointerException. A match returns a new binding
   * built from component and view. A mismatch throws IllegalArgumentException naming the layout
   * and the received tag.
   */
  private final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Every code from 1 to 50 has a case here, and every case either returns or throws, so control
    // never falls from one case into the next.
    switch (internalId) {
      // Tag strings follow the pattern layout/<layout name>_0 and must match exactly. Example: a
      // root view tagged layout/activity_amc_details_0 that arrives with code 1 fails here,
      // because only case 2 accepts that string.
      case  1:
        if ("layout/activity_add_spare_parts_0".equals(tag)) {
          // The binding class named in a case often does not follow its layout name. When changing
          // a layout's fields, find the class constructed in that layout's case rather than one
          // guessed from the layout name.
          return new SparePartBinding(component, view);
        }
        // The message joins tag by string conversion, so a null would print as null. getDataBinder
        // rejects a null tag before any factory runs, so in practice this reports a non-null tag
        // of the wrong value or type.
        throw new IllegalArgumentException("The tag for activity_add_spare_parts is invalid. Received: " + tag);
      case  2:
        if ("layout/activity_amc_details_0".equals(tag)) {
          return new AmcDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amc_details is invalid. Received: " + tag);
      case  3:
        if ("layout/activity_amc_quote_0".equals(tag)) {
          // activity_amc_quote builds ServiceQuoteBinding. The checklist variant at code 4 builds
          // ChecklistBinding, which is a different class from ChecklistItemBinding at code 36.
          return new ServiceQuoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amc_quote is invalid. Received: " + tag);
      case  4:
        if ("layout/activity_amc_quote_checklist_0".equals(tag)) {
          return new ChecklistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amc_quote_checklist is invalid. Received: " + tag);
      case  5:
        if ("layout/activity_assign_service_engg_siteins_0".equals(tag)) {
          // AssignTicketBindingImpl serves the siteins assignment layout, while the ticket
          // assignment layout at code 6 uses TicketAssignBinding. Despite the similar names, each
          // class belongs to its own layout.
          return new AssignTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_assign_service_engg_siteins is invalid. Received: " + tag);
      case  6:
        if ("layout/activity_assign_service_engg_ticket_0".equals(tag)) {
          return new TicketAssignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_assign_service_engg_ticket is invalid. Received: " + tag);
      case  7:
        if ("layout/activity_contract_management_0".equals(tag)) {
          // TabsPagerBindingImpl is one of four similarly named pager classes. The others are
          // TabsPagerActivityBinding (code 24), TabsViewPagerBinding (code 27) and
          // TabbedViewPagerBindingImpl (code 188), and each is tied to a different layout.
          return new TabsPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contract_management is invalid. Received: " + tag);
      case  8:
        if ("layout/activity_create_ticket_success_0".equals(tag)) {
          // SuccessBinding belongs only to the ticket-created screen. The visitor success layouts
          // use SuccessMessageBinding (code 197) and SuccessDialogBinding (code 201).
          return new SuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_ticket_success is invalid. Received: " + tag);
      case  9:
        if ("layout/activity_dispatch_service_engg_list_0".equals(tag)) {
          return new DispatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dispatch_service_engg_list is invalid. Received: " + tag);
      case  10:
        if ("layout/activity_edit_image_0".equals(tag)) {
          return new PhotoEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_image is invalid. Received: " + tag);
      case  11:
        if ("layout/activity_frame_layout_0".equals(tag)) {
          return new ContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_frame_layout is invalid. Received: " + tag);
      case  12:
        if ("layout/activity_home_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      case  13:
        if ("layout/activity_home_fragment_bottom_sheet_dialog_0".equals(tag)) {
          return new MoreBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_fragment_bottom_sheet_dialog is invalid. Received: " + tag);
      case  14:
        if ("layout/activity_login_0".equals(tag)) {
          // LoginBindingImpl is imported from app.databinding, the same package as most classes
          // here. Some other classes in this mapper come from a separate databinding package, so
          // check the import before moving one.
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case  15:
        if ("layout/activity_payment_screen_0".equals(tag)) {
          return new PaymentFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_screen is invalid. Received: " + tag);
      case  16:
        if ("layout/activity_profile_0".equals(tag)) {
          return new ProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      case  17:
        if ("layout/activity_qrcode_search_0".equals(tag)) {
          return new ScannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_search is invalid. Received: " + tag);
      case  18:
        if ("layout/activity_questions_0".equals(tag)) {
          return new QuestionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_questions is invalid. Received: " + tag);
      case  19:
        if ("layout/activity_raise_tickets_0".equals(tag)) {
          // The raise-tickets activity builds AssetUpdateBinding, while the task raise-tickets
          // layout at code 28 builds TicketBinding. The two similarly named layouts do not share a
          // class.
          return new AssetUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_raise_tickets is invalid. Received: " + tag);
      case  20:
        if ("layout/activity_recycler_view_0".equals(tag)) {
          return new RecyclerToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
      case  21:
        if ("layout/activity_self_diagnosis_0".equals(tag)) {
          return new AssetDefectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_diagnosis is invalid. Received: " + tag);
      case  22:
        if ("layout/activity_siteins_view_details_0".equals(tag)) {
          return new InspectionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_siteins_view_details is invalid. Received: " + tag);
      case  23:
        if ("layout/activity_solution_bank_details_0".equals(tag)) {
          return new DefectDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_solution_bank_details is invalid. Received: " + tag);
      case  24:
        if ("layout/activity_spare_parts_ack_for_ticket_0".equals(tag)) {
          // The spare parts acknowledgement layout uses TabsPagerActivityBinding, not a class
          // named after spare parts. Changes to that layout's ids affect this class.
          return new TabsPagerActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_spare_parts_ack_for_ticket is invalid. Received: " + tag);
      case  25:
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      case  26:
        if ("layout/activity_tab_pager_0".equals(tag)) {
          // activity_tab_pager builds AppointmentListBinding, while appointment_list_item at code
          // 37 uses AppointmentListItemBinding.
          return new AppointmentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tab_pager is invalid. Received: " + tag);
      case  27:
        if ("layout/activity_tabs_0".equals(tag)) {
          return new TabsViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tabs is invalid. Received: " + tag);
      case  28:
        if ("layout/activity_task_raise_tickets_0".equals(tag)) {
          return new TicketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_raise_tickets is invalid. Received: " + tag);
      case  29:
        if ("layout/activity_view_check_list_0".equals(tag)) {
          // The names cross over here. activity_view_check_list builds CheckListCompletionBinding,
          // while the completion layout at code 30 builds DowntimeBinding. Go by these cases, not
          // by the names, when tracing which screen a class serves.
          return new CheckListCompletionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_check_list is invalid. Received: " + tag);
      case  30:
        if ("layout/activity_view_check_list_completion_layout_0".equals(tag)) {
          // DowntimeBinding is constructed only for activity_view_check_list_completion_layout.
          return new DowntimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_check_list_completion_layout is invalid. Received: " + tag);
      case  31:
        if ("layout/amc_assign_user_list_item_0".equals(tag)) {
          // EngineerRowBindingImpl is for the AMC assign list item. EngineerItemBindingImpl (code
          // 33) and EngineerItemBinding (code 184) are two distinct classes that differ only by
          // the Impl suffix and serve different layouts.
          return new EngineerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for amc_assign_user_list_item is invalid. Received: " + tag);
      case  32:
        if ("layout/amc_list_item_0".equals(tag)) {
          return new AmcTicketItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for amc_list_item is invalid. Received: " + tag);
      case  33:
        if ("layout/amc_reassign_user_list_item_0".equals(tag)) {
          // EngineerItemBindingImpl pairs with amc_reassign_user_list_item. The plain
          // EngineerItemBinding is used for the ticket reassign list item in createBindingGroup4.
          return new EngineerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for amc_reassign_user_list_item is invalid. Received: " + tag);
      case  34:
        if ("layout/amc_renew_options_0".equals(tag)) {
          return new RenewChoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for amc_renew_options is invalid. Received: " + tag);
      case  35:
        if ("layout/amc_service_listitem_0".equals(tag)) {
          return new ServiceTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for amc_service_listitem is invalid. Received: " + tag);
      case  36:
        if ("layout/amc_service_task_listitem_0".equals(tag)) {
          return new ChecklistItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for amc_service_task_listitem is invalid. Received: " + tag);
      case  37:
        if ("layout/appointment_list_item_0".equals(tag)) {
          return new AppointmentListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for appointment_list_item is invalid. Received: " + tag);
      case  38:
        if ("layout/appointment_reschedule_layout_0".equals(tag)) {
          // appointment_reschedule_layout builds ScheduleRequestBinding, while
          // schedule_reschedule_layout at code 140 builds RescheduleBinding. The two reschedule
          // layouts use different classes.
          return new ScheduleRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for appointment_reschedule_layout is invalid. Received: " + tag);
      case  39:
        if ("layout/asset_details_screen_0".equals(tag)) {
          // asset_details_screen builds AssetHeaderBinding, and asset_heading_layout at code 41
          // builds WarrantyInfoBinding. Neither class name matches its layout name.
          return new AssetHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_details_screen is invalid. Received: " + tag);
      case  40:
        if ("layout/asset_fragment_layout_0".equals(tag)) {
          return new SearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_fragment_layout is invalid. Received: " + tag);
      case  41:
        if ("layout/asset_heading_layout_0".equals(tag)) {
          return new WarrantyInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_heading_layout is invalid. Received: " + tag);
      case  42:
        if ("layout/asset_history_list_item_0".equals(tag)) {
          return new AssetHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_history_list_item is invalid. Received: " + tag);
      case  43:
        if ("layout/asset_listitem_child_0".equals(tag)) {
          // AssetDetailBinding (singular) serves the child row, and AssetDetailsBindingImpl
          // (plural, code 44) serves the header row. The single letter in the names separates two
          // different layouts.
          return new AssetDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_listitem_child is invalid. Received: " + tag);
      case  44:
        if ("layout/asset_listitem_header_0".equals(tag)) {
          return new AssetDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_listitem_header is invalid. Received: " + tag);
      case  45:
        if ("layout/asset_spare_list_item_0".equals(tag)) {
          return new AssetSpareListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_spare_list_item is invalid. Received: " + tag);
      case  46:
        if ("layout/asset_task_sheet_list_item_0".equals(tag)) {
          return new AssetTaskSheetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_task_sheet_list_item is invalid. Received: " + tag);
      case  47:
        if ("layout/asset_track_list_header_0".equals(tag)) {
          return new AssetTrackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_track_list_header is invalid. Received: " + tag);
      case  48:
        if ("layout/attachment_add_layout_0".equals(tag)) {
          return new BottomSubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_add_layout is invalid. Received: " + tag);
      case  49:
        if ("layout/attachment_audio_horizontal_list_item_0".equals(tag)) {
          // AudioItemBinding serves the horizontal audio item, and AudioItemBindingImpl at code 50
          // serves the vertical one. They are separate classes bound to separate layouts, so they
          // are not interchangeable in these cases.
          return new AudioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_audio_horizontal_list_item is invalid. Received: " + tag);
      case  50:
        if ("layout/attachment_audio_list_item_0".equals(tag)) {
          // This is the last case of the first block. Code 51 onward is handled by
          // createBindingGroup2.
          return new AudioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_audio_list_item is invalid. Received: " + tag);
    }
    // Reached only if a code outside 1 to 50 were passed. getDataBinder routes only codes in that
    // range here.
    return null;
  }

  /**
   * Same contract as createBindingGroup1, for codes 51 to 100, with a case for every code in the
   * block. Many classes in this range are imported from the databinding package rather than
   * app.databinding, so check the import when locating or changing one.
   */
  private final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // Example: code 51 reaches this method because (51 - 1) / 50 = 1. It then succeeds only when
      // the root view's tag is exactly the document horizontal list item string.
      case  51:
        if ("layout/attachment_document_horizontal_list_item_0".equals(tag)) {
          return new AttachmentDocumentHorizontalListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_document_horizontal_list_item is invalid. Received: " + tag);
      case  52:
        if ("layout/attachment_document_list_item_0".equals(tag)) {
          return new AttachmentDocumentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_document_list_item is invalid. Received: " + tag);
      case  53:
        if ("layout/attachment_image_horizontal_list_item_0".equals(tag)) {
          // The horizontal image item builds ImagePreviewBindingImpl, while the vertical image
          // item at code 54 builds ImageDateBinding.
          return new ImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_image_horizontal_list_item is invalid. Received: " + tag);
      case  54:
        if ("layout/attachment_image_list_item_0".equals(tag)) {
          return new ImageDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_image_list_item is invalid. Received: " + tag);
      case  55:
        if ("layout/attachment_list_items_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_list_items is invalid. Received: " + tag);
      case  56:
        if ("layout/attachment_upload_dialog_0".equals(tag)) {
          return new AttachmentUploadDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_upload_dialog is invalid. Received: " + tag);
      case  57:
        if ("layout/attachment_video_horizontal_list_item_0".equals(tag)) {
          // For video the suffix pattern is the reverse of audio. The horizontal item uses
          // VideoItemBindingImpl and the vertical item at code 58 uses VideoItemBinding, whereas
          // audio has the plain class on the horizontal layout.
          return new VideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_video_horizontal_list_item is invalid. Received: " + tag);
      case  58:
        if ("layout/attachment_video_list_item_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_video_list_item is invalid. Received: " + tag);
      case  59:
        if ("layout/attachment_view_layout_0".equals(tag)) {
          // AttachmentViewBinding comes from the databinding package. It is a different class from
          // AttachmentBinding, which code 200 builds for the proof details layout.
          return new AttachmentViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_view_layout is invalid. Received: " + tag);
      case  60:
        if ("layout/attendance_update_dialog_0".equals(tag)) {
          // attendance_update_dialog builds YesNoDialogBinding. A change to that dialog's layout
          // ids must be reflected in this class.
          return new YesNoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_update_dialog is invalid. Received: " + tag);
      case  61:
        if ("layout/ble_scanner_bottom_sheet_0".equals(tag)) {
          return new DeviceScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ble_scanner_bottom_sheet is invalid. Received: " + tag);
      case  62:
        if ("layout/bottom_sheet_add_new_customer_0".equals(tag)) {
          return new AddCustomerFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_add_new_customer is invalid. Received: " + tag);
      case  63:
        if ("layout/bottom_sheet_asset_spare_item_0".equals(tag)) {
          // Three spare detail classes exist. SpareDetailsBindingImpl here for the bottom sheet
          // item, SpareDetailBinding at code 165 and SpareDetailsBinding at code 166, each tied to
          // its own layout.
          return new SpareDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_asset_spare_item is invalid. Received: " + tag);
      case  64:
        if ("layout/bottom_sheet_attachments_0".equals(tag)) {
          return new TypeSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_attachments is invalid. Received: " + tag);
      case  65:
        if ("layout/bottom_sheet_qr_scan_spare_parts_detail_0".equals(tag)) {
          return new BottomSheetQrScanSparePartsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_qr_scan_spare_parts_detail is invalid. Received: " + tag);
      case  66:
        if ("layout/bottom_sheet_qr_scan_spare_parts_list_item_0".equals(tag)) {
          // TelmeVioItemBindingImpl serves the QR scan spare parts list item. The related-looking
          // TelmeVioBinding is built at code 164 for spare_stock_detail_activity.
          return new TelmeVioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_qr_scan_spare_parts_list_item is invalid. Received: " + tag);
      case  67:
        if ("layout/bottom_sheet_spare_parts_list_adapter_0".equals(tag)) {
          return new SpareAdapterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_spare_parts_list_adapter is invalid. Received: " + tag);
      case  68:
        if ("layout/bottom_sheet_work_order_select_item_0".equals(tag)) {
          // This class carries the Impl suffix but is imported from the databinding package,
          // unlike most other Impl classes in this mapper, which come from app.databinding.
          return new BottomSheetWorkOrderSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_work_order_select_item is invalid. Received: " + tag);
      case  69:
        if ("layout/bottomsheet_item_list_0".equals(tag)) {
          // bottomsheet_item_list builds MenuItemBinding. That is the only place this class is
          // constructed in this mapper.
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_item_list is invalid. Received: " + tag);
      case  70:
        if ("layout/calendar_layout_0".equals(tag)) {
          // Three calendar classes are in play. CalendarBindingImpl here for calendar_layout,
          // CalendarBinding at code 107 and CalendarFragmentBinding at code 108.
          return new CalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_layout is invalid. Received: " + tag);
      case  71:
        if ("layout/cancel_dialog_0".equals(tag)) {
          // cancel_dialog builds CommentDialogBinding, another case where the class name differs
          // from the layout name.
          return new CommentDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_dialog is invalid. Received: " + tag);
      case  72:
        if ("layout/child_schedule_list_item_0".equals(tag)) {
          return new ScheduleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_schedule_list_item is invalid. Received: " + tag);
      case  73:
        if ("layout/comments_list_item_0".equals(tag)) {
          return new CommentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comments_list_item is invalid. Received: " + tag);
      case  74:
        if ("layout/create_ticket_list_item_0".equals(tag)) {
          return new TypeSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_ticket_list_item is invalid. Received: " + tag);
      case  75:
        if ("layout/customer_support_layout_0".equals(tag)) {
          // Both customer support classes, for code 75 and code 76, come from the databinding
          // package.
          return new CustomerSupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_support_layout is invalid. Received: " + tag);
      case  76:
        if ("layout/customer_support_list_item_0".equals(tag)) {
          return new CustomerSupportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_support_list_item is invalid. Received: " + tag);
      case  77:
        if ("layout/dashboard_new_fragment_0".equals(tag)) {
          return new DashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_new_fragment is invalid. Received: " + tag);
      case  78:
        if ("layout/details_header_item_0".equals(tag)) {
          // details_header_item builds ContentTextBinding, while details_view_item at code 79
          // builds DetailRowBindingImpl. Codes 80 and 81 use classes from the databinding package.
          return new ContentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for details_header_item is invalid. Received: " + tag);
      case  79:
        if ("layout/details_view_item_0".equals(tag)) {
          return new DetailRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_view_item is invalid. Received: " + tag);
      case  80:
        if ("layout/details_view_paragraph_0".equals(tag)) {
          return new DetailParagraphBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for details_view_paragraph is invalid. Received: " + tag);
      case  81:
        if ("layout/details_view_report_0".equals(tag)) {
          return new DetailReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for details_view_report is invalid. Received: " + tag);
      case  82:
        if ("layout/dialog_appointment_confirmation_0".equals(tag)) {
          return new AppointmentConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_confirmation is invalid. Received: " + tag);
      case  83:
        if ("layout/dialog_close_ticket_0".equals(tag)) {
          // dialog_close_ticket builds CloseTicketBinding. feature_ticket_close_layout at code 91
          // builds the separate TicketCloseBinding, and both come from the databinding package.
          return new CloseTicketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_ticket is invalid. Received: " + tag);
      case  84:
        if ("layout/dialog_edit_defect_0".equals(tag)) {
          // dialog_edit_defect builds DefectDialogBinding. It is distinct from DefectDetailBinding
          // at code 23 and DefectDetailsItemBinding at code 147.
          return new DefectDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_defect is invalid. Received: " + tag);
      case  85:
        if ("layout/feature_amc_service_task_calibration_listitem_0".equals(tag)) {
          // Codes 85 to 88 are four service task list items, and each has its own class from the
          // databinding package. A view tagged for one of them cannot be bound by another's case.
          return new CalibrationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_amc_service_task_calibration_listitem is invalid. Received: " + tag);
      case  86:
        if ("layout/feature_amc_service_task_inspection_listitem_0".equals(tag)) {
          return new InspectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_amc_service_task_inspection_listitem is invalid. Received: " + tag);
      case  87:
        if ("layout/feature_amc_service_task_monitoring_listitem_0".equals(tag)) {
          return new MonitoringItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_amc_service_task_monitoring_listitem is invalid. Received: " + tag);
      case  88:
        if ("layout/feature_amc_service_task_spare_listitem_0".equals(tag)) {
          return new SpareListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_amc_service_task_spare_listitem is invalid. Received: " + tag);
      case  89:
        if ("layout/feature_installation_ticket_list_item_0".equals(tag)) {
          return new InstallationTicketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_installation_ticket_list_item is invalid. Received: " + tag);
      case  90:
        if ("layout/feature_tax_list_item_0".equals(tag)) {
          // TaxItemBinding is imported from app.databinding, even though its neighbours in this
          // range come from the databinding package.
          return new TaxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_tax_list_item is invalid. Received: " + tag);
      case  91:
        if ("layout/feature_ticket_close_layout_0".equals(tag)) {
          return new TicketCloseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_ticket_close_layout is invalid. Received: " + tag);
      case  92:
        if ("layout/feature_work_order_list_item_0".equals(tag)) {
          return new WorkOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_work_order_list_item is invalid. Received: " + tag);
      case  93:
        if ("layout/feature_work_order_spare_item_0".equals(tag)) {
          return new WorkOrderSpareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_work_order_spare_item is invalid. Received: " + tag);
      case  94:
        if ("layout/feature_work_order_spare_select_item_0".equals(tag)) {
          return new SpareSelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feature_work_order_spare_select_item is invalid. Received: " + tag);
      case  95:
        if ("layout/filter_layout_0".equals(tag)) {
          // filter_layout builds FilterDialogBinding. ticket_filter_layout at code 181 uses
          // FilterSheetBindingImpl, and filter_list_item at code 96 uses FilterListItemBinding.
          return new FilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_layout is invalid. Received: " + tag);
      case  96:
        if ("layout/filter_list_item_0".equals(tag)) {
          return new FilterListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_list_item is invalid. Received: " + tag);
      case  97:
        if ("layout/fragment_document_0".equals(tag)) {
          return new DocumentFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
      case  98:
        if ("layout/fragment_recyclerview_0".equals(tag)) {
          // fragment_recyclerview builds FragmentRecyclerViewBindingImpl, which is distinct from
          // RecyclerToolbarBindingImpl used for activity_recycler_view at code 20.
          return new FragmentRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recyclerview is invalid. Received: " + tag);
      case  99:
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      // Code 100 is the last one routed here, since (100 - 1) / 50 truncates to 1.
      case  100:
        if ("layout/fragment_spare_parts_request_0".equals(tag)) {
          return new SpareRequestFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spare_parts_request is invalid. Received: " + tag);
    }
    // Reached only for a code outside 51 to 100, which getDataBinder never sends to this method.
    return null;
  }

  /**
   * Same contract as the other factories, for codes 101 to 150, with every code in the block
   * covered. Most classes here come from the databinding package.
   */
  private final ViewDataBinding createBindingGroup3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // Example: code 101 gives (101 - 1) / 50 = 2, so this is the first case reached through this
      // method.
      case  101:
        if ("layout/fragment_tickets_0".equals(tag)) {
          return new TicketsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tickets is invalid. Received: " + tag);
      case  102:
        if ("layout/groups_tabs_0".equals(tag)) {
          return new GroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for groups_tabs is invalid. Received: " + tag);
      case  103:
        if ("layout/header_details_view_0".equals(tag)) {
          // HeaderDetailsBinding, from the databinding package, is a different class from
          // HeaderDetailsFragmentBinding, which code 186 builds for ticket_self_diagnosis_layout.
          return new HeaderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_details_view is invalid. Received: " + tag);
      case  104:
        if ("layout/header_ticket_assign_view_0".equals(tag)) {
          return new HeaderTicketAssignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_ticket_assign_view is invalid. Received: " + tag);
      case  105:
        if ("layout/header_tickets_view_0".equals(tag)) {
          return new HeaderTicketsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_tickets_view is invalid. Received: " + tag);
      case  106:
        if ("layout/image_viewer_0".equals(tag)) {
          return new ImageViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_viewer is invalid. Received: " + tag);
      case  107:
        if ("layout/include_single_row_calendar_0".equals(tag)) {
          // The single-row calendar include builds CalendarBinding, and its fragment variant at
          // code 108 builds CalendarFragmentBinding.
          return new CalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_single_row_calendar is invalid. Received: " + tag);
      case  108:
        if ("layout/include_single_row_calendar_fragment_0".equals(tag)) {
          return new CalendarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_single_row_calendar_fragment is invalid. Received: " + tag);
      case  109:
        if ("layout/installation_doc_details_header_item_0".equals(tag)) {
          // This header item uses InstallationListBindingImpl from app.databinding. Codes 110 to
          // 112 use installation classes from the databinding package.
          return new InstallationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for installation_doc_details_header_item is invalid. Received: " + tag);
      case  110:
        if ("layout/installation_doc_grid_list_item_0".equals(tag)) {
          return new InstallationGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for installation_doc_grid_list_item is invalid. Received: " + tag);
      case  111:
        if ("layout/installation_doc_list_header_0".equals(tag)) {
          return new InstallationHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for installation_doc_list_header is invalid. Received: " + tag);
      case  112:
        if ("layout/installation_doc_list_item_0".equals(tag)) {
          return new InstallationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for installation_doc_list_item is invalid. Received: " + tag);
      case  113:
        if ("layout/listitem_schedule_header_0".equals(tag)) {
          return new ListitemScheduleHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_schedule_header is invalid. Received: " + tag);
      case  114:
        if ("layout/loaner_assign_layout_0".equals(tag)) {
          return new LoanerAssignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loaner_assign_layout is invalid. Received: " + tag);
      case  115:
        if ("layout/loaner_list_item_0".equals(tag)) {
          return new LoanerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loaner_list_item is invalid. Received: " + tag);
      case  116:
        if ("layout/meter_reading_asset_list_item_0".equals(tag)) {
          // Codes 116 to 118 are three meter reading layouts with three classes. The history item
          // at code 118 uses MeterReadBinding from app.databinding, and the other two come from
          // databinding.
          return new MeterReadingAssetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for meter_reading_asset_list_item is invalid. Received: " + tag);
      case  117:
        if ("layout/meter_reading_dialog_0".equals(tag)) {
          return new MeterReadingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for meter_reading_dialog is invalid. Received: " + tag);
      case  118:
        if ("layout/meter_reading_history_list_item_0".equals(tag)) {
          return new MeterReadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for meter_reading_history_list_item is invalid. Received: " + tag);
      case  119:
        if ("layout/mo_schedule_list_item_0".equals(tag)) {
          return new MoScheduleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mo_schedule_list_item is invalid. Received: " + tag);
      case  120:
        if ("layout/mo_task_list_item_0".equals(tag)) {
          return new MoTaskItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mo_task_list_item is invalid. Received: " + tag);
      case  121:
        if ("layout/monitoring_reading_details_layout_0".equals(tag)) {
          return new MonitoringDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monitoring_reading_details_layout is invalid. Received: " + tag);
      case  122:
        if ("layout/month_adapter_0".equals(tag)) {
          return new MonthAdapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_adapter is invalid. Received: " + tag);
      case  123:
        // The layout name contains a double underscore, and the tag literal must keep it exactly.
        // Dropping one underscore would make every tag for this layout fail the comparison.
        if ("layout/multiple_select_bottomsheet__layout_0".equals(tag)) {
          return new MultipleSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_select_bottomsheet__layout is invalid. Received: " + tag);
      case  124:
        if ("layout/multiple_select_filter_bottomsheet__layout_0".equals(tag)) {
          return new MultipleSelectFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_select_filter_bottomsheet__layout is invalid. Received: " + tag);
      case  125:
        if ("layout/new_create_ticket_layout_0".equals(tag)) {
          return new CreateTicketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_create_ticket_layout is invalid. Received: " + tag);
      case  126:
        if ("layout/notifications_list_item_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_list_item is invalid. Received: " + tag);
      case  127:
        if ("layout/pdf_view_activity_0".equals(tag)) {
          return new PdfViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdf_view_activity is invalid. Received: " + tag);
      case  128:
        if ("layout/rating_bar_list_item_0".equals(tag)) {
          // rating_bar_list_item builds RatingBindingImpl. The rating dialog at code 171 uses
          // SignatureRatingBinding instead.
          return new RatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_bar_list_item is invalid. Received: " + tag);
      case  129:
        if ("layout/reject_task_dialog_0".equals(tag)) {
          return new RejectTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reject_task_dialog is invalid. Received: " + tag);
      case  130:
        if ("layout/req_appointment_layout_0".equals(tag)) {
          return new ReqAppointmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for req_appointment_layout is invalid. Received: " + tag);
      case  131:
        if ("layout/schedule_assign_approver_layout_0".equals(tag)) {
          // Codes 131 to 143 are schedule layouts, and each builds its own schedule class from the
          // databinding package. The reschedule layout at code 140 is the exception, building
          // RescheduleBinding from app.databinding.
          return new ScheduleAssignApproverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_approver_layout is invalid. Received: " + tag);
      case  132:
        if ("layout/schedule_assign_approver_list_item_0".equals(tag)) {
          return new ScheduleApproverItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_approver_list_item is invalid. Received: " + tag);
      case  133:
        if ("layout/schedule_assign_approver_user_list_item_0".equals(tag)) {
          return new ScheduleApproverUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_approver_user_list_item is invalid. Received: " + tag);
      case  134:
        if ("layout/schedule_assign_user_layout_0".equals(tag)) {
          return new ScheduleAssignUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_user_layout is invalid. Received: " + tag);
      case  135:
        if ("layout/schedule_assign_user_list_item_0".equals(tag)) {
          return new ScheduleAssignUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_user_list_item is invalid. Received: " + tag);
      case  136:
        if ("layout/schedule_comments_activity_0".equals(tag)) {
          return new ScheduleCommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_comments_activity is invalid. Received: " + tag);
      case  137:
        if ("layout/schedule_complete_layout_0".equals(tag)) {
          return new ScheduleCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_complete_layout is invalid. Received: " + tag);
      case  138:
        if ("layout/schedule_detail_layout_0".equals(tag)) {
          return new ScheduleDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_detail_layout is invalid. Received: " + tag);
      case  139:
        if ("layout/schedule_reassign_approver_layout_0".equals(tag)) {
          return new ScheduleReassignApproverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_reassign_approver_layout is invalid. Received: " + tag);
      case  140:
        if ("layout/schedule_reschedule_layout_0".equals(tag)) {
          // RescheduleBinding serves schedule_reschedule_layout only. The appointment reschedule
          // layout has its own class at code 38.
          return new RescheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_reschedule_layout is invalid. Received: " + tag);
      case  141:
        if ("layout/schedule_select_item_0".equals(tag)) {
          return new ScheduleSelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_select_item is invalid. Received: " + tag);
      case  142:
        if ("layout/schedule_view_user_list_item_0".equals(tag)) {
          return new ScheduleViewUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_view_user_list_item is invalid. Received: " + tag);
      case  143:
        if ("layout/schedule_worklog_list_item_0".equals(tag)) {
          return new ScheduleWorklogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_worklog_list_item is invalid. Received: " + tag);
      case  144:
        if ("layout/se_activity_maps_0".equals(tag)) {
          // se_activity_maps builds MapNavigationBinding. Layout field changes for the maps screen
          // belong in that class.
          return new MapNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for se_activity_maps is invalid. Received: " + tag);
      case  145:
        if ("layout/se_fragment_ticket_history_parts_0".equals(tag)) {
          return new TicketHistoryPartsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for se_fragment_ticket_history_parts is invalid. Received: " + tag);
      case  146:
        if ("layout/se_popup_reject_ticket_0".equals(tag)) {
          // Three reject classes are distinct. RejectTicketBinding here, RejectTaskBinding at code
          // 129 and RejectCommentsBinding at code 158.
          return new RejectTicketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for se_popup_reject_ticket is invalid. Received: " + tag);
      case  147:
        if ("layout/se_solution_bank_list_item_0".equals(tag)) {
          // The solution bank list item builds DefectDetailsItemBinding, while the solution bank
          // details screen at code 23 builds DefectDetailBinding.
          return new DefectDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for se_solution_bank_list_item is invalid. Received: " + tag);
      case  148:
        if ("layout/se_spare_parts_layout_0".equals(tag)) {
          // se_spare_parts_layout builds SubmitFragmentBindingImpl, and se_spare_request_list_item
          // at code 149 builds SpareSwipeItemBinding.
          return new SubmitFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for se_spare_parts_layout is invalid. Received: " + tag);
      case  149:
        if ("layout/se_spare_request_list_item_0".equals(tag)) {
          return new SpareSwipeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for se_spare_request_list_item is invalid. Received: " + tag);
      case  150:
        if ("layout/se_ticket_list_item_0".equals(tag)) {
          // Code 150 ends this block, since (150 - 1) / 50 = 2. se_ticket_list_item builds
          // TicketItemBindingImpl, while ticket_se_list_item at code 185 builds
          // TicketSeListItemBindingImpl. Note the reversed word order in those two layout names.
          return new TicketItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for se_ticket_list_item is invalid. Received: " + tag);
    }
    // Reached only for a code outside 101 to 150, which getDataBinder never routes here.
    return null;
  }

  /**
   * Same contract as the other factories, for codes 151 to 200, with a case for every code in the
   * block.
   */
  private final ViewDataBinding createBindingGroup4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // Example: code 151 gives (151 - 1) / 50 = 3, so it is the first code dispatched to this
      // method.
      case  151:
        if ("layout/search_layout_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      case  152:
        if ("layout/select_bottomsheet_layout_0".equals(tag)) {
          return new SelectBottomsheetLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_bottomsheet_layout is invalid. Received: " + tag);
      case  153:
        if ("layout/select_layout_0".equals(tag)) {
          // select_layout builds RecyclerSaveBinding, while select_bottomsheet_layout at code 152
          // builds SelectBottomsheetLayoutBindingImpl.
          return new RecyclerSaveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_layout is invalid. Received: " + tag);
      case  154:
        if ("layout/selection_list_adapter_0".equals(tag)) {
          // selection_list_adapter uses FilterItemBindingImpl, and its divider variant at code 155
          // uses FilterItemBinding. These are two classes that differ only by the Impl suffix.
          return new FilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_list_adapter is invalid. Received: " + tag);
      case  155:
        if ("layout/selection_list_adapter_with_divider_0".equals(tag)) {
          return new FilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_list_adapter_with_divider is invalid. Received: " + tag);
      case  156:
        if ("layout/signature_dialog_0".equals(tag)) {
          return new SignatureFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for signature_dialog is invalid. Received: " + tag);
      case  157:
        if ("layout/signature_pad_view_0".equals(tag)) {
          return new SignaturePadViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signature_pad_view is invalid. Received: " + tag);
      case  158:
        if ("layout/siteins_accept_reject_0".equals(tag)) {
          return new RejectCommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for siteins_accept_reject is invalid. Received: " + tag);
      case  159:
        if ("layout/siteins_list_item_0".equals(tag)) {
          // siteins_list_item builds the plain TicketItemBinding. It is separate from
          // TicketItemBindingImpl at code 150.
          return new TicketItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for siteins_list_item is invalid. Received: " + tag);
      case  160:
        if ("layout/siteins_save_asset_list_item_0".equals(tag)) {
          return new AssetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for siteins_save_asset_list_item is invalid. Received: " + tag);
      case  161:
        if ("layout/siteins_service_listitem_0".equals(tag)) {
          // SiteinsServiceItemBinding is one of the few classes in this block imported from the
          // databinding package.
          return new SiteinsServiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for siteins_service_listitem is invalid. Received: " + tag);
      case  162:
        if ("layout/renbevex_save_0".equals(tag)) {
          return new AddAssetRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renbevex_save is invalid. Received: " + tag);
      case  163:
        if ("layout/spare_parts_list_item_0".equals(tag)) {
          return new SpareRequestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spare_parts_list_item is invalid. Received: " + tag);
      case  164:
        if ("layout/spare_stock_detail_activity_0".equals(tag)) {
          // spare_stock_detail_activity builds TelmeVioBinding. Its name does not reflect the
          // layout, so search for this class when editing that layout's bound fields.
          return new TelmeVioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spare_stock_detail_activity is invalid. Received: " + tag);
      case  165:
        if ("layout/spare_stock_list_adapter_0".equals(tag)) {
          // spare_stock_list_adapter builds SpareDetailBinding (singular), and
          // spare_stock_loc_list_adapter at code 166 builds SpareDetailsBinding (plural).
          return new SpareDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spare_stock_list_adapter is invalid. Received: " + tag);
      case  166:
        if ("layout/spare_stock_loc_list_adapter_0".equals(tag)) {
          return new SpareDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spare_stock_loc_list_adapter is invalid. Received: " + tag);
      case  167:
        if ("layout/spare_stock_log_adapter_0".equals(tag)) {
          // The stock log adapter uses TransactionDetailsBindingImpl, another case where the class
          // name does not come from the layout name.
          return new TransactionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spare_stock_log_adapter is invalid. Received: " + tag);
      case  168:
        if ("layout/task_detail_layout_0".equals(tag)) {
          return new TaskDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_detail_layout is invalid. Received: " + tag);
      case  169:
        if ("layout/task_list_item_0".equals(tag)) {
          return new TaskListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list_item is invalid. Received: " + tag);
      case  170:
        if ("layout/task_sheet_list_item_0".equals(tag)) {
          // task_sheet_list_item builds QuestionBinding. It is distinct from
          // QuestionFragmentBinding at code 18 and AssetTaskSheetItemBindingImpl at code 46.
          return new QuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for task_sheet_list_item is invalid. Received: " + tag);
      case  171:
        if ("layout/tech_rating_dialog_0".equals(tag)) {
          // tech_rating_dialog builds SignatureRatingBinding, while signature_dialog at code 156
          // builds SignatureFeedbackBinding.
          return new SignatureRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tech_rating_dialog is invalid. Received: " + tag);
      case  172:
        if ("layout/tech_ticket_fixed_installation_layout_0".equals(tag)) {
          // The installation fixed layout uses TicketCompletionBinding, and the plain fixed layout
          // at code 173 uses CompleteTicketBinding. The two names are close but the classes are
          // separate.
          return new TicketCompletionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tech_ticket_fixed_installation_layout is invalid. Received: " + tag);
      case  173:
        if ("layout/tech_ticket_fixed_layout_0".equals(tag)) {
          return new CompleteTicketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tech_ticket_fixed_layout is invalid. Received: " + tag);
      case  174:
        if ("layout/tech_ticket_request_for_support_layout_0".equals(tag)) {
          return new SupportRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tech_ticket_request_for_support_layout is invalid. Received: " + tag);
      case  175:
        if ("layout/technician_solution_list_item_0".equals(tag)) {
          return new ProblemSolutionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for technician_solution_list_item is invalid. Received: " + tag);
      case  176:
        if ("layout/ticket_assign_user_list_item_0".equals(tag)) {
          return new TicketAssignUserListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_assign_user_list_item is invalid. Received: " + tag);
      case  177:
        if ("layout/ticket_close_details_view_item_0".equals(tag)) {
          // ticket_close_details_view_item builds LabelDividerBinding. The class name does not
          // mention ticket closing.
          return new LabelDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_close_details_view_item is invalid. Received: " + tag);
      case  178:
        if ("layout/ticket_comments_activity_0".equals(tag)) {
          return new TicketCommentsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_comments_activity is invalid. Received: " + tag);
      case  179:
        if ("layout/ticket_cust_actions_layout_0".equals(tag)) {
          return new WorkOrderActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_cust_actions_layout is invalid. Received: " + tag);
      case  180:
        if ("layout/ticket_cust_options_menu_0".equals(tag)) {
          // ticket_cust_options_menu builds SimpleTextBindingImpl, and ticket_cust_actions_layout
          // at code 179 builds WorkOrderActionsBinding.
          return new SimpleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_cust_options_menu is invalid. Received: " + tag);
      case  181:
        if ("layout/ticket_filter_layout_0".equals(tag)) {
          return new FilterSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_filter_layout is invalid. Received: " + tag);
      case  182:
        if ("layout/ticket_general_details_0".equals(tag)) {
          return new TicketGeneralDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_general_details is invalid. Received: " + tag);
      case  183:
        if ("layout/ticket_general_details_list_item_0".equals(tag)) {
          return new TitleValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_general_details_list_item is invalid. Received: " + tag);
      case  184:
        if ("layout/ticket_reassign_user_list_item_0".equals(tag)) {
          // The plain EngineerItemBinding is constructed only here, for the ticket reassign list
          // item.
          return new EngineerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_reassign_user_list_item is invalid. Received: " + tag);
      case  185:
        if ("layout/ticket_se_list_item_0".equals(tag)) {
          return new TicketSeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_se_list_item is invalid. Received: " + tag);
      case  186:
        if ("layout/ticket_self_diagnosis_layout_0".equals(tag)) {
          // ticket_self_diagnosis_layout builds HeaderDetailsFragmentBinding, and
          // ticket_solutionbank_layout at code 187 builds HeaderRecyclerBinding.
          return new HeaderDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_self_diagnosis_layout is invalid. Received: " + tag);
      case  187:
        if ("layout/ticket_solutionbank_layout_0".equals(tag)) {
          return new HeaderRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_solutionbank_layout is invalid. Received: " + tag);
      case  188:
        if ("layout/ticket_spareparts_activity_0".equals(tag)) {
          // ticket_spareparts_activity uses TabbedViewPagerBindingImpl, one of the four similarly
          // named pager classes in this mapper.
          return new TabbedViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_spareparts_activity is invalid. Received: " + tag);
      case  189:
        if ("layout/ticket_technician_view_details_0".equals(tag)) {
          return new TicketDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_technician_view_details is invalid. Received: " + tag);
      case  190:
        if ("layout/ticket_track_layout_0".equals(tag)) {
          return new TicketTrackLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_track_layout is invalid. Received: " + tag);
      case  191:
        if ("layout/ticket_track_se_activity_0".equals(tag)) {
          // ticket_track_se_activity builds ToolbarCoordinatorBinding, while toolbar_layout at
          // code 195 builds ToolbarAppBarBinding.
          return new ToolbarCoordinatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_track_se_activity is invalid. Received: " + tag);
      case  192:
        if ("layout/ticket_view_details_0".equals(tag)) {
          return new TicketViewDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_view_details is invalid. Received: " + tag);
      case  193:
        if ("layout/ticket_worklog_activity_0".equals(tag)) {
          return new TicketWorklogActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_worklog_activity is invalid. Received: " + tag);
      case  194:
        if ("layout/tickets_list_item_0".equals(tag)) {
          return new TicketsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tickets_list_item is invalid. Received: " + tag);
      case  195:
        if ("layout/toolbar_layout_0".equals(tag)) {
          return new ToolbarAppBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
      case  196:
        if ("layout/video_compress_dialog_0".equals(tag)) {
          // video_compress_dialog builds ProgressBinding. That is the only layout tied to this
          // class here.
          return new ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_compress_dialog is invalid. Received: " + tag);
      case  197:
        if ("layout/visitor_appointment_request_success_0".equals(tag)) {
          return new SuccessMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visitor_appointment_request_success is invalid. Received: " + tag);
      case  198:
        if ("layout/visitor_badge_details_0".equals(tag)) {
          return new VisitorBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visitor_badge_details is invalid. Received: " + tag);
      case  199:
        if ("layout/vm_appointment_request_0".equals(tag)) {
          return new VmAppointmentRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request is invalid. Received: " + tag);
      // Code 200 is the last code of this block, since (200 - 1) / 50 = 3. Its class,
      // AttachmentBinding, is separate from AttachmentViewBinding at code 59.
      case  200:
        if ("layout/vm_appointment_request_proof_details_0".equals(tag)) {
          return new AttachmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_proof_details is invalid. Received: " + tag);
    }
    // Reached only for a code outside 151 to 200, which getDataBinder never sends here.
    return null;
  }

  /**
   * Handles codes 201 to 219. This is the only factory whose block of fifty is not fully used, so
   * codes 220 to 250 would reach it and fall through to null.
   */
  private final ViewDataBinding createBindingGroup5(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // Example: code 201 gives (201 - 1) / 50 = 4, making it the first case of this method.
      case  201:
        if ("layout/vm_appointment_request_success_0".equals(tag)) {
          // vm_appointment_request_success builds SuccessDialogBinding, while
          // visitor_appointment_request_success at code 197 builds SuccessMessageBinding.
          return new SuccessDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_success is invalid. Received: " + tag);
      case  202:
        if ("layout/vm_appointment_request_terms_condition_0".equals(tag)) {
          return new TermsConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_terms_condition is invalid. Received: " + tag);
      case  203:
        if ("layout/vm_appointment_request_tools_0".equals(tag)) {
          return new ToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_tools is invalid. Received: " + tag);
      case  204:
        if ("layout/vm_appointment_request_tools_list_item_0".equals(tag)) {
          return new ToolListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_tools_list_item is invalid. Received: " + tag);
      case  205:
        if ("layout/vm_appointment_request_visitor_details_0".equals(tag)) {
          return new VmAppointmentRequestVisitorDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_visitor_details is invalid. Received: " + tag);
      case  206:
        if ("layout/vm_appointment_request_whom_to_meet_0".equals(tag)) {
          return new VmAppointmentRequestWhomToMeetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_whom_to_meet is invalid. Received: " + tag);
      case  207:
        if ("layout/vm_approval_details_layout_0".equals(tag)) {
          return new AppointmentApprovalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_approval_details_layout is invalid. Received: " + tag);
      case  208:
        if ("layout/vm_approval_filter_layout_0".equals(tag)) {
          return new VmApprovalFilterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_approval_filter_layout is invalid. Received: " + tag);
      case  209:
        if ("layout/vm_approval_request_fragment_0".equals(tag)) {
          // vm_approval_request_fragment builds ContactPersonBinding, and its list item at code
          // 210 builds RequestDetailBinding.
          return new ContactPersonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_approval_request_fragment is invalid. Received: " + tag);
      case  210:
        if ("layout/vm_approval_request_list_item_0".equals(tag)) {
          return new RequestDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_approval_request_list_item is invalid. Received: " + tag);
      case  211:
        if ("layout/vm_details_layout_0".equals(tag)) {
          // The visitor classes cross over. vm_details_layout builds VisitorPassBinding,
          // vm_meet_detail_layout builds VisitorDetailsBinding, and vm_scan_details_layout builds
          // VisitorMeetDetailBinding, so go by these cases, not the names.
          return new VisitorPassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_details_layout is invalid. Received: " + tag);
      case  212:
        if ("layout/vm_meet_detail_layout_0".equals(tag)) {
          return new VisitorDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_meet_detail_layout is invalid. Received: " + tag);
      case  213:
        if ("layout/vm_my_request_list_item_0".equals(tag)) {
          return new VmMyRequestListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_my_request_list_item is invalid. Received: " + tag);
      case  214:
        if ("layout/vm_new_request_0".equals(tag)) {
          return new VisitorRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_new_request is invalid. Received: " + tag);
      case  215:
        if ("layout/vm_scan_details_layout_0".equals(tag)) {
          return new VisitorMeetDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_scan_details_layout is invalid. Received: " + tag);
      case  216:
        if ("layout/worklog_list_item_0".equals(tag)) {
          // worklog_list_item builds StatusItemBindingImpl, another layout whose class name does
          // not come from the layout.
          return new StatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for worklog_list_item is invalid. Received: " + tag);
      case  217:
        if ("layout/workorder_heading_layout_0".equals(tag)) {
          return new WorkorderHeadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workorder_heading_layout is invalid. Received: " + tag);
      case  218:
        if ("layout/workorder_layout_0".equals(tag)) {
          // workorder_layout builds WorkOrderListBinding. It is distinct from
          // WorkorderHeadingLayoutBindingImpl at code 217 and WorkOrderItemBinding at code 92.
          return new WorkOrderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workorder_layout is invalid. Received: " + tag);
      case  219:
        // Code 219 is the highest code in the table. A new layout would take code 220 and need a
        // case added here.
        if ("layout/zoomable_image_layout_0".equals(tag)) {
          return new ZoomableImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zoomable_image_layout is invalid. Received: " + tag);
    }
    // Reached for any code from 202 to 250 that has no case above.
    return null;
  }

  /**
   * Lists other mappers to be consulted alongside this one. The single entry is the androidx base
   * adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because that class shares the simple name
    // DataBinderMapperImpl with this one, so importing it would clash in Java.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout id and its inflated root view to a new binding. Unknown layout ids give null
   * rather than an exception. For a known id, a null tag throws RuntimeException here, and a
   * non-null tag of the wrong value throws IllegalArgumentException from the chosen factory.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put. Example: any layout not in the
    // static table gives 0 here.
    int internalId = layoutIdToCode.get(layoutId);
    // A code of 0 skips the tag check and the dispatch, so an unmapped layout never throws from
    // this method.
    if(internalId > 0) {
      // Only the root view passed in is examined. Its tag is what each factory compares against
      // the expected layout string.
      Object tag = view.getTag();
      // The null check comes before the dispatch. A view without a tag therefore fails with
      // RuntimeException, never with the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 codes, one factory method per group.
      int bindingGroup = (internalId - 1) / 50;
      // Integer division truncates, so codes 1 to 50 give 0, codes 51 to 100 give 1, and so on.
      // Example: 219 gives (219 - 1) / 50 = 4, which picks createBindingGroup5.
      switch(bindingGroup) {
        case 0: {
          return createBindingGroup1(component, view, internalId, tag);
        }
        case 1: {
          return createBindingGroup2(component, view, internalId, tag);
        }
        case 2: {
          return createBindingGroup3(component, view, internalId, tag);
        }
        case 3: {
          return createBindingGroup4(component, view, internalId, tag);
        }
        case 4: {
          // This case takes codes 201 to 250. Only codes up to 219 have cases in that factory.
          return createBindingGroup5(component, view, internalId, tag);
        }
      }
    }
    // Reached when the layout is not in the table, or when a code exceeds 250 and matches none of
    // the five cases. No code in the table exceeds 219.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It does no dispatch to the factories.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null or empty check comes first, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method, and an unmapped id likewise gives 0.
    int internalId = layoutIdToCode.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read. Later entries in views are not examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, including mapped layouts whose first
    // view carries a tag.
    return null;
  }
}
