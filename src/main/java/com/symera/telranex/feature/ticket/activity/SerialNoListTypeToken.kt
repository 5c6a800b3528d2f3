/*
 * Guava type token that keeps the full ArrayList<SerialNoModel> type at runtime.
 */
package com.symera.telranex.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.telranex.feature.asset.model.SerialNoModel

class SerialNoListTypeToken : TypeToken<ArrayList<SerialNoModel>>()
