/*
 * Keeps 22 lookup type strings as companion constants and LOOKUP_TYPES, built with associateWith
 * so every entry maps a constant to itself and the map covers all 22. The functions below each
 * return one constant; many are aliases, so ticketStatusKey and getTicketStatusType both give
 * "ticket_status" and follow any change to that constant together.
 */
package app.assist.text

/**
 * The lookup types the server sends under "look_up" (each an array of {id, name, color}), stored
 * in lookup_tbl by JsonImporter and read back by LookupLabels with the type and the item's id.
 * Each type is also the key of its array in the response.
 */
class LookupKeys {

    companion object {
        /**
         * Being const, each value is copied into its callers at compile time, so changing one
         * needs the callers rebuilt before they see it.
         */
        const val LOOKUP_STATUS = "status"
        const val LOOKUP_TICKET_STATUS = "ticket_status"
        const val LOOKUP_TICKET_TYPE = "ticket_type"
        /**
         * ticket_asset_status and working_condition have no accessor function below; callers use
         * the constants.
         */
        const val LOOKUP_TICKET_ASSET_STATUS = "ticket_asset_status"
        const val LOOKUP_WORKING_CONDITION = "working_condition"
        const val LOOKUP_WORK_ESTIMATION = "work_estimation"
        const val LOOKUP_PARAMETER_TYPE = "parameter_type"
        const val LOOKUP_ASSIGN_STATUS = "assign_status"
        const val LOOKUP_SCHEDULE_STATUS = "schedule_status"
        const val LOOKUP_APPOINTMENT_STATUS = "appointment_status"
        const val LOOKUP_WORK_ORDER_STATUS = "work_order_status"
        const val LOOKUP_TASK_STATUS = "task_status"
        const val LOOKUP_TASK_USER_STATUS = "task_user_status"
        const val LOOKUP_TASK_TYPE = "task_type"
        /**
         * The constant's name ends in STATUS but its text is "priority"; getPriorityKey returns
         * it.
         */
        const val LOOKUP_PRIORITY_STATUS = "priority"
        const val LOOKUP_SEVERITY = "severity"
        const val LOOKUP_SLA_INTERVAL = "sla_interval"
        const val LOOKUP_MAINTENANCE_BASED_ON = "maintenance_based_on"
        const val LOOKUP_FREQUENCY = "frequency"
        const val LOOKUP_MEASURING_TYPE = "measuring_type"
        const val LOOKUP_CURRENCY = "currency"
        /**
         * A new type belongs both in a constant and in the LOOKUP_TYPES list, or the map won't
         * contain it.
         */
        const val LOOKUP_VERIFICATION_STATUS = "verification_status"

        /** Response key -> stored lookup type, for every type the app reads. */
        @JvmField
        val LOOKUP_TYPES: Map<String, String> = listOf(
            LOOKUP_STATUS, LOOKUP_TICKET_STATUS, LOOKUP_TICKET_TYPE, LOOKUP_TICKET_ASSET_STATUS,
            LOOKUP_WORKING_CONDITION, LOOKUP_WORK_ESTIMATION, LOOKUP_PARAMETER_TYPE, LOOKUP_ASSIGN_STATUS,
            LOOKUP_SCHEDULE_STATUS, LOOKUP_APPOINTMENT_STATUS, LOOKUP_WORK_ORDER_STATUS, LOOKUP_TASK_STATUS,
            LOOKUP_TASK_USER_STATUS, LOOKUP_TASK_TYPE, LOOKUP_PRIORITY_STATUS, LOOKUP_SEVERITY,
            LOOKUP_SLA_INTERVAL, LOOKUP_MAINTENANCE_BASED_ON, LOOKUP_FREQUENCY, LOOKUP_MEASURING_TYPE,
            LOOKUP_CURRENCY, LOOKUP_VERIFICATION_STATUS
        ).associateWith { it }

        fun statusKey() = LOOKUP_STATUS
        fun getStatusLookupKey() = LOOKUP_STATUS
        fun ticketStatusKey() = LOOKUP_TICKET_STATUS
        fun getTicketStatusType() = LOOKUP_TICKET_STATUS
        fun ticketTypeKey() = LOOKUP_TICKET_TYPE
        fun workEstimationKey() = LOOKUP_WORK_ESTIMATION
        fun parameterTypeKey() = LOOKUP_PARAMETER_TYPE
        fun getAssignStatusType() = LOOKUP_ASSIGN_STATUS
        fun getScheduleStatusKey() = LOOKUP_SCHEDULE_STATUS
        fun getAppointmentStatusKey() = LOOKUP_APPOINTMENT_STATUS
        fun getWorkOrderStatusKey() = LOOKUP_WORK_ORDER_STATUS
        fun workOrderStatusKey() = LOOKUP_WORK_ORDER_STATUS
        fun getTaskStatusKey() = LOOKUP_TASK_STATUS
        fun taskStatusKey() = LOOKUP_TASK_STATUS
        fun getTaskUserStatusKey() = LOOKUP_TASK_USER_STATUS
        fun getTaskTypeKey() = LOOKUP_TASK_TYPE
        fun taskTypeKey() = LOOKUP_TASK_TYPE
        fun getPriorityKey() = LOOKUP_PRIORITY_STATUS
        fun severityKey() = LOOKUP_SEVERITY
        fun getSlaIntervalKey() = LOOKUP_SLA_INTERVAL
        fun getMaintenanceBasedOnKey() = LOOKUP_MAINTENANCE_BASED_ON
        fun getFrequencyKey() = LOOKUP_FREQUENCY
        fun getFrequencyLookupKey() = LOOKUP_FREQUENCY
        /**
         * Despite the plural name, this returns the single key string, the same as
         * getFrequencyKey.
         */
        fun getFrequencies() = LOOKUP_FREQUENCY
        fun getMeasuringTypeKey() = LOOKUP_MEASURING_TYPE
        /**
         * Returns the key string, the same as getMeasuringTypeKey, not a list of types.
         */
        fun getMeasuringTypes() = LOOKUP_MEASURING_TYPE
        fun verificationStatusKey() = LOOKUP_VERIFICATION_STATUS

        // The currency symbol, read with the session's currency id.
        fun getCurrencyKey() = LOOKUP_CURRENCY
        /**
         * This and the next three all return "currency", the same as getCurrencyKey.
         */
        fun currencyKey() = LOOKUP_CURRENCY
        fun getCurrencyLookupKey() = LOOKUP_CURRENCY
        fun getLookupKey() = LOOKUP_CURRENCY
        fun getKey() = LOOKUP_CURRENCY
    }
}
