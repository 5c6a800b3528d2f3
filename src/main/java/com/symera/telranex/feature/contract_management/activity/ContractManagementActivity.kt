/*
 * Shows a tabbed screen of documents fetched from the server, with a logout action in the toolbar
 * menu. onCreate binds the layout, creates the request view model, reads the "is_from_profile"
 * extra and calls fetchContracts. The observer in fetchContracts fills bean and only then calls
 * setupTabs, so bean is always set before any tab is built. Every tab is a DocumentFragment given
 * the same bean with a different number (1, 2 or 3). Logout asks for confirmation, posts the
 * session credentials and, on a true status, clears stored auth and session data and opens
 * LoginActivity.
 */
package com.symera.telranex.feature.contract_management.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.TabsPagerAdapter
import auth.AuthStore
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.symera.telranex.bean.TabsBean
import com.symera.telranex.feature.contract_management.model.ContractModel
import com.symera.telranex.homepage.LoginActivity
import com.symera.telranex.utils.BaseActivity
import com.symera.telranex.utils.views.CustomTabLayout
import com.symera.maplesupport.R
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.text.SessionPrefs
import app.databinding.TabPagerBinding
import document.ui.DocumentFragment
import org.json.JSONException
import org.json.JSONObject
import app.network.json.JsonRequestViewModel

class ContractManagementActivity: BaseActivity() {

    /**
     * Public and set in onCreate, so showNextTab or setupTabs called before onCreate would throw
     * an uninitialized-property error.
     */
    lateinit var layoutBinding: TabPagerBinding
    private lateinit var profileViewModel: JsonRequestViewModel
    private lateinit var bean: ContractModel
    /**
     * Holds the "is_from_profile" extra: 1 hides the first menu item, while any other value,
     * including the default 0, shows it tinted white.
     */
    private var fromProfile = 0

    private fun fetchContracts() {
        // Posts an empty JSON body, and the lambda runs on every emission of the returned LiveData
        // while this activity is at least started.
        profileViewModel.postJsonNoDelay(this, JSONObject())
            .observe(this@ContractManagementActivity) { json ->
                try {
                    val gson: Gson = GsonBuilder()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    val type = object : TypeToken<ContractModel?>() {}.type
                    // A missing "response" key or malformed body throws here and is caught, so
                    // bean keeps whatever value it had before.
                    bean = gson.fromJson(json.getJSONObject("response").toString(), type)
                } catch (e: Exception) {
                    AssistUtils.logException(e)
                }

                // If no response has ever parsed, an empty model is used, so the tabs still build
                // with three empty lists.
                if (!::bean.isInitialized)
                    bean = ContractModel()

                // Runs on every emission, so each emission builds a new adapter and new fragments.
                setupTabs()
            }
    }

    private fun setupTabs() {
        val tabList = ArrayList<TabsBean>()

        // Contract tab
        val contractFragment = DocumentFragment.factory.newInstance(bean, 1)
        val contractTitle = AssistUtils.getLocalizedString(this, "ASSIST_CONTRACT")
        tabList.add(TabsBean(contractFragment, contractTitle))

        // Compliance tab
        val complianceFragment = DocumentFragment.factory.newInstance(bean, 2)
        val complianceTitle = AssistUtils.getLocalizedString(this, "ASSIST_COMPLIANCE")
        tabList.add(TabsBean(complianceFragment, complianceTitle))

        // General tab
        if (AssistUtils.isAssigned(this)) {
            // The third tab is added only when AssistUtils.isAssigned is true, so the pager has
            // either 2 or 3 pages.
            val generalFragment = DocumentFragment.factory.newInstance(bean, 3)
            val generalTitle = AssistUtils.getLocalizedString(this, "ASSIST_GENERAL")
            tabList.add(TabsBean(generalFragment, generalTitle))
        }

        val adapter = TabsPagerAdapter(supportFragmentManager, tabList, this, true)
        // Setting the limit to the page count keeps every page's fragment alive while the user
        // switches tabs.
        layoutBinding.contentPager.offscreenPageLimit = adapter.count
        layoutBinding.contentPager.adapter = adapter

        // Looked up from the activity view rather than the binding, and !! throws if the layout
        // has no R.id.tabs.
        val tabs = findViewById<CustomTabLayout>(R.id.tabs)!!
        tabs.setupWithViewPager(layoutBinding.contentPager)
        // setupWithViewPager creates one tab per adapter page, and each tab then gets the
        // adapter's custom view for that index.
        for (i in 0 until tabs.tabCount) {
            val tab: TabLayout.Tab = tabs.getTabAt(i)!!
            tab.customView = adapter.createTabView(i)
        }
    }

