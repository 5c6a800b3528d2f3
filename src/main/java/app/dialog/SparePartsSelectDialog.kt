/*
 * Lists a ticket's spare parts in a bottom sheet, filters them by name as the user types and
 * returns the tapped part to the caller. loadSpareParts posts the ticket id and filter to
 * TicketAssistViewModel. handleSparePartsResponse parses the reply with Gson and sorts mapped
 * parts first, and updateList stores the result and fills the adapter. Two lists are shared state:
 * spareParts holds everything loaded, and filteredSpareParts, rebuilt from it on every edit, is
 * what the adapter shows and click positions index.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SparePartsSelectAdapter
import app.assist.ticket.TicketAssistViewModel
import app.assist3.AssistUtils
import app.databinding.EditItemBinding
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import app.network2.NullStringToEmptyAdapterFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.ticket.model.SparePartsModel
import com.symera.maplesupport.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class SparePartsSelectDialog(private  val dialogCloseListener: DialogCloseListener?): BottomSheetDialogFragment(), SparePartsSelectAdapter.OnItemClickListener {
    /**
     * Kept for system recreation; the listener is then null, so a selection closes the sheet
     * without delivering a result.
     */
    constructor() : this(null)


    /**
     * All loaded parts, the source each search filters.
     */
    private val spareParts=ArrayList<SparePartsModel>()
    /**
     * The rows given to the adapter, so adapter positions index into this list.
     */
    private val filteredSpareParts=ArrayList<SparePartsModel>()

    private lateinit var sparePartsAdapter: SparePartsSelectAdapter
    private lateinit var viewModel: TicketAssistViewModel
    private lateinit var binding: EditItemBinding

    /**
     * Receives an Intent whose selected_list extra holds the tapped part.
     */
    interface DialogCloseListener{
        fun onDialogClosed(data: Intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.setOnShowListener {dialogInterface ->
            expandBottomSheet(dialogInterface)
        }

        binding= DataBindingUtil.inflate(inflater, R.layout.select_bottomsheet_layout,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.includedLayout.recyclerView.layoutManager= LinearLayoutManager(requireActivity())
        // filter_by defaults to 0 when absent, and the same value is sent in the request.
        sparePartsAdapter= SparePartsSelectAdapter(ArrayList(),this,arguments?.getInt("filter_by",0) ?: 0)
        binding.includedLayout.recyclerView.adapter=sparePartsAdapter
        // NewInstanceFactory calls the no-argument constructor directly, so this view model is not
        // held by any ViewModelStore and does not survive recreation.
        viewModel=ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel::class.java)
        binding.includedLayout.swipeRefresh.isRefreshing=true

        binding.editText.hint= AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SEARCH")

        binding.includedLayout.recyclerView.addItemDecoration(StickyHeaderDecoration(sparePartsAdapter))
        binding.layout.setOnClickListener{
            onCloseClicked(it)
        }

        binding.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                filterSpareParts((p0.toString()))
            }

        })

        binding.includedLayout.swipeRefresh.isRefreshing=true
        loadSpareParts(arguments?.getInt("ticket_id",0) ?: 0,arguments?.getInt("filter_by",0) ?: 0)
    }

    private fun loadSpareParts(ticket_id: Int, filter_by: Int) {

        val jsonObject= JSONObject()
        // The body is {"id": ticket_id, "filter_based_on": filter_by}, with both 0 when no
        // arguments were given.
        jsonObject.put("id",ticket_id).put("filter_based_on",filter_by)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callback never touches a released binding.
        viewModel.postTicketAction(requireActivity(),jsonObject,false).observe(viewLifecycleOwner,Observer{
            handleSparePartsResponse(it)
        })
    }

    private fun handleSparePartsResponse(it: JSONObject) {

        // getJSONArray throws JSONException if the key is missing or not an array, so the response
        // must carry it.
        val data: JSONArray= it.getJSONArray("equipment_spareparts")

        if (data.length()>0)
        {
            val gson= GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()

            // The anonymous TypeToken subclass keeps the ArrayList<SparePartsModel> type that
            // erasure would drop, so Gson builds model objects.
            val list= gson.fromJson<ArrayList<SparePartsModel>>(data.toString(),object : TypeToken<ArrayList<SparePartsModel>>(){}.type)
            filteredSpareParts.addAll(list)

            // The list is a val, so the sorted copy is written back by clearing it and refilling
            // it.
            val filteredList= sortSpareParts(filteredSpareParts).toMutableList()

            filteredSpareParts.clear()

            filteredSpareParts.addAll(filteredList)

            updateList()
        }
        else
        {
            // An empty array skips updateList, so spareParts stays empty and later searches find
            // nothing.
            binding.includedLayout.swipeRefresh.isRefreshing=false
            binding.includedLayout.swipeRefresh.isEnabled=false

            binding.includedLayout.recyclerView.visibility=View.GONE
            binding.includedLayout.emptyState.visibility=View.VISIBLE
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheet: FrameLayout =
            (dialogInterface as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onCloseClicked(view: View) {
        dismiss()

    }

    private fun updateList(){
        binding.includedLayout.swipeRefresh.isRefreshing=false
        binding.includedLayout.swipeRefresh.isEnabled=false



        if(filteredSpareParts.isNotEmpty()){
            // The loaded rows become the master list that filterSpareParts searches.
            spareParts.addAll(filteredSpareParts)
            binding.includedLayout.recyclerView.visibility=View.VISIBLE
            binding.includedLayout.emptyState.visibility=View.GONE

            sparePartsAdapter.setSpareParts(filteredSpareParts)
        }else{
            binding.includedLayout.recyclerView.visibility=View.GONE
            binding.includedLayout.emptyState.visibility=View.VISIBLE
        }
    }

        private fun sortSpareParts(list1: ArrayList<SparePartsModel>): List<SparePartsModel>
        {
            // sortWith is stable, so parts with equal is_mapped keep the server's order.
            val comparatorMapped = Comparator<SparePartsModel> { o1, o2 -> compareMapped(o1, o2) }

            val mappedList= ArrayList<SparePartsModel>()
            mappedList.addAll(list1)
            mappedList.sortWith(comparatorMapped)

            return  mappedList.toList()
        }

        // Higher is_mapped values come first
        private fun compareMapped(o1: SparePartsModel, o2: SparePartsModel): Int {
            // For is_mapped 0 against 1 this returns 1 - 0 = 1, so the second part sorts first.
            return o2.is_mapped-o1.is_mapped
        }

    override fun onItemClick(position: Int, view: View) {
        val resultIntent= Intent()

        // The adapter shows filteredSpareParts, so this index matches the tapped row even during a
        // search.
        resultIntent.putExtra("selected_list",filteredSpareParts[position])

        dialogCloseListener?.onDialogClosed(resultIntent)

        dismiss()
    }

    fun filterSpareParts(searchText: String) {

        // Both sides are lowercased with the default locale, so the search "BEL" matches "Drive
        // belt".
        val searchTextLowerCase= searchText.lowercase(Locale.getDefault())

        filteredSpareParts.clear()

        // An empty query restores every loaded part in sorted order.
        if (searchTextLowerCase.isEmpty())
        {
            filteredSpareParts.addAll(spareParts)
        }
        else
        {
            spareParts.forEach { spareParts->
                val partName= spareParts.spareparts_name.lowercase(Locale.getDefault())
                if (partName.contains(searchTextLowerCase))
                {
                    filteredSpareParts.add(spareParts)
                }
            }
        }

        // Unlike updateList, this never switches to the empty-state view when nothing matches.
        sparePartsAdapter.setSpareParts(filteredSpareParts)
    }

}
