// Replacement for the UPI payment provider's server (HSBCModule's URLs), built with the tests: the
// collect requests between VPAs, the transactions the collects make, the disputes raised on
// transactions and the VPAs each user marked as spam. PspServer answers the collect approval calls
// (collectApproveWeb, collectApproveConfWeb) from it; upiserver.UpiServer relays the list, request,
// dispute and spam calls to it. The dispute types come from seed.json ("disputeTypes").
package pspserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All state is guarded by PspStore.class, as PspStore's is. */
public final class CollectStore {

    /** A request for money: the payee (who asked) waits for the payer's approval. */
    public static final class Collect {
        public String upiTranRefNo;
        public String txnId;
        public String custRefNo;
        public String payeeVpa;
        public String payeeName;
        public String payerVpa;
        public String amount;
        public String note;
        public String expiry;
        /** P pending, S paid, R declined (or marked spam). */
        public String status = "P";
    }

    public static final class Transaction {
        public String upiTranRefNo;
        public String custRefNo;
        public String payerVpa;
        public String payerName;
        public String payeeVpa;
        public String payeeName;
        public String amount;
        public String note;
        /** SUCCESS, or R for a declined collect. */
        public String status;
        public String date;
    }

    public static final class Dispute {
        public int ticketNo;
        public String vpa;
        public String upiTranRefNo;
        public String custRefNo;
        public int reasonId;
        public String reason;
        public String remark;
        public String date;
        public String targetDate;
    }

    /** A VPA a user blocked. */
    public static final class Spam {
        public long spamRefNo;
        public String vpa;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    private static final List<Collect> collects = new ArrayList<>();
    private static final Map<String, PspStore.Pending> approvals = new LinkedHashMap<>();
    private static final List<Transaction> transactions = new ArrayList<>();
    private static final List<Dispute> disputes = new ArrayList<>();
    private static final Map<String, List<Spam>> spam = new LinkedHashMap<>();
    private static JsonArray disputeTypes;

    static {
        reset();
    }

    private CollectStore() {
    }

