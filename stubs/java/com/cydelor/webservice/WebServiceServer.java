// Stand-in for the app's own web service (the form-POST endpoints of networkpackage/backendservices and
// features/phonevertification/backend), which can't be had. A JDK HTTP server on 127.0.0.1, its port the system
// property "webservice.port" (default 8090); the Firebase stand-in's seed points both web-service links at it.
// State is kept in memory, loaded from stubs/data/webservice-seed.json and changed by the requests.
// It also serves the seed's picture links (GET /img/...), placeholders kept in stubs/data/img.
package com.cydelor.webservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Predicate;

import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.CODE_Accept_MEMBER_FAMILY;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.CODE_DELETE_MEMBER_FAMILY;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.DATA_NOT_FOUND;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.DIFFERENT_MAC;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.ERROR;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.EXPIRED;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.NEW_VERSION;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.PERSON_ALREADY_MEMBER;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.STATIC_ROAD_REQUEST_PENDING;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.SUCCESS_REQUEST;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.SUCCESS_REQUEST_NULL;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.TRIP_CANCELD_BY_USER;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.TRIP_CANCEL_COST;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.TRIP_ENDED;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.TRIP_RATED_BY_USER;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.USED_BEFORE;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.USER_BLOCK;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.USER_NOT_EXIST;
import static com.cydelor.user.android.networkpackage.StatusCodeConfiguration.WAITING_FOR_FRIENDSHIP_REQUEST;

/**
 * Status codes are those of StatusCodeConfiguration that the callers branch on. Where two callers expect different
 * codes for one endpoint:
 * - CheckCancelTrip with no cost answers SUCCESS_REQUEST for a booked trip (UpcomingTripsPresenterImpl handles
 *   SUCCESS_REQUEST) and SUCCESS_REQUEST_NULL for a live trip (TripSessionPresenterImpl handles SUCCESS_REQUEST_NULL);
 * - UpdateClientToken and UpdateClientLanguage answer SUCCESS_REQUEST_NULL, which LoginPresenterImpl needs to reach
 *   the main screen (TripSessionPresenterImpl, which waits for SUCCESS_REQUEST, then leaves its preferences as they
 *   are).
 */
public class WebServiceServer {
    /** System property under which the one server of the JVM is kept: Robolectric loads this class once per sandbox. */
    private static final String SERVER_KEY = "webservice.server";
    private static final int PAGE_SIZE = 19;
    private static final Random RANDOM = new Random();
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String seed;

