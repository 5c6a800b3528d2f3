/*
 * Backs a Room database of twelve entity tables. It creates them in a fresh file, drops and
 * rebuilds them on a destructive migration, checks that each table's columns still match what the
 * entities expect, and can empty every table in one transaction. createOpenHelper passes a
 * RoomOpenHelper delegate to the SQLite open helper, and the library calls that delegate's create,
 * drop, validate and lifecycle hooks at creation, upgrade and open. The twelve table names appear
 * in clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and
 * onValidateSchema, so a table added or renamed in one place must change in all five. getDao
 * lazily builds one DAO bound to this database.
 */
package com.symera.telranex.utils.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.TelranexDao;
import database.InnomaintDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that Room finds by adding the _Impl suffix to the abstract class's name. Most
 * methods here are hooks that the RoomDatabase base class calls while it builds, opens or migrates
 * the file. Only getDao and clearAllTables are called by application code, through the abstract
 * type. Nothing here opens the file; the first real read or write through the open helper does
 * that.
 */
public final class TelranexDatabase_Impl extends TelranexDatabase {
    /**
     * Cached DAO, null until the first getDao call and never reset afterwards. The field is
     * volatile so the write made inside the locked block is visible to threads that read it on the
     * unlocked fast path. Without that, a reader could see a reference to an object whose
     * constructor has not finished publishing its fields.
     */
    private volatile TelranexDao _telranexDao;

    /**
     * Returns one shared DAO per database instance, built on first use with double-checked locking
     * so later calls pay for neither the lock nor a new object. Every caller on every thread gets
     * the same instance, so the DAO must not keep per-caller state.
     */
    @Override
    public TelranexDao getDao() {
        // Fast path: once the DAO exists, callers return it without taking the lock, which is the
        // common case after the first call.
        if (_telranexDao != null) {
            return _telranexDao;
        } else {
            // Locks on this database object. Two threads that both saw null on the fast path take
            // turns here, and the second finds the field already set by the first.
            synchronized(this) {
                // The second null check, inside the lock, is what keeps construction to a single
                // instance. Without it, both racing threads would build a DAO, and the first
                // caller would keep an object different from the one left cached.
                if(_telranexDao == null) {
                    // The DAO receives this database, so its statements run through this
                    // instance's open helper and transactions rather than through another
                    // connection.
                    _telranexDao = new InnomaintDao_Impl(this);
                }
                // Returns from inside the lock, so the value handed back is the one this block
                // just checked or stored.
                return _telranexDao;
            }
        }
    }

