/*
 * Shows a fixed menu of ticket actions in a non-refreshable list and opens the matching screen
 * when a row is tapped. Factory.newInstance stores the ticket response JSON in the fragment
 * arguments. onViewCreated parses that JSON into responseJson and, through Gson, into ticketModel.
 * It then builds DetailsModel rows tagged with integer type codes and hands them to
 * DetailsListAdapter with this fragment as listener. onDetailClick reads the tapped row's code and
 * packs fields from ticketModel, or for manuals from responseJson, into a JSON string extra for
 * the target activity, so taps rely on onViewCreated having filled both fields first.
 */
package app.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ticket.adapter.DetailsListAdapter;

import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.asset.model.AssetManualsModel;
import com.symera.telranex.feature.common.activity.AssetManualsActivity;
import com.symera.telranex.feature.common.model.DetailsModel;
import com.symera.telranex.feature.ticket.activity.SolutionBankActivity;
import com.symera.telranex.feature.ticket.activity.TicketViewSelfDiagnosis;
import com.symera.telranex.feature.ticket.activity.TicketWorkLogActivity;
import com.symera.telranex.feature.ticket.activity.TicketsCommentActivity;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.workorder.activity.WorkOrderActivity;
import com.symera.maplesupport.R;

import app.databinding.RefreshListBinding;

import java.util.ArrayList;

import app.network2.NullStringToEmptyAdapterFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.assist3.AssistAssetHelper;
import app.assist3.AssistUtils;
import app.assist3.TicketHelper;

/**
 * Acts as both the screen and the click listener its adapter calls back into, so each row tap
 * lands in onDetailClick.
 */
public final class TicketDetailsFragment extends Fragment implements DetailsListAdapter.OnDetailClickListener {

    /**
     * Static entry point for creating instances; the constructor's marker argument is ignored and
     * only delegates to the private constructor.
     */
    public static final Factory companion = new Factory(null);
    private RefreshListBinding binding;
    private DetailsListAdapter adapter;
    /**
     * Set only in onViewCreated from the ticketDetails object; if that parse fails it stays null,
     * and every read below then throws UninitializedPropertyAccessException naming
     * techTicketModel.
     */
    private SETicketsModel ticketModel;

    /**
     * Starts as an empty object so it is never null; replaced with the parsed arguments in
     * onViewCreated and read again only by the manuals row, code 6.
     */
    private JSONObject responseJson = new JSONObject();

