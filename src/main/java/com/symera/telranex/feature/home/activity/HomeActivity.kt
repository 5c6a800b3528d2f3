/*
 * Runs the app's home screen. A bottom navigation bar swaps fragments into one content frame, and
 * a "more" tab opens a bottom sheet grid of further sections. onCreate binds the layout, sets
 * localized tab titles, shows or hides ticket creation, may start location tracking and offline
 * sync, builds the bottom sheet, then shows the dashboard. Tab selections go through
 * onNavigationItemSelected, while sheet taps reach onMenuItemClick, which maps a grid position
 * through menuItems to a numeric id and opens a fragment, activity, dialog or external app. A
 * successful ticket creation reopens the tickets tab, and leaving needs a second back press within
 * two seconds.
 */
package com.symera.telranex.feature.home.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assethistory.AssetListFragment
import app.assist.text.NetworkChecker
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.bottomsheet.BottomSheetAdapter
import app.databinding.BottomNavBase
import app.dialog.CustomerSupportDialog
import app.form.model.GroupItem
import app.task.list.TaskTabsFragment
import app.ticket.fragment.GroupTicketsFragment
import app.ticket.fragment.TicketsFragment
import amc.ui.AmcTabsFragment
import appointment.ui.AppointmentTabsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.symera.telranex.feature.ticket.activity.NewCreateTicketActivityy
import com.symera.telranex.feature.visitor_management.activity.VisitorManagement
import com.symera.telranex.utils.BaseActivity
import com.symera.telranex.utils.location.LocationTrackingService
import com.symera.maplesupport.R
import dashboard.DashboardNewFragment
import maintenance.PreventiveMaintenanceFragment
import app.monitoring.list.MonitoringListFragment
import app.renbevex.ui.TicketsTabsFragment
import spare.stock.FragmentFactoryW

/**
 * Acts as the click listener for the floating create-ticket button and for bottom sheet entries,
 * so both kinds of tap come back into this activity.
 */
class HomeActivity : BaseActivity(), View.OnClickListener, BottomSheetAdapter.OnMenuItemClickListener {

    /**
     * Runs at construction, before onCreate inflates any layout, so vector drawables referenced
     * from resources can be loaded through the compat path.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    private lateinit var layoutBinding: BottomNavBase
    /**
     * True from a first back press until the reset posted 2000 ms later; while it is true, the
     * next back press goes on to super.onBackPressed.
     */
    private var isBackPressed: Boolean = false
    /**
     * Holds the itemId of the most recent bottom navigation selection.
     */
    private var mSelectedId = 0
    /**
     * Ordered entries of the bottom sheet grid. onMenuItemClick reads it by adapter position, so
     * it must stay in the order handed to the adapter. showMoreBottomSheet rebuilds it from
     * scratch.
     */
    private val menuItems = ArrayList<GroupItem>()
    private lateinit var moreAdapter: BottomSheetAdapter
    /**
     * Assigned only in showMoreBottomSheet, so the more tab must not be selectable before that
     * call; onCreate builds it before the dashboard is shown.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Set only when location tracking is started in onCreate, otherwise it stays null.
     */
    private var mLocationIntent: Intent? = null


    /**
     * Forwards each selection to onNavigationItemSelected, passing this activity explicitly.
     */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->


