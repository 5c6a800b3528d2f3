/*
 * Drives the dashboard screen: it fetches summary counts from the server, fills a 42-cell month
 * calendar, swaps a schedule, task or ticket list into a child container, and toggles punch-in/out
 * attendance. onViewCreated wires every click to onClick and, unless the launch count is 1, posts
 * a delayed refresh. That refresh runs fetchDashboard, then updateMonthTitle, then loadCalendar,
 * then handleCalendarResponse, then bindCalendar, and the "initial" status finally calls
 * loadContent. The fields selectedTab and dashboardCounts are shared state that onClick, showDay
 * and loadCalendar read to pick which list and which server data to use. Punch state lives in
 * SessionPrefs, so punchIn must store the attendance ids that punchOut later sends.
 */
package dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.appbar.AppBarStateListener;
import app.appbar.AppBarStateListener.AppBarState;
import app.assist.text.ApiEndpoints;
import app.assist.text.AppSetup;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TaskHelper;
import app.assist3.TicketHelper;
import app.calendar.MonthPagerAdapter;
import app.databinding.ProfileHeaderBase;
import app.database.TelranexDao;
import app.image.ImageUtil;
import app.permission.BaseFragment;
import app.task.list.TaskListFragment;
import app.ticket.fragment.TicketListFragment;
import app.ticket.fragment.TicketsListFragment;
import mobileverify.MobileVerificationDialog;
import request.live.JsonRequestViewModel;
import schedule.list.ScheduleListFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.symera.telranex.feature.common.model.CalendarModel;
import com.symera.telranex.feature.notification.activity.NotificationActivity;
import com.symera.telranex.feature.profile.activity.ProfileActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard fragment showing schedule/ticket counts, a month calendar and the punch in/out status.
 */