    static {
        // Runs once when the class is loaded and switches on AppCompat's process-wide support for
        // vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onDetailClick(DetailsModel detailsModel) {
        // Dispatches on the row's type code: 1 work estimation, 2 solution bank, 3 self-diagnosis,
        // 4 comments, 5 work log, 6 manuals; a null or any other code does nothing. Each branch
        // builds a fresh JSON payload and starts one activity.
        try {
            Intrinsics.checkNotNullParameter(detailsModel, "detailsModel");
            Integer type = detailsModel.getType();
            Intent intent;
            JSONObject json;
            // Work order screen opened with work_order_type 2; the payload carries id and two
            // status fields, with ticket_status taken from the service-engineer status rather than
            // from getTicket_status as in the comments branch.
            if (type != null && type == 1) {
                json = new JSONObject();

                SETicketsModel ticketsModel = ticketModel;

                // Each of these null checks throws UninitializedPropertyAccessException when
                // ticketModel was never set, so the assignment to null after it is never reached.
                if (ticketsModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel = null;
                }
                json.put("id", ticketsModel.getId());

                SETicketsModel ticketsModel2 = ticketModel;

                if (ticketsModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel2 = null;
                }
                json.put("work_order_status", ticketsModel2.getWork_order_status());

                SETicketsModel ticketsModel3 = ticketModel;

                if (ticketsModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel3 = null;
                }
                json.put("ticket_status", ticketsModel3.getService_engineer_ticket_status());
                intent = (new Intent(requireActivity(), WorkOrderActivity.class))
                        .putExtra("work_order_type", 2)
                        .putExtra("json_object", json.toString());
                startActivity(intent);
            } else if (type != null && type == 5) {
                intent = new Intent(requireActivity(), TicketWorkLogActivity.class);

                SETicketsModel ticketsModel = ticketModel;

                if (ticketsModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel = null;
                }
                intent.putExtra("json_object", (new JSONObject()).put("id", ticketsModel.getId()).toString());
                startActivity(intent);
            } else if (type != null && type == 3) {
                json = new JSONObject();

                SETicketsModel ticketsModel4 = ticketModel;

                if (ticketsModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel4 = null;
                }
                json.put("id", ticketsModel4.getId());

                SETicketsModel ticketsModel5 = ticketModel;

                if (ticketsModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel5 = null;
                }
                json.put("defect", ticketsModel5.getDefect());

                SETicketsModel ticketsModel6 = ticketModel;

                if (ticketsModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel6 = null;
                }
                json.put("equipments_name", ticketsModel6.getEquipments_name());


                SETicketsModel ticketsModel7 = ticketModel;

                if (ticketsModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel7 = null;
                }
                json.put("ticket_id", ticketsModel7.getTicket_id());


                SETicketsModel ticketsModel8 = ticketModel;

                if (ticketsModel8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel8 = null;
                }
                json.put("assigned_date", ticketsModel8.getCreated_date());

                SETicketsModel ticketsModel9 = ticketModel;

                if (ticketsModel9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel9 = null;
                }
                json.put("ticket_type", ticketsModel9.getTicket_type());
                intent = new Intent(requireActivity(), TicketViewSelfDiagnosis.class);
                intent.putExtra("json_data", json.toString());
                startActivity(intent);

                return;
            } else if (type != null && type == 2) {
                json = new JSONObject();
                SETicketsModel ticketsModel4 = ticketModel;

                if (ticketsModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel4 = null;
                }
                json.put("id", ticketsModel4.getId());

                SETicketsModel ticketsModel5 = ticketModel;

                if (ticketsModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel5 = null;
                }
                json.put("defect", ticketsModel5.getDefect());

                SETicketsModel ticketsModel6 = ticketModel;

                if (ticketsModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel6 = null;
                }
                json.put("ticket_id", ticketsModel6.getTicket_id());


                SETicketsModel ticketsModel7 = ticketModel;

                if (ticketsModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel7 = null;
                }
                json.put("assigned_date", ticketsModel7.getAssigned_date());

                SETicketsModel ticketsModel8 = ticketModel;

                if (ticketsModel8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel8 = null;
                }
                json.put("ticket_type", ticketsModel8.getTicket_type());

                SETicketsModel ticketsModel9 = ticketModel;

                if (ticketsModel9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel9 = null;
                }
                json.put("equipments_name", ticketsModel9.getEquipments_name());
                intent = new Intent(requireActivity(), SolutionBankActivity.class);
                intent.putExtra("json_object", json.toString());
                startActivity(intent);

            } else if (type != null && type == 4) {
                json = new JSONObject();

                SETicketsModel ticketsModel4 = ticketModel;

                if (ticketsModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel4 = null;
                }
                json.put("id", ticketsModel4.getId());

                SETicketsModel ticketsModel5 = ticketModel;

                if (ticketsModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel5 = null;
                }
                json.put("equip_name", ticketsModel5.getEquipments_name());

                SETicketsModel ticketsModel6 = ticketModel;

                if (ticketsModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel6 = null;
                }
                json.put("ticket_id", ticketsModel6.getTicket_id());

                SETicketsModel ticketsModel7 = ticketModel;

                if (ticketsModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel7 = null;
                }
                json.put("ticket_date", ticketsModel7.getCreated_date());

                SETicketsModel ticketsModel8 = ticketModel;

                if (ticketsModel8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel8 = null;
                }
                json.put("ticket_status", ticketsModel8.getTicket_status());

                SETicketsModel ticketsModel9 = ticketModel;

                if (ticketsModel9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel9 = null;
                }
                json.put("equip_model_name", ticketsModel9.getEquipment_model_name());

                SETicketsModel ticketsModel10 = ticketModel;

                if (ticketsModel10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel10 = null;
                }
                json.put("fk_users_id", ticketsModel10.getFk_users_id());

                SETicketsModel ticketsModel11 = ticketModel;

                if (ticketsModel11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                    ticketsModel11 = null;
                }
                json.put("ticket_type", ticketsModel11.getTicket_type());

                intent = new Intent(requireActivity(), TicketsCommentActivity.class);
                intent.putExtra("json_object", json.toString());
                startActivity(intent);

            } else if (type != null && type == 6) {


                // Manuals are parsed straight from the ticketDetails object in responseJson rather
                // than from ticketModel; if that key is missing, getJSONObject throws
                // JSONException, which the catch below rethrows.
                AssistAssetHelper.AssetManualsHelper manualsHelper = AssistAssetHelper.helper;

                JSONObject jsonObject = responseJson.getJSONObject("ticketDetails");
                Intrinsics.checkNotNullExpressionValue(jsonObject, "responseJSONObject.getJSONObject(\"ticketDetails\")");
                ArrayList<AssetManualsModel> list = manualsHelper.parseManuals(jsonObject);

                Intent intent1 = new Intent(requireActivity(), AssetManualsActivity.class);
                // The whole parsed list goes in as one extra under asset_manuals for
                // AssetManualsActivity to read back.
                intent1.putExtra("asset_manuals", list);
                startActivity(intent1);

            }
        } catch (Throwable thrown) {
            // JSON failures from put or getJSONObject are checked exceptions; rethrow passes the
            // same throwable up unchanged, so this handler need not declare them.
            throw rethrow(thrown);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching, because the fragment manager adds the returned root view to
        // the container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo\u2026erview, container, false)");
        // The cast requires fragment_recyclerview to be a data-binding layout generating
        // RefreshListBinding; later code reaches refreshLayout and itemList through it.
        this.binding = (RefreshListBinding) binding;
        RefreshListBinding fragmentRecyclerviewBinding = this.binding;
        if (fragmentRecyclerviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            fragmentRecyclerviewBinding = null;
        }
        View view = fragmentRecyclerviewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "fragmentRecyclerviewBinding.root");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object o;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        try {
            // Missing arguments or a missing response_json key fall back to an empty object, which
            // has no ticketDetails, so the lookup below throws and is only logged.
            Bundle args = getArguments();
            String responseText = "{}";
            if (args != null) {
                String argument = args.getString("response_json");
                if (argument != null) {
                    responseText = argument;
                }
            }
            responseJson = new JSONObject(responseText);

            JSONObject jsonObject = responseJson.getJSONObject("ticketDetails");
            // The type token tells Gson the target type. NullStringToEmptyAdapterFactory is registered on this one
            // Gson instance only.
            o = (new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jsonObject.toString(), (new TicketModelTypeToken()).getType());
            Intrinsics.checkNotNullExpressionValue(o, "GsonBuilder().registerTy\u2026ETicketsModel>() {}.type)");
            ticketModel = (SETicketsModel) o;
        } catch (Exception exception) {
            // Any parse failure is logged and swallowed so the view still builds, but ticketModel
            // then stays null and the check before the work-estimation row throws.
            AssistUtils.Companion.logException(exception);
        }

        RefreshListBinding fragmentRecyclerviewBinding = this.binding;
        if (fragmentRecyclerviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            fragmentRecyclerviewBinding = null;
        }
        // Turns off pull-to-refresh, since the rows are fixed and no refresh listener is set here.
        fragmentRecyclerviewBinding.refreshLayout.setEnabled(false);
        RefreshListBinding listBinding = binding;

        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            listBinding = null;
        }

