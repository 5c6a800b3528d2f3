/*
 * Supplies the generic engineer-list type that Gson needs to parse server rows.
 */
package com.symera.telranex.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.telranex.feature.ticket.model.AssignEnggListModel

class AssignEnggListTypeToken : TypeToken<ArrayList<AssignEnggListModel>>()
