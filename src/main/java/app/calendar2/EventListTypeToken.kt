/*
 * Captures the generic List<EventModel?> type so Gson can rebuild event lists.
 */
package app.calendar2

import com.google.common.reflect.TypeToken
import com.symera.telranex.feature.common.model.EventModel

class EventListTypeToken internal constructor(): TypeToken<List<EventModel?>>() {

}