public final class DashboardNewFragment extends BaseFragment implements MonthPagerAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Shared factory instance; newInstance hands out fragments that start with an empty arguments
     * Bundle.
     */
    public static final Factory factory = new Factory(null);
    private ProfileHeaderBase binding;
    private JsonRequestViewModel viewModel;
	/**
	 * Rebuilt with exactly 42 days on every bindCalendar call; onItemClick indexes into it by the
	 * position the adapter reports.
	 */
	private ArrayList<CalendarModel> calendarDays = new ArrayList<>();
	private MonthPagerAdapter calendarAdapter = null;
	/**
	 * Stays an empty object until the first dashboard response arrives, so a tab click before that
	 * throws inside the count methods and only logs.
	 */
	private JSONObject dashboardCounts = new JSONObject();
	/**
	 * Holds either "schedule" or "ticket"; loadContent, showDay and loadCalendar branch on it, and
	 * a value outside the two leaves the content frame unchanged.
	 */
	private String selectedTab = "schedule";
	/**
	 * Cleared by the first showDay call whether or not the verification dialog is shown, so that
	 * dialog is offered at most once per fragment instance.
	 */
	private boolean isFirstLoad = true;
	/**
	 * onViewCreated may replace this Handler before posting, and onDestroyView clears whichever
	 * instance the field holds at that point.
	 */
	private Handler handler = new Handler();
	private Runnable refreshRunnable = () -> { };

    /**
     * Replacing rather than adding keeps a single list in content_frame; each call discards the
     * previous child list fragment.
     */
    private void replaceFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /**
     * Determine which fragment to show based on user role
     */
    private void loadContent(String status, int day_type) {
        // The day_type argument comes from onClick and bindCalendar as 1 for new, 2 for in
        // progress and 3 for overdue. A restricted role gets TicketListFragment in ticket mode,
        // and every other role gets TicketsListFragment in schedule mode.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Fragment fragment = null;
            if (status.equals("ticket")) {
                if (AssistUtils.Companion.isRestrictedRole(activity)) {
                    TicketHelper.Companion.setTicketMode(activity);
                    fragment = TicketListFragment.companion.newInstance(day_type, "", "", true, "");
                } else {
                    TicketHelper.Companion.setScheduleMode(activity);
                    fragment = TicketsListFragment.Companion.newInstance(day_type, 0, "", "", true, "");
                }
            } else if (status.equals("schedule")) {
                // Non-technicians clear the stored SE tickets from the Room database before the
                // schedule list loads, while technicians clear the task cache and see the task
                // list instead. A missing database or DAO skips only the clearing step.
                if (!AssistUtils.Companion.isTechnicianRole(activity)) {
                    TelranexDatabase instance = TelranexDatabase.Companion.getDatabase(activity);
                    if (instance != null) {
                        TelranexDao dao = instance.getDao();
                        if (dao != null) {
                            dao.clearSeTickets();
                        }
                    }

                    fragment = ScheduleListFragment.Companion.newInstance(day_type, "", "", "", true);
                } else {
                    TaskHelper.TaskActions taskDbActions = TaskHelper.actions;
                    FragmentActivity requireActivity = requireActivity();
                    taskDbActions.clearTaskCache(requireActivity);
                    fragment = TaskListFragment.Companion.newInstance(day_type, "", "", true, "");
                }
            }

            if (fragment != null) {
                replaceFragment(fragment);
            }
        }
    }

	/**
	 * Used as the body of refreshRunnable, so the delayed post from onViewCreated runs a full
	 * dashboard fetch.
	 */
	private void refreshDashboard(){
		fetchDashboard();
	}

	/**
	 * Show schedule counts in dashboard
	 */
	private void showScheduleCounts(JSONObject json) {
		// Writes the "new", "inprogress" and "overdue" values into labelText9, labelText8 and
		// labelText10, in that order, using the integer_concat format. A missing key stops the
		// sequence at that point, so earlier labels keep their new values and later ones keep
		// their old values.
		try {
            ProfileHeaderBase views = this.binding;
            TextView countView = views.labelText9;
			String text = getResources().getString(R.string.integer_concat);
			int value = json.getJSONObject("schedule").getInt("new");
            String result = String.format(text, value);
            countView.setText(result);
            views = this.binding;
            countView = views.labelText8;
            text = getResources().getString(R.string.integer_concat);
            value = json.getJSONObject("schedule").getInt("inprogress");
            result = String.format(text, value);
            countView.setText(result);
            views = this.binding;
            countView = views.labelText10;
            text = getResources().getString(R.string.integer_concat);
            value = json.getJSONObject("schedule").getInt("overdue");
            result = String.format(text, value);
            countView.setText(result);
		} catch (Exception exception) {
			AssistUtils.Companion.logException(exception);
		}
	}

	/**
	 * Show ticket counts in dashboard
	 */
	private void showTicketCounts(JSONObject json) {
		// Fills the same three labels as showScheduleCounts, reading from the "ticket" object
		// instead, so whichever tab ran last decides what the labels show.
		try {
            ProfileHeaderBase views = this.binding;
            TextView countView = views.labelText9;
            String text = getResources().getString(R.string.integer_concat);
            int value = json.getJSONObject("ticket").getInt("new");
            String result = String.format(text, value);
            countView.setText(result);
            views = this.binding;
            countView = views.labelText8;
            text = getResources().getString(R.string.integer_concat);
            value = json.getJSONObject("ticket").getInt("inprogress");
            result = String.format(text, value);
            countView.setText(result);
            views = this.binding;
            countView = views.labelText10;
            text = getResources().getString(R.string.integer_concat);
            value = json.getJSONObject("ticket").getInt("overdue");
            result = String.format(text, value);
            countView.setText(result);
		} catch (Exception exception) {
			AssistUtils.Companion.logException(exception);
		}
	}

	/**
	 * Setup toolbar with title and collapse behavior
	 */
	private void setupToolbar() {
		// The title is set on the plain toolbar up front. After that, the listener sets it on the
		// collapsing toolbar only when the bar is fully collapsed.
		Toolbar toolbar = binding.toolbar;
        AssistUtils.Companion assistutils = AssistUtils.Companion;

        FragmentActivity context = requireActivity();

        String dashboard = assistutils.getLocalizedString(context, "ASSIST_DASHBOARD");
        toolbar.setTitle(dashboard);

        binding.appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                // Expanding clears both titles, and any other state leaves whatever title is
                // already set.
                if (state == AppBarState.COLLAPSED) {
                    binding.collapsingToolbar.setTitle(
                            AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_DASHBOARD")
                    );
                } else if (state == AppBarState.EXPANDED) {
                    binding.collapsingToolbar.setTitle("");
                    binding.toolbar.setTitle("");
                }

            }

            @Override
            public void onOffsetChanged(AppBarState state, float offset) {
            }
        });
	}

	/**
	 * Display selected day's information
	 */
	private void showDay(Date selectedDate) {
		// Runs on a calendar tap. labelText1 gets the date as "dd MMM yyyy", and the list for
		// selectedTab is rebuilt filtered to that day, with day_type 0 and the final flag false.
		FragmentActivity activity = getActivity();
		if (activity != null) {
			SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
			String dayNameAndNumber = dayFormat.format(selectedDate);

			binding.labelText1.setText(String.format(getResources().getString(R.string.dashboard_string_concat), AssistUtils.Companion.getLocalizedString(activity,"ASSIST_DATE"),dayNameAndNumber));

			// Zero-padded day-month-year code passed to the list fragments as their date filter;
			// day 5 of month 3 becomes "05-03-" plus the four-digit year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
			String dayCode = sdf.format(selectedDate);

			Fragment fragment = null;
			if (selectedTab.equals("schedule")) {
				if (!AssistUtils.Companion.isTechnicianRole(activity)) {
					TelranexDatabase instance = TelranexDatabase.Companion.getDatabase(activity);
					if (instance != null) {
						TelranexDao dao = instance.getDao();
						if (dao != null) {
							dao.clearSeTickets();
						}
					}
					fragment = ScheduleListFragment.Companion.newInstance(0, "", dayCode, "", false);
				} else {
					TaskHelper.TaskActions taskDbActions = TaskHelper.actions;
					FragmentActivity requireActivity = requireActivity();
					taskDbActions.clearTaskCache(requireActivity);
					fragment = TaskListFragment.Companion.newInstance(0, "", dayCode, false, "");
				}
                replaceFragment(fragment);
			} else if (selectedTab.equals("ticket")) {
				if (AssistUtils.Companion.isRestrictedRole(activity)) {
					TicketHelper.Companion.setTicketMode(activity);
					fragment = TicketListFragment.companion.newInstance(0, "", dayCode, false, "");
				} else {
					TicketHelper.Companion.setScheduleMode(activity);
					fragment = TicketsListFragment.Companion.newInstance(0, 0, dayCode, "", false, "");
				}
				replaceFragment(fragment);
			}

            // mobile verification
            if(isFirstLoad){
				// The verification dialog is added only when canSyncOffline allows it, using the
				// stored contact number and its verified flag, and it is tagged "Mobile
				// Verification" in the child manager.
				AssistUtils.Companion assistutil = AssistUtils.Companion;
				if(assistutil.canSyncOffline(activity)) {
					MobileVerificationDialog mobileVerificationDialog = MobileVerificationDialog.Factory.newInstance(new SessionPrefs(activity).getContactNo(), new SessionPrefs(activity).getContactVerifiedFlag());
					getChildFragmentManager().beginTransaction().add(mobileVerificationDialog, "Mobile Verification").commit();
				}

                isFirstLoad = false;
			}
		}
	}

	/**
	 * Handle punch-in functionality
	 */
	private void punchIn() throws JSONException {
		// location_disable is sent as 1 or 0 rather than a boolean. The request goes out at once,
		// and all state changes wait for the observed response.
		JSONObject punchInRequest = new JSONObject();
		punchInRequest.put("punch_in_lat", getLatitude());
		punchInRequest.put("punch_in_lang", getLongitude());
		punchInRequest.put("punch_in_location", getLocationName());
		punchInRequest.put("location_disable", isLocationDisabled() ? 1 : 0);
				JsonRequestViewModel viewModel = this.viewModel;

				FragmentActivity owner = requireActivity();
				// A null response does nothing. Otherwise the order is: toast the localized server
				// message, mark the user punched in, save the two attendance ids, then refresh the
				// icon. Any failure is rethrown unchanged through rethrow.
				viewModel.requestJsonBackup(owner,punchInRequest).observe(DashboardNewFragment.this.getViewLifecycleOwner(), response -> {
                    try {
                        if (response != null) {
                            AssistUtils2.Companion toastUtils = AssistUtils2.Companion;
                            FragmentActivity toastActivity = requireActivity();
                            AssistUtils.Companion assistUtils = AssistUtils.Companion;
                            FragmentActivity textActivity = requireActivity();
                            String message = response.getJSONObject("response").getString("message");
                            String localizedMessage = assistUtils.getLocalizedString(textActivity, message);
                            toastUtils.showToast(toastActivity, localizedMessage);
                            FragmentActivity prefsActivity = requireActivity();
                            (new SessionPrefs(prefsActivity)).setPunchedIn(true);
                            prefsActivity = requireActivity();
                            SessionPrefs prefs = new SessionPrefs(prefsActivity);
                            // These ids come from response.postdata, and punchOut reads them back
                            // from SessionPrefs to close the same attendance record.
                            prefs.setAttendanceId(response.getJSONObject("response").getJSONObject("postdata").getInt("users_attendance_id"));
                            prefsActivity = requireActivity();
                            prefs = new SessionPrefs(prefsActivity);
                            prefs.setAttendanceLogId(response.getJSONObject("response").getJSONObject("postdata").getInt("users_attendance_log_id"));
                            updatePunchStatus();
                        }

                    } catch (Throwable throwable) {
						throw rethrow(throwable);
                    }
				});

	}

	/**
	 * Handle punch-out functionality
	 */
	private void punchOut() throws JSONException {
		// The request reuses the attendance ids stored by the last punchIn response, so the pair
		// must come from that same session.
		JSONObject punchOutRequest = new JSONObject();
		punchOutRequest.put("punch_out_lat",getLatitude());
		punchOutRequest.put("punch_out_lang",getLongitude());
		punchOutRequest.put("punch_out_location",getLocationName());
		SessionPrefs sessionOut = new SessionPrefs(requireActivity());
		punchOutRequest.put("users_attendance_id", sessionOut.getAttendanceId());
		sessionOut = new SessionPrefs(requireActivity());
		punchOutRequest.put("users_attendance_log_id", sessionOut.getAttendanceLogId());
		punchOutRequest.put("location_disable",isLocationDisabled() ? 1 : 0);
		JsonRequestViewModel carcasses = this.viewModel;
		// On a non-null response, the message is toasted, the punched-in flag is cleared, and
		// updatePunchStatus swaps the label and icon back to punch in.
		carcasses.requestJsonAlt(requireActivity(),punchOutRequest).observe(getViewLifecycleOwner(), responseJSON -> {
                try{
					if(responseJSON != null) {
						AssistUtils2.Companion.showToast(requireActivity(), AssistUtils.Companion.getLocalizedString(requireActivity(), responseJSON.getJSONObject("response").getString("message")));

						new SessionPrefs(requireActivity()).setPunchedIn(false);
						updatePunchStatus();
					}
                }catch(Throwable throwable){
                	throw rethrow(throwable);
                }
		});
	}

	/**
	 * Bind calendar data to the view
	 */
	private void bindCalendar(Date calendarData, JSONObject jsonData, String status) {
		// The date is normalised to midnight on the 1st of its month before the grid's start is
		// computed, so the time of day and the day of the month in calendarData do not matter.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(calendarData);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK counts Sunday as 1, so if the 1st falls on a Wednesday the value is 4 and
		// the calendar steps back 3 days. The grid therefore always starts on a Sunday.
		int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		calendar.add(Calendar.DAY_OF_MONTH, -(firstDayOfWeek - 1));
		this.calendarDays = new ArrayList<>();
        // Six full weeks, starting on the first day of the week that holds the 1st
        do {
            Date date = calendar.getTime();
            this.calendarDays.add(new CalendarModel(date));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } while(this.calendarDays.size() < 42);

        FragmentManager fragmentManager = this.getChildFragmentManager();
        this.calendarAdapter = new MonthPagerAdapter(fragmentManager, this.calendarDays, calendarData, jsonData, this);
        ProfileHeaderBase views = this.binding;
        ViewPager pager = views.includedHeader.calendarPager;
        MonthPagerAdapter adapter = this.calendarAdapter;

        pager.setAdapter(adapter);
        if ("initial".equals(status)) {
            // Comparing formatDate strings ignores time, so any moment of today matches its cell.
            // If today is outside the 42 cells, todayIndex stays 0.
            Iterator<CalendarModel> iterator = this.calendarDays.iterator();
            int todayIndex = 0;
            while(iterator.hasNext()) {
                CalendarModel day = iterator.next();
                String dayText = this.formatDate(day.getDate());
                Date today = Calendar.getInstance().getTime();
                if (dayText.equals(this.formatDate(today))) todayIndex = this.calendarDays.indexOf(day);
            }

            try {
                views = this.binding;
                // The cell index is divided by 14 to pick the pager item, so cell 20 selects item
                // 1 and cell 41 selects item 2.
                views.includedHeader.calendarPager.setCurrentItem(todayIndex / 14, true);
            } catch (Exception exception) {
				AssistUtils.Companion.logException(exception);
            }

			views = this.binding;
			// Only the "initial" status does this. It copies the current "new" count from
			// labelText9 into the header and loads the new-items list, while prev/next month loads
			// pass "" and leave both alone.
			views.labelText1.setText(String.format(this.getResources().getString(R.string.dashboard_string_concat), AssistUtils.Companion.getLocalizedString(requireActivity(),"ASSIST_NEW"),this.binding.labelText9.getText().toString()));
            this.loadContent(this.selectedTab, 1);
        }
	}

	/**
	 * Load calendar data from server
	 */
	private void loadCalendar(Date calendarData, String status) {
		// The response is handled asynchronously through handleCalendarResponse. Checked
		// exceptions from building the JSON are rethrown unchanged rather than wrapped.
		try{

			AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
			ProfileHeaderBase views;
				views = this.binding;


				// No request is made when dashIfEmpty returns "--" for the current month title, so
				// the title must already hold text before this is called.
				if(!"--".equals(assistUtils2.dashIfEmpty(views.includedHeader.monthTitle.getText().toString()))){
					JSONObject request;
					Locale locale;
					request = new JSONObject();
					// The server gets 2 for the schedule tab and 1 for the ticket tab, and
					// day_state is always 3.
					request.put("eventmgmttype", this.selectedTab == "schedule" ? 2 : 1);
					request.put("day_state", 3);
					views = this.binding;

					// The title is rewritten with full month names ("MMMM yyyy"). The prev/next
					// parsing still works because SimpleDateFormat accepts both short and long
					// month names when parsing.
					if(!"".equals(views.includedHeader.monthTitle.getText().toString())){
						locale = Locale.getDefault();
						SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", locale);
						String calendarTitle = sdf.format(calendarData);
						request.put("calendartitle", calendarTitle);
						views = this.binding;
						views.includedHeader.monthTitle.setText(calendarTitle);
					}

					Context context = this.getContext();
					if(context != null) {
						JsonRequestViewModel viewModel = this.viewModel;
						// A null context skips the request entirely, so no calendar is bound.
						viewModel.requestJson(context, request).observe(this.getViewLifecycleOwner(),
								response -> handleCalendarResponse(this, calendarData, status, response));
					}
				}
		} catch (Throwable throwable){
			throw rethrow(throwable);
		}
	}

	/**
	 * Fetch dashboard data from server
	 */
	private void fetchDashboard(){
		// The endpoint depends on the technician role, and the request body is an empty JSON
		// object. The "response" object is kept in dashboardCounts for later tab switches, but
		// only the schedule counts are shown here.
		Context context = getContext();
		if (context != null) {
			AssistUtils.Companion assist = AssistUtils.Companion;
			Context requireContext = requireContext();
			String url = assist.isTechnicianRole(requireContext) ? (ApiEndpoints.getInstance(false, context)).getTechnicianDashboardUrl() : (ApiEndpoints.getInstance(false, context)).getDashboardUrl();
			JsonRequestViewModel viewModel = this.viewModel;
			viewModel.requestJsonUrl(context, new JSONObject(), url).observe(getViewLifecycleOwner(), response -> {
                try {
                    JSONObject json = response.getJSONObject("response");
                    dashboardCounts = json;
                    showScheduleCounts(dashboardCounts);
                    // The one-second delay lets the counts reach labelText9 before the "initial"
                    // calendar load copies that label into labelText1. This post uses the handler
                    // field, so onDestroyView removes it.
                    handler.postDelayed(() -> {
                        updateMonthTitle();
                    }, 1000);
                }catch(Throwable throwable){
                	throw rethrow(throwable);
                }
			});
		}
	}
	
	/**
	 * The month title has to be non-empty before loadCalendar runs, because loadCalendar's checks
	 * skip the request or the calendartitle field when it is blank. Setting it here from the
	 * current date satisfies that.
	 */
	private void updateMonthTitle() {
		Date date = Calendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
		String formattedDate = sdf.format(date);
        
        binding.includedHeader.monthTitle.setText(formattedDate);
		// The "initial" status makes the bound calendar jump to today and load the new-items list.
		loadCalendar(date, "initial");
	}

	/**
	 * Update profile image and punch status icons
	 */
	private void updatePunchStatus() {
		// Called from onViewCreated, onResume and both punch responses. The avatar URL is the
		// image base URL joined directly to the stored profile image path.
		FragmentActivity activity = getActivity();
		if (activity != null) {
			Context requireContext = requireContext();
			String imageBaseUrl = ApiEndpoints.getInstance(false, requireActivity()).getImageBaseUrl();
			SessionPrefs sessionImg = new SessionPrefs(requireActivity());
			String imageSource = imageBaseUrl + sessionImg.getProfileImage();
			ImageUtil.loadImage(requireContext, imageSource, binding.avatarImage);


			AssistUtils.Companion assistShow = AssistUtils.Companion;
			// The punch area is shown only when canUseAssist allows it. When shown, its text and
			// icon offer the opposite of the current punched-in flag.
			if (assistShow.canUseAssist(activity)) {
				binding.secondLayout.setVisibility(View.VISIBLE);
				SessionPrefs punchPrefs = new SessionPrefs(activity);
				if (punchPrefs.isPunchedIn()) {
					binding.labelText5.setText(assistShow.getLocalizedString(activity, "ASSIST_PUNCH_OUT"));
					binding.logoImage.setImageResource(R.drawable.punch_out);
				} else {
					binding.labelText5.setText(assistShow.getLocalizedString(activity, "ASSIST_PUNCH_IN"));
					binding.logoImage.setImageResource(R.drawable.punch_in);
				}
			} else {
				binding.secondLayout.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onItemClick(int position) {
		try {
			// Position is an index into the 42-entry calendarDays list. An out-of-range value
			// throws, and the exception is only logged.
			Date clickedDay = calendarDays.get(position).getDate();
			showDay(clickedDay);
		} catch (Exception e) {
			AssistUtils.Companion.logException(e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are forwarded, and they go to every child fragment. Null entries
		// are skipped because instanceof is false for null.
		if (resultCode == Activity.RESULT_OK) {
			List<Fragment> children = getChildFragmentManager().getFragments();
			for (Object o : children) {
				if (!(o instanceof Fragment)) {
					continue;
				}
				Fragment it = (Fragment)o;
				it.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onClick(View view) {
		try {
			Intent intent;

			// A null view maps to id 0, which matches no branch. Checked exceptions such as a
			// ParseException from the month title pass out of this method unchanged through
			// rethrow.
			int id = view == null ? 0 : view.getId();
			if (id == R.id.btn_schedule) {
				this.selectedTab = "schedule";

				binding.titleText.setBackgroundResource(R.drawable.new_switch_bg_gradient);

				binding.subtitleText.setBackgroundResource(0);
                binding.titleText.setSelected(true);
                binding.subtitleText.setSelected(false);
				// Uses the cached counts, so switching tabs updates the labels without a new
				// dashboard request.
				showScheduleCounts(dashboardCounts);
			} else if (id == R.id.btn_ticket) {
				this.selectedTab = "ticket";

				binding.titleText.setBackgroundResource(0);

				binding.subtitleText.setBackgroundResource(R.drawable.new_switch_bg_gradient);
                binding.titleText.setSelected(false);
                binding.subtitleText.setSelected(true);
				showTicketCounts(dashboardCounts);
			} else if (id == R.id.iv_notification) {
				intent = new Intent(requireActivity(), NotificationActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else if (id == R.id.cl_user) {
				intent = new Intent(requireActivity(), ProfileActivity.class);
				startActivity(intent);
			} else if (id == R.id.txt_value_new) {

				// The three count labels set a header line of "name plus count" and load the list
				// with day_type 1, 2 or 3 for the current tab.
				binding.labelText1.setText(String.format(this.getResources().getString(R.string.dashboard_string_concat), AssistUtils.Companion.getLocalizedString(requireActivity(),"ASSIST_NEW"), this.binding.labelText9.getText().toString()));
				this.loadContent(this.selectedTab, 1);
            } else if (id == R.id.txt_value_in_progress) {

				binding.labelText1.setText(String.format(this.getResources().getString(R.string.dashboard_string_concat), AssistUtils.Companion.getLocalizedString(requireActivity(),"ASSIST_IN_PROGRESS"), this.binding.labelText8.getText().toString()));
				this.loadContent(this.selectedTab, 2);
            } else if (id == R.id.txt_value_overdue) {

				binding.labelText1.setText(String.format(this.getResources().getString(R.string.dashboard_string_concat), AssistUtils.Companion.getLocalizedString(requireActivity(),"ASSIST_OVERDUE"), this.binding.labelText10.getText().toString()));
				this.loadContent(this.selectedTab, 3);
            } else if (id == R.id.btn_prev_month) {
				if (!"".equals(binding.includedHeader.monthTitle.getText().toString())) {
					Locale locale = Locale.getDefault();
					SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", locale);
					// Parsing "MMM yyyy" yields the 1st of the month, so stepping one month never
					// lands on a shorter month's end and clamps the day.
					Date parsedMonth = monthFormat.parse(binding.includedHeader.monthTitle.getText().toString());
					Calendar calendar = Calendar.getInstance();
					Date monthDate;

					if (parsedMonth == null) {
						monthDate = new Date();
					} else {
						monthDate = parsedMonth;
					}

					calendar.setTime(monthDate);
					// Calendar.add carries across years, so stepping back from the first month
					// gives the twelfth month of the previous year.
					calendar.add(Calendar.MONTH, -1);
					monthDate = calendar.getTime();
					// The empty status rebinds only the calendar, leaving the selected page,
					// header and list as they are.
					loadCalendar(monthDate, "");
				}
            } else if (id == R.id.btn_next_month) {
				if (!"".equals(binding.includedHeader.monthTitle.getText().toString())) {
					Locale locale = Locale.getDefault();
					SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", locale);
					Date parsedMonth = monthFormat.parse(binding.includedHeader.monthTitle.getText().toString());
					Calendar calendar = Calendar.getInstance();
					Date monthDate;

					if (parsedMonth == null) {
						monthDate = new Date();
					} else {
						monthDate = parsedMonth;
					}

					calendar.setTime(monthDate);
					calendar.add(Calendar.MONTH, 1);
					monthDate = calendar.getTime();
					loadCalendar(monthDate, "");
				}
            } else if (id == R.id.cl_punch_status) {
				SessionPrefs sessionPrefs = new SessionPrefs(requireActivity());
				if (sessionPrefs.isPunchedIn()) {
					// The stored punched-in flag decides the direction, and it only changes when
					// the server response arrives.
					punchOut();
				} else {
					punchIn();
				}
			}

			// Only switching between schedule and ticket reloads the calendar
			if (id == R.id.btn_schedule || id == R.id.btn_ticket) {
				Date date = Calendar.getInstance().getTime();
				loadCalendar(date, "initial");
			}
		} catch (Throwable throwable) {
			// Everything caught here is rethrown unchanged rather than wrapped, so the original
			// exception type reaches the caller.
			throw rethrow(throwable);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// The layout is bound as ProfileHeaderBase, and every later method reads its views through
		// this binding field.
		ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.dashboard_new_fragment, viewGroup, false);
		this.binding = (ProfileHeaderBase)inflated;
		ProfileHeaderBase views = this.binding;

		View root = views.getRoot();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Safe when nothing was posted.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Lifecycle method - updates punch status when fragment resumes
	 */
	@Override
	public void onResume() {
		super.onResume();
		updatePunchStatus();
	}

	/**
	 * Lifecycle method - initializes views and sets up the fragment
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Company name and email from SessionPrefs are attached as Crashlytics custom keys, so
		// later crash reports carry them.
		FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();

		FragmentActivity requireActivity = requireActivity();
		instance.setCustomKey("Company Name", (new SessionPrefs(requireActivity)).getCompanyName());
		instance = FirebaseCrashlytics.getInstance();

		requireActivity = requireActivity();
		instance.setCustomKey("Email", (new SessionPrefs(requireActivity)).getUserEmail());

		// NewInstanceFactory builds a fresh view model each time the view is created, rather than
		// one kept in the fragment's ViewModelStore.
		ViewModel model = (new ViewModelProvider.NewInstanceFactory()).create(JsonRequestViewModel.class);
        this.viewModel = (JsonRequestViewModel)model;
        binding.labelText6.setText(String.format(this.getResources().getString(R.string.dashboard_username_concat), (new SessionPrefs(requireActivity())).getFirstName(), (new SessionPrefs(requireActivity())).getLastName()));
        ProfileHeaderBase views = this.binding;
        String designation = (new SessionPrefs(requireActivity())).getDesignation();
        views.labelText7.setText(designation);

		// The toggle starts on the schedule tab, which matches the initial selectedTab value.
		binding.titleText.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_SCHEDULE"));
		binding.subtitleText.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_TICKET"));
		
		// Setup toggle button states
        this.binding.titleText.setSelected(true);
        this.binding.subtitleText.setSelected(false);
        
        // Setup toggle button background
        this.binding.subtitleText.setBackgroundResource(0);
        this.binding.titleText.setBackgroundResource(R.drawable.new_switch_bg_gradient);

        // Set up click listeners
        this.binding.titleText.setOnClickListener(this);
        this.binding.subtitleText.setOnClickListener(this);
        this.binding.userLayout.setOnClickListener(this);
        this.binding.secondLayout.setOnClickListener(this);
        this.binding.labelText9.setOnClickListener(this);
        this.binding.labelText8.setOnClickListener(this);
        this.binding.labelText10.setOnClickListener(this);
		binding.labelText3.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_NEW"));
		binding.labelText2.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_IN_PROGRESS"));
		binding.labelText4.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_OVERDUE"));
        this.binding.iconImage.setOnClickListener(this);
        binding.includedHeader.monthTitle.setOnClickListener(this);
        binding.includedHeader.prevMonthButton.setOnClickListener(this);
        binding.includedHeader.nextMonthButton.setOnClickListener(this);

        setupToolbar();
        updatePunchStatus();
		FragmentActivity activity = getActivity();
        if(activity != null) {
			AppSetup.initialize(activity);
			// When the launch count is 1, no refresh is posted here, so no dashboard counts or
			// calendar load start from this method.
			if(new SessionPrefs(activity).getLaunchCount() != 1) {
				handler = new Handler();
				refreshRunnable = () -> refreshDashboard();
				handler.postDelayed(refreshRunnable, 1000);
            }
        }
	}
	
	/**
	 * Format Date to dd MMMM yyyy
	 */
	public final String formatDate(Date date) {
        // Used by bindCalendar to compare days as text, so two dates match when their day, month
        // name and year are the same.
        String formatted = (new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())).format(date);

        return formatted;
	}

	// Rethrows any throwable, checked or not, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Casting to the inferred T lets a checked exception be thrown without being declared. The
		// declared RuntimeException return type only lets callers write "throw rethrow(t)", since
		// the method never returns normally.
		throw (T) thrown;
	}

    /**
     * Factory method to create a new instance of DashboardNewFragment
     */
	public static final class Factory {
        private Factory() {
        }

        /**
         * The static factory field passes null here, and this constructor simply delegates to the
         * private one.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final DashboardNewFragment newInstance() {
            DashboardNewFragment fragment = new DashboardNewFragment();
            // An empty Bundle is attached, so getArguments() returns non-null for fragments
            // created this way.
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    /**
     * Static callback method to handle calendar data response
     */
    private static void handleCalendarResponse(DashboardNewFragment fragment, Date calendarData, String status, JSONObject response) {
        if (response != null) {
            try {
                // A null response binds nothing. A response without a "response" object still
                // rebuilds the grid with empty data and the same status, so the initial jump and
                // list load still happen.
                JSONObject calendarDataJSON = response.getJSONObject("response");
                fragment.bindCalendar(calendarData, calendarDataJSON, status);
            } catch (Exception e) {
                // Use empty JSONObject to reset calendar markers if no data
                fragment.bindCalendar(calendarData, new JSONObject(), status);
                AssistUtils.Companion.logException(e);
            }
        }
    }
}
