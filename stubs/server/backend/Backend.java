// Stand-in for the app's backend (not part of the app): the rules of every call, on state loaded
// from data.json beside this file. Users are JSON objects as the app reads them, plus the fields
// only the server keeps (password, google_id, referred_by, day, used, history, redeem_history).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

public class Backend {
    private static final String[] USER_KEYS = {"user_id", "username", "email", "phone", "profile", "balance",
            "device_id", "refferal_id", "token", "status", "reason", "login_time"};

    private final Path dataFile;
    private JsonObject data;

    public Backend(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
    }

    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String appKey() {
        return data.get("appKey").getAsString();
    }

    public synchronized JsonObject config() {
        JsonObject reply = status(1);
        JsonArray list = new JsonArray();
        list.add(data.get("config"));
        reply.add("data", list);
        return reply;
    }

    public synchronized JsonObject banners() {
        JsonObject reply = status(1);
        reply.add("data", data.get("banners"));
        return reply;
    }

    public synchronized JsonArray redeemOptions() {
        return data.getAsJsonArray("redeem");
    }

    public synchronized JsonArray history(String uid, String key) {
        JsonObject user = find("users", "user_id", uid);
        return user == null ? new JsonArray() : user.getAsJsonArray(key);
    }

    /** Google sign-in and sign-in again: a known account logs in; type "sign" creates an unknown one. */
    public synchronized JsonObject login(JsonObject request) {
        String uid = text(request, "uid");
        if (uid.isEmpty()) {
            return loginReply(400, "Invalid request", null);
        }
        // A known account is found by its email first: every demo sign-in saves the same uid.
        JsonObject user = text(request, "email").isEmpty() ? null : find("users", "email", text(request, "email"));
        if (user == null) {
            user = find("users", "google_id", uid);
        }
        if (user == null) {
            if (!text(request, "type").equals("sign") || text(request, "email").isEmpty()) {
                return loginReply(404, "User not found, please sign in again", null);
            }
            user = new JsonObject();
            String userId = String.valueOf(data.getAsJsonArray("users").size() + 1);
            user.addProperty("user_id", userId);
            user.addProperty("google_id", uid);
            user.addProperty("username", text(request, "name"));
            user.addProperty("email", text(request, "email"));
            user.addProperty("profile", text(request, "photo"));
            user.addProperty("phone", "");
            user.addProperty("refferal_id", "HR" + (1000 + Integer.parseInt(userId)));
            user.addProperty("balance", 0);
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("status", 1);
            user.add("history", new JsonArray());
            user.add("redeem_history", new JsonArray());
            data.getAsJsonArray("users").add(user);
            credit(user, data.get("signupBonus").getAsInt(), "Sign-up bonus");
        }
        if (!text(request, "devid").isEmpty()) {
            user.addProperty("device_id", text(request, "devid"));
        }
        return signedIn(user);
    }

    /** Demo sign-in: email and password (sent in the name slot). */
    public synchronized JsonObject demoSign(JsonObject request) {
        JsonObject user = find("users", "email", text(request, "email"));
        if (user == null || !text(user, "password").equals(text(request, "name"))) {
            return loginReply(401, "Invalid email or password", null);
        }
        return signedIn(user);
    }

    /** Every other POST: the request's type names the action. */
    public synchronized JsonObject handle(JsonObject request) {
        String type = text(request, "type");
        JsonObject user = find("users", "user_id", text(request, "uid"));
        if (user == null) {
            return fail("User not found");
        }
        switch (type) {
            case "refBal":
                return balance(user, 1, "");
            case "phone":
                return phone(user, text(request, "value"));
            case "referbonus":
                return referBonus(user, text(request, "value"));
            case "promocodec":
                return promo(user, text(request, "value"));
            case "captcha":
                return reward(user, "captcha", null);
            case "gamef":
                return daily(user, "spin", 1, "");
            case "gamec":
                return reward(user, "spin", text(request, "extra"));
            case "scratchf":
                return daily(user, "scratch", 1, "");
            case "spinc":
                return reward(user, "scratch", text(request, "extra"));
            case "redeem":
                return redeem(user, request);
            default:
                return fail("Unknown request");
        }
    }

    private JsonObject phone(JsonObject user, String phone) {
        if (!phone.matches("\\d{10}")) {
            return fail("Enter valid Phone no.");
        }
        user.addProperty("phone", phone);
        return balance(user, 1, "Phone number updated");
    }

    private JsonObject referBonus(JsonObject user, String code) {
        JsonObject referrer = find("users", "refferal_id", code);
        if (referrer == null) {
            return fail("Invalid refer code");
        }
        if (referrer == user) {
            return fail("You cannot use your own refer code");
        }
        if (user.has("referred_by")) {
            return fail("Refer code already applied");
        }
        int bonus = data.get("referBonus").getAsInt();
        user.addProperty("referred_by", code);
        credit(user, bonus, "Refer bonus");
        credit(referrer, bonus, "Refer bonus from " + text(user, "username"));
        return balance(user, 1, "You got " + bonus + " coins");
    }

    private JsonObject promo(JsonObject user, String code) {
        JsonObject promo = find("promocodes", "code", code);
        if (promo == null) {
            return fail("Invalid promo code");
        }
        JsonArray usedBy = promo.getAsJsonArray("used_by");
        if (usedBy.contains(user.get("user_id"))) {
            return fail("Promo code already used");
        }
        usedBy.add(user.get("user_id"));
        int coin = promo.get("coin").getAsInt();
        credit(user, coin, "Promo code " + code);
        return balance(user, 1, coin + " coins added");
    }

