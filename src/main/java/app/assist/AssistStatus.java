/*
 * Holds the status, action and filter tables for the assist feature and answers status questions
 * for the rest of the app. Three static maps act as lookup tables. The confirm and extend maps
 * turn action keys into numeric codes, and statusNames turns a numeric status into a name key.
 * Callers reach everything through the single Companion instance. It builds the filter list from a
 * count JSON object, chooses which actions a booking may offer, and tests raw status numbers. The
 * static getters hand out the live maps rather than copies.
 */
package app.assist;

import android.app.Activity;
import android.content.Context;

import com.symera.telranex.feature.common.model.FilterBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.assist3.AssistUtils;

public final class AssistStatus {
    /**
     * The only Companion instance, built through the marker constructor with null, so callers
     * write AssistStatus.companion.method().
     */
    public static final Companion companion = new Companion(null);
    /**
     * Maps each confirm action key to its numeric code. The entries are filled by an instance
     * initializer in an anonymous HashMap subclass. The overrides below change no results for keys
     * and values of the right type; they only forward to HashMap.
     */
    private static final HashMap<String, Integer> confirmCodes = new HashMap<String, Integer>() {
        {
            put("ASSIST_CONFIRM", Integer.valueOf(32));
            put("ASSIST_RESCHEDULE", Integer.valueOf(34));
            put("ASSIST_CANCEL", Integer.valueOf(33));
        }

        public boolean containsStringKey(String key) {
            return super.containsKey(key);
        }

        public boolean containsIntegerValue(Integer value) {
            return super.containsValue(value);
        }

        // Checks the type before forwarding. A non-String key returns false without reaching the
        // map.
        @Override
        public final boolean containsKey(Object key) {
            if (!(key instanceof String)) {
                return false;
            }
            return containsStringKey((String) key);
        }

        @Override
        public final boolean containsValue(Object value) {
            if (!(value instanceof Integer)) {
                return false;
            }
            return containsIntegerValue((Integer) value);
        }

        public Set<Map.Entry<String, Integer>> entryList() {
            return super.entrySet();
        }

        @Override
        public final Set<Map.Entry<String, Integer>> entrySet() {
            return entryList();
        }

        public Set<String> keyList() {
            return super.keySet();
        }

        public int sizeOf() {
            return super.size();
        }

        public Collection<Integer> valueList() {
            return super.values();
        }

        @Override
        public final Set<String> keySet() {
            return keyList();
        }

        public boolean removeEntry(String key, Integer value) {
            return super.remove(key, value);
        }

        // Removes only when the key is a String and the value is an Integer and the pair matches;
        // any other argument types give false.
        @Override
        public final boolean remove(Object key, Object value) {
            if (!(key instanceof String)) {
                return false;
            }
            if (!(value instanceof Integer)) {
                return false;
            }
            return removeEntry((String) key, (Integer) value);
        }

        @Override
        public final int size() {
            return sizeOf();
        }

        @Override
        public final Collection<Integer> values() {
            return valueList();
        }
    };
    /**
     * Maps the two extend action keys to their codes. Its keys match the list from
     * getExtendActions, in the same order of insertion.
     */
    private static final HashMap<String, Integer> extendCodes = new HashMap<String, Integer>() {
        {
            put("ASSIST_EXTEND", Integer.valueOf(35));
            put("ASSIST_CLOSE", Integer.valueOf(36));
        }

        public boolean containsStringKey(String key) {
            return super.containsKey(key);
        }

        public boolean containsIntegerValue(Integer value) {
            return super.containsValue(value);
        }

        @Override
        public final boolean containsKey(Object key) {
            if (!(key instanceof String)) {
                return false;
            }
            return containsStringKey((String) key);
        }

        @Override
        public final boolean containsValue(Object value) {
            if (!(value instanceof Integer)) {
                return false;
            }
            return containsIntegerValue((Integer) value);
        }

        public Set<Map.Entry<String, Integer>> entryList() {
            return super.entrySet();
        }

        @Override
        public final Set<Map.Entry<String, Integer>> entrySet() {
            return entryList();
        }

        public Set<String> keyList() {
            return super.keySet();
        }

        public int sizeOf() {
            return super.size();
        }

        public Collection<Integer> valueList() {
            return super.values();
        }

        @Override
        public final Set<String> keySet() {
            return keyList();
        }

        public boolean removeEntry(String key, Integer value) {
            return super.remove(key, value);
        }

        @Override
        public final boolean remove(Object key, Object value) {
            if (!(key instanceof String)) {
                return false;
            }
            if (!(value instanceof Integer)) {
                return false;
            }
            return removeEntry((String) key, (Integer) value);
        }

        @Override
        public final int size() {
            return sizeOf();
        }

        @Override
        public final Collection<Integer> values() {
            return valueList();
        }
    };
    /**
     * Maps a status number to its name key. Two pairs of numbers share a name: 48 and 53 both give
     * ASSIST_APPROVED, and 49 and 54 both give ASSIST_CANCELLED. A lookup from name back to number
     * can therefore match more than one key.
     */
    private static final HashMap<Integer, String> statusNames = new HashMap<Integer, String>() {
        {
            put(Integer.valueOf(47), "ASSIST_PENDING");
            put(Integer.valueOf(48), "ASSIST_APPROVED");
            put(Integer.valueOf(51), "ASSIST_SCHEDULED");
            put(Integer.valueOf(53), "ASSIST_APPROVED");
            put(Integer.valueOf(54), "ASSIST_CANCELLED");
            put(Integer.valueOf(55), "ASSIST_CHECKED_IN");
            put(Integer.valueOf(56), "ASSIST_EXTENDED");
            put(Integer.valueOf(57), "ASSIST_COMPLETED");
            put(Integer.valueOf(58), "ASSIST_CHECKEDOUT");
            put(Integer.valueOf(49), "ASSIST_CANCELLED");
        }

        public boolean containsIntKey(Integer key) {
            return super.containsKey(key);
        }

        public boolean containsStringValue(String value) {
            return super.containsValue(value);
        }

        // Only Integer keys are looked up. A Long or String key, such as 47L, returns false even
        // when the number matches.
        @Override
        public final boolean containsKey(Object key) {
            if (!(key instanceof Integer)) {
                return false;
            }
            return containsIntKey((Integer) key);
        }

        @Override
        public final boolean containsValue(Object value) {
            if (!(value instanceof String)) {
                return false;
            }
            return containsStringValue((String) value);
        }

        public Set<Map.Entry<Integer, String>> entryList() {
            return super.entrySet();
        }

        @Override
        public final Set<Map.Entry<Integer, String>> entrySet() {
            return entryList();
        }

        public Set<Integer> keyList() {
            return super.keySet();
        }

        public int sizeOf() {
            return super.size();
        }

        public Collection<String> valueList() {
            return super.values();
        }

        @Override
        public final Set<Integer> keySet() {
            return keyList();
        }

        public boolean removeEntry(Integer key, String value) {
            return super.remove(key, value);
        }

        @Override
        public final boolean remove(Object key, Object value) {
            if (!(key instanceof Integer)) {
                return false;
            }
            if (!(value instanceof String)) {
                return false;
            }
            return removeEntry((Integer) key, (String) value);
        }

        @Override
        public final int size() {
            return sizeOf();
        }

        @Override
        public final Collection<String> values() {
            return valueList();
        }
    };

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor that takes the Kotlin marker and ignores it. It exists so the static
         * field can build the instance while the no-argument constructor stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns one FilterBean per count field, in the order pending, approved, invited,
         * scheduled, today, checked in, with ids 1, 5, 6, 4, 2, 3. Each label is looked up through
         * AssistUtils with the given context. Both parameters are checked for null first and throw
         * at once if null.
         */
        public final ArrayList<FilterBean> buildFilterBeans(Context context, JSONObject countDetails) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            Intrinsics.checkNotNullParameter(countDetails, "countDetails");
            ArrayList<FilterBean> arrayList = new ArrayList<>();
            // JSONObject.getInt throws when a key is missing or not numeric. The catch logs the
            // error and the beans added so far are kept. Example: if "invited" is absent, the list
            // holds only the pending and approved beans.
            try {
                arrayList.add(new FilterBean(1, AssistUtils.Companion.getLocalizedString(context, "ASSIST_PENDING"), Integer.valueOf(countDetails.getInt("pending"))));
                arrayList.add(new FilterBean(5, AssistUtils.Companion.getLocalizedString(context, "ASSIST_APPROVED"), Integer.valueOf(countDetails.getInt("approved"))));
                arrayList.add(new FilterBean(6, AssistUtils.Companion.getLocalizedString(context, "ASSIST_INVITE"), Integer.valueOf(countDetails.getInt("invited"))));
                arrayList.add(new FilterBean(4, AssistUtils.Companion.getLocalizedString(context, "ASSIST_SCHEDULED"), Integer.valueOf(countDetails.getInt("scheduled"))));
                arrayList.add(new FilterBean(2, AssistUtils.Companion.getLocalizedString(context, "ASSIST_TODAY"), Integer.valueOf(countDetails.getInt("today"))));
                arrayList.add(new FilterBean(3, AssistUtils.Companion.getLocalizedString(context, "ASSIST_CHECKED_IN"), Integer.valueOf(countDetails.getInt("checkedin"))));
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
            return arrayList;
        }