    /** Drops all state and reads the dispute types from seed.json again. */
    public static void reset() {
        synchronized (PspStore.class) {
            collects.clear();
            approvals.clear();
            transactions.clear();
            disputes.clear();
            spam.clear();
            try (InputStream in = CollectStore.class.getResourceAsStream("/pspserver/seed.json")) {
                disputeTypes = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("disputeTypes");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- what the tests read and do

    /** The pending requests a VPA is asked to pay. */
    public static List<Collect> requestsTo(String payerVpa) {
        synchronized (PspStore.class) {
            List<Collect> list = new ArrayList<>();
            for (Collect c : collects) {
                if (c.payerVpa.equalsIgnoreCase(payerVpa) && c.status.equals("P")) {
                    list.add(c);
                }
            }
            return list;
        }
    }

    /** A request for money from the payee's VPA to the payer's, as initiateCollectRequest makes it. */
    public static Collect addRequest(String payeeVpa, String payerVpa, String amount, String note) {
        synchronized (PspStore.class) {
            Collect c = new Collect();
            c.upiTranRefNo = String.valueOf(100000000 + RANDOM.nextInt(900000000));
            c.txnId = "HSBC" + String.format("%016X", RANDOM.nextLong());
            c.custRefNo = String.valueOf(100000000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 900000000000L);
            c.payeeVpa = payeeVpa;
            c.payeeName = PspStore.payee(payeeVpa).name;
            c.payerVpa = payerVpa;
            c.amount = amount;
            c.note = note;
            c.expiry = "512";
            collects.add(c);
            return c;
        }
    }

    /** The VPAs this user marked as spam. */
    public static List<String> blocked(String userVpa) {
        synchronized (PspStore.class) {
            List<String> list = new ArrayList<>();
            for (Spam s : spam.getOrDefault(userVpa, new ArrayList<>())) {
                list.add(s.vpa);
            }
            return list;
        }
    }

    public static void block(String userVpa, String vpa) {
        synchronized (PspStore.class) {
            Spam s = new Spam();
            s.spamRefNo = 500000L + RANDOM.nextInt(500000);
            s.vpa = vpa;
            spam.computeIfAbsent(userVpa, k -> new ArrayList<>()).add(s);
        }
    }

    public static List<Transaction> transactions() {
        synchronized (PspStore.class) {
            return new ArrayList<>(transactions);
        }
    }

    /** A settled payment between two VPAs. */
    public static Transaction addTransaction(String payerVpa, String payeeVpa, String amount, String note) {
        synchronized (PspStore.class) {
            return record(payerVpa, payeeVpa, amount, note, "SUCCESS",
                    String.valueOf(100000000 + RANDOM.nextInt(900000000)),
                    String.valueOf(100000000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 900000000000L));
        }
    }

    public static List<Dispute> disputes() {
        synchronized (PspStore.class) {
            return new ArrayList<>(disputes);
        }
    }

    // ---- the app's UPI server (relayed by upiserver.UpiServer)

    /** getCollectLst: the pending requests to the user's VPA. */
    public static JsonObject collectList(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            PspStore.User user = userOf(clientId);
            if (user == null || !user.vpa.equals(PspStore.str(request, "virtualAddress"))) {
                return reply("F", "Unknown VPA");
            }
            JsonArray list = new JsonArray();
            for (Collect c : requestsTo(user.vpa)) {
                JsonObject o = new JsonObject();
                o.addProperty("upiTrnRefNo", c.upiTranRefNo);
                o.addProperty("txnAmount", c.amount);
                o.addProperty("txnNote", c.note);
                o.addProperty("collectExpTime", c.expiry);
                o.addProperty("custRefNo", c.custRefNo);
                o.addProperty("payeeName", c.payeeName);
                o.addProperty("payeeVa", c.payeeVpa);
                o.addProperty("payerVa", c.payerVpa);
                o.addProperty("txnId", c.txnId);
                o.addProperty("txnMode", "P2P");
                o.addProperty("verified", false);
                list.add(o);
            }
            JsonObject o = reply("S", "Collect requests");
            o.add("collectList", list);
            return o;
        }
    }

    /**
     * initiateCollectRequest: the user's VPA (payee) asks another VPA (payer) for the amount, to be
     * paid into one of the user's linked accounts; refused when the payer marked the user as spam.
     */
    public static JsonObject initiateCollect(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            PspStore.User user = userOf(clientId);
            JsonObject payee = PspStore.obj(request, "payeeType");
            String accId = PspStore.str(payee, "accId");
            if (user == null || !user.vpa.equals(PspStore.str(payee, "virtualAddress"))
                    || !accId.matches("[0-9]+") || !user.accounts.contains(Integer.valueOf(accId))) {
                return apiReply("F", "Unknown VPA");
            }
            String payerVpa = PspStore.str(PspStore.obj(request, "payerType"), "virtualAddress");
            PspStore.Vpa payer = PspStore.payee(payerVpa);
            if (payer == null || payer.vpa.equalsIgnoreCase(user.vpa)) {
                return apiReply("F", "Invalid VPA");
            }
            if (blocked(payer.vpa).contains(user.vpa)) {
                return apiReply("F", "The payer does not accept requests from this VPA");
            }
            if (new BigDecimal(PspStore.str(request, "amount")).signum() <= 0) {
                return apiReply("F", "Invalid amount");
            }
            Collect c = addRequest(user.vpa, payer.vpa, PspStore.str(request, "amount"), PspStore.str(request, "transactionNote"));
            c.expiry = PspStore.str(request, "expiryTime");
            JsonObject o = apiReply("S", "Collect request sent");
            o.getAsJsonObject("apiResp").addProperty("upiTransRefNo", Integer.parseInt(c.upiTranRefNo));
            return o;
        }
    }

    /** transactionHistotry: the user's transactions, the latest first; D where the user paid. */
    public static JsonObject history(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            PspStore.User user = userOf(clientId);
            if (user == null) {
                return reply("F", "No VPA registered");
            }
            JsonArray list = new JsonArray();
            for (int i = transactions.size() - 1; i >= 0; i--) {
                Transaction t = transactions.get(i);
                boolean debit = t.payerVpa.equalsIgnoreCase(user.vpa);
                if (!debit && !t.payeeVpa.equalsIgnoreCase(user.vpa)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("custRefNo", t.custRefNo);
                o.addProperty("trnRefNo", t.upiTranRefNo);
                o.addProperty("txnAmount", t.amount);
                o.addProperty("txnStatus", t.status);
                o.addProperty("trnDate", t.date);
                o.addProperty("txnNote", t.note);
                o.addProperty("drCrFlag", debit ? "D" : "C");
                o.addProperty("payerName", t.payerName);
                o.addProperty("payeeName", t.payeeName);
                o.addProperty("payerVirtualAddress", t.payerVpa);
                o.addProperty("payeeVirtualAddress", t.payeeVpa);
                list.add(o);
            }
            JsonObject o = reply("S", "Transactions");
            o.add("transDetails", list);
            return o;
        }
    }

    /** listDisputeTypes: the reasons a dispute can be raised for. */
    public static JsonObject disputeTypes(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            JsonObject o = reply("S", "Dispute types");
            o.add("disputeList", disputeTypes.deepCopy());
            return o;
        }
    }