    private fun logout() {
        val inputBean = JSONObject()
        // The logout body carries the refresh token, client id and user id under these three keys.
        inputBean.put("refreshtoken", SessionPrefs(this@ContractManagementActivity).refreshToken)
        inputBean.put("client_id", SessionPrefs(this@ContractManagementActivity).clientId)
        inputBean.put("id", SessionPrefs(this@ContractManagementActivity).userId)
        profileViewModel.postJsonDelayed(this, inputBean)
            .observe(this) {
                try {
                    // An empty JSON object is ignored, so there is no message and no navigation.
                    if (it.length() != 0) {
                        // getBoolean throws JSONException when "status" is missing or not a
                        // boolean, and the catch below only logs it.
                        if (it.getBoolean("status")) {
                            AssistUtils2.handleSuccessResponse(this, it)
                            // Stored auth and session data are cleared before the login screen
                            // starts, and finish removes this screen from the back stack.
                            AuthStore.clear(this@ContractManagementActivity)
                            SessionPrefs(this@ContractManagementActivity).clear()
                            startActivity(
                                Intent(
                                    this@ContractManagementActivity,
                                    LoginActivity::class.java
                                )
                            )
                            finish()
                        } else AssistUtils2.showResponseMessage(this, it)
                    }
                } catch (e: JSONException) {
                    AssistUtils.logException(e)
                }
            }
    }

    private fun showLogoutDialog() {
        val alertDialog = AlertDialog.Builder(this)
        val messageStr: String = resources.getString(R.string.message_logout)
        alertDialog.setMessage(messageStr)
        // OK closes the dialog and then sends the logout request, while Cancel only dismisses the
        // dialog.
        alertDialog.setPositiveButton(AssistUtils.getLocalizedString(this, "ASSIST_OK")) { dialog, which ->
            dialog.cancel()
            logout()
        }
        alertDialog.setNegativeButton(AssistUtils.getLocalizedString(this, "ASSIST_CANCEL")) { dialog, which -> }
        alertDialog.show()
    }

    fun showNextTab() {
        // Moves forward only while the next index is below the pager's child view count, so with 3
        // children item 1 goes to 2 and item 2 stays.
        if (layoutBinding.contentPager.currentItem + 1 < layoutBinding.contentPager.childCount)
            layoutBinding.contentPager.setCurrentItem(
                layoutBinding.contentPager.currentItem + 1
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        setToolbarTitle(AssistUtils.getLocalizedString(this, "ASSIST_CONTRACT"))

        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_contract_management)
        profileViewModel = ViewModelProvider.NewInstanceFactory()
            .create(JsonRequestViewModel::class.java)
        fromProfile = intent.getIntExtra("is_from_profile", 0)
        toolbar.inflateMenu(R.menu.activity_menu_contract)
        // Called last because its observer uses profileViewModel and layoutBinding, which are both
        // set above.
        fetchContracts()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_menu_contract, menu)
        if (fromProfile == 1) {
            // Index 0 is the first item of activity_menu_contract.
            menu.getItem(0).isVisible = false
        } else {
            val item = menu.getItem(0)
            val drawable: Drawable = item.icon!!
            // mutate gives this icon its own drawable state, so the white filter does not change
            // other drawables loaded from the same resource.
            drawable.mutate()
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only nav_logout is handled here, and any other item goes to the superclass.
        if (item.itemId == R.id.nav_logout) {
            showLogoutDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
