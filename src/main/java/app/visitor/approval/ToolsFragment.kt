/*
 * Collects the tools a visitor will carry as name and description pairs, kept in a list and shown
 * through ToolsAdapter inside a container that a checkbox shows or hides. The add button validates
 * both inputs and then appends a new entry or overwrites the one chosen for editing. The adapter's
 * edit and delete callbacks change that same list and the editIndex. When the page becomes visible
 * it takes over the activity's next button. At step 3 it either advances the step or serializes
 * the list to JSON for the activity's submitTools, depending on the checkbox and the list's
 * contents.
 */
package app.visitor.approval

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.ToolsBinding
import app.tools.ToolsAdapter
import com.symera.telranex.feature.visitor_management.activity.VMAppointmentReqActivity
import com.symera.telranex.feature.visitor_management.model.ToolsModel
import com.symera.maplesupport.R
import org.json.JSONArray
import org.json.JSONObject

class ToolsFragment : Fragment(), View.OnClickListener, ToolsAdapter.OnToolClickListener {
    /**
     * Assigned in onCreateView, and every handler here reads it, so none of them may run before
     * the view exists.
     */
    lateinit var vmAppointmentRequestToolsBinding: ToolsBinding
    /**
     * This same list is handed to ToolsAdapter and serialized by submitTools, so additions, edits
     * and deletions are made on it directly, followed by notifyDataSetChanged.
     */
    private val tools = ArrayList<ToolsModel>()

    /**
     * Created on the first successful add rather than in onViewCreated, so edit and delete
     * callbacks can only arrive after at least one tool exists.
     */
    private lateinit var toolsAdapter: ToolsAdapter
    /**
     * -1 means the add button appends. Any other value is the position in tools that the next add
     * overwrites.
     */
    private var editIndex = -1


    /**
     * Runs from onViewCreated once the binding exists. It sets localized labels and wires the add
     * button, the checkbox and both inputs.
     */
    private fun setupUi() {

        vmAppointmentRequestToolsBinding.toolNameLayout.hint = AssistUtils.getLocalizedString(
            requireActivity(),
            "ASSIST_TOOLS"
        )

        vmAppointmentRequestToolsBinding.toolDescLayout.hint = AssistUtils.getLocalizedString(
            requireActivity(),
            "ASSIST_DESCRIPTION"
        )

        vmAppointmentRequestToolsBinding.btnToolsAdd.text = AssistUtils.getLocalizedString(
            requireActivity(),
            "ASSIST_ADD"
        )

        vmAppointmentRequestToolsBinding.showToolsCheckBox.text = AssistUtils.getLocalizedString(
            requireActivity(),
            "ASSIST_SHOW_TOOLS_CARRIED"
        )

        vmAppointmentRequestToolsBinding.btnToolsAdd.setOnClickListener(this)



        // Only the container's visibility changes, and entered tools stay in the list.
        // onSaveClicked ignores them while the box is unchecked.
        vmAppointmentRequestToolsBinding.showToolsCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            vmAppointmentRequestToolsBinding.toolsContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
        }


