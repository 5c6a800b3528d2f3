package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's contract document endpoint, as DocumentFragment posts it to the base URL:
 * {"contracttype": 1 contracts, 2 compliances, else general documents, "list": [{"id",
 * "contract_url", "expiry_date_flag", "start_date", "expiry_date", "insurance", policy fields}]}.
 * Each listed document of "contract_documents" takes the posted file and dates and goes to
 * verification (verification_status 1).
 */
public final class ContractHandlers {
    private ContractHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.routeByBodyKey("/", "contracttype", request -> submit(data, request));
    }

    private static String listName(int contractType) {
        return contractType == 1 ? "contracts" : contractType == 2 ? "compliances" : "general";
    }

    private static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        if (from.has(fromKey)) {
            to.add(toKey, from.get(fromKey));
        }
    }

    static JsonObject submit(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject documents = data.object("contract_documents");
        String name = listName(body.get("contracttype").getAsInt());
        if (!documents.has(name)) {
            documents.add(name, new JsonArray());
        }
        int updated = 0;
        for (JsonElement posted : body.getAsJsonArray("list")) {
            JsonObject item = posted.getAsJsonObject();
            for (JsonElement element : documents.getAsJsonArray(name)) {
                JsonObject document = element.getAsJsonObject();
                if (!document.get("id").getAsString().equals(item.get("id").getAsString())) {
                    continue;
                }
                copy(item, "contract_url", document, "contract_document");
                copy(item, "contract_url", document, "contract_document_path");
                if (item.has("expiry_date_flag") && item.get("expiry_date_flag").getAsInt() == 1) {
                    copy(item, "start_date", document, "contract_start_date");
                    copy(item, "expiry_date", document, "expiry_date");
                    copy(item, "expiry_date", document, "contract_end_date");
                }
                copy(item, "insurance", document, "insurance");
                copy(item, "policy_number", document, "policy_number");
                copy(item, "policy_producer", document, "policy_producer");
                copy(item, "policy_producer_phone_number", document, "policy_producer_phone_number");
                copy(item, "policy_effective_date", document, "policy_effective_date");
                copy(item, "policy_expiry_date", document, "policy_expiry_date");
                copy(item, "policy_document", document, "policy_document");
                document.addProperty("verification_status", 1);
                updated++;
            }
        }
        if (updated == 0) {
            return StandInServer.fail("No such document");
        }
        return StandInServer.ok("Document has been submitted for verification", new JsonObject());
    }
}
