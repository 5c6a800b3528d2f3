package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.TelranexDao;

import com.google.gson.Gson;
import com.symera.telranex.feature.amc.model.AmcModel;
import com.symera.telranex.feature.appointment.model.AppointmentModel;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.renbevex.model.SiteInsModel;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.feature.task.model.CheckListModel;
import com.symera.telranex.feature.task.model.TaskModel;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.telranex.feature.visitor_management.model.VMModel;
import com.symera.telranex.utils.database.room.TaskSyncListBean;
import com.symera.telranex.utils.database.room.TicketSyncListBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * TelranexDao over the tables TelranexDatabase_Impl creates. A row and a model map field by field:
 * a column takes the field of its name, or of its camel-case form (json_data <- jsonData); a
 * list or object field is kept as JSON text, a date as milliseconds. The list queries return
 * LiveData that Room refreshes when the table changes.
 */
public final class InnomaintDao_Impl implements TelranexDao {
    /**
     * Every read, write and LiveData in this class goes through this database: its open helper for
     * writes, its query for reads and its invalidation tracker for refreshes.
     */
    private final RoomDatabase db;
    /**
     * One Gson instance has three jobs: writing non-scalar fields as JSON text, parsing that text
     * back with the field's generic type, and creating blank models from "{}" in fromCursor.
     */
    private final Gson gson = new Gson();
    /**
     * Maps a table name to its column names in declared order; an entry is added on first use and
     * never removed in this class, so a table's schema is read once per instance.
     */
    private final Map<String, List<String>> columnCache = new HashMap<>();

