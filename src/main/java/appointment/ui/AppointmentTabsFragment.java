/*
 * Shows appointments split across four tabs in a ViewPager with a TabLayout, plus an add button.
 * onCreateView inflates the binding that onViewCreated and setupTabs read, and each of those reads
 * throws if the view has not been created. onViewCreated sets the toolbar title and builds the
 * tabs. Only in location mode does it show the add button, wired to start an appointment request
 * with code 36. A RESULT_OK for code 36 or 10001 that reaches onActivityResult rebuilds the tabs.
 */
package appointment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.assist3.AssistUtils;
import app.assist3.ScheduleDisplayHelper;
import app.assist3.TabsPagerAdapter;
import app.databinding.TabsBaseBinding;
import app.resourceids.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.appointment.activity.AppointmentReqActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class AppointmentTabsFragment extends Fragment {

    /**
     * CREATOR is built through the marker constructor because the no-argument one is private;
     * create returns a new fragment on each call.
     */
    public static final Creator CREATOR = new Creator(null);

    private TabsPagerAdapter tabsAdapter;

    private TabsBaseBinding binding;

    /**
     * Starts AppointmentReqActivity from the host activity with request code 36, the code
     * onActivityResult checks; when the fragment is detached, getActivity returns null and nothing
     * starts.
     */
    private static final void openAppointmentRequest(AppointmentTabsFragment appointmentTabsFragment, View view) {
        Intrinsics.checkNotNullParameter(appointmentTabsFragment, "appointmentTabsFragment");
        Intent intent = new Intent(appointmentTabsFragment.getActivity(), AppointmentReqActivity.class);
        intent.putExtra("appointment_type", 1);
        intent.putExtra("appointment_from", 2);
        FragmentActivity requireActivity = appointmentTabsFragment.getActivity();
        if (requireActivity != null) {
            requireActivity.startActivityForResult(intent, 36);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; either code rebuilds every tab with a fresh adapter and new
        // list fragments, so the lists load again.
        if (resultCode == -1 && (requestCode == 36 || requestCode == 10001)) {
            setupTabs();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        JSONArray jSONArray = new JSONArray();
        new JSONArray();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout named fragment_tickets must produce a TabsBaseBinding, or the cast below
        // fails with ClassCastException.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_tickets, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026ickets, container, false)");
        binding = (TabsBaseBinding) inflate;
        ViewDataBinding viewDataBinding = binding;
        if (viewDataBinding == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs; the same check guards every read of binding below.
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            viewDataBinding = null;
        }
        View root = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "fragmentAppointmentBinding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TabsBaseBinding tabsBaseBinding = binding;
        TabsBaseBinding resolvedBinding = null;
        if (tabsBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            tabsBaseBinding = null;
        }
        ((Toolbar) tabsBaseBinding.toolbarLayout.findViewById(ViewIds.toolbar)).setTitle(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_APPOINTMENT"));
        // Tabs are built before the add button is handled, so they appear in both modes.
        setupTabs();
        // Outside location mode the add button is hidden and gets no click listener, so a request
        // can only be started in location mode.
        if (!ScheduleDisplayHelper.Companion.isLocationMode(requireActivity())) {
            TabsBaseBinding hideBinding = binding;
            if (hideBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            } else {
                resolvedBinding = hideBinding;
            }
            resolvedBinding.addButton.hide();
            return;
        }
        TabsBaseBinding showBinding = binding;
        if (showBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            showBinding = null;
        }
        showBinding.addButton.show();
        TabsBaseBinding clickBinding = binding;
        if (clickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
        } else {
            resolvedBinding = clickBinding;
        }
        // Clicks go through openAppointmentRequest with this fragment, which supplies the activity
        // that starts the request.
        resolvedBinding.addButton.setOnClickListener(view1 -> openAppointmentRequest(this, view1));
    }

    /**
     * Builds four tabs, in order, from AppointmentListFragment.newInstance with 1 to 4, titled
     * with the localized ASSIST_PENDING, ASSIST_CONFIRMED, ASSIST_RESCHEDULE and ASSIST_CANCELLED
     * strings; requireActivity throws if the fragment has no host.
     */
    private final void setupTabs() {
        ArrayList<TabsBean> arrayList = new ArrayList<>();
        AppointmentListFragment.Companion companion = AppointmentListFragment.companion;
        AppointmentListFragment newInstance = companion.newInstance(1);
        AssistUtils.Companion companion2 = AssistUtils.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        arrayList.add(new TabsBean(newInstance, companion2.getLocalizedString(requireActivity, "ASSIST_PENDING")));
        arrayList.add(new TabsBean(companion.newInstance(2), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_CONFIRMED")));
        arrayList.add(new TabsBean(companion.newInstance(3), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_RESCHEDULE")));
        arrayList.add(new TabsBean(companion.newInstance(4), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_CANCELLED")));
        // The child fragment manager ties the pages' fragments to this fragment rather than to the
        // activity.
        tabsAdapter = new TabsPagerAdapter(getChildFragmentManager(), arrayList, getActivity(), true);
        TabsBaseBinding tabsBaseBinding = binding;
        if (tabsBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            tabsBaseBinding = null;
        }
        ViewPager viewPager = tabsBaseBinding.viewPager;
        TabsPagerAdapter tabsPagerAdapter = tabsAdapter;
        Intrinsics.checkNotNull(tabsPagerAdapter);
        // The limit equals the page count, 4 here, so every tab's fragment stays alive instead of
        // being destroyed when off screen.
        viewPager.setOffscreenPageLimit(tabsPagerAdapter.getCount());
        TabsBaseBinding adapterBinding = binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            adapterBinding = null;
        }
        adapterBinding.viewPager.setAdapter(tabsAdapter);
        TabsBaseBinding tabLayoutBinding = binding;
        if (tabLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            tabLayoutBinding = null;
        }
        TabLayout tabLayout = tabLayoutBinding.tabLayout;
        TabsBaseBinding viewPagerBinding = binding;
        if (viewPagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            viewPagerBinding = null;
        }
        // setupWithViewPager creates the tabs from the adapter, so custom tab views can only be
        // set after this call; ones set earlier would be replaced.
        tabLayout.setupWithViewPager(viewPagerBinding.viewPager);
        TabsBaseBinding tabModeBinding = binding;
        if (tabModeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            tabModeBinding = null;
        }
        // With four tabs this picks
        // scrollable.
        tabModeBinding.tabLayout.setTabMode(arrayList.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        TabsBaseBinding tabCountBinding = binding;
        if (tabCountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
            tabCountBinding = null;
        }
        int tabCount = tabCountBinding.tabLayout.getTabCount();
        // Runs index from 0 to tabCount - 1, and is skipped when there are no tabs.
        if (tabCount > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                TabsBaseBinding tabBinding = binding;
                if (tabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentAppointmentBinding");
                    tabBinding = null;
                }
                TabLayout.Tab tabAt = tabBinding.tabLayout.getTabAt(index);
                // Indexes stay below tabCount, so getTabAt finds a tab and this check passes.
                Intrinsics.checkNotNull(tabAt);
                TabsPagerAdapter tabsPagerAdapter2 = tabsAdapter;
                Intrinsics.checkNotNull(tabsPagerAdapter2);
                // The custom view comes from the adapter for the same index, so each tab matches
                // its page.
                tabAt.setCustomView(tabsPagerAdapter2.createTabView(index));
                if (next >= tabCount) {
                    break;
                }
                index = next;
            }
        }
    }

    public static final class Creator {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AppointmentTabsFragment create() {
            return new AppointmentTabsFragment();
        }
    }
}
