/*
 * Shows a bottom sheet that opens fully expanded, puts the first spare part of a passed-in list in
 * a header, and lists every part so the user can pick one. A caller builds the sheet through
 * withSpareParts, which stores the list in the fragment arguments. onCreateView inflates the
 * binding, then onViewCreated reads the list back and fills the views, so the binding must exist
 * before onViewCreated runs. Tapping a row hands that part to the listener, if there is one, and
 * dismisses the sheet.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SparePartsAdapter
import app.databinding.SparePartsDetailBinding
import app.image.ImageUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.telranex.feature.ticket.model.SparePartsModel
import com.symera.maplesupport.R

/**
 * Only the constructor sets the listener. The no-arg constructor, which the system uses when it
 * recreates the fragment, leaves it null, so a row tap then only dismisses the sheet.
 */
class SpareQrScanSheet(val myDialogCloseListener: SparePartSelectListener?) : BottomSheetDialogFragment() {
    constructor() : this(null)


    /**
     * Runs from the show listener, once the dialog has its design_bottom_sheet container. Setting
     * STATE_EXPANDED opens the sheet at full height instead of the collapsed peek height.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    lateinit var bottomSheetQrScanSparePartsDetailBinding: SparePartsDetailBinding
    lateinit var qrScanSparePartsAdapter: SparePartsAdapter

    var spareArrayList = ArrayList<SparePartsModel>()
        private set

    interface SparePartSelectListener {
        fun onSparePartSelected(sparePart: SparePartsModel)
    }

    /**
     * Returns a new sheet instead of changing this one. The new instance shares this instance's
     * listener and carries the list under the "spare_list" argument key, which onViewCreated reads
     * back.
     */
    fun withSpareParts(spareArrayList: ArrayList<SparePartsModel>): SpareQrScanSheet {
        val fragment = SpareQrScanSheet(myDialogCloseListener)
        val args = Bundle()
        args.putParcelableArrayList("spare_list", spareArrayList)
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Expand the bottom sheet fully when the dialog is shown
        dialog?.setOnShowListener { dialog ->
            expandBottomSheet(dialog)
        }

        // Inflate the layout using DataBindingUtil
        bottomSheetQrScanSparePartsDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_qr_scan_spare_parts_detail,
            container,
            false
        )

        return bottomSheetQrScanSparePartsDetailBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing list give an empty list. The header below reads index 0,
        // so the list must hold at least one part.
        spareArrayList= arguments?.getParcelableArrayList("spare_list") ?: arrayListOf()

        ImageUtil.loadImage(
            requireContext(),
            spareArrayList[0].equipment_spareparts_image,
            bottomSheetQrScanSparePartsDetailBinding.avatar
        )

        bottomSheetQrScanSparePartsDetailBinding.nameText.text = spareArrayList[0].spareparts_id
        bottomSheetQrScanSparePartsDetailBinding.subtitleText.text = spareArrayList[0].spareparts_name
        bottomSheetQrScanSparePartsDetailBinding.includedInfo.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        qrScanSparePartsAdapter = SparePartsAdapter(spareArrayList, object : SparePartsAdapter.OnSparePartClickListener {
            override fun onItemClick(position: Int, view: View) {
                // position indexes the same list that was given to the adapter, so it maps
                // straight to the tapped part.
                val selectedSparePart = spareArrayList[position]
                myDialogCloseListener?.onSparePartSelected(selectedSparePart)
                dismiss()

            }

        })

        bottomSheetQrScanSparePartsDetailBinding.includedInfo.recyclerView.adapter = qrScanSparePartsAdapter
        // Pull-to-refresh is turned off because the list comes only from the arguments.
        bottomSheetQrScanSparePartsDetailBinding.includedInfo.swipeRefreshLayout.isEnabled = false
    }
}