    public InnomaintDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    /**
     * The list is empty: no Room type converters are needed, because toValues and fromCursor
     * convert every value themselves.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // --- mapping ---

    private List<String> columns(String table) {
        List<String> cols = columnCache.get(table);
        if (cols == null) {
            cols = new ArrayList<>();
            // The table name is quoted into the text inside backticks rather than bound; the
            // callers in this class pass only fixed table names.
            Cursor c = db.query("PRAGMA table_info(`" + table + "`)", null);
            try {
                while (c.moveToNext()) {
                    cols.add(c.getString(c.getColumnIndexOrThrow("name")));
                }
            } finally {
                c.close();
            }
            // An unknown table yields no rows and is cached as an empty list, after which toValues
            // writes no values for it.
            columnCache.put(table, cols);
        }
        return cols;
    }

    /**
     * Puts an underscore between a lowercase letter or digit and the capital after it, then
     * lowercases with Locale.ENGLISH so the result does not change with the device language.
     * jsonData gives json_data, and awsURL gives aws_url, since only the first capital of a run
     * gets an underscore.
     */
    private static String snake(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ENGLISH);
    }

    /**
     * Covers only fields declared on the class itself, not inherited ones. Static and synthetic
     * fields are skipped, and setAccessible lets private fields be read and written.
     */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    /**
     * The exact field name wins over the snake form: a column named autoId matches field autoId
     * unchanged, while field jsonData matches json_data. Null means the field has no column and is
     * left out.
     */
    private String columnOf(Field f, List<String> cols) {
        if (cols.contains(f.getName())) {
            return f.getName();
        }
        String s = snake(f.getName());
        return cols.contains(s) ? s : null;
    }

    private ContentValues toValues(Object model, String table) {
        List<String> cols = columns(table);
        String key = cols.isEmpty() ? null : cols.get(0);
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                String col = columnOf(f, cols);
                if (col == null) {
                    continue;
                }
                // Field.get boxes primitives, so an int field holding 0 arrives as Integer 0 and
                // is caught by the key check below.
                Object v = f.get(model);
                // An auto-generated key left at 0 (or null) is for SQLite to assign.
                if (col.equals(key) && (v == null || (v instanceof Number && ((Number) v).longValue() == 0))) {
                    continue;
                }
                // A null non-key field is written as SQL NULL rather than omitted.
                if (v == null) {
                    values.putNull(col);
                } else if (v instanceof Boolean) {
                    // Booleans are stored as 1 or 0, and fromCursor reads any nonzero value back
                    // as true.
                    values.put(col, (Boolean) v ? 1 : 0);
                } else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
                    // Whole-number types are widened to long; other Number types, such as Float or
                    // Double, are stored as double.
                    values.put(col, ((Number) v).longValue());
                } else if (v instanceof Number) {
                    values.put(col, ((Number) v).doubleValue());
                } else if (v instanceof Date) {
                    // Dates are stored as epoch milliseconds, which fromCursor turns back into a
                    // Date.
                    values.put(col, ((Date) v).getTime());
                } else if (v instanceof CharSequence) {
                    values.put(col, v.toString());
                } else {
                    // Any other type, such as a list or nested object, is stored as Gson JSON
                    // text; a List of "a" and "b" becomes the text ["a","b"].
                    values.put(col, gson.toJson(v));
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so the DAO methods declare no checked exceptions.
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Gson.fromJson("{}") creates the instance through the class's no-argument constructor when it
     * has one, and otherwise without running any constructor. Fields with no column keep that
     * starting value.
     */
    private <T> T fromCursor(Cursor c, Class<T> cls) {
        T model = gson.fromJson("{}", cls);
        Map<String, Field> byColumn = new HashMap<>();
        for (Field f : fields(cls)) {
            // Each field is indexed under its own name and its snake form, so either column
            // spelling finds it; if two fields share a key, the later one wins.
            byColumn.put(f.getName(), f);
            byColumn.put(snake(f.getName()), f);
        }
        try {
            for (int i = 0; i < c.getColumnCount(); i++) {
                Field f = byColumn.get(c.getColumnName(i));
                if (f == null) {
                    continue;
                }
                Class<?> t = f.getType();
                // SQL NULL clears object fields but leaves primitive fields as they were, since
                // Field.set with null on a primitive throws.
                if (c.isNull(i)) {
                    if (!t.isPrimitive()) {
                        f.set(model, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    f.set(model, c.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(model, c.getLong(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(model, c.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    f.set(model, c.getFloat(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(model, c.getInt(i) != 0);
                } else if (t == String.class) {
                    f.set(model, c.getString(i));
                } else if (t == Date.class) {
                    f.set(model, new Date(c.getLong(i)));
                } else if (t == Object.class) {
                    // A field typed Object gets an Integer from an INTEGER column and the column's
                    // text for any other type; getInt keeps only 32 bits of a larger value.
                    f.set(model, c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getInt(i) : c.getString(i));
                } else {
                    // Remaining types are parsed from JSON text with the field's generic type, so
                    // a List<Foo> field gets Foo elements; text that is not valid JSON makes Gson
                    // throw.
                    f.set(model, gson.fromJson(c.getString(i), f.getGenericType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model;
    }

    /**
     * SimpleSQLiteQuery binds the arguments by position. Each row becomes a fresh model through
     * fromCursor, and no match gives an empty list, never null.
     */
    private <T> List<T> query(Class<T> cls, String sql, Object... args) {
        List<T> list = new ArrayList<>();
        Cursor c = db.query(new SimpleSQLiteQuery(sql, args));
        try {
            while (c.moveToNext()) {
                list.add(fromCursor(c, cls));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private <T> LiveData<List<T>> live(String table, Class<T> cls, String sql, Object... args) {
        // Room re-runs the query when the named table is written, but only while the LiveData has
        // an active observer; the false flag runs it outside a transaction. Writes from insert and
        // exec end in db.endTransaction, where Room checks for table changes.
        return db.getInvalidationTracker().createLiveData(new String[]{table}, false, () -> query(cls, sql, args));
    }

    /**
     * All rows go in one transaction, so a throw on any row rolls back the whole list. With
     * CONFLICT_REPLACE, a row whose key or unique columns match a stored row replaces it, while a
     * row whose key was left at 0 is added with a new key.
     */
    private void insert(String table, List<?> models) {
        db.beginTransaction();
        try {
            // The writable handle is taken inside the transaction Room began, so each insert joins
            // it.
            SupportSQLiteDatabase w = db.getOpenHelper().getWritableDatabase();
            for (Object m : models) {
                w.insert(table, SQLiteDatabase.CONFLICT_REPLACE, toValues(m, table));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Each call commits on its own, so a method that calls exec twice can leave the first
     * statement applied if the second throws; with no arguments, args is an empty array.
     */
    private void exec(String sql, Object... args) {
        db.beginTransaction();
        try {
            db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // --- Visitor Management ---

    @Override
    public void insertVisitors(ArrayList<VMModel> visitors) {
        // Visitors appear in getVisitorsLive, and are removed by deleteAttachment, only under the
        // requestType value each model carries.
        insert("VMModel", visitors);
    }

    /**
     * Takes a list's request type: VisitorViewModel tags the rows it stores with it (1 the
     * approval list, 2 my requests) and reads them back by it.
     */
    @Override
    public LiveData<List<VMModel>> getVisitorsLive(int requestType) {
        // The column requestType is camel case, so columnOf maps the field by its exact name.
        return live("VMModel", VMModel.class, "SELECT * FROM VMModel WHERE requestType = ?", requestType);
    }

    @Override
    public void updateVisitorStatus(String id, int status) {
        // The String id is compared with request_id; if no row matches, nothing changes and no
        // error is raised.
        exec("UPDATE VMModel SET status = ? WHERE request_id = ?", status, id);
    }

    /**
     * Takes a ticket list's tab: the ticket lists drop that tab's stored rows before they fetch it
     * again from page 1 (TicketsListFragment and SearchActivity the Ticket rows, TicketHelper's
     * removeCachedTicket for TicketListFragment the TechTicket rows).
     */
    @Override
    public void deleteVisitor(int tabType) {
        // Ticket rows are removed and committed before the TechTicket delete runs; observers of
        // each table refresh.
        exec("DELETE FROM Ticket WHERE tab_type = ?", tabType);
        exec("DELETE FROM TechTicket WHERE tab_type = ?", tabType);
    }

    @Override
    public void clearVisitorsTable() {
        // Removes every visitor row, whatever its requestType.
        exec("DELETE FROM VMModel");
    }

    // --- Site Inspections ---

    @Override
    public void insertSiteInspections(ArrayList<SiteInsModel> inspections) {
        // SiteInsModel rows are stored in the table named SiteIns.
        insert("SiteIns", inspections);
    }

    @Override
    public LiveData<List<SiteInsModel>> getSiteInspectionsLive(int status) {
        // The argument, named status, is matched against tab_type.
        return live("SiteIns", SiteInsModel.class, "SELECT * FROM SiteIns WHERE tab_type = ?", status);
    }

    @Override
    public void updateSiteInsStatus(String id, int status) {
        // The new status goes into site_status of the row whose customer_amc_service_site_id
        // equals id.
        exec("UPDATE SiteIns SET site_status = ? WHERE customer_amc_service_site_id = ?", status, id);
    }

    @Override
    public void deleteRenbeVex(int id) {
        // The same key column is bound as a number here, while updateSiteInsStatus binds it as
        // text.
        exec("DELETE FROM SiteIns WHERE customer_amc_service_site_id = ?", id);
    }

    @Override
    public void clearSiteInspections() {
        exec("DELETE FROM SiteIns");
    }

    // --- Schedules ---

    @Override
    public void insertSchedules(ArrayList<ScheduleModel> schedules) {
        insert("Schedule", schedules);
    }

    @Override
    public LiveData<List<ScheduleModel>> getSchedulesLive(int status) {
        // The argument, named status, is matched against tab_type, as in the Task, Ticket, Amc,
        // Appointment and TechTicket list queries.
        return live("Schedule", ScheduleModel.class, "SELECT * FROM Schedule WHERE tab_type = ?", status);
    }

    @Override
    public ScheduleModel getScheduleById(Object id) {
        // String.valueOf turns a null id into the text "null", which matches no numeric id. LIMIT
        // 1 keeps the first match, and an empty result returns null.
        List<ScheduleModel> list = query(ScheduleModel.class, "SELECT * FROM Schedule WHERE id = ? LIMIT 1", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void updateTaskDetails(String id, int appointmentStatus, String appointmentDate, String appointmentDateText,
            String scheduleStatusText, String statusColorCodeText) {
        // Writes the appointment fields of the Schedule row with this id, so getSchedulesLive
        // observers refresh.
        exec("UPDATE Schedule SET appointment_status = ?, appointment_date = ?, appointment_date_text = ?, "
                        + "schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
                appointmentStatus, appointmentDate, appointmentDateText, scheduleStatusText, statusColorCodeText, id);
    }

    /**
     * Takes a list's tab: TicketListFragment (refresh, search) and SearchActivity drop that tab's
     * stored TechTicket rows, and SearchActivity's schedule search its Schedule rows, before they
     * fetch it again from page 1.
     */
    @Override
    public void deleteSchedule(int tabType) {
        // Two commits: the TechTicket rows go first, then the Schedule rows of the same tab.
        exec("DELETE FROM TechTicket WHERE tab_type = ?", tabType);
        exec("DELETE FROM Schedule WHERE tab_type = ?", tabType);
    }

    @Override
    public void clearSchedulesTable() {
        // Empties Schedule across every tab.
        exec("DELETE FROM Schedule");
    }

    // --- Tasks ---

    @Override
    public void insertTasks(ArrayList<TaskModel> tasks) {
        insert("Task", tasks);
    }

    @Override
    public LiveData<List<TaskModel>> getTasksLive(int status) {
        return live("Task", TaskModel.class, "SELECT * FROM Task WHERE tab_type = ?", status);
    }

    @Override
    public void updateTaskStatus(int id, int status) {
        // Sets task_status of the Task row with this numeric id.
        exec("UPDATE Task SET task_status = ? WHERE id = ?", status, id);
    }

    /**
     * Takes a tab: TaskHelper.clearTasksForUser passes the task list's schedule type to drop that
     * tab's stored rows before they are fetched again.
     */
    @Override
    public void deleteTask(int tabType) {
        exec("DELETE FROM Task WHERE tab_type = ?", tabType);
    }

    @Override
    public void clearTasks() {
        // Empties Task across every tab.
        exec("DELETE FROM Task");
    }

    // --- Tickets ---

    @Override
    public void insertTickets(ArrayList<TicketsModel> tickets) {
        // TicketsModel rows go to the Ticket table.
        insert("Ticket", tickets);
    }

    @Override
    public LiveData<List<TicketsModel>> getTicketsLive(int status) {
        return live("Ticket", TicketsModel.class, "SELECT * FROM Ticket WHERE tab_type = ?", status);
    }

    @Override
    public void updateTicketStatus(int id, int status) {
        // Updates ticket_status; a missing id changes no row.
        exec("UPDATE Ticket SET ticket_status = ? WHERE id = ?", status, id);
    }

    @Override
    public void deleteTicket(int id) {
        // Removes one ticket by id, whereas deleteVisitor removes a whole tab.
        exec("DELETE FROM Ticket WHERE id = ?", id);
    }

    @Override
    public void clearTickets() {
        // Empties Ticket across every tab.
        exec("DELETE FROM Ticket");
    }

    // --- Amcs ---

    @Override
    public void insertAmcs(ArrayList<AmcModel> amcs) {
        // AmcModel rows go to the Amc table.
        insert("Amc", amcs);
    }

    @Override
    public LiveData<List<AmcModel>> getAmcsLive(int status) {
        return live("Amc", AmcModel.class, "SELECT * FROM Amc WHERE tab_type = ?", status);
    }

    /**
     * Takes a list's tab: ScheduleListFragment (refresh, search) drops that tab's stored Schedule
     * rows, SearchActivity's AMC search its Amc rows, before they fetch it again from page 1.
     */
    @Override
    public void deleteAmc(int tabType) {
        // The tab's Schedule rows are removed and committed before its Amc rows.
        exec("DELETE FROM Schedule WHERE tab_type = ?", tabType);
        exec("DELETE FROM Amc WHERE tab_type = ?", tabType);
    }

    @Override
    public void clearAmc() {
        // Empties Amc across every tab, where clearAmcs removes one tab only.
        exec("DELETE FROM Amc");
    }

    @Override
    public void clearAmcs(int tabType) {
        exec("DELETE FROM Amc WHERE tab_type = ?", tabType);
    }

    @Override
    public void updateAmcStatus(int status, int id) {
        // Unlike the other status updates, status comes before id here.
        exec("UPDATE Amc SET renewal_request_status = ? WHERE id = ?", status, id);
    }

    // --- Appointments ---

    @Override
    public void insertAppointments(ArrayList<AppointmentModel> appointments) {
        insert("Appointment", appointments);
    }

    @Override
    public LiveData<List<AppointmentModel>> getAppointmentsLive(int status) {
        return live("Appointment", AppointmentModel.class, "SELECT * FROM Appointment WHERE tab_type = ?", status);
    }

    @Override
    public void updateAppointmentStatus(int id, int status) {
        // The id is bound as text here, while updateTicketStatus binds its id as a number.
        exec("UPDATE Appointment SET appointment_status = ? WHERE id = ?", status, String.valueOf(id));
    }

    /**
     * Takes a tab: AppointmentListFragment passes its appointment type to drop that tab's stored
     * rows before it reloads them.
     */
    @Override
    public void deleteAppointment(int tabType) {
        exec("DELETE FROM Appointment WHERE tab_type = ?", tabType);
    }

    @Override
    public void clearAppointments() {
        // Empties Appointment across every tab.
        exec("DELETE FROM Appointment");
    }

    // --- Se Tickets ---

    @Override
    public void insertSeTickets(ArrayList<SETicketsModel> seTickets) {
        // SETicketsModel rows go to the TechTicket table.
        insert("TechTicket", seTickets);
    }

    @Override
    public LiveData<List<SETicketsModel>> getSeTicketsLive(int status) {
        return live("TechTicket", SETicketsModel.class, "SELECT * FROM TechTicket WHERE tab_type = ?", status);
    }

    @Override
    public void deleteSeTicket(int id) {
        // Removes one TechTicket row by id.
        exec("DELETE FROM TechTicket WHERE id = ?", id);
    }

    /**
     * PreventiveMaintenanceFragment (building its tabs, again after a filter) and the dashboard
     * (before its schedule list) drop the stored schedules with it.
     */
    @Override
    public void clearSeTickets() {
        // Each delete commits separately; TechTicket is emptied before Schedule.
        exec("DELETE FROM TechTicket");
        exec("DELETE FROM Schedule");
    }

    @Override
    public void updateTaskSyncStatus(int id, int serviceStatus, int assignedStatus, String statusText, String statusColor) {
        // Updates the TechTicket row's status code, assigned status, text and colour together.
        exec("UPDATE TechTicket SET service_engineer_ticket_status = ?, assigned_status = ?, ticket_status_text = ?, ticket_status_color = ? WHERE id = ?",
                serviceStatus, assignedStatus, statusText, statusColor, id);
    }

    @Override
    public void updateScheduleDetails(int id, int serviceStatus, String statusText, String statusColor) {
        // Same as updateTaskSyncStatus, but leaves assigned_status as stored.
        exec("UPDATE TechTicket SET service_engineer_ticket_status = ?, ticket_status_text = ?, ticket_status_color = ? WHERE id = ?",
                serviceStatus, statusText, statusColor, id);
    }

    // --- CheckListTable ---

    @Override
    public void insertCheckLists(ArrayList<CheckListModel> checkLists) {
        insert("TaskCheckList", checkLists);
    }

    @Override
    public void insertCheckList(CheckListModel checkList) {
        // Wrapping the single model in a list gives it the same transaction and replace rule as a
        // batch.
        insert("TaskCheckList", Collections.singletonList(checkList));
    }

    @Override
    public List<CheckListModel> getCheckListsByObject(Object objectId, Object objectType, int status) {
        // objectId matches users_schedule_id and objectType matches task_user_id, both as text;
        // status matches tab_type.
        return query(CheckListModel.class,
                "SELECT * FROM TaskCheckList WHERE users_schedule_id = ? AND task_user_id = ? AND tab_type = ?",
                String.valueOf(objectId), String.valueOf(objectType), status);
    }

    /** The stored schedule's status with the status text and colour shown for it. */
    @Override
    public void updateCheckListStatus(Object id, int status, String objectType, String checklist) {
        // objectType fills schedule_status_text and checklist fills status_color_code_text; the id
        // is bound as text.
        exec("UPDATE Schedule SET schedule_status = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
                status, objectType, checklist, String.valueOf(id));
    }

    @Override
    public void updateCheckListRecord(Object id, Object objectId, int status, String objectType, String checklist) {
        // Moves a checklist row to objectId and objectType and stores checklist in answers; status
        // goes to tab_type.
        exec("UPDATE TaskCheckList SET users_schedule_id = ?, tab_type = ?, task_user_id = ?, answers = ? WHERE id = ?",
                String.valueOf(objectId), status, objectType, checklist, String.valueOf(id));
    }

    @Override
    public void clearCheckLists() {
        exec("DELETE FROM TaskCheckList");
    }

    // --- Task Sync Table Management ---

    @Override
    public void insertTaskSync(TaskSyncListBean model) {
        // If the table's first column is autoId and the bean leaves it at 0 or null, toValues
        // omits it and SQLite assigns one.
        insert("TaskSyncTable", Collections.singletonList(model));
    }

    @Override
    public List<TaskSyncListBean> getAllTaskSync() {
        // Returns the whole queue in ascending autoId order.
        return query(TaskSyncListBean.class, "SELECT * FROM TaskSyncTable ORDER BY autoId");
    }

    @Override
    public void updateTaskSyncFlag(Object id, int syncFlag, String data, String path) {
        // syncFlag goes to sync_status and data to json_data of the row with this autoId.
        exec("UPDATE TaskSyncTable SET sync_status = ?, json_data = ? WHERE autoId = ?", syncFlag, data, String.valueOf(id));
    }

    @Override
    public void clearTaskSync() {
        exec("DELETE FROM TaskSyncTable");
    }

    @Override
    public void updateSyncStatus(Object id, int syncFlag, int newTaskStatus, String taskChecklistData, String signPath) {
        // Also stores the new task status in schedule_status.
        exec("UPDATE TaskSyncTable SET sync_status = ?, schedule_status = ?, json_data = ? WHERE autoId = ?",
                syncFlag, newTaskStatus, taskChecklistData, String.valueOf(id));
    }

    @Override
    public void updateSyncRecord(Object id, String type, int status, Object objectId, Object parentId, int syncFlag) {
        // objectId fills task_user_id and parentId fills users_schedule_id, both as text; type
        // goes to json_type.
        exec("UPDATE TaskSyncTable SET json_type = ?, schedule_status = ?, task_user_id = ?, users_schedule_id = ?, "
                        + "sync_status = ? WHERE autoId = ?",
                type, status, String.valueOf(objectId), String.valueOf(parentId), syncFlag, String.valueOf(id));
    }

    // --- Ticket Sync Table Management ---

    @Override
    public void insertTicketSync(TicketSyncListBean model) {
        insert("TicketSyncTable", Collections.singletonList(model));
    }

    @Override
    public List<TicketSyncListBean> getAllTicketSync() {
        // Returns every ticket sync row in ascending autoId order.
        return query(TicketSyncListBean.class, "SELECT * FROM TicketSyncTable ORDER BY autoId");
    }

    @Override
    public void updateTicketSyncFlag(Object id, int syncFlag, String sequenceId, String activities) {
        // activities replaces json_data and syncFlag sets sync_status.
        exec("UPDATE TicketSyncTable SET sync_status = ?, json_data = ? WHERE autoId = ?", syncFlag, activities, String.valueOf(id));
    }

    @Override
    public void clearTicketSync() {
        // Empties the ticket sync queue.
        exec("DELETE FROM TicketSyncTable");
    }

    // --- AttachmentSync Table Management ---

    @Override
    public void insertAttachments(ArrayList<AttachmentsModel> attachments) {
        insert("Attachments", attachments);
    }

    /**
     * Rows come back in ascending primaryId order.
     */
    @Override
    public List<AttachmentsModel> getAllAttachments() {
        // The offline upload queue: the rows AttachmentFiles keeps for a listing carry its attachment type.
        return query(AttachmentsModel.class, "SELECT * FROM Attachments WHERE attachment_type = ? ORDER BY primaryId", 0);
    }

    /**
     * The parameters named status and syncFlag bind attachment_id and attachment_type, in that
     * order.
     */
    @Override
    public LiveData<List<AttachmentsModel>> getAttachmentsLive(int status, int syncFlag) {
        // The two numbers AttachmentFiles stamps the rows with (attachment id and type).
        return live("Attachments", AttachmentsModel.class,
                "SELECT * FROM Attachments WHERE attachment_id = ? AND attachment_type = ?", status, syncFlag);
    }

    @Override
    public List<AttachmentsModel> getAttachmentsByTypeAndCheckList(String type, String notificationId, String checkListId) {
        // notificationId matches ticket_id and checkListId matches task_user_id; every value is
        // bound as text.
        return query(AttachmentsModel.class,
                "SELECT * FROM Attachments WHERE attachment_type = ? AND ticket_id = ? AND task_user_id = ?",
                type, notificationId, checkListId);
    }

    @Override
    public List<AttachmentsModel> findAttachments(String type, String notificationId, String key) {
        // key is matched against the row's id.
        return query(AttachmentsModel.class,
                "SELECT * FROM Attachments WHERE attachment_type = ? AND ticket_id = ? AND id = ?", type, notificationId, key);
    }

    @Override
    public List<AttachmentsModel> findAttachmentsForCheckList(String type, String notificationId, String checkListId, String key) {
        // Narrows the findAttachments match further by task_user_id.
        return query(AttachmentsModel.class,
                "SELECT * FROM Attachments WHERE attachment_type = ? AND ticket_id = ? AND task_user_id = ? AND id = ?",
                type, notificationId, checkListId, key);
    }

    @Override
    public void updateAttachmentByID(Object id, int syncFlag, String awsPath, String storagePath) {
        // syncFlag sets downloading_status, awsPath sets files_location and storagePath sets
        // internal_storage_path.
        exec("UPDATE Attachments SET downloading_status = ?, files_location = ?, internal_storage_path = ? WHERE id = ?",
                syncFlag, awsPath, storagePath, String.valueOf(id));
    }

    @Override
    public void updateAttachmentRecord(Object id, int syncFlag, String awsPath, String storagePath, String type, String notificationId) {
        // Works like updateAttachmentByID, and also moves the row to a new attachment_type and
        // ticket_id.
        exec("UPDATE Attachments SET downloading_status = ?, files_location = ?, internal_storage_path = ?, attachment_type = ?, "
                        + "ticket_id = ? WHERE id = ?",
                syncFlag, awsPath, storagePath, type, notificationId, String.valueOf(id));
    }

    @Override
    public void updateDownloadStatus(Object id, int progress, int syncFlag) {
        // progress goes to progress_count and syncFlag to downloading_status.
        exec("UPDATE Attachments SET progress_count = ?, downloading_status = ? WHERE id = ?", progress, syncFlag, String.valueOf(id));
    }

    /**
     * Takes a visitor list's request type: the visitor screens drop that list's stored rows
     * before they fetch it again from page 1.
     */
    @Override
    public void deleteAttachment(int requestType) {
        exec("DELETE FROM VMModel WHERE requestType = ?", requestType);
    }

    @Override
    public void clearAttachments() {
        // Empties Attachments for every listing.
        exec("DELETE FROM Attachments");
    }

    @Override
    public void deleteAttachments(int attachmentId, int attachmentType) {
        // Removes one listing's attachments; both attachment_id and attachment_type must match.
        exec("DELETE FROM Attachments WHERE attachment_id = ? AND attachment_type = ?", attachmentId, attachmentType);
    }

    @Override
    public void updateAttachmentInfo(Object id, String storagePath, String awsPath) {
        // The argument order is storagePath then awsPath, the reverse of updateAttachmentByID.
        exec("UPDATE Attachments SET internal_storage_path = ?, files_location = ? WHERE id = ?", storagePath, awsPath, String.valueOf(id));
    }

    @Override
    public void updateStoragePath(Object id, String storagePath) {
        exec("UPDATE Attachments SET internal_storage_path = ? WHERE id = ?", storagePath, String.valueOf(id));
    }

    @Override
    public void updateCheckList(Object observerId, String storagePath, int status, Object id, int attachmentId,
            int attachmentType) {
        // The row must match id, attachment_id and attachment_type; observerId is stored as text.
        exec("UPDATE Attachments SET observer_id = ?, internal_storage_path = ?, downloading_status = ? "
                        + "WHERE id = ? AND attachment_id = ? AND attachment_type = ?",
                String.valueOf(observerId), storagePath, status, String.valueOf(id), attachmentId, attachmentType);
    }

    @Override
    public void updateTicketSyncStatus(String uploadedPath, int primaryId) {
        // Keyed by primaryId, the column getAllAttachments orders by, rather than by id.
        exec("UPDATE Attachments SET file_path = ? WHERE primaryId = ?", uploadedPath, primaryId);
    }

    // --- Other ---

    /**
     * AMCQuoteActivity's local quote status: first is the quote_status written to the stored Amc
     * row matched by its customer_amc_service_users_id, customer_amc_service_id, customer_amc_id,
     * amc_service_id and service_id (second to sixth).
     */
    @Override
    public void updateCounters(int first, int second, int third, int fourth, int fifth, int sixth) {
        exec("UPDATE Amc SET quote_status = ? WHERE customer_amc_service_users_id = ? AND customer_amc_service_id = ?"
                + " AND customer_amc_id = ? AND amc_service_id = ? AND service_id = ?", first, second, third, fourth, fifth, sixth);
    }

    @Override
    public void clearAll() {
        // Empties every table of the Room database at once, sync queues and attachments included;
        // columnCache stays valid because the schema is unchanged.
        db.clearAllTables();
    }

    @Override
    public void updateTaskStatus(String id, int usersScheduleId, int status, String statusText, String statusColor) {
        // Both id and usersScheduleId must match. This overload also writes the status text and
        // colour, where updateTaskStatus(int, int) sets only task_status.
        exec("UPDATE Task SET task_status = ?, task_status_text = ?, task_color_text = ? WHERE id = ? AND users_schedule_id = ?",
                status, statusText, statusColor, id, usersScheduleId);
    }

    @Override
    public void updateAttachmentStatus(String id, int appointmentStatus, String scheduleStatusText, String statusColorCodeText) {
        // Writes appointment status, text and colour to the Schedule row with this id, leaving
        // appointment_date unchanged, unlike updateTaskDetails.
        exec("UPDATE Schedule SET appointment_status = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
                appointmentStatus, scheduleStatusText, statusColorCodeText, id);
    }
}
