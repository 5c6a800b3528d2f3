package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The stand-in server's payment endpoints, as payment.viewmodel.PaymentViewModel calls them:
 * getPendingPaymentsUrl() lists the invoices of "payment_invoices" of one customer ("customer_id")
 * and module type ("module_type_id") with a balance left, as response.list; getPaymentUrl() records
 * a payment ("invoice_id", "paid_total_amount", type, mode, remarks, dates) under "payments" and
 * moves that amount from the invoice's balance to its paid amount. Both replies of the payment
 * carry response.message, which PaymentActivity shows.
 */
public final class PaymentHandlers {
    private PaymentHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/pending_payments", request -> pending(data, request));
        server.route("/payment", request -> pay(data, request));
    }

    private static int number(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : 0;
    }

    private static double amount(JsonObject object, String key) {
        try {
            return object.has(key) ? Double.parseDouble(object.get(key).getAsString().trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject pending(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        int customerId = number(body, "customer_id");
        int moduleTypeId = number(body, "module_type_id");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("payment_invoices")) {
            JsonObject invoice = element.getAsJsonObject();
            if (number(invoice, "customer_id") == customerId && number(invoice, "module_type_id") == moduleTypeId
                    && amount(invoice, "balance_amount") > 0) {
                JsonObject row = new JsonObject();
                row.add("invoice_id", invoice.get("invoice_id"));
                row.add("request_number", invoice.get("request_number"));
                row.add("paid_amount", invoice.get("paid_amount"));
                row.add("balance_amount", invoice.get("balance_amount"));
                list.add(row);
            }
        }
        return StandInServer.okList("Pending payments", list);
    }

    private static JsonObject refuse(String message) {
        JsonObject reply = StandInServer.fail(message);
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        reply.add("response", response);
        return reply;
    }

    static JsonObject pay(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        JsonObject invoice = data.last("payment_invoices", i -> number(i, "invoice_id") == number(body, "invoice_id"));
        if (invoice == null) {
            return refuse("No such invoice");
        }
        double paid = amount(body, "paid_total_amount");
        double balance = amount(invoice, "balance_amount");
        if (paid <= 0 || paid > balance) {
            return refuse("Amount limit is exceeded");
        }
        invoice.addProperty("paid_amount", String.format(Locale.ROOT, "%.2f", amount(invoice, "paid_amount") + paid));
        invoice.addProperty("balance_amount", String.format(Locale.ROOT, "%.2f", balance - paid));

        JsonObject payment = body.deepCopy();
        payment.addProperty("id", data.nextId("payments"));
        payment.add("user_id", user.get("id"));
        data.list("payments").add(payment);

        return StandInServer.okMessage("Payment recorded");
    }
}