            onNavigationItemSelected(this, item)
        }

    /**
     * Builds the sheet dialog and adds an entry for each permission check that passes, in fixed
     * order. The numeric id, not the grid position, is what onMenuItemClick switches on. For
     * example, if only the checks for ids 4 and 20 pass, position 0 maps to id 4 and position 1
     * maps to id 20.
     */
    private fun showMoreBottomSheet() {

        val view = layoutInflater.inflate(
            R.layout.activity_home_fragment_bottom_sheet_dialog,
            null
        )
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(view)

        // Clearing first keeps entries from being duplicated if the sheet is built again.
        menuItems.clear()

        if (AssistUtils.isOnlineOnly(this)) {
            menuItems.add(
                GroupItem(
                    2,
                    AssistUtils.getLocalizedString(this, "ASSIST_ASSET"),
                    ContextCompat.getDrawable(this, R.drawable.ic_new_asset)
                )
            )
        }
        if (AssistUtils.canEditOfflineRecords(this)) {
            menuItems.add(

                GroupItem(
                    3,
                    AssistUtils.getLocalizedString(
                        this,
                        "ASSIST_SERVICE_QUOTE"
                    ),
                    ContextCompat.getDrawable(this, R.drawable.ic_new_asset)
                )
            )
        }
        if (AssistUtils.isOfflineAvailable(this)) {
            menuItems.add(
                GroupItem(
                    19,
                    AssistUtils.getLocalizedString(this, "ASSIST_AMC"),
                    ContextCompat.getDrawable(this, R.drawable.ic_new_asset)
                )
            )
        }
        if (AssistUtils.canManageWorkOrders(this)) {
            menuItems.add(
                GroupItem(
                    4,
                    AssistUtils.getLocalizedString(this, "ASSIST_SPARE_PARTS_STOCK"),
                    ContextCompat.getDrawable(this, R.drawable.ic__new_spareparts)
                )
            )
        }
        if (AssistUtils.isStandardUser(this)) {
            menuItems.add(
                GroupItem(
                    6,
                    AssistUtils.getLocalizedString(this, "ASSIST_PREVENTIVE_MAINTENANCE"),
                    ContextCompat.getDrawable(this, R.drawable.ic_new_scheudle)
                )
            )
        }
        if (AssistUtils.isNotViewer(this)) {
            menuItems.add(
                GroupItem(
                    18,
                    AssistUtils.getLocalizedString(this, "ASSIST_MONITORING"),
                    ContextCompat.getDrawable(this, R.drawable.ic_new_monitoring)

                )
            )
        }
        if (AssistUtils.canApproveRequest(this)) {
            menuItems.add(
                GroupItem(
                    13,

                    AssistUtils.getLocalizedString(
                        this,
                        "ASSIST_APPOINTMENT"
                    ),
                    ContextCompat.getDrawable(this, R.drawable.ic_appointment)
                )
            )
        }

        if (AssistUtils.canCreateOffline(this)) {
            menuItems.add(
                GroupItem(
                    17,
                    AssistUtils.getLocalizedString(
                        this,
                        "ASSIST_SITE_INSPECTION"
                    ),
                    ContextCompat.getDrawable(this, R.drawable.ic_new_asset)

                )
            )
        }

        if (AssistUtils.isSyncEnabled(this)) {
            menuItems.add(
                GroupItem(
                    21,
                    AssistUtils.getLocalizedString(
                        this,
                        "ASSIST_VISITOR_MANAGEMENT"
                    ),
                    ContextCompat.getDrawable(this, R.drawable.ic_new_visitors)

                )
            )
        }

        // Unlike the other entries, this label is a fixed string rather than a localized lookup.
        if (AssistUtils.hasAnyPendingData(this)) {
            menuItems.add(
                GroupItem(
                    22,
                    "Collaboration",
                    ContextCompat.getDrawable(this, R.drawable.ic_rss)

                )
            )
        }
        if (AssistUtils.isAlwaysVisible(this)) {
            menuItems.add(
                GroupItem(
                    20,
                    AssistUtils.getLocalizedString(
                        this,
                        "ASSIST_CUSTOMER_SUPPORT"
                    ),
                    ContextCompat.getDrawable(this, R.drawable.ic_customer_support)

                )
            )
        }
        val moreRecyclerView = view.findViewById<RecyclerView>(R.id.rv_more_bottomsheet)!!
        // Three columns, so seven entries fill rows of 3, 3 and 1.
        moreRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // The adapter gets this same list instance and this activity as its click listener.
        moreAdapter = BottomSheetAdapter(menuItems, this)
        moreRecyclerView.setHasFixedSize(true)
        moreRecyclerView.adapter = moreAdapter
        // Nothing to offer under "more": disable the tab
        if (menuItems.isEmpty()) {
            // Reads layoutBinding, so this method must run after setContentView in onCreate.
            layoutBinding.bottomNavigation.menu.findItem(R.id.menu_more).isCheckable = false
            layoutBinding.bottomNavigation.menu.findItem(R.id.menu_more).isEnabled = false

        }


    }

    /**
     * replace removes whatever fragment is in content_frame, so only one section is hosted at a
     * time. The commit is applied asynchronously on the main thread.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_frame, fragment)
            .commit()
    }

    /**
     * Checks the ticket tab so the bar matches even when this is reached from onActivityResult
     * rather than a tap. It uses the grouped list when canEditAsset passes, otherwise
     * TicketsFragment with two empty arguments.
     */
    private fun showTicketFragment() {
        layoutBinding.bottomNavigation.menu.findItem(R.id.menu_ticket).isChecked = true
        val fragment =
        if (AssistUtils.canEditAsset(this)) GroupTicketsFragment().newInstance() else TicketsFragment.FACTORY.newInstance("", "")
        showFragment(fragment)
    }

    /**
     * Returning true tells BottomNavigationView to mark the item selected. Every branch returns
     * true, including more and unknown ids, so the tapped tab is highlighted even when it only
     * opens a sheet or another activity.
     */
    private fun onNavigationItemSelected(
        activity: HomeActivity,
        item: MenuItem
    ): Boolean {
        activity.mSelectedId = item.itemId

        val fragment: Fragment

        return when (item.itemId) {
            R.id.menu_dashboard -> {
                fragment =
                        DashboardNewFragment.factory.newInstance()
                activity.showFragment(fragment)
                true
            }
            R.id.menu_ticket -> {
                activity.showTicketFragment()
                true
            }
            R.id.menu_create_ticket -> {
                activity.openCreateTicket()
                true
            }

            R.id.menu_task -> {
                fragment = TaskTabsFragment.newInstance()
                activity.showFragment(fragment)
                true
            }

            R.id.menu_more -> {
                // Shows the dialog prebuilt in showMoreBottomSheet; the entries are not recomputed
                // on each open.
                activity.bottomSheetDialog.show()
                true
            }

            else -> {
                true
            }
        }
    }

    /**
     * Posted by onBackPressed; after it runs, the next back press shows the warning again instead
     * of exiting.
     */
    private fun resetBackPressPending(activity: HomeActivity) {
        activity.isBackPressed = false
    }

    private fun showDialogFragment() {
        val dialogFragment = CustomerSupportDialog(DialogCallback())
        // The dialog is shown under an empty tag.
        dialogFragment.show(supportFragmentManager, "")
    }
    class DialogCallback : CustomerSupportDialog.SupportCloseListener {

    }

    /**
     * Order matters: the binding must exist before tab titles, visibility and the sheet are set
     * up, and the sheet must exist before the more tab can be tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        layoutBinding.bottomNavigation.setOnNavigationItemSelectedListener(
            mOnNavigationItemSelectedListener
        )

        // The tracking service is started only when canSyncTasks passes.
        if (AssistUtils.canSyncTasks(this)) {
            mLocationIntent = Intent(this, LocationTrackingService::class.java)
            startService(mLocationIntent)
        }

        layoutBinding.bottomNavigation.menu.findItem(R.id.menu_dashboard).title =
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_DASHBOARD"
            )
        layoutBinding.bottomNavigation.menu.findItem(R.id.menu_ticket).title =
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_TICKET"
            )
        layoutBinding.bottomNavigation.menu.findItem(R.id.menu_create_ticket).title =
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_CREATE_TICKET"
            )

        layoutBinding.bottomNavigation.menu.findItem(R.id.menu_task).title =
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_TASKS"
            )
        layoutBinding.bottomNavigation.menu.findItem(R.id.menu_more).title =
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_MORE"
            )

        // The floating button and the create-ticket tab are shown or hidden together; the click
        // listener is attached only when they are shown.
        if (AssistUtils.isRegisteredOffline(this)) {
            layoutBinding.fab.show()
            layoutBinding.bottomNavigation.menu.findItem(R.id.menu_create_ticket).isVisible = true
            layoutBinding.fab.setOnClickListener(this)
        } else {
            layoutBinding.fab.hide()
            layoutBinding.bottomNavigation.menu.findItem(R.id.menu_create_ticket).isVisible = false
        }
        // Sync starts only if a connection is reported at creation time; it is not retried here
        // later.
        if (NetworkChecker(this).isConnected()) {
            AssistUtils.startOfflineSync(this)
        }

        showMoreBottomSheet()
        val fragment: Fragment =
            DashboardNewFragment.factory.newInstance()
        showFragment(fragment)

    }

    /**
     * Request code 508 is the value onActivityResult matches to reopen the tickets tab.
     */
    private fun openCreateTicket() {
        startActivityForResult(
            Intent(this, NewCreateTicketActivityy::class.java),
            508
        )
    }

    /**
     * Maps the tapped grid position to its entry id through menuItems. Each id that
     * showMoreBottomSheet can add has a branch, and the sheet is dismissed whatever the branch
     * did.
     */
    override fun onMenuItemClick(menuItemPosition: Int) {
        var fragment: Fragment? = null
        val itemid = menuItems[menuItemPosition].id
        when (itemid) {

            2 -> {
                // These fragments are Java classes: their static field Companion is read through a
                // typed value, since Kotlin takes "X.Companion" before a call for the nested class.
                val assetListFragmentFactory: AssetListFragment.Companion = AssetListFragment.Companion
                fragment = assetListFragmentFactory.newInstance(false, "")
                showFragment(fragment)
            }

            3 -> {

                val amcTabsFragmentFactory: AmcTabsFragment.Companion = AmcTabsFragment.Companion
                val fragment_ = amcTabsFragmentFactory.newInstance()
                showFragment(fragment_)


            }
            4 -> {
                // A new factory instance is created on each tap.
                fragment = FragmentFactoryW().newInstance(false, "")
                showFragment(fragment)

            }
            6 -> {
                fragment = PreventiveMaintenanceFragment.companion.newInstance()
                showFragment(fragment)
            }

            13 -> {
                fragment = AppointmentTabsFragment.CREATOR.create()
                showFragment(fragment)

            }
            17 -> {
                val ticketsTabsFragmentFactory: TicketsTabsFragment.Companion = TicketsTabsFragment.Companion
                fragment = ticketsTabsFragmentFactory.newInstance()
                showFragment(fragment)

            }

            19 -> {
                val amcTabsFragmentFactory: AmcTabsFragment.Companion = AmcTabsFragment.Companion
                fragment = amcTabsFragmentFactory.newInstance()
                showFragment(fragment)
            }

            18 -> {
                val monitoringListFragmentFactory: MonitoringListFragment.Companion = MonitoringListFragment.Companion
                fragment =
                    monitoringListFragmentFactory.newInstance(
                        false
                    )
                showFragment(fragment)
            }
            // Shows the support dialog; the sheet is then dismissed beneath it.
            20 -> {
                showDialogFragment()
            }
            21 -> {
                val intent = Intent(this@HomeActivity, VisitorManagement::class.java)
                startActivity(intent)
            }
            22 -> {
                // Collaboration: open the companion app, or its store page if it is not installed
                val packageName = "com.symera.innotalk"
                // Returns null when the package is not installed or has no launchable activity,
                // which selects the store branch.
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    startActivity(launchIntent)
                } else {
                    // Builds the store details URL from the same package name.
                    val playStoreIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                    startActivity(playStoreIntent)
                }
            }
        }
        bottomSheetDialog.dismiss()
    }

    /**
     * Routing example: code 508 with RESULT_OK reopens tickets, while 508 cancelled does nothing.
     * Code 1000 reaches the hosted fragments whatever the result, and any other code reaches them
     * only with RESULT_OK.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results not handled here are forwarded to the hosted fragments
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 508) {
                showTicketFragment()
            } else {
                val list = supportFragmentManager.fragments
                for (fragment in list) {
                    // Skips any null entry before forwarding the result.
                    if (fragment == null) continue
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        } else if (requestCode == 1000) {
            val list = supportFragmentManager.fragments
            for (fragment in list) {
                if (fragment == null) continue
                fragment.onActivityResult(requestCode, resultCode, data)
            }

        }
    }


    /**
     * Example: a press at 0 s shows the message, a press at 1.5 s exits, but a press at 2.5 s
     * finds the flag reset and only shows the message again.
     */
    override fun onBackPressed() {
        // A second back press within two seconds exits
        if (isBackPressed) {
            super.onBackPressed()
        } else {
            isBackPressed = true
            AssistUtils2.showMessage(
                this,
                AssistUtils.getLocalizedString(
                    this,
                    "ASSIST_PLEASE_CLICK_BACK_AGAIN_TO_EXIT"
                )
            )
            val activity = this

            // A Handler built without a Looper binds to the current thread's looper, the main
            // thread here, so the reset runs on the UI thread.
            val handler = Handler()
            handler.postDelayed({ resetBackPressPending(activity) }, 2 * 1000L)
        }
    }

    /**
     * Only the floating create-ticket button is handled; any other view, or a null view, is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_create_ticket -> {
                // Checks the create-ticket tab so the bar reflects the action, as a tab tap on it
                // would.
                layoutBinding.bottomNavigation.menu.findItem(R.id.menu_create_ticket).isChecked =
                    true
                openCreateTicket()
            }
        }
    }

}
