package app.assist3;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.asset.model.AssetManualsModel;

import java.util.ArrayList;

import app.assist.text.SessionPrefs;
import app.network2.NullStringToEmptyAdapterFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a shared AssetManualsHelper instance with manual parsing and role checks.
 */
public final class AssistAssetHelper {

    /**
     * Public helper instance so call sites can use helper functions
     */
    public static final AssetManualsHelper helper = new AssetManualsHelper(null);

    /**
     * Encapsulates Asset Manuals business logic.
     */
    public static final class AssetManualsHelper {

        private AssetManualsHelper() {}

        public AssetManualsHelper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Asset manual status checks
         */
        public final boolean isStatusOpen(int status) {
            // Uses the same test as isStatusNew: only status 1 passes.
            return status == 1;
        }

        public final boolean isStatusNew(int status) {
            return status == 1;
        }

        /**
         * Parses manuals JSON  into ArrayList<AssetManualsModel>
         */
        @NotNull
        public final ArrayList<AssetManualsModel> parseManuals(@NotNull JSONObject jsonObject) throws JSONException {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

            ArrayList<AssetManualsModel> assetManualsModel = new ArrayList<>();

            // If the "manual" key is missing, the result is an empty list, never null. If the key
            // is present but not an array, getJSONArray throws JSONException.
            if (jsonObject.has("manual")) {
                JSONArray manualJsonArray = jsonObject.getJSONArray("manual");

                // A new Gson instance with the NullStringToEmptyAdapterFactory factory is built on every call.
                Gson typeAdapterGson = new GsonBuilder()
                        .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                        .create();

                assetManualsModel = typeAdapterGson.fromJson(
                        manualJsonArray.toString(),
                        (new AssetManualsTypeToken()).getType());
            }

            return assetManualsModel;
        }

        /**
         * True when the manual value is not “--” and the type is 3.
         */
        public final boolean isWarrantyManual(@NotNull String manualName, int manualType) {
            // Both conditions must hold: a name that does not normalize to "--", and type 3.
            return !Intrinsics.areEqual(
                    AssistUtils2.Companion.normalize(manualName), "--") && manualType == 3;
        }

        /**
         * True if current status is 1 or 2.
         */
        public final boolean isPendingStatus(int status) {
            // Accepts the same statuses as isWarrantyOrAmc.
            return status == 1 || status == 2;
        }

        /**
         * Role and permission calculations (admin, guest, manual rules)
         */
        public final boolean canAssignWarranty(@NotNull Context context, int status) {
            Intrinsics.checkNotNullParameter(context, "context");

            // The first clause is false only when the user is both guest and admin. Operators are
            // always excluded, and status must be 1.
            return (!AssistUtils.Companion.isGuest(context) || !AssistUtils.Companion.isAdmin(context))
                    && !AssistUtils.Companion.isOperator(context)
                    && status == 1;
        }

        public final boolean canViewManuals(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Full access alone is enough. Otherwise admin must be combined with operator or
            // guest.
            return (AssistUtils.Companion.isAdmin(context)
                    && (AssistUtils.Companion.isOperator(context) || AssistUtils.Companion.isGuest(context)))
                    || AssistUtils.Companion.hasFullAccess(context);
        }

        /**
         * Formatting for assist label & status states
         */
        @NotNull
        public final String getAssistLabel(@NotNull Context context, int status) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Status 1 and 2 get localized labels. Any other value returns "--", which is not
            // localized.
            switch (status) {
                case 1:
                    return AssistUtils.Companion.getLocalizedString(context, "ASSIST_WARRANTY");
                case 2:
                    return AssistUtils.Companion.getLocalizedString(context, "ASSIST_AMC");
                default:
                    return "--";
            }
        }

        public final boolean isStatusAmc(int status) {
            return status == 2;
        }

        public final boolean isWarrantyOrAmc(int status) {
            return status == 1 || status == 2;
        }

        /**
         * Spare parts belong to equipment (asset type 1), the same type that offers self diagnosis.
         */
        public final boolean hasSpareParts(int assetType) {
            return AssistUtils.Companion.isActiveStatus(assetType);
        }

        /**
         * Equipment has its documents; other asset types show them to service engineers when the
         * company's general-documents feature is on.
         */
        public final boolean hasDocuments(@NotNull Context context, int assetType) {
            return hasSpareParts(assetType)
                    || (AssistUtils.Companion.isTechnician(context) && new SessionPrefs(context).isGeneralDocumentsServiceEngineer());
        }
    }
}