        vmAppointmentRequestToolsBinding.toolNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Clears the error that onClick sets on an empty name as soon as the user types.
                vmAppointmentRequestToolsBinding.toolNameLayout.error = null
            }
        })

        vmAppointmentRequestToolsBinding.toolDescInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                vmAppointmentRequestToolsBinding.toolDescLayout.error = null
            }
        })

    }


    /**
     * Keeps the list order. For example, tools Drill/Cordless and Ladder/Steel give
     * [{"tool_name":"Drill","tool_desc":"Cordless"},{"tool_name":"Ladder","tool_desc":"Steel"}].
     */
    private fun submitTools() {
        val jsonArray = JSONArray()
        for (model in tools) {
            val jObject = JSONObject()
            jObject.put("tool_name", model.tool_name)
            jObject.put("tool_desc", model.tool_desc)
            jsonArray.put(jObject)

        }

        (activity as VMAppointmentReqActivity)
            .submitTools(jsonArray)
    }

    /**
     * Same mechanism as the next-button hookup on the terms page: the last page to attach owns the
     * button.
     */
    private fun attachSaveListener() {
        (activity as? VMAppointmentReqActivity)?.binding?.btnNext?.setOnClickListener { v: View -> onSaveClicked(v) }
    }

    fun newInstance(): ToolsFragment {
        val fragment = ToolsFragment()

        val args = Bundle()
        fragment.arguments = args
        return fragment
    }

    /**
     * At any step other than 3 nothing happens. With the box unchecked, the step advances and no
     * tools are sent. With it checked, an empty list shows a toast asking for tools. Text still
     * sitting in either input shows a toast asking the user to press add. Only a non-empty list
     * with both inputs empty is submitted.
     */
    private fun onSaveClicked(view: View) {
        if ((activity as VMAppointmentReqActivity).currentStep == 3) {

            if (vmAppointmentRequestToolsBinding.showToolsCheckBox.isChecked) {
                if (tools.isEmpty()) {
                    AssistUtils2.showToast(
                        requireActivity(),
                        AssistUtils.getLocalizedString(
                            requireActivity(),
                            "ASSIST_ADD_TOOLS"
                        )
                    )
                } else {

                    // The comparison is made on untrimmed text, so a single space in either field
                    // counts as pending input and blocks submission.
                    val toolName = vmAppointmentRequestToolsBinding.toolNameInput.text.toString()
                    val toolDesc = vmAppointmentRequestToolsBinding.toolDescInput.text.toString()
                    if (toolName == "" && toolDesc == "") {
                        submitTools()

                    } else {
                        AssistUtils2.showToast(
                            requireActivity(),
                            AssistUtils.getLocalizedString(
                                requireActivity(),
                                "ASSIST_SELECT_ADD_BUTTON"
                            )
                        )
                    }

                }


            } else {
                (activity as VMAppointmentReqActivity).currentStep++
                (activity as VMAppointmentReqActivity).updateStepUi()
            }
        }
    }

    override fun onToolClick(position: Int, view: View) {
        when (view.id) {
            R.id.cl_delete -> {
                tools.removeAt(position)
                // Keeps editIndex pointing at the same entry after a removal. With editIndex 3,
                // deleting position 1 makes it 2, and deleting position 3 resets it to -1.
                if (position == editIndex) editIndex = -1 else if (position < editIndex) editIndex--
                toolsAdapter.notifyDataSetChanged()
            }

            R.id.cl_edit -> {
                // Loads the chosen entry into the inputs and relabels the button so that the next
                // valid add writes back into that position.
                editIndex = position
                vmAppointmentRequestToolsBinding.toolNameInput.setText(tools[position].tool_name)
                vmAppointmentRequestToolsBinding.toolDescInput.setText(tools[position].tool_desc)
                vmAppointmentRequestToolsBinding.btnToolsAdd.text = AssistUtils.getLocalizedString(
                    requireActivity(),
                    "ASSIST_UPDATE"
                )

            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_tools_add -> {
                val toolName = vmAppointmentRequestToolsBinding.toolNameInput.text.toString()
                val toolDesc = vmAppointmentRequestToolsBinding.toolDescInput.text.toString()
                // Both fields are checked before returning, so an empty name and an empty
                // description show their errors at the same time.
                var isValid = true
                if (toolName == "") {
                    vmAppointmentRequestToolsBinding.toolNameLayout.error = AssistUtils.getLocalizedString(
                        requireActivity(),
                        "ASSIST_ENTER_TOOL_NAME"
                    )
                    isValid = false
                }
                if (toolDesc == "") {
                    vmAppointmentRequestToolsBinding.toolDescLayout.error = AssistUtils.getLocalizedString(
                        requireActivity(),
                        "ASSIST_ENTER_DESCRIPTION"
                    )
                    isValid = false
                }

                if (isValid) {

                    // After an overwrite, editIndex goes back to -1, so the next add appends
                    // again.
                    if (editIndex == -1) {
                        tools.add(
                            ToolsModel(
                                toolName,
                                toolDesc
                            )
                        )
                    } else {
                        tools[editIndex].tool_name = toolName
                        tools[editIndex].tool_desc = toolDesc
                        editIndex = -1
                    }


                    // The first successful add builds the adapter with this fragment as its click
                    // listener and attaches it. Later adds only refresh it.
                    if (::toolsAdapter.isInitialized) {
                        toolsAdapter.notifyDataSetChanged()
                    } else {
                        toolsAdapter = ToolsAdapter(
                            tools,
                            this,
                            true
                        )
                        vmAppointmentRequestToolsBinding.toolsRecyclerView.adapter = toolsAdapter
                    }

                    // Emptying the inputs also lets onSaveClicked pass its check that no text is
                    // left unadded.
                    vmAppointmentRequestToolsBinding.toolNameInput.setText("")
                    vmAppointmentRequestToolsBinding.toolDescInput.setText("")
                    vmAppointmentRequestToolsBinding.btnToolsAdd.text = AssistUtils.getLocalizedString(
                        requireActivity(),
                        "ASSIST_ADD"
                    )

                }

            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        vmAppointmentRequestToolsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.vm_appointment_request_tools,
            container,
            false
        )
        return vmAppointmentRequestToolsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set here, but the adapter is only attached on the first add.
        vmAppointmentRequestToolsBinding.toolsRecyclerView.layoutManager =
            LinearLayoutManager(requireActivity())
        setupUi()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Take over the activity's shared next button once this page is shown
            Handler().postDelayed({
                // Runs 200 ms after the page becomes visible and replaces whatever listener
                // another page put on the button.
                attachSaveListener()
            }, 200)
        }
    }
}
