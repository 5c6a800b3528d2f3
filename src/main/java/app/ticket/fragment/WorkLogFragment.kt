/*
 * Shows a ticket's work-log history as a list. The ticket arrives as JSON text in the arguments
 * that newInstance sets, is read back in onCreate and is parsed in onViewCreated, where the list
 * and adapter are wired up and the request is started. The view model's LiveData result is
 * observed for the view's lifetime. A response whose status is true stops the spinner and is
 * turned by populateWorkLog into WorkLogModel items, which are appended to the list the adapter
 * holds.
 */
package app.ticket.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist.ticket.MaintenanceViewModel
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.FragmentRecyclerviewBinding
import com.symera.telranex.feature.ticket.model.WorkLogModel
import com.symera.maplesupport.R
import org.json.JSONException
import org.json.JSONObject
import ticket.adapter.WorkLogAdapter

class WorkLogFragment : Fragment() {
    private lateinit var layoutBinding: FragmentRecyclerviewBinding
    private lateinit var ticketsViewModel: MaintenanceViewModel
    /**
     * Raw ticket JSON kept as text until onViewCreated parses it; it is set only when the
     * arguments carry a json_object string.
     */
    private lateinit var jsonObject: String
    private lateinit var adapter: WorkLogAdapter
    private lateinit var workLog: ArrayList<WorkLogModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            jsonObject = it.getString("json_object")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return layoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calling create on the factory directly builds a fresh view model each time the view is
        // created, instead of one kept in the fragment's ViewModelStore.
        ticketsViewModel = ViewModelProvider.NewInstanceFactory().create(
            MaintenanceViewModel::class.java
        )
        // The spinner keeps running until a response with a true status arrives; any other
        // response leaves it on.
        layoutBinding.refreshLayout.isRefreshing = true

        layoutBinding.itemList.layoutManager = LinearLayoutManager(activity)

        workLog = ArrayList()
        adapter = WorkLogAdapter(workLog)
        layoutBinding.itemList.adapter = adapter

        requestHistory(JSONObject(jsonObject))
    }

    private fun requestHistory(ticket: JSONObject) {
        try {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed;
            // the catch covers only exceptions thrown while starting the request, not those thrown
            // later inside the observer.
            ticketsViewModel.fetchHistory(requireActivity(), ticket)
                .observe(viewLifecycleOwner) {
                    onHistoryResponse(this, it)
                }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    private fun onHistoryResponse(fragment: WorkLogFragment, jsonObject: JSONObject) {
        if (jsonObject.getBoolean("status")) {
            fragment.layoutBinding.refreshLayout.isRefreshing = false
            fragment.layoutBinding.refreshLayout.isEnabled = false
            fragment.populateWorkLog(jsonObject)
        }
    }

    // Skips empty values and the bookkeeping fields that are not listed in a log entry.
    private fun isDisplayableField(history: JSONObject, key: String): Boolean {
        // isNull is checked before getString, so null values are rejected before being read as
        // text; a key passes only if it is none of the listed names and its value is non-empty.
        return !history.isNull(key)
                && !key.equals("id", ignoreCase = true)
                && !key.equals("logdate", ignoreCase = true)
                && !key.equals("is_schedule_ticket", ignoreCase = true)
                && !key.equals("ticket_status", ignoreCase = true)
                && !key.equals("comments_only", ignoreCase = true)
                && !key.equals("commentby", ignoreCase = true)
                && !history.getString(key).equals("", ignoreCase = true)
                && !key.equals("visit", ignoreCase = true)
    }

    private fun populateWorkLog(jsonObject: JSONObject) {
        val histories = jsonObject
            .getJSONObject("response")
            .getJSONArray("history")
        val length = histories.length()
        if (length > 0) {
            for (index in 0..<length) {
                val history = histories.getJSONObject(index)
                val fields = ArrayList<String>()
                val iterator = history.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (isDisplayableField(history, key)) {
                        val valueStr = history.getString(key)
                        // Each line is a bold label, then two spaces, a colon and the value; a
                        // date field's value is rewritten from the year-first pattern to the
                        // day-month-name pattern, and other values are kept as they are.
                        fields.add(
                            "<b>" + AssistUtils2.getLabelForKey(
                                requireActivity(),
                                key
                            ) + "</b>" + "  : " + (if (AssistUtils2.isValidDateField(valueStr, key))
                                AssistUtils2.convertDateFormat(
                                    history.getString(key),
                                    "yyyy-MM-dd HH:mm:ss",
                                    "dd-MMM-yyyy HH:mm:ss"
                                )
                            else history.getString(key))
                        )
                    }
                }

                // id, logdate and ticket_status are kept out of the displayed fields but are
                // required here; a missing one makes getString or getInt throw, and logdate is
                // passed on unformatted.
                val workLog = WorkLogModel(
                    id = history.getString("id"),
                    date_time = history.getString("logdate"),
                    status = history.getInt("ticket_status"),
                    statusMessage = fields,
                    logs = arrayListOf(),
                )

                // The this qualifier is needed because the local workLog above shadows the field.
                this.workLog.add(workLog)
            }
        }

        // Outside the loop, the name refers to the field again, so the adapter receives the list
        // it already holds, now with the new entries appended; this also runs when the history
        // array is empty.
        adapter.setWorkLogs(workLog)
    }

    companion object Factory {
        /**
         * The arguments bundle is restored when the framework recreates the fragment, so onCreate
         * can read the string back under the same key.
         */
        fun newInstance(jsonObject: String): WorkLogFragment {
            val fragment = WorkLogFragment()
            val bundle = Bundle()
            bundle.putString("json_object", jsonObject)
            fragment.arguments = bundle
            return fragment
        }
    }
}
