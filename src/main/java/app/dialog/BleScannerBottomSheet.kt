/*
 * Scans for nearby beacons with the AltBeacon library while showing a ripple animation and a
 * running count of distinct devices found, then returns the collected Bluetooth addresses.
 * onViewCreated configures the BeaconManager with four parsers and binds this fragment as its
 * consumer. Once the service connects, onBeaconServiceConnect registers a RangeNotifier and starts
 * ranging. Each ranging callback adds addresses to scannedAddresses and refreshes the count. The
 * stop button ends ranging, unbinds, passes the set to the listener and dismisses, while
 * onDestroyView undoes ranging, the notifier and the binding.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.databinding.BleScannerBottomSheetBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.maplesupport.R

import java.util.HashSet

import app.assist3.AssistUtils

import org.altbeacon.beacon.BeaconConsumer
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

class BleScannerBottomSheet (private val myDialogCloseListener: ScanDoneListener?
) :BottomSheetDialogFragment(), View.OnClickListener, BeaconConsumer {
    /**
     * Used when the system recreates the fragment; the listener is then null and the stop button
     * reports to no one.
     */
    constructor() : this(null)

    /**
     * Set semantics drop repeated addresses, so the count is of distinct devices. For example,
     * callbacks that report A,B and then B,C leave a size of 3. The listener receives this same
     * instance, not a copy.
     */
    private val scannedAddresses = HashSet<String?>()
    private var beaconManager: BeaconManager? = null
    /**
     * Kept after registration so that onDestroyView can remove exactly this notifier from the
     * manager.
     */
    private var rangeNotifier: RangeNotifier? = null
    private lateinit var bleScannerBottomSheetBinding: BleScannerBottomSheetBinding

    interface ScanDoneListener {
        fun onDevicesSelected(scannedAddresses: HashSet<String?>?)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.setOnShowListener { dialog: DialogInterface -> expandBottomSheet(dialog) }
        bleScannerBottomSheetBinding = DataBindingUtil.inflate(inflater, R.layout.ble_scanner_bottom_sheet, container, false)
        return bleScannerBottomSheetBinding.root
    }
    /**
     * Forces the sheet open fully; the cast and the !! throw if the dialog is not a
     * BottomSheetDialog holding design_bottom_sheet.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val behaviour = BottomSheetBehavior.from<FrameLayout?>(d.findViewById<View?>(R.id.design_bottom_sheet)!! as FrameLayout)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Ranging is stopped only while still bound. The notifier is then removed and cleared before
     * unbinding, so no later callback updates the view being torn down.
     */
    override fun onDestroyView() {
        if (beaconManager?.isBound(this) == true) {
            try {
                // The region id and null identifiers match those used to start ranging.
                beaconManager?.stopRangingBeaconsInRegion(Region("com.example.scanner", null, null, null))
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        rangeNotifier?.let { beaconManager?.removeRangeNotifier(it) }
        rangeNotifier = null
        unbindBeacons()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bleScannerBottomSheetBinding.rippleBackground.startRippleAnimation()
        bleScannerBottomSheetBinding.textView1.text=AssistUtils.getLocalizedString(requireActivity(),"ASSIST_SCANNING_INPROGRESS")
        bleScannerBottomSheetBinding.stopButton.text=AssistUtils.getLocalizedString(requireActivity(),"ASSIST_STOP")
        // Shows zero before any ranging callback, in the same format that later updates use.
        bleScannerBottomSheetBinding.textView2.text=  String.format(  resources
            .getString(  R.string.integer_filter_concat),
            0,  AssistUtils.getLocalizedString(  requireActivity(),  "ASSIST_NEW_DEVICES_FOUND"))
        beaconManager=BeaconManager.getInstanceForApplication(requireActivity())
        // Sets a pause of 2000 milliseconds between scan cycles while in the foreground.
        beaconManager?.foregroundBetweenScanPeriod = 2000
        // Each layout added lets ranging recognise one more advertisement format; beacons that
        // match none of them are not reported.
        beaconManager?.beaconParsers?.add(
            BeaconParser().setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24")
        )
        beaconManager?.beaconParsers?.add(
            BeaconParser().setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19")
        )
        beaconManager?.beaconParsers?.add(
            BeaconParser().setBeaconLayout("s:0-1=feaa,m:2-2=10,p:3-3:-41,i:4-21v")
        )
        beaconManager?.beaconParsers?.add(
            BeaconParser().setBeaconLayout("x,s:0-1=feaa,m:2-2=20,d:3-3,d:4-5,d:6-7,d:8-11,d:12-15")
        )
        bleScannerBottomSheetBinding.stopButton.setOnClickListener(this)
        // The guard keeps a repeated onViewCreated from binding this consumer twice.
        if (beaconManager?.isBound(this) != true) {
            beaconManager?.bind(this)
        }
    }

    /**
     * Unbinds only when bound, so calling it from both the stop button and onDestroyView does not
     * unbind twice.
     */
    private fun unbindBeacons() {
        if (beaconManager != null && beaconManager!!.isBound(this)) {
            beaconManager!!.unbind(this)
        }
    }

    /**
     * The library calls this after bind. A Region whose identifiers are all null matches every
     * beacon the parsers recognise.
     */
    override fun onBeaconServiceConnect() {
        if (beaconManager != null) {
            rangeNotifier = RangeNotifier { beacons, _ ->
                if (activity != null) {
                    try {
                        for (beacon in beacons) {
                            scannedAddresses.add(beacon.bluetoothAddress)
                        }
                        bleScannerBottomSheetBinding.textView2.text=  String.format(  requireActivity().resources.getString(
                            R.string.integer_filter_concat),  scannedAddresses.size,  AssistUtils.getLocalizedString(  requireActivity(),  "ASSIST_NEW_DEVICES_FOUND"))
                    } catch (e: Exception) {
                        AssistUtils.logException(e)
                    }
                }
            }
            beaconManager!!.addRangeNotifier(rangeNotifier!!)
        }
        try {
            beaconManager?.startRangingBeaconsInRegion(
                Region(
                    "com.example.scanner", null, null, null
                )
            )
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the fragment's context; requireContext throws if the fragment is not attached.
     */
    override fun getApplicationContext(): Context {
        return requireContext()
    }

    override fun unbindService(connection: ServiceConnection?) {
    }

    override fun bindService(intent: Intent?, connection: ServiceConnection, flags: Int): Boolean {
        return true
    }

    /**
     * Returns the live set, which later ranging callbacks keep changing.
     */
    fun getScannedAddresses(): HashSet<String?>? {
        return scannedAddresses
    }

    /**
     * Ranging stops and the binding is released before the listener gets the set and the sheet is
     * dismissed, so onDestroyView then finds nothing bound.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.stop_button -> {
                beaconManager?.stopRangingBeaconsInRegion(Region("com.example.scanner", null, null, null))
                unbindBeacons()

                myDialogCloseListener?.onDevicesSelected(scannedAddresses)
                dismiss()
            }
        }
    }
}