    /**
     * Empties every entity table in one transaction; the tables themselves stay.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        // Deleting every row from twelve tables can take long enough to freeze the UI.
        super.assertNotMainThread();
        // Gets the writable connection before the try block. If opening the file fails here, no
        // transaction has started, so skipping the finally block leaves nothing to roll back.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All the DELETE statements share this one transaction. Either every table is emptied,
            // or, if any statement throws, setTransactionSuccessful is never reached and
            // endTransaction rolls all of them back, so no partial clear is left behind.
            super.beginTransaction();
            // This list must name the same tables as createInvalidationTracker and
            // createAllTables; a table left out keeps its rows after a clear. The order does not
            // matter, because every foreign-key set in onValidateSchema is empty, so no delete can
            // be refused for a row another table still points to.
            for (String table : new String[]{"TechTicket", "Ticket", "Schedule", "Task", "Attachments", "Amc",
                    "Appointment", "SiteIns", "TaskCheckList", "TicketSyncTable", "TaskSyncTable", "VMModel"}) {
                // DELETE without WHERE removes every row but keeps the table, its columns and the
                // sqlite_sequence counters behind the AUTOINCREMENT keys. For example, if a
                // table's highest key before the clear was 57, the next row inserted after it gets
                // 58, not 1.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marks the batch for commit. It is reached only after all twelve DELETE statements
            // have succeeded, in the order listed.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back on every exit path, including when a DELETE throws. When no
            // outer transaction remains, the base class's endTransaction also asks the
            // invalidation tracker to look for changed tables, which is how observers of these
            // tables learn that their rows are gone.
            super.endTransaction();
        }
    }

    /**
     * Builds the tracker that records which tables were written, so that queries observing them
     * can be re-run after a change.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Left empty because no table here is an FTS table with a content shadow table. An entry
        // would map such a table to its shadow, so that writes to one notify observers of the
        // other.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Left empty because the database declares no views. An entry would map a view to its base
        // tables, so that observing the view reacts to writes on any of those tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches exactly these twelve tables. Registering an observer for a name
        // missing from this list makes the tracker throw, and a table left out here would never
        // notify its observers after writes, so the list must match the CREATE statements.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TechTicket","Ticket","Schedule","Task","Attachments","Amc","Appointment","SiteIns","TaskCheckList","TicketSyncTable","TaskSyncTable","VMModel");
    }

    /**
     * Produces the SQLite open helper for this database. The schema logic lives in the
     * RoomOpenHelper callback built here, and the helper calls it when the file is created,
     * upgraded or opened.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 33 given to Delegate is the schema version the delegate reports. The first hash
        // string passed after the delegate must equal the hash that createAllTables writes into
        // room_master_table. On open, RoomOpenHelper reads the stored hash and refuses the file
        // unless it equals that string or the second, legacy string also passed in.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
            // Called when the helper creates a brand-new file, and again right after dropAllTables
            // during a destructive migration. It therefore always runs against a file with none of
            // these tables, and writes every CREATE statement plus the identity row in one pass.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes a repeat run harmless but also means an existing table is
                // never altered. Such a table keeps its old columns, and onValidateSchema is what
                // reports the difference. Each TechTicket column declared without NOT NULL here
                // (sub_category, ticket_date, is_movable and others) must be mapped with notNull
                // false in onValidateSchema, one for one, or opening fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TechTicket` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `manufacturer_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `qrcode` TEXT NOT NULL, `sub_category` TEXT, `equipments_name` TEXT NOT NULL, `equipment_model_name` TEXT NOT NULL, `equipment_model_image` TEXT NOT NULL, `serialnumber` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `preApproval` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `id` INTEGER NOT NULL, `ticket_id` TEXT NOT NULL, `ticket_type` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `ticket_comments` TEXT NOT NULL, `ticket_status` INTEGER NOT NULL, `ticket_date` TEXT, `created_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `user_firstname` TEXT NOT NULL, `user_lastname` TEXT NOT NULL, `raisedby` TEXT NOT NULL, `message` TEXT NOT NULL, `fk_company_id` INTEGER NOT NULL, `fk_serviceagency_id` INTEGER NOT NULL, `ticket_overdue` INTEGER NOT NULL, `overdue_date` TEXT NOT NULL, `overdue_message` TEXT NOT NULL, `work_order_status` INTEGER NOT NULL, `features_workorder` INTEGER NOT NULL, `wrkOrderFilePath` TEXT NOT NULL, `iscurrentmachineowner` INTEGER NOT NULL, `downtimeid` INTEGER NOT NULL, `downtime_hours` INTEGER NOT NULL, `downtime_minutes` INTEGER NOT NULL, `tentative_time` TEXT NOT NULL, `assigned_date` TEXT NOT NULL, `dispatched_through` INTEGER NOT NULL, `service_engineer_ticket_status` INTEGER NOT NULL, `replaced_status` INTEGER NOT NULL, `approval_required` INTEGER NOT NULL, `current_equipment_location_latitude` TEXT, `current_equipment_location_longitude` TEXT, `zipcode` TEXT, `fk_users_id` INTEGER NOT NULL, `contact_no` TEXT NOT NULL, `customer_contact_number` TEXT NOT NULL, `customer_contact_email` TEXT NOT NULL, `customer_geo_location` TEXT NOT NULL, `location_geo_location` TEXT NOT NULL, `currency_type` TEXT, `assigned_status` INTEGER NOT NULL, `workorder_approved` INTEGER NOT NULL, `working_in_problem` INTEGER NOT NULL, `capacity_rating` TEXT, `criticality` TEXT, `asset_reference_number` TEXT, `asset_type` INTEGER NOT NULL, `is_schedule_ticket` INTEGER NOT NULL, `schedule_reference_id` TEXT, `department_name` TEXT, `building_name` TEXT, `floor_name` TEXT, `defect` TEXT, `sno` INTEGER NOT NULL, `isAlreadyCheckedIn` INTEGER NOT NULL, `checkin_time` TEXT, `timer_id` INTEGER NOT NULL, `timer_status` INTEGER NOT NULL, `total_time` TEXT, `isSelfdiagnosis` INTEGER NOT NULL, `isSpareparts` INTEGER NOT NULL, `defect_type_text` TEXT NOT NULL, `ticket_title_text` TEXT NOT NULL, `ticket_status_text` TEXT NOT NULL, `ticket_status_color` TEXT NOT NULL, `company_name` TEXT NOT NULL, `assigned_date_text` TEXT NOT NULL, `assigned_time_text` TEXT NOT NULL, `tentative_date_time` TEXT, `expected_finish_time` TEXT, `downtime` INTEGER NOT NULL, `checkedinanotherticket` INTEGER NOT NULL, `checkedticketID` TEXT, `priority_label` TEXT NOT NULL, `color_code` TEXT NOT NULL, `fixedOnTrial` INTEGER NOT NULL, `contract_number` TEXT NOT NULL, `service_name` TEXT NOT NULL, `ticket_engineer_id` INTEGER NOT NULL, `service_category_id` INTEGER NOT NULL, `service_category_name` TEXT NOT NULL, `task_item` TEXT NOT NULL, `parameter_min` TEXT NOT NULL, `parameter_max` TEXT NOT NULL, `parameter_type` INTEGER NOT NULL, `parameter_answer` TEXT NOT NULL, `is_under_amc` INTEGER NOT NULL, `contract_name` TEXT, `contract_start_date` TEXT, `contract_end_date` TEXT, `is_otp` INTEGER NOT NULL, `completion_notes` TEXT, `ticket_problems` TEXT, `ticket_rootcase` TEXT, `ticket_solution` TEXT, `customer_signature` TEXT, `updated_date` TEXT, `checkout_comments` TEXT, `is_movable` INTEGER)");
                // Ticket's key is _Id rather than primaryId. It stores id and priority as TEXT,
                // where TechTicket stores both as INTEGER. All its columns are NOT NULL apart from
                // contract_name, contract_start_date and contract_end_date, so an insert that
                // binds null to any other column fails with a constraint error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Ticket` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `manufacturer_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `sub_category` TEXT NOT NULL, `equipments_name` TEXT NOT NULL, `equipment_model_name` TEXT NOT NULL, `equipment_model_image` TEXT NOT NULL, `serialnumber` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `preApproval` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `id` TEXT NOT NULL, `ticket_overdue` INTEGER NOT NULL, `ticket_id` TEXT NOT NULL, `ticket_type` INTEGER NOT NULL, `ticket_comments` TEXT NOT NULL, `ticket_status` INTEGER NOT NULL, `ticket_date` TEXT NOT NULL, `created_date` TEXT NOT NULL, `user_firstname` TEXT NOT NULL, `user_lastname` TEXT NOT NULL, `raisedby` TEXT NOT NULL, `overdue_message` TEXT NOT NULL, `message` TEXT NOT NULL, `fk_customers_id` INTEGER NOT NULL, `fk_company_id` INTEGER NOT NULL, `fk_serviceagency_id` INTEGER NOT NULL, `work_order_status` INTEGER NOT NULL, `customer_contact_number` TEXT NOT NULL, `customer_contact_email` TEXT NOT NULL, `customer_geo_location` TEXT NOT NULL, `location_geo_location` TEXT NOT NULL, `currency_type` TEXT NOT NULL, `rejected_count` INTEGER NOT NULL, `request_support_count` INTEGER NOT NULL, `is_movable` INTEGER NOT NULL, `working_in_problem` INTEGER NOT NULL, `company_contact_no` TEXT NOT NULL, `workorder_approved` INTEGER NOT NULL, `fk_users_id` INTEGER NOT NULL, `capacity_rating` TEXT NOT NULL, `criticality` TEXT NOT NULL, `asset_reference_number` TEXT NOT NULL, `workorder_id` INTEGER NOT NULL, `workorder_comments` TEXT NOT NULL, `fk_company_tax_group_id` INTEGER NOT NULL, `invoice_document` TEXT NOT NULL, `user_assigned` INTEGER NOT NULL, `completed_document` TEXT NOT NULL, `fk_equipment_traceability_id` INTEGER NOT NULL, `qr_code` TEXT NOT NULL, `department_name` TEXT NOT NULL, `building_name` TEXT NOT NULL, `floor_name` TEXT NOT NULL, `asset_type` INTEGER NOT NULL, `ratings_for_service` REAL NOT NULL, `ratings_for_agency` REAL NOT NULL, `ratings_for_asset` REAL NOT NULL, `fk_customers_locations_id` INTEGER NOT NULL, `ticket_cancel_comment` TEXT NOT NULL, `is_schedule_ticket` INTEGER NOT NULL, `schedule_id` TEXT NOT NULL, `schedule_reference_id` TEXT NOT NULL, `defect` TEXT NOT NULL, `sno` INTEGER NOT NULL, `defect_type_text` TEXT NOT NULL, `ticket_title_text` TEXT NOT NULL, `company_name_text` TEXT NOT NULL, `assigned_date_text` TEXT NOT NULL, `assigned_time_text` TEXT NOT NULL, `raised_by_text` TEXT NOT NULL, `request_no_text` TEXT NOT NULL, `status_value_text` TEXT NOT NULL, `ticket_status_color_text` TEXT NOT NULL, `priority` TEXT NOT NULL, `priority_label` TEXT NOT NULL, `color_code` TEXT NOT NULL, `approval_required` INTEGER NOT NULL, `is_executive` INTEGER NOT NULL, `executive_contact_no` TEXT NOT NULL, `feedback_comments` TEXT NOT NULL, `contract_number` TEXT NOT NULL, `service_name` TEXT NOT NULL, `service_category_id` INTEGER NOT NULL, `service_category_name` TEXT NOT NULL, `task_item` TEXT NOT NULL, `parameter_min` TEXT NOT NULL, `parameter_max` TEXT NOT NULL, `parameter_type` INTEGER NOT NULL, `parameter_answer` TEXT NOT NULL, `is_under_amc` INTEGER NOT NULL, `contract_name` TEXT, `contract_start_date` TEXT, `contract_end_date` TEXT)");
                // Schedule keeps ratings_for_service, ratings_for_agency and ratings_for_asset as
                // REAL and most other columns as NOT NULL. The columns that accept null are
                // equipments_name_text, agency_name, appointment_date_range_display,
                // commentsrejected and the run from visitorId to customer_geo_location. Among
                // them, schedule_system_type is an INTEGER that may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Schedule` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `id` TEXT NOT NULL, `schedule_reference_id` TEXT NOT NULL, `schedule_status` INTEGER NOT NULL, `schedule_overdue` INTEGER NOT NULL, `manufacturer_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `sub_category` TEXT NOT NULL, `equipments_name` TEXT NOT NULL, `equipment_model_name` TEXT NOT NULL, `serialnumber` TEXT NOT NULL, `is_rescheduled` INTEGER NOT NULL, `schedule_date` TEXT NOT NULL, `maintenance_name` TEXT NOT NULL, `maintenance_managed_by` INTEGER NOT NULL, `maintenance_priority` INTEGER NOT NULL, `maintenance_based_on` INTEGER NOT NULL, `calender_frequency_duration` INTEGER NOT NULL, `calender_frequency_interval` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `fk_preventive_maintenance_id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `capacity_rating` TEXT NOT NULL, `criticality` TEXT NOT NULL, `asset_reference_number` TEXT NOT NULL, `schedule_appointment_required` INTEGER NOT NULL, `fk_equipment_traceability_loaner_id` INTEGER NOT NULL, `schedule_workorder_approval_required` INTEGER NOT NULL, `appointment_status` INTEGER NOT NULL, `appointment_date` TEXT NOT NULL, `workorder_id` INTEGER NOT NULL, `work_order_status` INTEGER NOT NULL, `invoice_document` TEXT NOT NULL, `ratings_for_service` REAL NOT NULL, `ratings_for_agency` REAL NOT NULL, `ratings_for_asset` REAL NOT NULL, `feedback_comments` TEXT NOT NULL, `completed_document` TEXT NOT NULL, `department_name` TEXT NOT NULL, `building_name` TEXT NOT NULL, `floor_name` TEXT NOT NULL, `is_parent_schedule` INTEGER NOT NULL, `actual_schedule_date` TEXT NOT NULL, `asset_type` INTEGER NOT NULL, `equipments_name_text` TEXT, `schedule_id_text` TEXT NOT NULL, `schedule_status_text` TEXT NOT NULL, `priority_color_code_text` TEXT NOT NULL, `time_text` TEXT NOT NULL, `appointment_date_text` TEXT NOT NULL, `asset_location_text` TEXT NOT NULL, `company_name_text` TEXT NOT NULL, `status_color_code_text` TEXT NOT NULL, `taskRejected` INTEGER NOT NULL, `alltaskassigned` INTEGER NOT NULL, `agency_name` TEXT, `showOverDueIcon` INTEGER NOT NULL, `appointment_date_range_display` TEXT, `commentsrejected` TEXT, `schedule_type` INTEGER NOT NULL, `fk_company_tax_group_id` INTEGER NOT NULL, `has_attachment` INTEGER NOT NULL, `visitorId` TEXT, `temperature` TEXT, `maskStatus` TEXT, `contract_name` TEXT, `contract_start_date` TEXT, `contract_end_date` TEXT, `schedule_system_type` INTEGER, `customer_contact_number` TEXT, `customer_contact_email` TEXT, `customer_geo_location` TEXT)");
                // Task is the widest table here, with 116 columns, matching the capacity of its
                // validation map. Its key is primaryId and its id column is TEXT. is_otp is a
                // nullable INTEGER here, while TechTicket declares is_otp NOT NULL, so the same
                // name carries different rules in the two tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `users_schedule_id` INTEGER NOT NULL, `schedule_reference_id` TEXT NOT NULL, `schedule_status` INTEGER NOT NULL, `schedule_overdue` INTEGER NOT NULL, `overdue_message` TEXT NOT NULL, `comments` TEXT NOT NULL, `manufacturer_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `sub_category` TEXT NOT NULL, `equipments_name` TEXT NOT NULL, `equipment_model_name` TEXT NOT NULL, `serialnumber` TEXT NOT NULL, `is_rescheduled` INTEGER NOT NULL, `fk_equipment_schedule_mapping_id` INTEGER NOT NULL, `schedule_date` TEXT NOT NULL, `maintenance_name` TEXT NOT NULL, `maintenance_managed_by` INTEGER NOT NULL, `maintenance_priority` INTEGER NOT NULL, `maintenance_based_on` INTEGER NOT NULL, `calender_frequency_duration` INTEGER NOT NULL, `schedule_frequency_type` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `fk_preventive_maintenance_id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `model_id` INTEGER NOT NULL, `capacity_rating` TEXT NOT NULL, `criticality` TEXT NOT NULL, `asset_reference_number` TEXT NOT NULL, `schedule_on` TEXT NOT NULL, `schedule_appointment_required` INTEGER NOT NULL, `fk_equipment_traceability_loaner_id` INTEGER NOT NULL, `schedule_workorder_approval_required` INTEGER NOT NULL, `schedule_workorder_pre_approval` INTEGER NOT NULL, `appointment_status` INTEGER NOT NULL, `appointment_date` TEXT NOT NULL, `appointment_approved_date` TEXT NOT NULL, `workorder_id` INTEGER NOT NULL, `workorder_comments` TEXT NOT NULL, `work_order_status` INTEGER NOT NULL, `invoice_document` TEXT NOT NULL, `ratings_for_service` REAL NOT NULL, `ratings_for_agency` REAL NOT NULL, `ratings_for_asset` REAL NOT NULL, `user_signature` TEXT NOT NULL, `feedback_comments` TEXT NOT NULL, `completed_document` TEXT NOT NULL, `department_name` TEXT NOT NULL, `building_name` TEXT NOT NULL, `floor_name` TEXT NOT NULL, `is_parent_schedule` INTEGER NOT NULL, `schedule_acknowledgement_required` INTEGER NOT NULL, `actual_schedule_date` TEXT NOT NULL, `asset_type` INTEGER NOT NULL, `is_amc_schedule` INTEGER NOT NULL, `equipment_model_image` TEXT NOT NULL, `schedule_updated_on` TEXT NOT NULL, `current_sequence` INTEGER NOT NULL, `current_approval_sequence` INTEGER NOT NULL, `id` TEXT NOT NULL, `fk_schedule_check_list_master_id` INTEGER NOT NULL, `task_type` INTEGER NOT NULL, `checklist_name` TEXT NOT NULL, `description_position` INTEGER NOT NULL, `is_parallel_approval` INTEGER NOT NULL, `escalate_message` TEXT NOT NULL, `description` TEXT NOT NULL, `task_users_id` INTEGER NOT NULL, `task_sequence` INTEGER NOT NULL, `task_status` INTEGER NOT NULL, `task_users_sequence` INTEGER NOT NULL, `approvalnow` INTEGER NOT NULL, `current_equipment_location` TEXT, `manufacturer_id` INTEGER NOT NULL, `equipment_id` INTEGER NOT NULL, `equipments_model_id` INTEGER NOT NULL, `equipment_traceability_id` INTEGER NOT NULL, `customer_id` INTEGER NOT NULL, `serviceagency_id` INTEGER NOT NULL, `equipments_schedule_id` INTEGER NOT NULL, `fk_company_id` INTEGER NOT NULL, `qrcode` TEXT, `maintenance_type` INTEGER NOT NULL, `schedule_type` INTEGER NOT NULL, `schedule_frequency_duration` INTEGER NOT NULL, `isupcomming` INTEGER NOT NULL, `isAlreadyCheckedIn` INTEGER NOT NULL, `checkin_time` TEXT, `trackingID` INTEGER NOT NULL, `total_time` TEXT, `expected_finish_time` TEXT, `checkedinanothertask` INTEGER NOT NULL, `checkedTaskID` TEXT, `downtime` INTEGER NOT NULL, `equip_title_text` TEXT NOT NULL, `schedule_id_text` TEXT NOT NULL, `task_status_text` TEXT NOT NULL, `task_color_text` TEXT NOT NULL, `task_time_text` TEXT NOT NULL, `company_name_text` TEXT NOT NULL, `asset_location_text` TEXT NOT NULL, `schedule_master_id` INTEGER NOT NULL, `is_service_based_on` INTEGER NOT NULL, `has_attachment` INTEGER NOT NULL, `visitorId` TEXT, `temperature` TEXT, `maskStatus` TEXT, `contract_name` TEXT, `contract_start_date` TEXT, `contract_end_date` TEXT, `attach_file_name` TEXT, `attachment_file_path` TEXT, `is_otp` INTEGER, `schedule_system_type` INTEGER, `checkout_comments` TEXT)");
                // Attachments stores ticket_id as INTEGER, while TechTicket and Ticket store
                // ticket_id as TEXT. No FOREIGN KEY clause links any of these tables, so SQLite
                // enforces no relation between an attachment row and any other row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Attachments` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `files_location` TEXT, `files_type` TEXT, `files_name` TEXT, `files_size` TEXT, `document_type` INTEGER NOT NULL, `file_path` TEXT, `thumb_image` TEXT, `file_duration` TEXT, `is_before` INTEGER NOT NULL, `progress_count` INTEGER NOT NULL, `observer_id` INTEGER NOT NULL, `downloading_status` INTEGER NOT NULL, `internal_storage_path` TEXT, `attachment_id` INTEGER NOT NULL, `attachment_type` INTEGER NOT NULL, `thumb_image_file_location` TEXT, `ticket_id` INTEGER NOT NULL, `ticket_enginner_id` INTEGER NOT NULL, `ticket_type` INTEGER NOT NULL, `user_schedule_id` INTEGER NOT NULL, `task_user_id` INTEGER NOT NULL, `tab_type` INTEGER NOT NULL, `task_json_data` TEXT, `upload_date` TEXT)");
                // In Amc, renewal_request_status and renewal_request_type are the only columns
                // that accept null; every other one must be bound on insert. Column names such as
                // cusotomer_name have to match the validation map character for character, because
                // comparison is by exact name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Amc` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `tab_type` INTEGER NOT NULL, `customer_amc_service_users_id` INTEGER NOT NULL, `customer_amc_service_id` INTEGER NOT NULL, `customer_amc_id` INTEGER NOT NULL, `amc_service_id` INTEGER NOT NULL, `service_id` INTEGER NOT NULL, `customer_amc_type` INTEGER NOT NULL, `request_number` TEXT NOT NULL, `customer_contract_duration` INTEGER NOT NULL, `customer_contract_interval` INTEGER NOT NULL, `customer_amc_status` INTEGER NOT NULL, `contract_name` TEXT NOT NULL, `cusotomer_name` TEXT NOT NULL, `location_name` TEXT NOT NULL, `service_name` TEXT NOT NULL, `quote_status` INTEGER NOT NULL, `customer_amc_service_site_id` INTEGER NOT NULL, `service_assigned_date` TEXT NOT NULL, `requested_date` TEXT NOT NULL, `renewal_request_status` INTEGER, `renewal_request_type` INTEGER)");
                // Appointment has ten columns, all NOT NULL. That count matches the capacity of 10
                // given to its map in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Appointment` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `appointment_reference_number` TEXT NOT NULL, `appointment_status` INTEGER NOT NULL, `appointment_date` TEXT NOT NULL, `appointment_approved_date` TEXT NOT NULL, `schedule_reference_id` TEXT NOT NULL, `scheduleref` TEXT NOT NULL, `requestedusername` TEXT NOT NULL, `tab_type` INTEGER NOT NULL)");
                // Every SiteIns column is NOT NULL, so an insert must bind a value for each of the
                // 25 columns or SQLite rejects the row. Several names, such as customer_amc_id and
                // service_id, also appear in Amc, but the two tables are independent.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SiteIns` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `customer_amc_service_site_id` INTEGER NOT NULL, `customer_amc_service_id` INTEGER NOT NULL, `customer_amc_id` INTEGER NOT NULL, `amc_service_id` INTEGER NOT NULL, `service_id` INTEGER NOT NULL, `customer_amc_type` INTEGER NOT NULL, `request_number` TEXT NOT NULL, `contract_number` TEXT NOT NULL, `customer_contract_duration` INTEGER NOT NULL, `customer_contract_interval` INTEGER NOT NULL, `customer_amc_status` INTEGER NOT NULL, `requested_date` TEXT NOT NULL, `amc_start_date` TEXT NOT NULL, `amc_end_date` TEXT NOT NULL, `contract_name` TEXT NOT NULL, `cusotomer_name` TEXT NOT NULL, `location_name` TEXT NOT NULL, `service_name` TEXT NOT NULL, `service_priority` INTEGER NOT NULL, `is_service_based_on` INTEGER NOT NULL, `site_status` INTEGER NOT NULL, `customer_amc_service_status` INTEGER NOT NULL, `site_assigned_date` TEXT NOT NULL)");
                // In TaskCheckList, attachments is TEXT NOT NULL, while most descriptive columns
                // (answers, category, spareparts_name and others) accept null. The fk_* columns
                // are plain NOT NULL integers with no FOREIGN KEY clause behind them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskCheckList` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `checklist_description` TEXT, `checklist_type` INTEGER NOT NULL, `inspection_answer_type` INTEGER NOT NULL, `parameter_min` TEXT, `parameter_max` TEXT, `problem_status` TEXT, `problem_comments` TEXT, `raised_id` TEXT, `answers` TEXT, `category` TEXT, `sub_category` TEXT, `spareparts_id` TEXT, `spareparts_name` TEXT, `spare_qty` INTEGER NOT NULL, `fk_schedule_check_list_item_master_id` INTEGER NOT NULL, `fk_schedule_check_list_master_id` INTEGER NOT NULL, `fk_equipment_spareparts_id` INTEGER NOT NULL, `measurementtype` TEXT, `users_schedule_id` INTEGER NOT NULL, `task_user_id` INTEGER NOT NULL, `tab_type` INTEGER NOT NULL, `attachments` TEXT NOT NULL)");
                // autoId is declared INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, unlike
                // the keys of the other tables. Because the column is SQLite's rowid alias,
                // inserting null still assigns the next id, and validation expects notNull false
                // for it. created_date is a nullable INTEGER here, where the ticket tables use
                // TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketSyncTable` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `json_data` TEXT NOT NULL, `ticket_id` TEXT NOT NULL, `ticket_engineer_id` TEXT NOT NULL, `ticket_type` TEXT NOT NULL, `json_type` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, `created_date` INTEGER)");
                // Same key pattern as TicketSyncTable. Here users_schedule_id, schedule_status and
                // task_type are TEXT, while Task declares all three as INTEGER. A lookup across
                // the two tables therefore compares values stored under different affinities.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskSyncTable` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `json_data` TEXT NOT NULL, `users_schedule_id` TEXT NOT NULL, `task_user_id` TEXT NOT NULL, `schedule_status` TEXT NOT NULL, `task_type` TEXT NOT NULL, `json_type` TEXT NOT NULL, `task_sequence` INTEGER NOT NULL, `tab_type` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `created_date` INTEGER)");
                // In VMModel, every column except primaryId and requestType accepts null, so
                // requestType is the one value an insert must always supply.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VMModel` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` TEXT, `fk_company_id` INTEGER, `fk_action_by` INTEGER, `first_name` TEXT, `last_name` TEXT, `email_id` TEXT, `mobile_no` TEXT, `company` TEXT, `photo` TEXT, `fk_host_id` INTEGER, `fk_purpose` INTEGER, `meeting_date` TEXT, `time_from` TEXT, `time_to` TEXT, `current_level` INTEGER, `fk_next_process` INTEGER, `created_by` INTEGER, `modified_by` INTEGER, `created_on` TEXT, `updated_on` TEXT, `status` INTEGER, `dels` INTEGER, `fk_department_id` INTEGER, `curr_status_value` TEXT, `name` TEXT, `check_in` TEXT, `check_out` TEXT, `request_by` TEXT, `purpose_name` TEXT, `whom_to_meet` TEXT, `role` TEXT, `requestType` INTEGER NOT NULL)");
                // Room's bookkeeping table for the schema identity. It is created together with
                // the entity tables in the same pass, so a new file never has entity tables
                // without an identity row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under key 42, so running createAllTables
                // again overwrites the stored hash instead of adding a second row. The literal
                // here must stay identical to the first hash string passed to RoomOpenHelper, or
                // every later open fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22b30e6fd2b09850566673bf1be388ac')");
            }

            // Removes every entity table. The helper calls it only for a destructive migration,
            // then calls createAllTables, so all rows in these tables are lost during the upgrade.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drop succeed on a file where some tables were never created.
                // The order is free because no foreign keys exist. room_master_table is not
                // dropped; the INSERT OR REPLACE in createAllTables overwrites its hash
                // afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `TechTicket`");
                _db.execSQL("DROP TABLE IF EXISTS `Ticket`");
                _db.execSQL("DROP TABLE IF EXISTS `Schedule`");
                _db.execSQL("DROP TABLE IF EXISTS `Task`");
                _db.execSQL("DROP TABLE IF EXISTS `Attachments`");
                _db.execSQL("DROP TABLE IF EXISTS `Amc`");
                _db.execSQL("DROP TABLE IF EXISTS `Appointment`");
                _db.execSQL("DROP TABLE IF EXISTS `SiteIns`");
                _db.execSQL("DROP TABLE IF EXISTS `TaskCheckList`");
                _db.execSQL("DROP TABLE IF EXISTS `TicketSyncTable`");
                _db.execSQL("DROP TABLE IF EXISTS `TaskSyncTable`");
                _db.execSQL("DROP TABLE IF EXISTS `VMModel`");
                // mCallbacks is the list of callbacks added through the builder. It is null or
                // empty when none were added, and then nothing further runs here.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Each callback hears of the destructive migration after all twelve tables
                        // are gone but before createAllTables rebuilds them. A callback can
                        // therefore neither read the old rows nor write to the new tables at this
                        // point.
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once, when the file is first created. The helper calls createAllTables before
            // this, so callbacks that insert seed rows find every table already present.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Callbacks run in the order they were added to the builder, each with the same
                // open connection.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs every time a connection is opened, after creation or any migration has finished
            // and the identity check has passed.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the live connection in the base class first, so the tracker setup and the
                // callbacks below act on an open database.
                mDatabase = _db;
                // Prepares the invalidation tracker on this connection. It comes after the
                // assignment above and before the callbacks, so the tracker is ready by the time
                // any callback runs.
                internalInitInvalidationTracker(_db);
                // Application callbacks run last, once both the connection and the tracker are set
                // up.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing runs before migrations. Migrations supplied through the builder run directly
            // on the existing tables, without any setup step from this class.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after all migrations for an upgrade have finished and before the schema is
            // validated.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Drops any trigger Room uses to keep an FTS table in step with its content table.
                // createInvalidationTracker declares no shadow tables, so the call finds nothing
                // to drop unless such a trigger exists in the file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Confirms that the file's tables match what the entities expect. The helper calls it
            // after migrations, and when it finds tables already present in a file it is creating.
            // Tables are checked one at a time in a fixed order, and the first mismatch ends the
            // method with a failure, so later tables are not examined.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is checked the same way: build the expected columns as a map, read
                // the real table with TableInfo.read, and compare the two. The capacity 115 equals
                // the number of TechTicket columns put below, so the map does not need to grow
                // while it is filled.
                final HashMap<String, TableInfo.Column> _columnsTechTicket = new HashMap<String, TableInfo.Column>(115);
                // The Column arguments are name, declared type, NOT NULL flag, primary-key
                // position and default value. primaryId is the only key column, at position 1;
                // every other column uses 0. No column has a default, matching the CREATE
                // statement, which has no DEFAULT clauses.
                _columnsTechTicket.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("qrcode", new TableInfo.Column("qrcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull false matches sub_category being declared without NOT NULL in the
                // TechTicket CREATE. In Ticket, Schedule and Task the same name is NOT NULL, so
                // each table's map has to follow its own CREATE, not another table's.
                _columnsTechTicket.put("sub_category", new TableInfo.Column("sub_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("equipments_name", new TableInfo.Column("equipments_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("equipment_model_name", new TableInfo.Column("equipment_model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("equipment_model_image", new TableInfo.Column("equipment_model_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("serialnumber", new TableInfo.Column("serialnumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("preApproval", new TableInfo.Column("preApproval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id is INTEGER here and in Amc. Ticket, Schedule, Task, Attachments, Appointment
                // and TaskCheckList declare id as TEXT, so copying this line into another table's
                // map would break that table's validation.
                _columnsTechTicket.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // priority is INTEGER in TechTicket but TEXT in Ticket. Because the comparison is
                // by type affinity, the two declarations cannot be swapped.
                _columnsTechTicket.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_comments", new TableInfo.Column("ticket_comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_status", new TableInfo.Column("ticket_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_date", new TableInfo.Column("ticket_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("user_firstname", new TableInfo.Column("user_firstname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("user_lastname", new TableInfo.Column("user_lastname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("raisedby", new TableInfo.Column("raisedby", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("fk_company_id", new TableInfo.Column("fk_company_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("fk_serviceagency_id", new TableInfo.Column("fk_serviceagency_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_overdue", new TableInfo.Column("ticket_overdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("overdue_date", new TableInfo.Column("overdue_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("overdue_message", new TableInfo.Column("overdue_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("work_order_status", new TableInfo.Column("work_order_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("features_workorder", new TableInfo.Column("features_workorder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("wrkOrderFilePath", new TableInfo.Column("wrkOrderFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("iscurrentmachineowner", new TableInfo.Column("iscurrentmachineowner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("downtimeid", new TableInfo.Column("downtimeid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("downtime_hours", new TableInfo.Column("downtime_hours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("downtime_minutes", new TableInfo.Column("downtime_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("tentative_time", new TableInfo.Column("tentative_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("assigned_date", new TableInfo.Column("assigned_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("dispatched_through", new TableInfo.Column("dispatched_through", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("service_engineer_ticket_status", new TableInfo.Column("service_engineer_ticket_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("replaced_status", new TableInfo.Column("replaced_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("approval_required", new TableInfo.Column("approval_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The equipment coordinates are stored as TEXT and may be null, unlike
                // customer_geo_location and location_geo_location below, which are TEXT NOT NULL.
                _columnsTechTicket.put("current_equipment_location_latitude", new TableInfo.Column("current_equipment_location_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("current_equipment_location_longitude", new TableInfo.Column("current_equipment_location_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("fk_users_id", new TableInfo.Column("fk_users_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("contact_no", new TableInfo.Column("contact_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("customer_contact_number", new TableInfo.Column("customer_contact_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("customer_contact_email", new TableInfo.Column("customer_contact_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("customer_geo_location", new TableInfo.Column("customer_geo_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("location_geo_location", new TableInfo.Column("location_geo_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("currency_type", new TableInfo.Column("currency_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("assigned_status", new TableInfo.Column("assigned_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("workorder_approved", new TableInfo.Column("workorder_approved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("working_in_problem", new TableInfo.Column("working_in_problem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("capacity_rating", new TableInfo.Column("capacity_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("criticality", new TableInfo.Column("criticality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("asset_reference_number", new TableInfo.Column("asset_reference_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("is_schedule_ticket", new TableInfo.Column("is_schedule_ticket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("department_name", new TableInfo.Column("department_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("building_name", new TableInfo.Column("building_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("floor_name", new TableInfo.Column("floor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("defect", new TableInfo.Column("defect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // sno is a NOT NULL integer that is not part of the key; only primaryId has a
                // non-zero primary-key position in this table.
                _columnsTechTicket.put("sno", new TableInfo.Column("sno", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("isAlreadyCheckedIn", new TableInfo.Column("isAlreadyCheckedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("checkin_time", new TableInfo.Column("checkin_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("timer_id", new TableInfo.Column("timer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("timer_status", new TableInfo.Column("timer_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("total_time", new TableInfo.Column("total_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("isSelfdiagnosis", new TableInfo.Column("isSelfdiagnosis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("isSpareparts", new TableInfo.Column("isSpareparts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("defect_type_text", new TableInfo.Column("defect_type_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_title_text", new TableInfo.Column("ticket_title_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_status_text", new TableInfo.Column("ticket_status_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_status_color", new TableInfo.Column("ticket_status_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("company_name", new TableInfo.Column("company_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("assigned_date_text", new TableInfo.Column("assigned_date_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("assigned_time_text", new TableInfo.Column("assigned_time_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("tentative_date_time", new TableInfo.Column("tentative_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("expected_finish_time", new TableInfo.Column("expected_finish_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("downtime", new TableInfo.Column("downtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("checkedinanotherticket", new TableInfo.Column("checkedinanotherticket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("checkedticketID", new TableInfo.Column("checkedticketID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("priority_label", new TableInfo.Column("priority_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("color_code", new TableInfo.Column("color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("fixedOnTrial", new TableInfo.Column("fixedOnTrial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("contract_number", new TableInfo.Column("contract_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("service_name", new TableInfo.Column("service_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_engineer_id", new TableInfo.Column("ticket_engineer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("service_category_id", new TableInfo.Column("service_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("service_category_name", new TableInfo.Column("service_category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("task_item", new TableInfo.Column("task_item", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("parameter_min", new TableInfo.Column("parameter_min", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("parameter_max", new TableInfo.Column("parameter_max", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("parameter_type", new TableInfo.Column("parameter_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("parameter_answer", new TableInfo.Column("parameter_answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("is_under_amc", new TableInfo.Column("is_under_amc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("contract_start_date", new TableInfo.Column("contract_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("contract_end_date", new TableInfo.Column("contract_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // is_otp is NOT NULL here but nullable in Task, so each map follows its own
                // table's CREATE statement.
                _columnsTechTicket.put("is_otp", new TableInfo.Column("is_otp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("completion_notes", new TableInfo.Column("completion_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_problems", new TableInfo.Column("ticket_problems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_rootcase", new TableInfo.Column("ticket_rootcase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("ticket_solution", new TableInfo.Column("ticket_solution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("customer_signature", new TableInfo.Column("customer_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("updated_date", new TableInfo.Column("updated_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTechTicket.put("checkout_comments", new TableInfo.Column("checkout_comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // is_movable is nullable in TechTicket and NOT NULL in Ticket. A mismatch in this
                // flag between the CREATE statement and this map is enough to fail validation for
                // the whole table.
                _columnsTechTicket.put("is_movable", new TableInfo.Column("is_movable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty because TechTicket declares no foreign keys. TableInfo.read returns the
                // file's actual foreign keys, so a migration that added one to this table would
                // make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTechTicket = new HashSet<TableInfo.ForeignKey>(0);
                // Empty because no index is declared. Since both sides supply an index set, an
                // index added to the table by a migration would also show up as a mismatch.
                final HashSet<TableInfo.Index> _indicesTechTicket = new HashSet<TableInfo.Index>(0);
                // Expected description of TechTicket, assembled from the column map and the two
                // empty sets above.
                final TableInfo _infoTechTicket = new TableInfo("TechTicket", _columnsTechTicket, _foreignKeysTechTicket, _indicesTechTicket);
                final TableInfo _existingTechTicket = TableInfo.read(_db, "TechTicket");
                // Equality matches columns by name, then by type affinity, NOT NULL flag and key
                // position. Column order in the file does not matter, because both sides are keyed
                // by column name.
                if (! _infoTechTicket.equals(_existingTechTicket)) {
                    // The message places the expected and found descriptions side by side so the
                    // differing column can be spotted. The open helper turns any failed result
                    // into an exception, so the app cannot go on using a file whose schema
                    // differs.
                    return new RoomOpenHelper.ValidationResult(false, "TechTicket(com.symera.telranex.feature.ticket.model.SETicketsModel).\n"
                            + " Expected:\n" + _infoTechTicket + "\n"
                            + " Found:\n" + _existingTechTicket);
                }
                // Capacity 97 equals the number of Ticket columns put below. This check runs only
                // if TechTicket matched.
                final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(97);
                // Ticket's single key column is _Id at position 1. Renaming it in the CREATE
                // without also renaming it here, or the reverse, fails validation.
                _columnsTicket.put("_Id", new TableInfo.Column("_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("sub_category", new TableInfo.Column("sub_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("equipments_name", new TableInfo.Column("equipments_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("equipment_model_name", new TableInfo.Column("equipment_model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("equipment_model_image", new TableInfo.Column("equipment_model_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("serialnumber", new TableInfo.Column("serialnumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("preApproval", new TableInfo.Column("preApproval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Ticket expects id as TEXT, against INTEGER in TechTicket.
                _columnsTicket.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_overdue", new TableInfo.Column("ticket_overdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_comments", new TableInfo.Column("ticket_comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_status", new TableInfo.Column("ticket_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_date", new TableInfo.Column("ticket_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("user_firstname", new TableInfo.Column("user_firstname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("user_lastname", new TableInfo.Column("user_lastname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("raisedby", new TableInfo.Column("raisedby", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("overdue_message", new TableInfo.Column("overdue_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("fk_customers_id", new TableInfo.Column("fk_customers_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("fk_company_id", new TableInfo.Column("fk_company_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("fk_serviceagency_id", new TableInfo.Column("fk_serviceagency_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("work_order_status", new TableInfo.Column("work_order_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("customer_contact_number", new TableInfo.Column("customer_contact_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("customer_contact_email", new TableInfo.Column("customer_contact_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("customer_geo_location", new TableInfo.Column("customer_geo_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("location_geo_location", new TableInfo.Column("location_geo_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("currency_type", new TableInfo.Column("currency_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("rejected_count", new TableInfo.Column("rejected_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("request_support_count", new TableInfo.Column("request_support_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // is_movable is NOT NULL here, unlike the nullable is_movable in TechTicket.
                _columnsTicket.put("is_movable", new TableInfo.Column("is_movable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("working_in_problem", new TableInfo.Column("working_in_problem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("company_contact_no", new TableInfo.Column("company_contact_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("workorder_approved", new TableInfo.Column("workorder_approved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("fk_users_id", new TableInfo.Column("fk_users_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("capacity_rating", new TableInfo.Column("capacity_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("criticality", new TableInfo.Column("criticality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("asset_reference_number", new TableInfo.Column("asset_reference_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("workorder_id", new TableInfo.Column("workorder_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("workorder_comments", new TableInfo.Column("workorder_comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("fk_company_tax_group_id", new TableInfo.Column("fk_company_tax_group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("invoice_document", new TableInfo.Column("invoice_document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("user_assigned", new TableInfo.Column("user_assigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("completed_document", new TableInfo.Column("completed_document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("fk_equipment_traceability_id", new TableInfo.Column("fk_equipment_traceability_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("qr_code", new TableInfo.Column("qr_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("department_name", new TableInfo.Column("department_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("building_name", new TableInfo.Column("building_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("floor_name", new TableInfo.Column("floor_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The three ratings columns are REAL. Declaring any of them as INTEGER or TEXT
                // would give a different affinity and fail the comparison.
                _columnsTicket.put("ratings_for_service", new TableInfo.Column("ratings_for_service", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ratings_for_agency", new TableInfo.Column("ratings_for_agency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ratings_for_asset", new TableInfo.Column("ratings_for_asset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("fk_customers_locations_id", new TableInfo.Column("fk_customers_locations_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_cancel_comment", new TableInfo.Column("ticket_cancel_comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("is_schedule_ticket", new TableInfo.Column("is_schedule_ticket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("defect", new TableInfo.Column("defect", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("sno", new TableInfo.Column("sno", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("defect_type_text", new TableInfo.Column("defect_type_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_title_text", new TableInfo.Column("ticket_title_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("company_name_text", new TableInfo.Column("company_name_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("assigned_date_text", new TableInfo.Column("assigned_date_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("assigned_time_text", new TableInfo.Column("assigned_time_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("raised_by_text", new TableInfo.Column("raised_by_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("request_no_text", new TableInfo.Column("request_no_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("status_value_text", new TableInfo.Column("status_value_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("ticket_status_color_text", new TableInfo.Column("ticket_status_color_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // priority is TEXT in Ticket.
                _columnsTicket.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("priority_label", new TableInfo.Column("priority_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("color_code", new TableInfo.Column("color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("approval_required", new TableInfo.Column("approval_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("is_executive", new TableInfo.Column("is_executive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("executive_contact_no", new TableInfo.Column("executive_contact_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("feedback_comments", new TableInfo.Column("feedback_comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("contract_number", new TableInfo.Column("contract_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("service_name", new TableInfo.Column("service_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("service_category_id", new TableInfo.Column("service_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("service_category_name", new TableInfo.Column("service_category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("task_item", new TableInfo.Column("task_item", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("parameter_min", new TableInfo.Column("parameter_min", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("parameter_max", new TableInfo.Column("parameter_max", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("parameter_type", new TableInfo.Column("parameter_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("parameter_answer", new TableInfo.Column("parameter_answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("is_under_amc", new TableInfo.Column("is_under_amc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // contract_name and the two contract dates after it are the only Ticket columns
                // with notNull false, matching the three columns declared without NOT NULL in its
                // CREATE.
                _columnsTicket.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("contract_start_date", new TableInfo.Column("contract_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicket.put("contract_end_date", new TableInfo.Column("contract_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTicket = new TableInfo("Ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
                final TableInfo _existingTicket = TableInfo.read(_db, "Ticket");
                // A mismatch here reports Ticket and stops, leaving Schedule and the tables after
                // it unchecked in this run.
                if (! _infoTicket.equals(_existingTicket)) {
                    return new RoomOpenHelper.ValidationResult(false, "Ticket(com.symera.telranex.feature.ticket.model.TicketsModel).\n"
                            + " Expected:\n" + _infoTicket + "\n"
                            + " Found:\n" + _existingTicket);
                }
                // Capacity 73 equals the number of Schedule columns put below.
                final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(73);
                // Schedule's key is primaryId at position 1, the same key name most tables here
                // use.
                _columnsSchedule.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_status", new TableInfo.Column("schedule_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_overdue", new TableInfo.Column("schedule_overdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("sub_category", new TableInfo.Column("sub_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("equipments_name", new TableInfo.Column("equipments_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("equipment_model_name", new TableInfo.Column("equipment_model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("serialnumber", new TableInfo.Column("serialnumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("is_rescheduled", new TableInfo.Column("is_rescheduled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("maintenance_name", new TableInfo.Column("maintenance_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("maintenance_managed_by", new TableInfo.Column("maintenance_managed_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("maintenance_priority", new TableInfo.Column("maintenance_priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("maintenance_based_on", new TableInfo.Column("maintenance_based_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("calender_frequency_duration", new TableInfo.Column("calender_frequency_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("calender_frequency_interval", new TableInfo.Column("calender_frequency_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("fk_preventive_maintenance_id", new TableInfo.Column("fk_preventive_maintenance_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("capacity_rating", new TableInfo.Column("capacity_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("criticality", new TableInfo.Column("criticality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("asset_reference_number", new TableInfo.Column("asset_reference_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_appointment_required", new TableInfo.Column("schedule_appointment_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("fk_equipment_traceability_loaner_id", new TableInfo.Column("fk_equipment_traceability_loaner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_workorder_approval_required", new TableInfo.Column("schedule_workorder_approval_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("appointment_status", new TableInfo.Column("appointment_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("appointment_date", new TableInfo.Column("appointment_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("workorder_id", new TableInfo.Column("workorder_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("work_order_status", new TableInfo.Column("work_order_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("invoice_document", new TableInfo.Column("invoice_document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("ratings_for_service", new TableInfo.Column("ratings_for_service", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("ratings_for_agency", new TableInfo.Column("ratings_for_agency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("ratings_for_asset", new TableInfo.Column("ratings_for_asset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("feedback_comments", new TableInfo.Column("feedback_comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("completed_document", new TableInfo.Column("completed_document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("department_name", new TableInfo.Column("department_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("building_name", new TableInfo.Column("building_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("floor_name", new TableInfo.Column("floor_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("is_parent_schedule", new TableInfo.Column("is_parent_schedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("actual_schedule_date", new TableInfo.Column("actual_schedule_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // equipments_name_text is the first Schedule column allowed to be null. The other
                // *_text columns after it are NOT NULL.
                _columnsSchedule.put("equipments_name_text", new TableInfo.Column("equipments_name_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_id_text", new TableInfo.Column("schedule_id_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_status_text", new TableInfo.Column("schedule_status_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("priority_color_code_text", new TableInfo.Column("priority_color_code_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("time_text", new TableInfo.Column("time_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("appointment_date_text", new TableInfo.Column("appointment_date_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("asset_location_text", new TableInfo.Column("asset_location_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("company_name_text", new TableInfo.Column("company_name_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("status_color_code_text", new TableInfo.Column("status_color_code_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("taskRejected", new TableInfo.Column("taskRejected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("alltaskassigned", new TableInfo.Column("alltaskassigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // agency_name accepts null, while its neighbours taskRejected, alltaskassigned and
                // showOverDueIcon are NOT NULL integers.
                _columnsSchedule.put("agency_name", new TableInfo.Column("agency_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("showOverDueIcon", new TableInfo.Column("showOverDueIcon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("appointment_date_range_display", new TableInfo.Column("appointment_date_range_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("commentsrejected", new TableInfo.Column("commentsrejected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("schedule_type", new TableInfo.Column("schedule_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("fk_company_tax_group_id", new TableInfo.Column("fk_company_tax_group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("has_attachment", new TableInfo.Column("has_attachment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("maskStatus", new TableInfo.Column("maskStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("contract_start_date", new TableInfo.Column("contract_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("contract_end_date", new TableInfo.Column("contract_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // schedule_system_type is an INTEGER with notNull false, matching its CREATE
                // declaration, which has no NOT NULL. The Task map makes the same choice for the
                // same name.
                _columnsSchedule.put("schedule_system_type", new TableInfo.Column("schedule_system_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("customer_contact_number", new TableInfo.Column("customer_contact_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("customer_contact_email", new TableInfo.Column("customer_contact_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchedule.put("customer_geo_location", new TableInfo.Column("customer_geo_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSchedule = new TableInfo("Schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
                final TableInfo _existingSchedule = TableInfo.read(_db, "Schedule");
                // Reached only when TechTicket and Ticket both matched. A mismatch reports
                // Schedule and skips Task and the tables after it.
                if (! _infoSchedule.equals(_existingSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "Schedule(com.symera.telranex.feature.schedule.model.ScheduleModel).\n"
                            + " Expected:\n" + _infoSchedule + "\n"
                            + " Found:\n" + _existingSchedule);
                }
                // Capacity 116 equals the number of Task columns put below, the largest map in
                // this method.
                final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(116);
                _columnsTask.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // users_schedule_id is an INTEGER here, but TEXT in TaskSyncTable.
                _columnsTask.put("users_schedule_id", new TableInfo.Column("users_schedule_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_status", new TableInfo.Column("schedule_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_overdue", new TableInfo.Column("schedule_overdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("overdue_message", new TableInfo.Column("overdue_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("sub_category", new TableInfo.Column("sub_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("equipments_name", new TableInfo.Column("equipments_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("equipment_model_name", new TableInfo.Column("equipment_model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("serialnumber", new TableInfo.Column("serialnumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("is_rescheduled", new TableInfo.Column("is_rescheduled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("fk_equipment_schedule_mapping_id", new TableInfo.Column("fk_equipment_schedule_mapping_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("maintenance_name", new TableInfo.Column("maintenance_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("maintenance_managed_by", new TableInfo.Column("maintenance_managed_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("maintenance_priority", new TableInfo.Column("maintenance_priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("maintenance_based_on", new TableInfo.Column("maintenance_based_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("calender_frequency_duration", new TableInfo.Column("calender_frequency_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_frequency_type", new TableInfo.Column("schedule_frequency_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("fk_preventive_maintenance_id", new TableInfo.Column("fk_preventive_maintenance_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("capacity_rating", new TableInfo.Column("capacity_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("criticality", new TableInfo.Column("criticality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("asset_reference_number", new TableInfo.Column("asset_reference_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_on", new TableInfo.Column("schedule_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_appointment_required", new TableInfo.Column("schedule_appointment_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("fk_equipment_traceability_loaner_id", new TableInfo.Column("fk_equipment_traceability_loaner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_workorder_approval_required", new TableInfo.Column("schedule_workorder_approval_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_workorder_pre_approval", new TableInfo.Column("schedule_workorder_pre_approval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("appointment_status", new TableInfo.Column("appointment_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("appointment_date", new TableInfo.Column("appointment_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("appointment_approved_date", new TableInfo.Column("appointment_approved_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("workorder_id", new TableInfo.Column("workorder_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("workorder_comments", new TableInfo.Column("workorder_comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("work_order_status", new TableInfo.Column("work_order_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("invoice_document", new TableInfo.Column("invoice_document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("ratings_for_service", new TableInfo.Column("ratings_for_service", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("ratings_for_agency", new TableInfo.Column("ratings_for_agency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("ratings_for_asset", new TableInfo.Column("ratings_for_asset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("user_signature", new TableInfo.Column("user_signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("feedback_comments", new TableInfo.Column("feedback_comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("completed_document", new TableInfo.Column("completed_document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("department_name", new TableInfo.Column("department_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("building_name", new TableInfo.Column("building_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("floor_name", new TableInfo.Column("floor_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("is_parent_schedule", new TableInfo.Column("is_parent_schedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_acknowledgement_required", new TableInfo.Column("schedule_acknowledgement_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("actual_schedule_date", new TableInfo.Column("actual_schedule_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("is_amc_schedule", new TableInfo.Column("is_amc_schedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("equipment_model_image", new TableInfo.Column("equipment_model_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_updated_on", new TableInfo.Column("schedule_updated_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("current_sequence", new TableInfo.Column("current_sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("current_approval_sequence", new TableInfo.Column("current_approval_sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id sits in the middle of Task's column list. Its position does not matter,
                // because columns are compared by name.
                _columnsTask.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("fk_schedule_check_list_master_id", new TableInfo.Column("fk_schedule_check_list_master_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // task_type is an INTEGER NOT NULL here, while TaskSyncTable stores task_type as
                // TEXT.
                _columnsTask.put("task_type", new TableInfo.Column("task_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("checklist_name", new TableInfo.Column("checklist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("description_position", new TableInfo.Column("description_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("is_parallel_approval", new TableInfo.Column("is_parallel_approval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("escalate_message", new TableInfo.Column("escalate_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("task_users_id", new TableInfo.Column("task_users_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("task_sequence", new TableInfo.Column("task_sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("task_status", new TableInfo.Column("task_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("task_users_sequence", new TableInfo.Column("task_users_sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("approvalnow", new TableInfo.Column("approvalnow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // current_equipment_location is one nullable TEXT column in Task. TechTicket uses
                // two nullable columns for latitude and longitude instead.
                _columnsTask.put("current_equipment_location", new TableInfo.Column("current_equipment_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("manufacturer_id", new TableInfo.Column("manufacturer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("equipment_id", new TableInfo.Column("equipment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("equipments_model_id", new TableInfo.Column("equipments_model_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("equipment_traceability_id", new TableInfo.Column("equipment_traceability_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("serviceagency_id", new TableInfo.Column("serviceagency_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("equipments_schedule_id", new TableInfo.Column("equipments_schedule_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("fk_company_id", new TableInfo.Column("fk_company_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("qrcode", new TableInfo.Column("qrcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("maintenance_type", new TableInfo.Column("maintenance_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_type", new TableInfo.Column("schedule_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_frequency_duration", new TableInfo.Column("schedule_frequency_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("isupcomming", new TableInfo.Column("isupcomming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("isAlreadyCheckedIn", new TableInfo.Column("isAlreadyCheckedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("checkin_time", new TableInfo.Column("checkin_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("trackingID", new TableInfo.Column("trackingID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("total_time", new TableInfo.Column("total_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("expected_finish_time", new TableInfo.Column("expected_finish_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("checkedinanothertask", new TableInfo.Column("checkedinanothertask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("checkedTaskID", new TableInfo.Column("checkedTaskID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("downtime", new TableInfo.Column("downtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("equip_title_text", new TableInfo.Column("equip_title_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_id_text", new TableInfo.Column("schedule_id_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("task_status_text", new TableInfo.Column("task_status_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("task_color_text", new TableInfo.Column("task_color_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("task_time_text", new TableInfo.Column("task_time_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("company_name_text", new TableInfo.Column("company_name_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("asset_location_text", new TableInfo.Column("asset_location_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_master_id", new TableInfo.Column("schedule_master_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("is_service_based_on", new TableInfo.Column("is_service_based_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("has_attachment", new TableInfo.Column("has_attachment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("maskStatus", new TableInfo.Column("maskStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("contract_start_date", new TableInfo.Column("contract_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("contract_end_date", new TableInfo.Column("contract_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("attach_file_name", new TableInfo.Column("attach_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("attachment_file_path", new TableInfo.Column("attachment_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // is_otp has notNull false in Task, against NOT NULL in TechTicket.
                _columnsTask.put("is_otp", new TableInfo.Column("is_otp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTask.put("schedule_system_type", new TableInfo.Column("schedule_system_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // checkout_comments is the last Task column and accepts null, as it does in
                // TechTicket.
                _columnsTask.put("checkout_comments", new TableInfo.Column("checkout_comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTask = new TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask);
                final TableInfo _existingTask = TableInfo.read(_db, "Task");
                // A mismatch in Task stops validation here, before Attachments and the tables
                // after it.
                if (! _infoTask.equals(_existingTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "Task(com.symera.telranex.feature.task.model.TaskModel).\n"
                            + " Expected:\n" + _infoTask + "\n"
                            + " Found:\n" + _existingTask);
                }
                // Capacity 26 equals the number of Attachments columns put below.
                final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(26);
                _columnsAttachments.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("files_location", new TableInfo.Column("files_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("files_type", new TableInfo.Column("files_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("files_name", new TableInfo.Column("files_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("files_size", new TableInfo.Column("files_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // document_type, is_before, progress_count, observer_id and downloading_status are
                // all NOT NULL integers. An insert must bind each of them, even when the entity
                // leaves them at their zero values.
                _columnsAttachments.put("document_type", new TableInfo.Column("document_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("thumb_image", new TableInfo.Column("thumb_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("file_duration", new TableInfo.Column("file_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("is_before", new TableInfo.Column("is_before", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("progress_count", new TableInfo.Column("progress_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("observer_id", new TableInfo.Column("observer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("downloading_status", new TableInfo.Column("downloading_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("internal_storage_path", new TableInfo.Column("internal_storage_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("attachment_id", new TableInfo.Column("attachment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("attachment_type", new TableInfo.Column("attachment_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("thumb_image_file_location", new TableInfo.Column("thumb_image_file_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // ticket_id is an INTEGER in Attachments, unlike the TEXT ticket_id in the ticket
                // tables.
                _columnsAttachments.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("ticket_enginner_id", new TableInfo.Column("ticket_enginner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("user_schedule_id", new TableInfo.Column("user_schedule_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("task_user_id", new TableInfo.Column("task_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("task_json_data", new TableInfo.Column("task_json_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("upload_date", new TableInfo.Column("upload_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAttachments = new TableInfo("Attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
                final TableInfo _existingAttachments = TableInfo.read(_db, "Attachments");
                if (! _infoAttachments.equals(_existingAttachments)) {
                    return new RoomOpenHelper.ValidationResult(false, "Attachments(com.symera.telranex.feature.attachment.model.AttachmentsModel).\n"
                            + " Expected:\n" + _infoAttachments + "\n"
                            + " Found:\n" + _existingAttachments);
                }
                // Capacity 23 equals the number of Amc columns put below.
                final HashMap<String, TableInfo.Column> _columnsAmc = new HashMap<String, TableInfo.Column>(23);
                _columnsAmc.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Amc keeps a separate NOT NULL integer id next to its autoincrement primaryId.
                // Only primaryId is part of the key, so two rows can share the same id.
                _columnsAmc.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("customer_amc_service_users_id", new TableInfo.Column("customer_amc_service_users_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("customer_amc_service_id", new TableInfo.Column("customer_amc_service_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("customer_amc_id", new TableInfo.Column("customer_amc_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("amc_service_id", new TableInfo.Column("amc_service_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("service_id", new TableInfo.Column("service_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("customer_amc_type", new TableInfo.Column("customer_amc_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("request_number", new TableInfo.Column("request_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("customer_contract_duration", new TableInfo.Column("customer_contract_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("customer_contract_interval", new TableInfo.Column("customer_contract_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("customer_amc_status", new TableInfo.Column("customer_amc_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("contract_name", new TableInfo.Column("contract_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("cusotomer_name", new TableInfo.Column("cusotomer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("service_name", new TableInfo.Column("service_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("quote_status", new TableInfo.Column("quote_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("customer_amc_service_site_id", new TableInfo.Column("customer_amc_service_site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("service_assigned_date", new TableInfo.Column("service_assigned_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("requested_date", new TableInfo.Column("requested_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // renewal_request_status and renewal_request_type are the only Amc columns with
                // notNull false, matching the two columns declared without NOT NULL in its CREATE.
                _columnsAmc.put("renewal_request_status", new TableInfo.Column("renewal_request_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmc.put("renewal_request_type", new TableInfo.Column("renewal_request_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAmc = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAmc = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAmc = new TableInfo("Amc", _columnsAmc, _foreignKeysAmc, _indicesAmc);
                final TableInfo _existingAmc = TableInfo.read(_db, "Amc");
                if (! _infoAmc.equals(_existingAmc)) {
                    return new RoomOpenHelper.ValidationResult(false, "Amc(com.symera.telranex.feature.amc.model.AmcModel).\n"
                            + " Expected:\n" + _infoAmc + "\n"
                            + " Found:\n" + _existingAmc);
                }
                // Capacity 10 equals the number of Appointment columns, all of them NOT NULL
                // except that the key is also marked by position 1.
                final HashMap<String, TableInfo.Column> _columnsAppointment = new HashMap<String, TableInfo.Column>(10);
                _columnsAppointment.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // id is TEXT NOT NULL, and like id in the other tables it is not a key, so
                // duplicates are allowed.
                _columnsAppointment.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointment.put("appointment_reference_number", new TableInfo.Column("appointment_reference_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointment.put("appointment_status", new TableInfo.Column("appointment_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointment.put("appointment_date", new TableInfo.Column("appointment_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointment.put("appointment_approved_date", new TableInfo.Column("appointment_approved_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointment.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointment.put("scheduleref", new TableInfo.Column("scheduleref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointment.put("requestedusername", new TableInfo.Column("requestedusername", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointment.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppointment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppointment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppointment = new TableInfo("Appointment", _columnsAppointment, _foreignKeysAppointment, _indicesAppointment);
                final TableInfo _existingAppointment = TableInfo.read(_db, "Appointment");
                if (! _infoAppointment.equals(_existingAppointment)) {
                    return new RoomOpenHelper.ValidationResult(false, "Appointment(com.symera.telranex.feature.appointment.model.AppointmentModel).\n"
                            + " Expected:\n" + _infoAppointment + "\n"
                            + " Found:\n" + _existingAppointment);
                }
                // Capacity 25 equals the number of SiteIns columns put below, every one of them
                // NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsSiteIns = new HashMap<String, TableInfo.Column>(25);
                _columnsSiteIns.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("customer_amc_service_site_id", new TableInfo.Column("customer_amc_service_site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("customer_amc_service_id", new TableInfo.Column("customer_amc_service_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("customer_amc_id", new TableInfo.Column("customer_amc_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("amc_service_id", new TableInfo.Column("amc_service_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("service_id", new TableInfo.Column("service_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("customer_amc_type", new TableInfo.Column("customer_amc_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("request_number", new TableInfo.Column("request_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("contract_number", new TableInfo.Column("contract_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("customer_contract_duration", new TableInfo.Column("customer_contract_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("customer_contract_interval", new TableInfo.Column("customer_contract_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("customer_amc_status", new TableInfo.Column("customer_amc_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("requested_date", new TableInfo.Column("requested_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The contract start and end dates are TEXT NOT NULL here. The contract_* dates in
                // the ticket, schedule and task tables accept null.
                _columnsSiteIns.put("amc_start_date", new TableInfo.Column("amc_start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("amc_end_date", new TableInfo.Column("amc_end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("contract_name", new TableInfo.Column("contract_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("cusotomer_name", new TableInfo.Column("cusotomer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("service_name", new TableInfo.Column("service_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("service_priority", new TableInfo.Column("service_priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("is_service_based_on", new TableInfo.Column("is_service_based_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("site_status", new TableInfo.Column("site_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("customer_amc_service_status", new TableInfo.Column("customer_amc_service_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSiteIns.put("site_assigned_date", new TableInfo.Column("site_assigned_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSiteIns = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSiteIns = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSiteIns = new TableInfo("SiteIns", _columnsSiteIns, _foreignKeysSiteIns, _indicesSiteIns);
                final TableInfo _existingSiteIns = TableInfo.read(_db, "SiteIns");
                if (! _infoSiteIns.equals(_existingSiteIns)) {
                    return new RoomOpenHelper.ValidationResult(false, "SiteIns(com.symera.telranex.feature.renbevex.model.SiteInsModel).\n"
                            + " Expected:\n" + _infoSiteIns + "\n"
                            + " Found:\n" + _existingSiteIns);
                }
                // Capacity 24 equals the number of TaskCheckList columns put below.
                final HashMap<String, TableInfo.Column> _columnsTaskCheckList = new HashMap<String, TableInfo.Column>(24);
                _columnsTaskCheckList.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("checklist_description", new TableInfo.Column("checklist_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("checklist_type", new TableInfo.Column("checklist_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("inspection_answer_type", new TableInfo.Column("inspection_answer_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("parameter_min", new TableInfo.Column("parameter_min", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("parameter_max", new TableInfo.Column("parameter_max", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("problem_status", new TableInfo.Column("problem_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("problem_comments", new TableInfo.Column("problem_comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("raised_id", new TableInfo.Column("raised_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("answers", new TableInfo.Column("answers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("sub_category", new TableInfo.Column("sub_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("spareparts_id", new TableInfo.Column("spareparts_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("spareparts_name", new TableInfo.Column("spareparts_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // spare_qty is a NOT NULL integer, while the spare-part id and name next to it
                // accept null. A row can therefore carry a quantity with no part attached.
                _columnsTaskCheckList.put("spare_qty", new TableInfo.Column("spare_qty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("fk_schedule_check_list_item_master_id", new TableInfo.Column("fk_schedule_check_list_item_master_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("fk_schedule_check_list_master_id", new TableInfo.Column("fk_schedule_check_list_master_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("fk_equipment_spareparts_id", new TableInfo.Column("fk_equipment_spareparts_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("measurementtype", new TableInfo.Column("measurementtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("users_schedule_id", new TableInfo.Column("users_schedule_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("task_user_id", new TableInfo.Column("task_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskCheckList.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // attachments is TEXT NOT NULL, so even a checklist row without files must store
                // some string in this column, such as an empty one.
                _columnsTaskCheckList.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskCheckList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskCheckList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskCheckList = new TableInfo("TaskCheckList", _columnsTaskCheckList, _foreignKeysTaskCheckList, _indicesTaskCheckList);
                final TableInfo _existingTaskCheckList = TableInfo.read(_db, "TaskCheckList");
                if (! _infoTaskCheckList.equals(_existingTaskCheckList)) {
                    return new RoomOpenHelper.ValidationResult(false, "TaskCheckList(com.symera.telranex.feature.task.model.CheckListModel).\n"
                            + " Expected:\n" + _infoTaskCheckList + "\n"
                            + " Found:\n" + _existingTaskCheckList);
                }
                // Capacity 8 equals the number of TicketSyncTable columns put below.
                final HashMap<String, TableInfo.Column> _columnsTicketSyncTable = new HashMap<String, TableInfo.Column>(8);
                // autoId is the key at position 1 with notNull false, the only key here not marked
                // NOT NULL. This mirrors its CREATE declaration, which has no NOT NULL. Adding NOT
                // NULL to the CREATE without changing this flag would fail validation.
                _columnsTicketSyncTable.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketSyncTable.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketSyncTable.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketSyncTable.put("ticket_engineer_id", new TableInfo.Column("ticket_engineer_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketSyncTable.put("ticket_type", new TableInfo.Column("ticket_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketSyncTable.put("json_type", new TableInfo.Column("json_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketSyncTable.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // created_date is a nullable INTEGER in this table, while TechTicket and Ticket
                // keep created_date as TEXT.
                _columnsTicketSyncTable.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTicketSyncTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTicketSyncTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTicketSyncTable = new TableInfo("TicketSyncTable", _columnsTicketSyncTable, _foreignKeysTicketSyncTable, _indicesTicketSyncTable);
                final TableInfo _existingTicketSyncTable = TableInfo.read(_db, "TicketSyncTable");
                // A mismatch here reports TicketSyncTable and leaves TaskSyncTable and VMModel
                // unchecked.
                if (! _infoTicketSyncTable.equals(_existingTicketSyncTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "TicketSyncTable(com.symera.telranex.utils.database.room.TicketSyncListBean).\n"
                            + " Expected:\n" + _infoTicketSyncTable + "\n"
                            + " Found:\n" + _existingTicketSyncTable);
                }
                // Capacity 11 equals the number of TaskSyncTable columns put below.
                final HashMap<String, TableInfo.Column> _columnsTaskSyncTable = new HashMap<String, TableInfo.Column>(11);
                // Same key rule as TicketSyncTable: autoId at position 1 with notNull false,
                // matching a CREATE declaration without NOT NULL.
                _columnsTaskSyncTable.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // users_schedule_id, task_user_id, schedule_status, task_type and json_type are
                // all TEXT NOT NULL in this table. Only task_sequence, tab_type and sync_status
                // are integers that must be set.
                _columnsTaskSyncTable.put("users_schedule_id", new TableInfo.Column("users_schedule_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("task_user_id", new TableInfo.Column("task_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("schedule_status", new TableInfo.Column("schedule_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("task_type", new TableInfo.Column("task_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("json_type", new TableInfo.Column("json_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("task_sequence", new TableInfo.Column("task_sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskSyncTable.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskSyncTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskSyncTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskSyncTable = new TableInfo("TaskSyncTable", _columnsTaskSyncTable, _foreignKeysTaskSyncTable, _indicesTaskSyncTable);
                final TableInfo _existingTaskSyncTable = TableInfo.read(_db, "TaskSyncTable");
                if (! _infoTaskSyncTable.equals(_existingTaskSyncTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "TaskSyncTable(com.symera.telranex.utils.database.room.TaskSyncListBean).\n"
                            + " Expected:\n" + _infoTaskSyncTable + "\n"
                            + " Found:\n" + _existingTaskSyncTable);
                }
                // Capacity 33 equals the number of VMModel columns put below.
                final HashMap<String, TableInfo.Column> _columnsVMModel = new HashMap<String, TableInfo.Column>(33);
                _columnsVMModel.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("request_id", new TableInfo.Column("request_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The fk_* columns in VMModel are nullable integers with no FOREIGN KEY behind
                // them, matching the empty foreign-key set built below.
                _columnsVMModel.put("fk_company_id", new TableInfo.Column("fk_company_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("fk_action_by", new TableInfo.Column("fk_action_by", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("email_id", new TableInfo.Column("email_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("mobile_no", new TableInfo.Column("mobile_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("fk_host_id", new TableInfo.Column("fk_host_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("fk_purpose", new TableInfo.Column("fk_purpose", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("meeting_date", new TableInfo.Column("meeting_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("time_from", new TableInfo.Column("time_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("time_to", new TableInfo.Column("time_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("current_level", new TableInfo.Column("current_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("fk_next_process", new TableInfo.Column("fk_next_process", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("created_by", new TableInfo.Column("created_by", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("modified_by", new TableInfo.Column("modified_by", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("dels", new TableInfo.Column("dels", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("fk_department_id", new TableInfo.Column("fk_department_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("curr_status_value", new TableInfo.Column("curr_status_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("check_in", new TableInfo.Column("check_in", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("check_out", new TableInfo.Column("check_out", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("request_by", new TableInfo.Column("request_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("purpose_name", new TableInfo.Column("purpose_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("whom_to_meet", new TableInfo.Column("whom_to_meet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVMModel.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // requestType is the only VMModel column other than the key with notNull true, so
                // it is the one value every stored row is sure to have.
                _columnsVMModel.put("requestType", new TableInfo.Column("requestType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVMModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVMModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVMModel = new TableInfo("VMModel", _columnsVMModel, _foreignKeysVMModel, _indicesVMModel);
                final TableInfo _existingVMModel = TableInfo.read(_db, "VMModel");
                // VMModel is the last table checked, so a mismatch here means the other eleven
                // tables already matched.
                if (! _infoVMModel.equals(_existingVMModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "VMModel(com.symera.telranex.feature.visitor_management.model.VMModel).\n"
                            + " Expected:\n" + _infoVMModel + "\n"
                            + " Found:\n" + _existingVMModel);
                }
                // Reached only when all twelve tables matched. A true result with no message lets
                // the open continue to onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "22b30e6fd2b09850566673bf1be388ac", "98f800b2dfafc4089d2bd2a5991abe87");
        // Copies the context and database name from the builder's configuration and attaches the
        // callback above. The standard SQLite helper treats a null name as an in-memory database,
        // which is discarded when it is closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder; the framework SQLite helper is used unless another
        // was supplied. The helper it returns does not touch the file yet. The callback above
        // first runs when a readable or writable database is requested.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Reports which type-converter classes each DAO needs, so the base class can check them
     * against the converters given to the builder.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface. The base class checks every listed converter while the database
        // is being built and fails with an error if one was not supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The converter list comes from the DAO implementation's own static method, so it changes
        // with that implementation and needs no edit here.
        _typeConvertersMap.put(TelranexDao.class, InnomaintDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