        RecyclerView recyclerView = listBinding.itemList;
        FragmentActivity activity = requireActivity();
        // Plain vertical list sized to the hosting activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));


        ArrayList<DetailsModel> items = new ArrayList<DetailsModel>();
        FragmentActivity approvalActivity = requireActivity();
        SETicketsModel ticketsModel = ticketModel;
        if (ticketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            ticketsModel = null;
        }
        // The work-estimation row, code 1, is added only when TicketHelper reports that the
        // workorder_approved value is not local or unassigned; when present it is first in the
        // list.
        if (!TicketHelper.Companion.isLocalOrUnassigned(approvalActivity, ticketsModel.getWorkorder_approved())) {
            FragmentActivity estimationActivity = requireActivity();
            String workEstimationTitle = AssistUtils.Companion.getLocalizedString(estimationActivity, "ASSIST_WORK_ESTIMATION");

            items.add(new DetailsModel(workEstimationTitle, 1));
        }

        FragmentActivity manualActivity = requireActivity();

        String manualTitle = AssistUtils.Companion.getLocalizedString(manualActivity, "ASSIST_MANUAL");

        // The remaining rows are always added in this order: manual 6, solution bank 2,
        // self-diagnosis 3, comments 4, work log 5, giving five or six rows in all. Titles come
        // from localized string keys, and each code must match a branch in onDetailClick.
        items.add(new DetailsModel(manualTitle, 6));



