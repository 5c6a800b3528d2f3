package app.database;

import androidx.lifecycle.LiveData;

import com.symera.telranex.feature.amc.model.AmcModel;
import com.symera.telranex.feature.appointment.model.AppointmentModel;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.feature.renbevex.model.SiteInsModel;
import com.symera.telranex.feature.task.model.CheckListModel;
import com.symera.telranex.feature.task.model.TaskModel;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.telranex.feature.visitor_management.model.VMModel;
import com.symera.telranex.utils.database.room.TaskSyncListBean;
import com.symera.telranex.utils.database.room.TicketSyncListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every status, syncFlag and progress argument is a plain int matched against stored values, so
 * callers must use the same numbering everywhere. Id types differ between methods: some take
 * String, some int and some Object.
 */
public interface TelranexDao {
    // --- Visitor Management ---

    void insertVisitors(ArrayList<VMModel> visitors);

    LiveData<List<VMModel>> getVisitorsLive(int status);

    /**
     * Takes the id as a String, while deleteVisitor takes an int.
     */
    void updateVisitorStatus(String id, int status);

    void deleteVisitor(int id);

    void clearVisitorsTable();

    // --- Site Inspections ---

    void insertSiteInspections(ArrayList<SiteInsModel> inspections);

    LiveData<List<SiteInsModel>> getSiteInspectionsLive(int status);

    /**
     * Takes the id as a String, while deleteRenbeVex takes an int.
     */
    void updateSiteInsStatus(String id, int status);

    void deleteRenbeVex(int id);

    void clearSiteInspections();

    // --- Schedules ---

    void insertSchedules(ArrayList<ScheduleModel> schedules);

    LiveData<List<ScheduleModel>> getSchedulesLive(int status);

    ScheduleModel getScheduleById(Object id);

    /**
     * Writes a stored schedule's appointment status and date with the texts shown for them
     * (ScheduleDetailsActivity and AppointmentRescheduleActivity after an appointment change).
     */
    void updateTaskDetails(String id, int appointmentStatus, String appointmentDate, String appointmentDateText,
            String scheduleStatusText, String statusColorCodeText);

    void deleteSchedule(int id);

    void clearSchedulesTable();

    // --- Tasks ---

    void insertTasks(ArrayList<TaskModel> tasks);

    LiveData<List<TaskModel>> getTasksLive(int status);

    void updateTaskStatus(int id, int status);

    void deleteTask(int id);

    void clearTasks();

    // --- Tickets ---

    void insertTickets(ArrayList<TicketsModel> tickets);

    LiveData<List<TicketsModel>> getTicketsLive(int status);

    void updateTicketStatus(int id, int status);

    void deleteTicket(int id);

    void clearTickets();

    // --- Amcs ---

    void insertAmcs(ArrayList<AmcModel> amcs);

    LiveData<List<AmcModel>> getAmcsLive(int status);

    void deleteAmc(int id);

    void clearAmc();

    void clearAmcs(int tabType);

    void updateAmcStatus(int status, int id);

    // --- Appointments ---

    void insertAppointments(ArrayList<AppointmentModel> appointments);

    LiveData<List<AppointmentModel>> getAppointmentsLive(int status);

    void updateAppointmentStatus(int id, int status);

    void deleteAppointment(int id);

    void clearAppointments();

    // --- Se Tickets ---

    void insertSeTickets(ArrayList<SETicketsModel> seTickets);

    LiveData<List<SETicketsModel>> getSeTicketsLive(int status);

    void deleteSeTicket(int id);

    void clearSeTickets();

    void updateTaskSyncStatus(int id, int serviceStatus, int assignedStatus, String statusText, String statusColor);

    void updateScheduleDetails(int id, int serviceStatus, String statusText, String statusColor);

    // --- CheckListTable ---

    void insertCheckLists(ArrayList<CheckListModel> checkLists);

    void insertCheckList(CheckListModel checkList);

    List<CheckListModel> getCheckListsByObject(Object objectId, Object objectType, int status);

    /**
     * objectType and checklist come after status. They are both Strings, so swapping them still
     * compiles.
     */
    void updateCheckListStatus(Object id, int status, String objectType, String checklist);