    /** gamef / scratchf: what is left today and the prize bounds. */
    private JsonObject daily(JsonObject user, String game, int status, String text) {
        JsonObject rules = data.getAsJsonObject(game);
        JsonObject reply = balance(user, status, text);
        reply.addProperty("limit", left(user, game));
        reply.addProperty("min", rules.get("min").getAsInt());
        reply.addProperty("max", rules.get("max").getAsInt());
        reply.addProperty("spinclick", rules.has("spinclick") && rules.get("spinclick").getAsBoolean());
        // A user marked "spinclick" is given the click task in every game (the spin's and the captcha's task).
        if (user.has("spinclick")) {
            reply.add("spinclick", user.get("spinclick"));
        }
        return reply;
    }

    /**
     * gamec / spinc: credits the prize sent, if within the game's bounds, while today's limit
     * lasts. A captcha has no prize of its own: it earns the fixed min.
     */
    private JsonObject reward(JsonObject user, String game, String prizeText) {
        JsonObject rules = data.getAsJsonObject(game);
        int min = rules.get("min").getAsInt();
        int prize = prizeText == null ? min : prizeText.matches("\\d{1,6}") ? Integer.parseInt(prizeText) : -1;
        if (left(user, game) <= 0) {
            return daily(user, game, 0, "Today's limit is over, come back tomorrow");
        }
        if (prize < min || prize > rules.get("max").getAsInt()) {
            return daily(user, game, 0, "Invalid prize");
        }
        JsonObject used = user.getAsJsonObject("used");
        used.addProperty(game, used.has(game) ? used.get(game).getAsInt() + 1 : 1);
        credit(user, prize, rules.get("title").getAsString());
        JsonObject reply = daily(user, game, 1, "You won " + prize + " coins");
        reply.addProperty("data", prize + " coins");
        return reply;
    }

    private JsonObject redeem(JsonObject user, JsonObject request) {
        JsonObject option = find("redeem", "id", text(request, "rdmid"));
        if (option == null) {
            return fail("Invalid redeem option");
        }
        if (!text(request, "wallx").equals(walletKey(text(user, "user_id")))) {
            return fail("Invalid request");
        }
        String detail = text(option, "type").equals("bank")
                ? (text(request, "data1").isEmpty() || text(request, "data2").isEmpty() || text(request, "data3").isEmpty()
                ? "" : text(request, "data1") + " / " + text(request, "data2") + " / " + text(request, "data3"))
                : text(request, "userdetail");
        if (detail.isEmpty()) {
            return fail("Please enter your payment details");
        }
        int coin = option.get("coin").getAsInt();
        if (user.get("balance").getAsInt() < coin) {
            return balance(user, 0, "Insufficient balance");
        }
        user.addProperty("balance", user.get("balance").getAsInt() - coin);
        user.getAsJsonArray("history").add(entry("Redeem " + text(option, "title"), "debit", coin));
        JsonObject record = new JsonObject();
        record.addProperty("detail", text(option, "title") + " (" + detail + ")");
        record.addProperty("date", now());
        record.addProperty("amount", String.valueOf(option.get("amount").getAsInt()));
        record.addProperty("status", "Pending");
        record.addProperty("mobile_no", text(user, "phone"));
        record.addProperty("type", text(option, "type"));
        user.getAsJsonArray("redeem_history").add(record);
        return balance(user, 1, "Redeem request submitted");
    }

    private String walletKey(String uid) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((uid + ":" + data.get("packageName").getAsString()).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uses left today; the counters start again on a new day. */
    private int left(JsonObject user, String game) {
        String today = LocalDate.now().toString();
        if (!text(user, "day").equals(today) || !user.has("used")) {
            user.addProperty("day", today);
            user.add("used", new JsonObject());
        }
        JsonObject used = user.getAsJsonObject("used");
        return data.getAsJsonObject(game).get("limit").getAsInt() - (used.has(game) ? used.get(game).getAsInt() : 0);
    }

    private void credit(JsonObject user, int coins, String title) {
        user.addProperty("balance", user.get("balance").getAsInt() + coins);
        user.getAsJsonArray("history").add(entry(title, "credit", coins));
    }

    private JsonObject entry(String title, String type, int amount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("subtitle", now());
        entry.addProperty("type", type);
        entry.addProperty("amount", String.valueOf(amount));
        return entry;
    }

    private JsonObject signedIn(JsonObject user) {
        if (user.get("status").getAsInt() != 1) {
            return loginReply(403, text(user, "reason"), null);
        }
        user.addProperty("login_time", now());
        JsonObject reply = new JsonObject();
        for (String key : USER_KEYS) {
            if (user.has(key)) {
                reply.add(key, user.get(key));
            }
        }
        return loginReply(201, "Login successful", reply);
    }

    private JsonObject loginReply(int code, String message, JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("user", user);
        return reply;
    }

    private JsonObject balance(JsonObject user, int status, String text) {
        JsonObject reply = status(status);
        reply.addProperty("balance", user.get("balance").getAsInt());
        return message(reply, text);
    }

    private JsonObject fail(String text) {
        return message(status(0), text);
    }

    /** Sets message and data: some screens show the one, some the other. */
    private JsonObject message(JsonObject reply, String text) {
        reply.addProperty("message", text);
        reply.addProperty("data", text);
        return reply;
    }

    private JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (!value.isEmpty() && text(item, key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
