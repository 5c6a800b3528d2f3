/*
 * Collects the host, purpose, date and time window for a visitor appointment request, then hands
 * them to the host activity as JSON. onViewCreated parses the "master_data" argument into users
 * and purposes, and taps on the inputs open either a bottom-sheet selector over those lists or
 * date and duration pickers. The picker callbacks store each choice in the fields and fill the
 * matching input. When the fragment becomes visible, it takes over the activity's next button
 * after a short delay. A press at step 2 runs submitAppointment, which validates the fields and
 * calls submitVisitorInfo.
 */
package app.visitor.approval

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.network2.NullStringToEmptyAdapterFactory
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.VmAppointmentRequestWhomToMeetBinding
import app.picker.DateSelectionListener
import app.picker.TimeSelectionListener
import welvavex.SelectBottomSheetDialogFragment
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.symera.telranex.feature.common.model.SelectModel
import com.symera.telranex.feature.visitor_management.activity.VMAppointmentReqActivity
import com.symera.telranex.feature.visitor_management.model.UserModel
import com.symera.maplesupport.R
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class WhomToMeetFragment : Fragment(), View.OnClickListener , TimeSelectionListener,
    DateSelectionListener {



    /**
     * Replaced wholesale from the master data; handed to the contact-person selector.
     */
    private var users = ArrayList<UserModel>()
    private var purposes = ArrayList<SelectModel>()
    /**
     * Null until a selection returns; submitAppointment treats null as "no contact person".
     */
    private var selectedUser: UserModel? = null
    /**
     * -1 means no purpose chosen, both before any selection and when the chosen item's id is null.
     */
    private var purposeId = -1
    /**
     * Set only by onDateSelected, so reading it earlier throws.
     */
    private lateinit var appointmentDate: Date
    /**
     * Empty until onTimeSelected stores a zero-padded "HH:mm" string, which isValidAppointmentTime
     * splits on ':'.
     */
    private var fromTime = ""
    private var toTime = ""
    /**
     * Tells the single onTimeSelected callback whether the open picker fills the from or the to
     * time.
     */
    private var is_from_time = false
    lateinit var binding: VmAppointmentRequestWhomToMeetBinding

    /**
     * Returns a new fragment, not this one, with the string stored under "master_data" for
     * onViewCreated to parse.
     */
    fun newInstance(masterData: String) = WhomToMeetFragment().apply {
        val args = Bundle()
        args.putString("master_data", masterData)
        arguments=args
    }

    override fun onClick(view: View?) {
        val bundle: Bundle
        when(view?.id){

            R.id.edt_contact_person -> {
                bundle = Bundle()
                bundle.putInt("request_type",1)
                bundle.putParcelableArrayList("list",users)
                SelectBottomSheetDialogFragment(object : SelectBottomSheetDialogFragment.DialogCloseListener {
                    override fun onResult(data: Intent) {
                        try {
                            // A missing extra falls back to an empty UserModel, which still counts
                            // as selected in submitAppointment.
                            val model = data.getParcelableExtra<UserModel?>("selected_list") ?: UserModel()
                            selectedUser=model
                            binding.lastNameLayout.error=null
                            binding.emailLayout.error=null
                            binding.lastNameInput.setText(selectedUser!!.name)
                            binding.emailInput.setText(selectedUser!!.role_name)
                        } catch (ex: Exception){ AssistUtils.logException(ex) }
                    }
                }).apply {
                    arguments = bundle
                }.show(childFragmentManager,"")
            }

            R.id.edt_purpose -> {
                bundle = Bundle()
                bundle.putInt("request_type",2)
                bundle.putParcelableArrayList("purpose_of_visit",purposes)
                SelectBottomSheetDialogFragment(object : SelectBottomSheetDialogFragment.DialogCloseListener {
                    override fun onResult(data: Intent) {
                        try {
                            // A missing extra throws here; the catch below logs it and leaves
                            // purposeId unchanged.
                            val model = data.getParcelableExtra<SelectModel>("selected_list")!!
                            // A non-Int id throws a ClassCastException, which is caught and
                            // logged; a null id resets the selection to -1.
                            purposeId=(model.id as Int?) ?: -1
                            binding.companyLayout.error=null
                            binding.companyInput.setText(model.name)
                        } catch (ex:Exception){ AssistUtils.logException(ex) }
                    }
                }).apply {
                    arguments = bundle
                }.show(childFragmentManager,"")
            }


            R.id.edt_appointment_date -> {
                // This fragment is the DateSelectionListener, so the result arrives in
                // onDateSelected.
                AssistUtils2.showBottomDatePicker(requireActivity(), AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SELECT_DATE"),this)
            }

            R.id.edt_from_time -> {
                // Set before the picker opens so onTimeSelected writes into fromTime.
                is_from_time=true
                AssistUtils2.showDurationPicker(childFragmentManager,requireActivity(), this, 3)
            }

            R.id.edt_to_time -> {
                is_from_time=false
                AssistUtils2.showDurationPicker(childFragmentManager,requireActivity(), this, 4)
            }
        }
    }

    // Check validation for appointment time
    private fun isValidAppointmentTime(): Boolean {
        // The appointment must not start in the past, and it may end exactly when it starts.
        // Example: today's date, now 10:30, 11:00 to 10:45 passes the first test but fails the
        // second, so the toast is shown. Seconds and milliseconds carry over from appointmentDate.
        val currentTime=Calendar.getInstance().time
        val appointmentStartTime=Calendar.getInstance().apply {
            time=appointmentDate
            set(Calendar.HOUR_OF_DAY, fromTime.split(":")[0].toInt())
            set(Calendar.MINUTE, fromTime.split(":")[1].toInt())
        }
        val appointmentEndTime=Calendar.getInstance().apply {
            time=appointmentDate
            set(Calendar.HOUR_OF_DAY, toTime.split(":")[0].toInt())
            set(Calendar.MINUTE, toTime.split(":")[1].toInt())
        }

        val valid=(appointmentStartTime.time>=currentTime) && (appointmentEndTime.time>=appointmentStartTime.time)
        if (!valid) AssistUtils2.showToast(requireActivity(),AssistUtils.getLocalizedString(requireActivity(),"ASSIST_INVALID_DATE_AND_TIME"))
        return valid
    }

    private fun setupViews() {

        binding.lastNameLayout.hint = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_CONTACT_PERSON")
        binding.emailLayout.hint = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_DESIGNATION")
        binding.companyLayout.hint = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_PURPOSE")
        binding.firstNameLayout.hint = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_DATE")
        binding.phoneLayout.hint = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_FROM_TIME")
        binding.notesLayout.hint = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_TO_TIME")

        binding.lastNameInput.setOnClickListener(this)

        binding.companyInput.setOnClickListener(this)
        binding.firstNameInput.setOnClickListener(this)
        binding.phoneInput.setOnClickListener(this)
        binding.notesInput.setOnClickListener(this)
    }

    private fun submitAppointment() {

        // Each check runs instead of returning early, so every missing field shows its error at
        // once.
        var isValid = true
        if (selectedUser==null) {
            binding.lastNameLayout.error = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SELECT_CONTACT_PERSON")
            binding.emailLayout.error = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SELECT_DESIGNATION")
            isValid = false
        }
        if (purposeId==-1) {
            binding.companyLayout.error = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SELECT_PURPOSE")
            isValid = false
        }
        // The date is judged by this text, which onDateSelected fills only after setting
        // appointmentDate.
        if (binding.firstNameInput.text.toString()=="") {
            binding.firstNameLayout.error = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SELECT_DATE")
            isValid = false
        }
        if (fromTime=="") {
            binding.phoneLayout.error = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SELECT_FROM_TIME")
            isValid = false
        }
        if (toTime=="") {
            binding.notesLayout.error = AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SELECT_TO_TIME")
            isValid = false
        }

            // The && short-circuit keeps isValidAppointmentTime from reading an uninitialised
            // appointmentDate or splitting an empty time.
            if (isValid && isValidAppointmentTime()) {

                val jsonObject = JSONObject()
                jsonObject.put("fk_designation", selectedUser!!.role_name)
                jsonObject.put("fk_host_id", selectedUser!!.id)
                jsonObject.put("fk_purpose", purposeId)
                jsonObject.put("time_from", fromTime)
                jsonObject.put("time_to", toTime)
                // Sent as yyyy-MM-dd from the stored Date, not from the dd-MMM-yyyy text shown in
                // the input.
                jsonObject.put("meeting_date",  AssistUtils2.formatDate(appointmentDate, "yyyy-MM-dd"))

                (activity as VMAppointmentReqActivity).submitVisitorInfo(jsonObject)
            }
    }

    /**
     * Replaces the next button's listener, so the button serves whichever fragment attached last.
     * The safe cast makes this a no-op in any other activity.
     */
    private fun attachSubmitClick() {
        (activity as? VMAppointmentReqActivity)?.binding?.btnNext?.setOnClickListener {
            this.onSubmitClicked(it)
        }
    }

    private fun onSubmitClicked(v: View?) {
        // Only step 2 belongs to this fragment; presses at other steps are ignored here.
        if ((activity as VMAppointmentReqActivity).currentStep == 2) {
            submitAppointment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, since the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.vm_appointment_request_whom_to_meet,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before parsing, so the inputs respond even if the master data is unusable.
        setupViews()

        try {

            // A missing argument becomes "", which JSONObject rejects. The catch then logs it and
            // leaves both lists empty.
            val master_data_json_object = JSONObject(arguments?.getString("master_data") ?: "")
            val user_json=master_data_json_object.getJSONObject("response").getJSONArray("users")
            // A failure here also skips the purpose parsing below, because both share this try.
            users=GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(user_json.toString(),object : TypeToken<ArrayList<UserModel>>(){}.type)

            val purpose_json=JSONObject(arguments?.getString("master_data") ?: "").getJSONObject("response").getJSONArray("master_data")
            purpose_json.let {
                // Cleared so that recreating the view does not append duplicate purposes.
                purposes.clear()
                val size=it.length()
                if (size>0) {
                    for (i in 0 until size){
                        val purpose_json2=it.getJSONObject(i)
                        // data_id is passed as the raw JSON value, and its type decides how the
                        // purpose selector's result later casts to Int.
                        purposes.add(SelectModel(purpose_json2["data_id"],purpose_json2.getString("title")))
                    }
                }
            }
        } catch (ex: Exception) {
            AssistUtils.logException(ex)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // The 200 ms delay lets this run after the page switch settles, on the Handler's
            // looper.
            Handler().postDelayed(Runnable { this.attachSubmitClick() }, 200)
        }
    }

    override fun onTimeSelected(hour: Int, minute: Int, second: Int) {
        if (is_from_time){

            // Zero-padding gives fixed "HH:mm" text, e.g. hour 9, minute 5 gives "09:05". The
            // seconds are ignored.
            val fromHour = String.format("%02d", hour)
            val fromMin = String.format("%02d", minute)

            fromTime = "$fromHour:$fromMin"
            binding.phoneLayout.error = null
            binding.phoneInput.setText(fromTime)
        }else{

            val toHour = String.format("%02d", hour)
            val toMin = String.format("%02d", minute)
            toTime = "$toHour:$toMin"
            binding.notesLayout.error = null
            binding.notesInput.setText(toTime)
        }
    }

    override fun onTimeCleared(hour: Int, minute: Int, second: Int) {

    }

    override fun onDateSelected(date: Date) {
        // Storing the date first keeps the non-empty date text check in submitAppointment tied to
        // an initialised appointmentDate.
        appointmentDate = date
        binding.firstNameLayout.error = null
        binding.firstNameInput.setText(
            AssistUtils2.formatDate(
                appointmentDate, "dd-MMM-yyyy"
            )
        )
    }
}