        /**
         * The answer comes entirely from AssistUtils.isTechnician for the given activity.
         */
        public final boolean isAssistEnabled(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "ctx");
            return AssistUtils.Companion.isTechnician(activity);
        }

        /**
         * Confirm needs the confirm flag and a status other than 48 or 51, and reschedule needs status 47. Cancel
         * is always last. Example: (true, 47) gives CONFIRM, RESCHEDULE, CANCEL, while (false, 51)
         * gives CANCEL only.
         */
        public final ArrayList<String> getAvailableActions(boolean confirm, int status) {
            ArrayList<String> arrayList = new ArrayList<>();
            if (confirm && status != 48 && status != 51) {
                arrayList.add("ASSIST_CONFIRM");
            }
            if (status == 47) {
                arrayList.add("ASSIST_RESCHEDULE");
            }
            arrayList.add("ASSIST_CANCEL");
            return arrayList;
        }

        /**
         * Returns the shared static map, so a change made by a caller alters the names every later
         * lookup sees.
         */
        public final HashMap<Integer, String> getStatusNames() {
            return AssistStatus.getStatusNames();
        }

        /**
         * Builds a new list on each call, so callers may change it without touching extendCodes.
         */
        public final ArrayList<String> getExtendActions() {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("ASSIST_EXTEND");
            arrayList.add("ASSIST_CLOSE");
            return arrayList;
        }

        public final HashMap<String, Integer> getConfirmCodes() {
            return AssistStatus.getConfirmCodes();
        }

        public final HashMap<String, Integer> getExtendCodes() {
            return AssistStatus.getExtendCodes();
        }

        /**
         * Only 53 counts as approved. Status 48, which statusNames also names ASSIST_APPROVED,
         * returns false here.
         */
        public final boolean isApproved(int i) {
            return i == 53;
        }

        public final boolean isCompleted(int i) {
            return i == 57;
        }

        public final boolean isCheckedIn(int i) {
            return i == 55;
        }

        /** Checked in (55) or extended (56): the visitor is inside until the host closes the meeting. */
        public final boolean isAwaitingHostClosure(int i) {
            return i == 55 || i == 56;
        }
    }

    /**
     * These three getters return the static maps themselves as raw HashMap types, so callers read
     * and can change the shared tables directly.
     */
    public static final HashMap getStatusNames() {
        return statusNames;
    }

    public static final HashMap getConfirmCodes() {
        return confirmCodes;
    }

    public static final HashMap getExtendCodes() {
        return extendCodes;
    }
}
