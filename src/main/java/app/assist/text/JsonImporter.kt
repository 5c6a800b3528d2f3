/*
 * Server JSON is turned into database rows here for three tables: installation document types,
 * localized strings and lookup items. Each method first builds a complete list and then does a
 * single bulk insert. A JSONException anywhere while the list is being built is logged, and
 * nothing from that call is stored.
 */
package app.assist.text

import android.content.ContentValues
import android.content.Context
import app.assist3.AssistUtils
import database.DocTypeHelper
import database.LanguageDao
import database.LookupLabels
import app.form.model.LookupItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object JsonImporter {

    /**
     * Each array element must have an int "id" and a string "name"; one bad element skips the
     * whole insert.
     */
    fun saveInstallationDocs(context: Context?, jsonRes: JSONArray) {
        val installation = kotlin.collections.ArrayList<ContentValues>()
        try {
            arrayInternalLoop@ for (index in 0..<jsonRes.length()) {
                val item = jsonRes.getJSONObject(index)
                val cv = ContentValues()

                cv.put("installation_doc_key", item.getInt("id"))
                cv.put("installation_doc_value", item.getString("name"))

                installation.add(cv)
            }
            DocTypeHelper.bulkInsert(context, installation.toTypedArray())
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Every top-level key becomes a lan_key row with its string value. When context is null the
     * rows are built but not stored.
     */
    fun saveLanguageStrings(context: Context?, jsonRes: JSONObject) {
        try {

            val iterator = jsonRes.keys()
            val cvList = ArrayList<ContentValues>()

            while (iterator.hasNext()) {
                val key = iterator.next()

                val cv = ContentValues()
                cv.put("lan_key", key)
                cv.put("lan_value", jsonRes.getString(key))
                cvList.add(cv)
            }
            // Strings already parsed are dropped when context is null.
            context?.let {
                LanguageDao.bulkInsert(it, cvList.toTypedArray())
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    fun saveLookupItems(context: Context?, jsonRes: JSONObject) {
        try {
            val itemList = mutableListOf<LookupItem>()
            // Every key in LookupKeys.LOOKUP_TYPES must be present as an array; a missing key
            // throws and aborts the whole import, including types already read.
            for (entry in LookupKeys.LOOKUP_TYPES.entries){
                val key = entry.key
                val type = entry.value

                val array = jsonRes.getJSONArray(key)
                arrayInternalLoop@ for (index in 0..<array.length()) {
                    val item = array.getJSONObject(index)
                    // Per-item catch: an encoding failure drops only that item, while a
                    // JSONException still escapes to the outer catch.
                    try {
                        val id = item.getString("id")
                        val value = item.getString("name")
                        // Re-decode the name's Latin-1 bytes as UTF-8
                        val parsedValue =
                            String(
                                value.toByteArray(Charset.forName("ISO-8859-1")),
                                Charsets.UTF_8
                            )
                        // Items without "color" get an empty string rather than null.
                        val color = if (item.has("color")) item.getString("color") else ""
                        itemList.add(
                            LookupItem(
                                id,
                                parsedValue,
                                type,
                                color
                            )
                        )
                    } catch (e: UnsupportedEncodingException) {
                        AssistUtils.logException(e)
                    }

                }
            }
            // Items from all lookup types are inserted together in one call.
            LookupLabels.insertAll(context, itemList)

        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }
}