    /** Starts the server once per JVM (the first call also loads the seed) and returns its port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                synchronized (System.getProperties()) {
                    HttpServer s = (HttpServer) System.getProperties().get(SERVER_KEY);
                    if (s == null) {
                        s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(System.getProperty("webservice.port", "8090"))), 0);
                        // The dispatcher thread takes the daemon flag of the thread that starts it, so it keeps no JVM alive.
                        Thread starter = new Thread(s::start);
                        starter.setDaemon(true);
                        starter.start();
                        starter.join();
                        System.getProperties().put(SERVER_KEY, s);
                    } else {
                        s.removeContext("/");
                    }
                    s.createContext("/", WebServiceServer::handle);
                    server = s;
                }
                reset();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return server.getAddress().getPort();
    }

    /** Puts the state back to the seed. */
    public static synchronized void reset() {
        if (seed == null) seed = read(WebServiceServer.class.getResourceAsStream("/webservice-seed.json"))
                .replace("${webservice.port}", System.getProperty("webservice.port", "8090"));
        db = new JsonParser().parse(seed).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement b : list("bookings")) b.getAsJsonObject().addProperty("bookFrom", now + 60000L * num(b.getAsJsonObject(), "inMinutes"));
    }

    /** Adds a trip as the driver app's side records it when it takes one (same keys as the seed's trips). */
    public static synchronized void addTrip(String json) {
        list("trips").add(new JsonParser().parse(json));
    }

    /** One list of the state as the requests left it (e.g. "maintenance", the records AddMint keeps). */
    public static synchronized JsonArray records(String name) {
        return list(name);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/img/")) {
            // The seed's pictures: placeholder images kept in stubs/data/img under the link's path.
            InputStream image = WebServiceServer.class.getResourceAsStream(path);
            body = image == null ? null : readBytes(image);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> form = new HashMap<>();
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JsonObject reply;
            synchronized (WebServiceServer.class) {
                reply = answer(path, form);
            }
            body = reply == null ? null : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private static JsonObject answer(String path, Map<String, String> f) {
        long now = System.currentTimeMillis();
        switch (path) {
            // ---- clients ----
            case "/SqlUser.asmx/GetDateTime":
                return reply(SUCCESS_REQUEST, obj("servertime", date(now)));
            case "/SqlUser.asmx/GetAndroidClientloginf": {
                JsonObject c = first("clients", o -> Objects.equals(str(o, "uid"), f.get("Uid")));
                if (c == null) return reply(USER_NOT_EXIST, null);
                String mac = f.get("macAd");
                // The first device that signs in binds the account; another device is reported as differentMac.
                if (mac != null && !c.has("mac")) c.addProperty("mac", mac);
                if (mac != null) c.addProperty("lastMac", mac);
                JsonObject content = pick(c, "sqlClient", "firstName", "lastName", "email", "phone", "profileImg", "pidPhoto",
                        "nationalID", "homeLat", "homeLon", "homeAdd", "workLat", "workLon", "workAdd");
                content.addProperty("differentMac", mac != null && !mac.equals(str(c, "mac")));
                if (c.has("car")) content.add("car", car(c.getAsJsonObject("car")));
                JsonObject t = first("trips", o -> num(o, "clientId") == id(c) && num(o, "status") < TRIP_ENDED);
                if (t != null) content.add("currentTrip", obj("tripID", t.get("tripId"), "tripStatusId", t.get("status"),
                        "totalFare", t.get("totalFare"), "tripPath", str(t, "driverId")));
                return reply(SUCCESS_REQUEST, content);
            }
            case "/SqlUser.asmx/GetClintBasicInf": {
                JsonObject c = client(f, "clientId");
                if (c == null) return reply(USER_NOT_EXIST, null);
                // The splash reads the balance whatever the status, so every status carries the content.
                JsonElement version = db.getAsJsonObject("versions").get(String.valueOf(f.get("platform")));
                int status = c.has("blocked") && c.get("blocked").getAsBoolean() ? USER_BLOCK
                        : version != null && integer(f, "Version") < version.getAsInt() ? NEW_VERSION
                        : c.has("lastMac") && !str(c, "lastMac").equals(str(c, "mac")) ? DIFFERENT_MAC : SUCCESS_REQUEST;
                List<JsonObject> done = all("trips", o -> num(o, "clientId") == id(c) && num(o, "status") >= TRIP_ENDED && num(o, "status") <= TRIP_RATED_BY_USER);
                return reply(status, obj("totalTrips", done.size(), "totalKM", Math.round(sum(done, "distance")), "totalMin", Math.round(sum(done, "duration")),
                        "rate", c.get("rate"), "balance", c.get("balance"), "serverTime", date(now),
                        "Fare", rows(list("fares"), "tripClassID", "tripClass", "airportEntranceValue", "cancelTime", "minimumFare",
                                "rateByKiloMetre", "rateByMinute", "startFare", "videoMinValue"),
                        "businessCar", rows(list("businessCars"), "veId", "phot")));
            }
            case "/SqlUser.asmx/NewClient": {
                JsonObject defaults = db.getAsJsonObject("newClient");
                int id = nextId("clients", "sqlClient");
                list("clients").add(obj("sqlClient", id, "uid", f.get("Uid"), "email", f.get("email"), "firstName", f.get("firsName"),
                        "lastName", f.get("lastName"), "phone", f.get("phone"), "nationalID", f.get("personalId"), "mac", f.get("macAd"),
                        "lang", f.get("lang"), "profileImg", defaults.get("profileImg"), "rate", defaults.get("rate"), "balance", defaults.get("balance")));
                return reply(SUCCESS_REQUEST, obj("sqlCode", id, "profilePhoto", defaults.get("profileImg")));
            }
            case "/SqlUser.asmx/UpdateClientToken":
                return update(f, "token", "token");
            case "/SqlUser.asmx/UpdateClientLanguage":
                return update(f, "lang", "lang");
            case "/SqlUser.asmx/UpdateClient":
                return update(f, "firstName", "firsName", "lastName", "lastName", "nationalID", "nationalID");
            case "/SqlUser.asmx/UpdateClientHome":
                return update(f, "homeLat", "lat", "homeLon", "lon", "homeAdd", "Add");
            case "/SqlUser.asmx/UpdateClientWork":
                return update(f, "workLat", "lat", "workLon", "lon", "workAdd", "Add");
            case "/SqlUser.asmx/UpdateClientPhoto":
                return update(f, "profileImg", "profileImg");
            case "/SqlUser.asmx/UpdatePersonalID":
                return update(f, "pidPhoto", "pidPhoto");
            case "/SqlUser.asmx/AddPhoneBook":
                list("phoneBooks").add(f.get("json"));
                return reply(SUCCESS_REQUEST_NULL, null);
            case "/limo.asmx/AndroidCheckClient": {
                // "mac" is the phone number the device is bound to, left out when the device is free.
                String mac = f.get("mac");
                JsonObject bound = first("clients", o -> mac != null && mac.equals(str(o, "mac")));
                return reply(SUCCESS_REQUEST, obj("email", taken("email", f.get("email")), "phone", taken("phone", f.get("phone")),
                        "personalId", taken("nationalID", f.get("personalId")), "mac", bound == null ? null : str(bound, "phone"),
                        "random", smsCode(f.get("phone"))));
            }
            case "/limo.asmx/ReSendSms":
                return reply(SUCCESS_REQUEST, obj("random", smsCode(f.get("phone"))));

            // ---- family, transfers, tracking, calls ----
            case "/SqlUser.asmx/AddFamilyRequest": {
                JsonObject c = client(f, "sqlId");
                JsonObject member = first("clients", o -> Objects.equals(str(o, "phone"), f.get("phoneNo")));
                if (c == null || member == null) return reply(USER_NOT_EXIST, null);
                JsonObject relation = relation(id(c), id(member));
                if (relation != null) return reply(relation.get("accepted").getAsBoolean() ? PERSON_ALREADY_MEMBER : WAITING_FOR_FRIENDSHIP_REQUEST, null);
                list("family").add(obj("relation", nextId("family", "relation"), "sender", id(c), "recipient", id(member), "accepted", false));
                return reply(SUCCESS_REQUEST_NULL, null);
            }
            case "/SqlUser.asmx/GetFamilyMember": {
                JsonObject c = client(f, "sqlId");
                return c == null ? reply(USER_NOT_EXIST, null) : family(id(c));
            }
            case "/SqlUser.asmx/ChangeFamilyMemberReq": {
                int me = integer(f, "sqlId");
                JsonObject relation = first("family", o -> num(o, "relation") == integer(f, "relationId")
                        && (num(o, "sender") == me || num(o, "recipient") == me));
                if (relation == null) return reply(DATA_NOT_FOUND, null);
                // CODE_Accept_MEMBER_FAMILY approves a request the client received; CODE_DELETE_MEMBER_FAMILY declines or cancels
                // a request, or deletes a member.
                if (integer(f, "reqStatus") == CODE_Accept_MEMBER_FAMILY && num(relation, "recipient") == me) relation.addProperty("accepted", true);
                else if (integer(f, "reqStatus") == CODE_DELETE_MEMBER_FAMILY) list("family").remove(relation);
                return family(me);
            }
            case "/TripU.asmx/CreditTransfer": {
                JsonObject sender = client(f, "senderId");
                JsonObject recipient = client(f, "recipientId");
                int amount = integer(f, "amount");
                if (sender == null || recipient == null) return reply(USER_NOT_EXIST, null);
                if (!members(id(sender), id(recipient)) || amount <= 0 || amount > sender.get("balance").getAsDouble()) return reply(ERROR, null);
                sender.addProperty("balance", sender.get("balance").getAsDouble() - amount);
                recipient.addProperty("balance", recipient.get("balance").getAsDouble() + amount);
                list("transfers").add(obj("senderId", id(sender), "recipientId", id(recipient), "amount", amount, "countryId", f.get("countryId"), "date", now));
                return reply(SUCCESS_REQUEST, obj("Balance", sender.get("balance").getAsInt()));
            }
            case "/SqlUser.asmx/StartTrack": {
                if (!members(integer(f, "sqlId"), integer(f, "MemberId"))) return reply(ERROR, null);
                int trackId = nextId("tracks", "trackId");
                list("tracks").add(obj("trackId", trackId, "sqlId", integer(f, "sqlId"), "memberId", integer(f, "MemberId"),
                        "tripID", integer(f, "tripID"), "start", now));
                return reply(SUCCESS_REQUEST, obj("trackId", trackId));
            }
            case "/SqlUser.asmx/EndTracking": {
                JsonObject track = first("tracks", o -> num(o, "trackId") == integer(f, "TrackId") && !o.has("end"));
                if (track == null) return reply(DATA_NOT_FOUND, null);
                track.addProperty("end", now);
                return reply(SUCCESS_REQUEST, null);
            }
            case "/TripU.asmx/StartCall":
            case "/SqlUser.asmx/AddCall": {
                int callId = nextId("calls", "callId");
                list("calls").add(obj("callId", callId, "clientId", integer(f, "clientId"), "tripID", integer(f, "tripID"), "callType", integer(f, "callType"),
                        "minCount", f.get("minCount"), "trackId", f.get("trackId"), "start", now));
                return reply(SUCCESS_REQUEST, path.startsWith("/TripU") ? GSON.toJsonTree(callId) : null);
            }
            case "/TripU.asmx/EndCall": {
                JsonObject call = first("calls", o -> num(o, "callId") == integer(f, "callId"));
                if (call == null) return reply(DATA_NOT_FOUND, null);
                call.addProperty("minCount", integer(f, "minCount"));
                return reply(SUCCESS_REQUEST, null);
            }

            // ---- trips ----
            case "/TripU.asmx/GetBookingTrip": {
                List<JsonObject> booked = all("bookings", o -> num(o, "clientId") == integer(f, "clientId") && !o.has("reasonId"));
                booked.sort(Comparator.comparingLong(o -> o.get("bookFrom").getAsLong()));
                JsonArray rows = new JsonArray();
                for (JsonObject b : booked) {
                    JsonObject row = pick(b, "bookId", "paymType", "pikLat", "pikLon", "pikTit", "dropLat", "dropLon", "dropTit", "carPhoto",
                            "modelName", "brandName", "brandLogo", "totalFare");
                    row.add("clasName", fare(b).get("className"));
                    row.add("eClasName", fare(b).get("tripClass"));
                    row.addProperty("bookFrom", date(b.get("bookFrom").getAsLong()));
                    row.addProperty("creatIn", date(ms(b.get("creatIn"))));
                    rows.add(row);
                }
                return list(rows);
            }
            case "/TripU.asmx/GetTipHistory":
            case "/TripU.asmx/GetMoreTipHistory": {
                List<JsonObject> past = all("trips", o -> num(o, "clientId") == integer(f, "clientId") && num(o, "status") >= TRIP_ENDED);
                past.sort(Comparator.comparingLong((JsonObject o) -> ms(o.get("createdIn"))).thenComparingInt(o -> num(o, "tripId")).reversed());
                int from = 0;
                if (f.containsKey("lastTripID")) {
                    from = past.indexOf(first("trips", o -> num(o, "tripId") == integer(f, "lastTripID"))) + 1;
                    if (from == 0) return reply(DATA_NOT_FOUND, null);
                }
                JsonArray rows = new JsonArray();
                for (JsonObject trip : past.subList(from, Math.min(from + PAGE_SIZE, past.size()))) {
                    rows.add(obj("tripId", trip.get("tripId"), "createdIn", date(ms(trip.get("createdIn"))), "pickTit", trip.get("picTit"),
                            "dropTit", trip.get("dropTit"), "totalFare", trip.get("totalFare"), "tripSta", status(trip).get("ar"), "eTripSta", status(trip).get("en")));
                }
                // Both pages' callers read only SUCCESS_REQUEST, an empty list included.
                return reply(SUCCESS_REQUEST, rows);
            }
            case "/TripU.asmx/GetTripDetailClien": {
                JsonObject t = trip(f);
                if (t == null) return reply(DATA_NOT_FOUND, null);
                JsonObject detail = pick(t, "tripId", "tripType", "dropLat", "droplon", "dropTit", "picLat", "picLon", "picTit", "distance", "duration",
                        "enteredAirort", "couponValue", "totalFare", "userRate", "userComment", "driverRate", "driverComment", "complaintId",
                        "reasonId", "paymentMethod");
                JsonObject driver = first("drivers", o -> num(o, "driverId") == num(t, "driverId"));
                if (driver != null) for (Map.Entry<String, JsonElement> e : pick(driver, "drNmae", "drphoto", "palete", "model", "brand", "brandLogo", "colo").entrySet())
                    detail.add(e.getKey(), e.getValue());
                detail.add("className", fare(t).get("className"));
                detail.add("eClassName", fare(t).get("tripClass"));
                detail.add("tripSta", status(t).get("ar"));
                detail.add("eTripSta", status(t).get("en"));
                detail.addProperty("createdIN", date(ms(t.get("createdIn"))));
                if (t.has("cancelTime")) detail.addProperty("cancelTime", date(ms(t.get("cancelTime"))));
                detail.addProperty("callcount", all("calls", o -> num(o, "tripID") == num(t, "tripId")).size());
                JsonArray rows = new JsonArray();
                rows.add(detail);
                return reply(SUCCESS_REQUEST, rows);
            }
            case "/TripU.asmx/TripCanselReasons":
                return list(list("cancelReasons"));
            case "/TripU.asmx/CheckCancelTrip":
            case "/TripU.asmx/TripCanceled": {
                // A booking costs its class's minimum fare when it is cancelled less than the class's cancelTime minutes
                // before it starts; a live trip when it is cancelled cancelTime minutes or more after it was taken. A check
                // with no cost cancels a booking (the booked-trips screen sends nothing else); a live trip is cancelled by
                // TripCanceled.
                JsonObject booking = first("bookings", o -> num(o, "bookId") == integer(f, "tripID") && !o.has("reasonId"));
                JsonObject t = booking != null ? booking : trip(f);
                if (t == null || (booking == null && num(t, "status") >= TRIP_ENDED)) return reply(DATA_NOT_FOUND, null);
                int cancelTime = num(fare(t), "cancelTime");
                int minutes = booking != null ? (int) Math.ceil((t.get("bookFrom").getAsLong() - now) / 60000.0) : (int) ((now - ms(t.get("createdIn"))) / 60000);
                boolean cost = booking != null ? minutes < cancelTime : minutes >= cancelTime;
                int value = cost ? num(fare(t), "minimumFare") : 0;
                boolean check = path.endsWith("CheckCancelTrip");
                if (check && cost) return reply(TRIP_CANCEL_COST, obj("timeDiffer", minutes, "cancelValue", value));
                if (!check || booking != null) {
                    t.addProperty("reasonId", integer(f, "reasonId"));
                    t.addProperty("cancelTime", now);
                    if (booking == null) {
                        t.addProperty("status", TRIP_CANCELD_BY_USER);
                        t.addProperty("totalFare", value);
                    }
                }
                if (!check) return reply(SUCCESS_REQUEST, obj("min", minutes, "value", value));
                return reply(booking != null ? SUCCESS_REQUEST : SUCCESS_REQUEST_NULL, obj("timeDiffer", minutes, "cancelValue", 0));
            }
            case "/TripU.asmx/RetedbyUser": {
                JsonObject t = trip(f);
                if (t == null || num(t, "status") >= TRIP_CANCELD_BY_USER) return reply(DATA_NOT_FOUND, null);
                t.addProperty("userRate", integer(f, "UserRate"));
                t.addProperty("userComment", f.get("UserComment"));
                t.addProperty("status", TRIP_RATED_BY_USER);
                return reply(SUCCESS_REQUEST, null);
            }
            case "/TripU.asmx/GetCouponinfo": {
                JsonObject coupon = first("coupons", o -> str(o, "code").equalsIgnoreCase(String.valueOf(f.get("couponCode"))));
                if (coupon == null) return reply(DATA_NOT_FOUND, null);
                boolean expired = ms(coupon.get("expires")) < now;
                boolean used = has(coupon, "usedBy", integer(f, "clientId"));
                JsonObject content = pick(coupon, "coupId", "coupValue", "percentage");
                content.addProperty("expired", date(ms(coupon.get("expires"))));
                content.addProperty("usedBefore", String.valueOf(used));
                return reply(expired ? EXPIRED : used ? USED_BEFORE : SUCCESS_REQUEST, content);
            }
            case "/SqlUser.asmx/GetBusinessCarInfo": {
                JsonObject car = first("businessCars", o -> num(o, "veId") == integer(f, "VeId"));
                return car == null ? reply(DATA_NOT_FOUND, null) : reply(SUCCESS_REQUEST, pick(car, "colo", "veYear", "enginCC", "modelName", "brandLogo", "carphtos"));
            }

            // ---- cars ----
            case "/ClientCar.asmx/GetbrandAndModel":
                return list(list("brands"));
            case "/ClientCar.asmx/AddClientCar":
            case "/ClientCar.asmx/UpdateClientCar": {
                JsonObject c = client(f, "clientId");
                if (c == null) return reply(USER_NOT_EXIST, null);
                c.add("car", obj("brandId", integer(f, "brandId"), "modelId", integer(f, "modelId"), "color", f.get("color"), "km", integer(f, "km"),
                        "painting", f.get("painting"), "modyear", integer(f, "year"), "notes", f.get("note")));
                return reply(SUCCESS_REQUEST, null);
            }
            case "/ClientCar.asmx/UpdateClientCarKm": {
                JsonObject c = client(f, "clientId");
                if (c == null || !c.has("car")) return reply(DATA_NOT_FOUND, null);
                c.getAsJsonObject("car").addProperty("km", integer(f, "km"));
                return reply(SUCCESS_REQUEST, null);
            }

            // ---- maintenance ----
            case "/Maintenance.asmx/GetGovernorate":
                return list(rows(all("governorates", o -> str(o, "countryKey").equals(f.get("countryKey"))), "stateId", "state", "eState"));
            case "/Maintenance.asmx/GetCity":
                return list(rows(all("cities", o -> num(o, "stateId") == integer(f, "Governorate")), "cityCode", "cityName", "eCityName"));
            case "/Maintenance.asmx/GetAllMint": {
                JsonObject c = client(f, "userId");
                if (c == null) return reply(USER_NOT_EXIST, null);
                JsonArray types = rows(all("maintenanceTypes", o -> num(o, "type") == integer(f, "type")), "mintCode", "mintName", "eMintName");
                if (types.size() == 0) return reply(DATA_NOT_FOUND, null);
                JsonObject car = c.has("car") ? c.getAsJsonObject("car") : obj("brandId", 0, "km", 0);
                return reply(SUCCESS_REQUEST, obj("brandId", car.get("brandId"), "km", car.get("km"), "MaintType", types));
            }
            case "/Maintenance.asmx/GetMainCenter":
                return list(rows(all("centers", o -> num(o, "cityCode") == integer(f, "cityId") && has(o, "types", integer(f, "MainTy"))
                        && has(o, "brands", integer(f, "brand"))), "centerCode", "centerName"));
            case "/Maintenance.asmx/AddMint":
            case "/Maintenance.asmx/AddMintReq": {
                boolean request = path.endsWith("Req");
                if (client(f, request ? "clienId" : "ClienId") == null) return reply(USER_NOT_EXIST, null);
                String name = request ? "maintenanceRequests" : "maintenance";
                JsonObject record = obj("id", nextId(name, "id"), "created", now);
                for (Map.Entry<String, String> e : f.entrySet()) record.addProperty(e.getKey(), e.getValue());
                list(name).add(record);
                return reply(SUCCESS_REQUEST, null);
            }

            // ---- road requests ----
            case "/RoadRequests.asmx/GetRoadRequestsType":
                return list(list("roadRequestTypes"));
            case "/RoadRequests.asmx/GetRoadRequests": {
                List<JsonObject> requests = all("roadRequests", o -> num(o, "sqlId") == integer(f, "sqlId")
                        && num(o, "createdType") == integer(f, "createdType") && num(o, "requestType") == integer(f, "requestType"));
                requests.sort(Comparator.comparingLong((JsonObject o) -> ms(o.get("createdIn"))).reversed());
                JsonArray rows = new JsonArray();
                for (JsonObject r : requests) {
                    JsonObject row = pick(r, "requestId", "details", "address", "lat", "lon", "sataus", "effector", "note");
                    row.addProperty("createdIn", date(ms(r.get("createdIn"))));
                    if (r.has("effectDate")) row.addProperty("effectDate", date(ms(r.get("effectDate"))));
                    rows.add(row);
                }
                return list(rows);
            }
            case "/RoadRequests.asmx/AddRoadRequest": {
                if (client(f, "sqlId") == null) return reply(USER_NOT_EXIST, null);
                int id = nextId("roadRequests", "requestId");
                list("roadRequests").add(obj("requestId", id, "sqlId", integer(f, "sqlId"), "createdType", integer(f, "createdType"),
                        "requestType", integer(f, "requestType"), "details", f.get("details"), "address", f.get("address"),
                        "lat", Double.valueOf(f.get("lat")), "lon", Double.valueOf(f.get("lon")), "sataus", STATIC_ROAD_REQUEST_PENDING, "createdIn", now));
                return reply(SUCCESS_REQUEST, obj("RoadRequestSqlCode", id));
            }

            // ---- notifications ----
            case "/Notification.asmx/GetNotification":
            case "/Notification.asmx/DeleteNotification": {
                JsonObject c = client(f, "clientId");
                if (c == null) return reply(USER_NOT_EXIST, null);
                Predicate<JsonObject> mine = o -> num(o, "clientId") == id(c) && num(o, "notType") == integer(f, "notType");
                boolean delete = path.endsWith("DeleteNotification");
                if (delete) {
                    JsonObject note = first("notifications", o -> mine.test(o) && num(o, "notId") == integer(f, "notId"));
                    if (note == null) return reply(DATA_NOT_FOUND, null);
                    list("notifications").remove(note);
                }
                List<JsonObject> notes = all("notifications", mine);
                notes.sort(Comparator.comparingLong((JsonObject o) -> ms(o.get("sendTime"))).reversed());
                // Titles and bodies in the client's language.
                boolean arabic = "AR".equalsIgnoreCase(str(c, "lang"));
                JsonArray rows = new JsonArray();
                for (JsonObject n : notes) rows.add(obj("notId", n.get("notId"), "title", n.get(arabic ? "title" : "eTitle"),
                        "body", n.get(arabic ? "body" : "eBody"), "sendTime", date(ms(n.get("sendTime")))));
                return delete ? reply(SUCCESS_REQUEST_NULL, rows) : list(rows);
            }

            // ---- support chat ----
            case "/SqlUser.asmx/NewChatSupportTicket": {
                JsonObject ticket = first("tickets", o -> f.containsKey("ticketId") && f.get("ticketId").equals(str(o, "ticketId")));
                if (ticket == null) {
                    ticket = obj("sn", nextId("tickets", "sn"), "ticketId", f.get("ticketId"), "chatSectionsId", integer(f, "chatSectionsId"),
                            "ticketType", integer(f, "ticketType"), "clientId", integer(f, "clientId"), "clientType", integer(f, "clientType"));
                    list("tickets").add(ticket);
                }
                return reply(SUCCESS_REQUEST, obj("ChatSupportTicketSqlCode", ticket.get("sn")));
            }
            case "/SqlUser.asmx/ChatSupportRat": {
                JsonObject ticket = first("tickets", o -> num(o, "sn") == integer(f, "TicketSn"));
                if (ticket == null) return reply(DATA_NOT_FOUND, null);
                ticket.addProperty("rat", integer(f, "rat"));
                ticket.addProperty("comment", f.get("comment"));
                return reply(SUCCESS_REQUEST, null);
            }
            default:
                return null;
        }
    }

    // ---- helpers over the state ----

    private static JsonObject db;

    private static JsonObject reply(int statusCode, JsonElement content) {
        return obj("statusCode", statusCode, "message", db.getAsJsonObject("messages").get(String.valueOf(statusCode)), "content", content);
    }

    /** A list reply: SUCCESS_REQUEST with the rows, or DATA_NOT_FOUND when there are none. */
    private static JsonObject list(JsonArray rows) {
        return rows.size() == 0 ? reply(DATA_NOT_FOUND, null) : reply(SUCCESS_REQUEST, rows);
    }

    private static JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    private static JsonArray rows(Iterable<? extends JsonElement> from, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement row : from) out.add(pick(row.getAsJsonObject(), keys));
        return out;
    }

    private static List<JsonObject> all(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(name)) if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        return found;
    }

    private static JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = all(name, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private static int nextId(String name, String key) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, num(e.getAsJsonObject(), key));
        return max + 1;
    }

    /** An object of the given keys and values; null values are left out. */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value != null && !(value instanceof JsonNull)) o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) if (from.has(key)) o.add(key, from.get(key));
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static int integer(Map<String, String> f, String key) {
        return Integer.parseInt(f.get(key));
    }

    private static int id(JsonObject client) {
        return num(client, "sqlClient");
    }

    private static JsonObject client(Map<String, String> f, String key) {
        return first("clients", o -> id(o) == integer(f, key));
    }

    private static boolean taken(String key, String value) {
        return value != null && first("clients", o -> value.equalsIgnoreCase(str(o, key))) != null;
    }

    /** A fresh SMS code for the phone. */
    private static int smsCode(String phone) {
        int code = 1000 + RANDOM.nextInt(9000);
        db.getAsJsonObject("smsCodes").addProperty(String.valueOf(phone), code);
        return code;
    }

    /** Sets the client's fields from the form (pairs of state key and form key); absent fields are left. */
    private static JsonObject update(Map<String, String> f, String... pairs) {
        JsonObject c = client(f, "clientId");
        if (c == null) return reply(USER_NOT_EXIST, null);
        for (int i = 0; i < pairs.length; i += 2) {
            String value = f.get(pairs[i + 1]);
            if (value == null) continue;
            if (pairs[i].endsWith("Lat") || pairs[i].endsWith("Lon")) c.addProperty(pairs[i], Double.valueOf(value));
            else c.addProperty(pairs[i], value);
        }
        return reply(SUCCESS_REQUEST_NULL, null);
    }

    /** The client's car with its brand's and model's names and the brand's logo. */
    private static JsonObject car(JsonObject car) {
        JsonObject out = pick(car, "brandId", "modelId", "color", "km", "painting", "modyear", "notes");
        JsonObject brand = first("brands", o -> num(o, "brandId") == num(car, "brandId"));
        if (brand != null) {
            out.add("brandName", brand.get("brandName"));
            out.add("logo", brand.get("logo"));
            for (JsonElement model : brand.getAsJsonArray("models"))
                if (num(model.getAsJsonObject(), "modelId") == num(car, "modelId")) out.add("modelName", model.getAsJsonObject().get("modelName"));
        }
        return out;
    }

    private static JsonObject relation(int a, int b) {
        return first("family", o -> (num(o, "sender") == a && num(o, "recipient") == b) || (num(o, "sender") == b && num(o, "recipient") == a));
    }

    private static boolean members(int a, int b) {
        JsonObject relation = relation(a, b);
        return relation != null && relation.get("accepted").getAsBoolean();
    }

    /** The client's members, the requests it received and the requests it sent. */
    private static JsonObject family(int me) {
        JsonArray members = new JsonArray();
        JsonArray received = new JsonArray();
        JsonArray sent = new JsonArray();
        for (JsonElement e : list("family")) {
            JsonObject r = e.getAsJsonObject();
            boolean mine = num(r, "sender") == me;
            if (!mine && num(r, "recipient") != me) continue;
            JsonObject other = first("clients", o -> id(o) == num(r, mine ? "recipient" : "sender"));
            JsonObject row = obj("memberId", id(other), "name", str(other, "firstName") + " " + str(other, "lastName"), "phone", other.get("phone"),
                    "profileImg", other.get("profileImg"), "relation", r.get("relation"));
            (r.get("accepted").getAsBoolean() ? members : mine ? sent : received).add(row);
        }
        return reply(SUCCESS_REQUEST, obj("member", members, "requests", received, "myRequests", sent));
    }

    private static JsonObject trip(Map<String, String> f) {
        return first("trips", o -> num(o, "tripId") == integer(f, "tripID"));
    }

    private static JsonObject fare(JsonObject trip) {
        return first("fares", o -> num(o, "tripClassID") == num(trip, "tripClassID"));
    }

    /** The trip's state names, "ar" and "en". */
    private static JsonObject status(JsonObject trip) {
        return db.getAsJsonObject("tripStatuses").getAsJsonObject(str(trip, "status"));
    }

    private static double sum(List<JsonObject> rows, String key) {
        double total = 0;
        for (JsonObject row : rows) total += row.get(key).getAsDouble();
        return total;
    }

    private static boolean has(JsonObject o, String key, int value) {
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsInt() == value) return true;
        return false;
    }

    /** A date of the state (a number of milliseconds, or "yyyy-MM-dd HH:mm" in the seed) in milliseconds. */
    private static long ms(JsonElement date) {
        if (date.getAsJsonPrimitive().isNumber()) return date.getAsLong();
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date.getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The service's date form, read by DateConverterFromServer. */
    private static String date(long ms) {
        return "/Date(" + ms + ")/";
    }

    private static String read(InputStream in) {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