        FragmentActivity solutionBankActivity = requireActivity();
        String solutionBankTitle = AssistUtils.Companion.getLocalizedString(solutionBankActivity, "ASSIST_SOLUTION_BANK");

        items.add(new DetailsModel(solutionBankTitle, 2));
        FragmentActivity selfDiagnosisActivity = requireActivity();

        String selfDiagnosisTitle = AssistUtils.Companion.getLocalizedString(selfDiagnosisActivity, "ASSIST_VIEW_SELF_DIAGNOSIS");
        items.add(new DetailsModel(selfDiagnosisTitle, 3));


        FragmentActivity commentsActivity = requireActivity();

        String commentsTitle = AssistUtils.Companion.getLocalizedString(commentsActivity, "ASSIST_COMMENTS");

        items.add(new DetailsModel(commentsTitle, 4));


        FragmentActivity workLogActivity = requireActivity();

        String workLogTitle = AssistUtils.Companion.getLocalizedString(workLogActivity, "ASSIST_WORK_LOG");

        items.add(new DetailsModel(workLogTitle, 5));


        // Passing this as listener wires row taps back to onDetailClick; the adapter is built only
        // after every row has been added.
        adapter = new DetailsListAdapter(items, this);

        listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            listBinding = null;
        }

        RecyclerView itemList = listBinding.itemList;
        DetailsListAdapter detailsAdapter = adapter;
        if (detailsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsAdapter");
            detailsAdapter = null;
        }

        itemList.setAdapter(detailsAdapter);
    }

    // Rethrows checked exceptions such as JSONException without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler lets a checked
        // throwable escape; the cast is erased, so nothing is converted at runtime. The
        // RuntimeException return type only lets callers write throw rethrow(...), since the
        // method itself never returns.
        throw (T) thrown;
    }


    /**
     * Holds the single creation method; callers reach it through the static companion field.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the raw response string under response_json, the key onViewCreated reads back;
         * because it lives in the arguments bundle, a fragment recreated by the system gets the
         * same data.
         */
        public final TicketDetailsFragment newInstance(String responseJSON) {
            Intrinsics.checkNotNullParameter(responseJSON, "responseJSON");
            TicketDetailsFragment ticketDetailsFragment = new TicketDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("response_json", responseJSON);
            ticketDetailsFragment.setArguments(arguments);
            return ticketDetailsFragment;
        }
    }
}
