package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The stand-in server's spare-parts stock (TelmeVioViewModel, for FragmentFactoryW and
 * TelmeVioDetailActivity): telme_vio and alternate_telme_vio (getTelmeVioUrl(),
 * getAlternateTelmeVioUrl()) list the seed's "spare_stock" (TelmeVioModel rows), paged by
 * "page"/"count", narrowed by "qr_code" or by "filter"."searchdata" (in the name, manufacturer or
 * category); stock_log (getStockLogUrl()) lists one part's "spare_stock_logs" by "spareparts_id"
 * (the part's id), newest first.
 */
public final class SpareStockHandlers {
    private SpareStockHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/telme_vio", request -> stock(data, request));
        server.route("/alternate_telme_vio", request -> stock(data, request));
        server.route("/stock_log", request -> logs(data, request));
    }

    static JsonObject stock(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int count = body.has("count") ? body.get("count").getAsInt() : 10;
        String qrCode = body.has("qr_code") ? body.get("qr_code").getAsString() : "";
        String search = body.has("filter") && body.getAsJsonObject("filter").has("searchdata")
                ? body.getAsJsonObject("filter").get("searchdata").getAsString().toLowerCase(Locale.ROOT) : "";
        JsonArray matching = data.filter("spare_stock", spare -> {
            if (!qrCode.isEmpty() && !qrCode.equals(spare.get("qr_code").getAsString())) {
                return false;
            }
            String text = (spare.get("spareparts_name").getAsString() + " " + spare.get("manufacturer").getAsString()
                    + " " + spare.get("sparecategory_name").getAsString()).toLowerCase(Locale.ROOT);
            return search.isEmpty() || text.contains(search);
        });
        JsonObject response = new JsonObject();
        response.add("list", ServerData.page(matching, Math.max(page, 1), count));
        response.addProperty("total", matching.size());
        return StandInServer.ok("", response);
    }

    static JsonObject logs(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        String spareId = body.has("spareparts_id") ? body.get("spareparts_id").getAsString() : "";
        return StandInServer.okList("", ServerData.reversed(data.filter("spare_stock_logs", log -> spareId.equals(log.get("spare_id").getAsString()))));
    }
}