    /** raiseDispute: one open dispute per transaction of the user, with a type and a remark. */
    public static JsonObject raiseDispute(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            PspStore.User user = userOf(clientId);
            Transaction txn = null;
            for (Transaction t : transactions) {
                if (user != null && t.upiTranRefNo.equals(PspStore.str(request, "upiTranRefNo"))
                        && t.custRefNo.equals(PspStore.str(request, "custRefNo"))
                        && (t.payerVpa.equalsIgnoreCase(user.vpa) || t.payeeVpa.equalsIgnoreCase(user.vpa))) {
                    txn = t;
                }
            }
            if (txn == null) {
                return reply("F", "Transaction not found");
            }
            if (PspStore.str(request, "disputeRemark").trim().isEmpty()) {
                return reply("F", "A remark is required");
            }
            JsonObject type = null;
            for (JsonElement e : disputeTypes) {
                if (PspStore.str(e.getAsJsonObject(), "reasonId").equals(PspStore.str(request, "disputeType"))) {
                    type = e.getAsJsonObject();
                }
            }
            if (type == null) {
                return reply("F", "Unknown dispute type");
            }
            for (Dispute d : disputes) {
                if (d.upiTranRefNo.equals(txn.upiTranRefNo)) {
                    return reply("F", "A dispute is already open for this transaction");
                }
            }
            Dispute d = new Dispute();
            d.ticketNo = 70001 + disputes.size();
            d.vpa = user.vpa;
            d.upiTranRefNo = txn.upiTranRefNo;
            d.custRefNo = txn.custRefNo;
            d.reasonId = type.get("reasonId").getAsInt();
            d.reason = PspStore.str(type, "reasonDesc");
            d.remark = PspStore.str(request, "disputeRemark");
            d.date = LocalDateTime.now().format(DATE);
            d.targetDate = LocalDateTime.now().plusDays(7).format(DATE);
            disputes.add(d);
            JsonObject o = reply("S", "Dispute raised");
            o.addProperty("ticketNo", String.valueOf(d.ticketNo));
            return o;
        }
    }