    /**
     * Unlike updateCheckListStatus, this also rewrites objectId.
     */
    void updateCheckListRecord(Object id, Object objectId, int status, String objectType, String checklist);

    void clearCheckLists();

    // --- Task Sync Table Management ---

    void insertTaskSync(TaskSyncListBean model);

    List<TaskSyncListBean> getAllTaskSync();

    /**
     * data and path are both Strings in this order, so swapping them still compiles.
     */
    void updateTaskSyncFlag(Object id, int syncFlag, String data, String path);

    void clearTaskSync();

    /**
     * Both ints and both Strings are positional: syncFlag comes before newTaskStatus, and
     * checklist data comes before signPath.
     */
    void updateSyncStatus(Object id, int syncFlag, int newTaskStatus, String taskChecklistData, String signPath);

    void updateSyncRecord(Object id, String type, int status, Object objectId, Object parentId, int syncFlag);

    // --- Ticket Sync Table Management ---

    void insertTicketSync(TicketSyncListBean model);

    List<TicketSyncListBean> getAllTicketSync();

    /**
     * sequenceId comes before activities, and both are Strings.
     */
    void updateTicketSyncFlag(Object id, int syncFlag, String sequenceId, String activities);

    void clearTicketSync();

    // --- AttachmentSync Table Management ---

    void insertAttachments(ArrayList<AttachmentsModel> attachments);

    List<AttachmentsModel> getAllAttachments();

    LiveData<List<AttachmentsModel>> getAttachmentsLive(int status, int syncFlag);

    List<AttachmentsModel> getAttachmentsByTypeAndCheckList(String type, String notificationId, String checkListId);

    List<AttachmentsModel> findAttachments(String type, String notificationId, String key);

    List<AttachmentsModel> findAttachmentsForCheckList(String type, String notificationId, String checkListId, String key);

    /**
     * awsPath comes before storagePath, which is the reverse of updateAttachmentInfo.
     */
    void updateAttachmentByID(Object id, int syncFlag, String awsPath, String storagePath);

    void updateAttachmentRecord(Object id, int syncFlag, String awsPath, String storagePath, String type, String notificationId);

    /**
     * AttachmentDownloader calls this with progress 100 and syncFlag 3 when a download task
     * finishes with a file, and with 0 and 0 when it fails.
     */
    void updateDownloadStatus(Object id, int progress, int syncFlag);

    void deleteAttachment(int id);

    void clearAttachments();

    /**
     * Drops the rows AttachmentFiles stamped with this attachment id and type (a document list's
     * rows), before the list is written again.
     */
    void deleteAttachments(int attachmentId, int attachmentType);

    /**
     * storagePath comes before awsPath here, which is the reverse of updateAttachmentByID.
     */
    void updateAttachmentInfo(Object id, String storagePath, String awsPath);

    /**
     * AttachmentDownloader calls this right after starting a download, before the file exists.
     */
    void updateStoragePath(Object id, String storagePath);

    /**
     * Records a started download against an attachment row (id, attachmentId, attachmentType): the
     * download's observer id, the file it is written to, and its status (1 while downloading).
     */
    void updateCheckList(Object observerId, String storagePath, int status, Object id, int attachmentId, int attachmentType);

    /**
     * The offline sync stores the server path a queued attachment was uploaded to against the
     * row's primaryId.
     */
    void updateTicketSyncStatus(String uploadedPath, int primaryId);

    // --- Other ---

    void updateCounters(int first, int second, int third, int fourth, int fifth, int sixth);

    void clearAll();

    /**
     * A stored task's status with the status text and colour shown for it (TaskDetailsActivity and
     * TaskListFragment after a task action).
     */
    void updateTaskStatus(String id, int usersScheduleId, int status, String statusText, String statusColor);

    /**
     * A stored schedule's appointment status with the status text and colour shown for it
     * (ScheduleDetailsActivity and ScheduleListFragment after an appointment is confirmed).
     */
    void updateAttachmentStatus(String id, int appointmentStatus, String scheduleStatusText, String statusColorCodeText);

}