    /** listDisputes: the disputes the VPA raised ("A": all of them). */
    public static JsonObject disputeList(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            PspStore.User user = userOf(clientId);
            if (user == null || !user.vpa.equals(PspStore.str(request, "virtualAddress"))) {
                return reply("F", "Unknown VPA");
            }
            JsonArray list = new JsonArray();
            for (Dispute d : disputes) {
                if (d.vpa.equals(user.vpa)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ticketNo", d.ticketNo);
                    o.addProperty("status", "O");
                    o.addProperty("crtDate", d.date);
                    o.addProperty("fvaddr", d.vpa);
                    o.addProperty("reasonId", d.reasonId);
                    o.addProperty("responseDesc", d.reason);
                    o.addProperty("responseStatus", d.remark);
                    o.addProperty("targetDate", d.targetDate);
                    o.addProperty("custRefNo", d.custRefNo);
                    list.add(o);
                }
            }
            JsonObject o = reply("S", "Disputes");
            o.add("listofCustDispute", list);
            return o;
        }
    }

    /** listSpamVpa: the VPAs the user blocked. */
    public static JsonObject spamList(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            PspStore.User user = userOf(clientId);
            if (user == null) {
                return reply("F", "No VPA registered");
            }
            JsonArray list = new JsonArray();
            for (Spam s : spam.getOrDefault(user.vpa, new ArrayList<>())) {
                JsonObject o = new JsonObject();
                o.addProperty("spamVirtualAddress", s.vpa);
                o.addProperty("spamRefNo", s.spamRefNo);
                list.add(o);
            }
            JsonObject o = reply("S", "Blocked VPAs");
            o.add("vpaDetails", list);
            return o;
        }
    }

    /** unblockVpa: "U" unblocks the VPA of that spam entry, "B" blocks a VPA. */
    public static JsonObject blockOrUnblock(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            PspStore.User user = userOf(clientId);
            String vpa = PspStore.str(request, "virtualAddress");
            if (user == null) {
                return reply("F", "No VPA registered");
            }
            if ("B".equals(PspStore.str(request, "requestType"))) {
                block(user.vpa, vpa);
                return reply("S", "VPA blocked");
            }
            List<Spam> list = spam.getOrDefault(user.vpa, new ArrayList<>());
            if (!list.removeIf(s -> s.vpa.equals(vpa) && String.valueOf(s.spamRefNo).equals(PspStore.str(request, "spamRefNo")))) {
                return reply("F", "VPA is not blocked");
            }
            return reply("S", "VPA unblocked");
        }
    }

    // ---- the provider's collect approval (PspServer)

    /**
     * collectApproveWeb: a pending request to the user's VPA is declined ("R"), marked as spam ("S":
     * declined and its payee blocked) or approved ("A"): then the NPCI library's data for the PIN
     * pad comes back, and collectApproveConfWeb pays it.
     */
    static JsonObject approve(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            return approveLocked(clientId, request);
        }
    }

    private static JsonObject approveLocked(String clientId, JsonObject request) {
        PspStore.User user = userOf(clientId);
        Collect collect = null;
        for (Collect c : collects) {
            if (user != null && c.status.equals("P") && c.payerVpa.equalsIgnoreCase(user.vpa)
                    && c.upiTranRefNo.equals(PspStore.str(request, "upiTransRefNo"))) {
                collect = c;
            }
        }
        if (collect == null) {
            return apiReply("F", "Unknown collect request");
        }
        String action = PspStore.str(request, "approvalStatus");
        if (action.equals("R") || action.equals("S")) {
            collect.status = "R";
            record(collect.payerVpa, collect.payeeVpa, collect.amount, collect.note, "R", collect.upiTranRefNo, collect.custRefNo);
            if (action.equals("S")) {
                block(user.vpa, collect.payeeVpa);
                return apiReply("S", "Request marked as spam");
            }
            return apiReply("R", "Request declined");
        }
        String accountId = PspStore.str(PspStore.obj(request, "payerType"), "accountId");
        PspStore.Account account = accountId.matches("[0-9]+") && user.accounts.contains(Integer.valueOf(accountId))
                ? PspStore.accountOf(Integer.parseInt(accountId)) : null;
        if (account == null || account.pin == null || !action.equals("A")) {
            return apiReply("F", account == null ? "Account not linked" : account.pin == null ? "UPI PIN not set" : "Unknown action");
        }
        PspStore.Pending op = new PspStore.Pending();
        op.kind = "collect";
        op.clientId = clientId;
        op.accId = account.accId;
        op.txnId = collect.txnId;
        op.payeeVpa = collect.payeeVpa;
        op.amount = new BigDecimal(collect.amount);
        op.pspRefNo = PspStore.str(PspStore.obj(request, "requestInfo"), "pspRefNo");
        approvals.put(collect.upiTranRefNo, op);
        JsonObject o = PspStore.libResp(op, account, PspStore.payee(collect.payeeVpa));
        JsonObject lib = o.getAsJsonObject("libResp");
        lib.addProperty("upiTranRefNo", Integer.parseInt(collect.upiTranRefNo));
        lib.addProperty("amount", collect.amount);
        lib.addProperty("currency", "INR");
        lib.addProperty("tranactionNote", collect.note);
        return o;
    }

    /** collectApproveConfWeb: with the right PIN and the balance, the approved request is paid. */
    static JsonObject confirm(String clientId, JsonObject request) {
        synchronized (PspStore.class) {
            return confirmLocked(clientId, request);
        }
    }

    private static JsonObject confirmLocked(String clientId, JsonObject request) {
        String ref = PspStore.str(request, "upiTransRefNo");
        PspStore.Pending op = approvals.get(ref);
        if (op == null || !op.clientId.equals(clientId)) {
            return apiReply("F", "Unknown collect request");
        }
        JsonObject o = PspStore.settle(op, ref, PspStore.obj(request, "cred"));
        if ("S".equals(PspStore.str(o.getAsJsonObject("apiResp"), "status"))) {
            approvals.remove(ref);
            for (Collect c : collects) {
                if (c.upiTranRefNo.equals(ref)) {
                    c.status = "S";
                    record(c.payerVpa, c.payeeVpa, c.amount, c.note, "SUCCESS", ref,
                            PspStore.str(o.getAsJsonObject("apiResp"), "custRefNo"));
                }
            }
        }
        return o;
    }

    // ---- helpers

    /** The registered user whose VPA is used from this OAuth client's device, or null. */
    private static PspStore.User userOf(String clientId) {
        PspStore.Device device = PspStore.device(clientId);
        PspStore.User user = device.boundMobile == null ? null : PspStore.user(device.boundMobile);
        return user != null && clientId.equals(user.deviceClient) ? user : null;
    }

    private static Transaction record(String payerVpa, String payeeVpa, String amount, String note, String status,
                                      String upiTranRefNo, String custRefNo) {
        Transaction t = new Transaction();
        t.payerVpa = payerVpa;
        t.payerName = PspStore.payee(payerVpa).name;
        t.payeeVpa = payeeVpa;
        t.payeeName = PspStore.payee(payeeVpa).name;
        t.amount = amount;
        t.note = note;
        t.status = status;
        t.upiTranRefNo = upiTranRefNo;
        t.custRefNo = custRefNo;
        t.date = LocalDateTime.now().format(DATE);
        transactions.add(t);
        return t;
    }

    private static JsonObject reply(String status, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("statusDesc", description);
        return o;
    }

    private static JsonObject apiReply(String status, String description) {
        JsonObject o = new JsonObject();
        o.add("apiResp", reply(status, description));
        return o;
    }
}
