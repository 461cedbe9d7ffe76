/*
 * Part of the stand-in backend server (see StubServer): the bill book, funds, transactions, withdrawals and bank details.
 *
 * State (money.json, per supplier id): "bills" [{id, billNo, custNM, compid, soldTime, createTime, total, balance,
 * payStatus paid/no}], "income" [{payNo, total, commision, balance, createTime}], "withdrawals" [{bankName,
 * bankNo, account, cash, createTime, reason, status submit/accept/success/refuse}], "bank" {bankName, bankNo, account,
 * bankImg, idCardf, idCardb}. The funds figures are core.json's "funds" {deposit, cash, expenditure}; a withdrawal lowers cash.
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.lanrolor.stub.StubServer.find;
import static com.lanrolor.stub.StubServer.text;

final class MoneyCommands {

    /** The smallest amount one withdrawal may take (the app checks it too). */
    private static final BigDecimal MIN_CASH = new BigDecimal("200");

    private MoneyCommands() {
    }

    static void register(final StubServer server) {
        // The bill book: filtered by customer name (part of it) and sold date range, newest first; the
        // header figures cover every bill the filter keeps, the rows one page of them.
        server.command("memberSoldBillList", request -> {
            String sid = request.session().supplierId();
            String custNM = request.text("custNM").trim();
            String from = request.text("fromTime");
            String to = request.text("toTime");
            List<JsonObject> kept = new ArrayList<>();
            for (JsonElement e : server.rows("bills", sid)) {
                JsonObject bill = e.getAsJsonObject();
                String day = bill.get("soldTime").getAsString();
                if (bill.get("custNM").getAsString().contains(custNM)
                        && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                    kept.add(bill);
                }
            }
            kept.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray rows = new JsonArray();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject bill : kept) {
                rows.add(bill);
                sum = sum.add(new BigDecimal(bill.get("balance").getAsString()));
            }
            JsonObject data = new JsonObject();
            data.addProperty("balanceTotal", money(sum));
            data.addProperty("billNum", String.valueOf(kept.size()));
            data.add("data", Reply.page(rows, request).data);
            return Reply.ok(data).total(kept.size());
        });
        server.command("memberSoldBillCU", request -> {
            String total = request.text("total");
            String balance = request.text("balance");
            String payStatus = request.text("payStatus");
            if (request.text("cusNM").isEmpty() || request.text("billNo").isEmpty() || request.text("soldTime").isEmpty()) {
                return Reply.fail("请填写客户名称、供货单号和供货时间");
            }
            if (amount(total) == null || amount(balance) == null) {
                return Reply.fail("金额格式不正确");
            }
            if (!payStatus.equals("paid") && !payStatus.equals("no")) {
                return Reply.fail("请选择是否收款");
            }
            JsonArray bills = server.rows("bills", request.session().supplierId());
            int id = 0;
            for (JsonElement e : bills) {
                id = Math.max(id, Integer.parseInt(e.getAsJsonObject().get("id").getAsString()));
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("id", String.valueOf(id + 1));
            bill.addProperty("billNo", request.text("billNo"));
            bill.addProperty("custNM", request.text("cusNM"));
            bill.addProperty("compid", request.text("custID"));
            bill.addProperty("soldTime", request.text("soldTime"));
            bill.addProperty("createTime", request.text("soldTime") + new SimpleDateFormat(" HH:mm:ss").format(new Date()));
            bill.addProperty("total", money(amount(total)));
            bill.addProperty("balance", money(amount(balance)));
            bill.addProperty("payStatus", payStatus);
            bills.add(bill);
            return Reply.done("保存成功");
        });
        server.command("memberSoldBill2Paid", request -> {
            JsonObject bill = find(server.rows("bills", request.session().supplierId()), "id", request.text("id"));
            if (bill == null) {
                return Reply.fail("账单不存在");
            }
            bill.addProperty("payStatus", "paid");
            return Reply.done("操作成功");
        });

        // Funds and the bank account they are paid to.
        server.command("accountAndBankInfo", request -> Reply.ok(fundsAndBank(server, request.session())));
        server.command("supplierBankInfo", request -> Reply.ok(fundsAndBank(server, request.session())));
        server.command("accountTransSum", request -> {
            String sid = request.session().supplierId();
            BigDecimal trans = BigDecimal.ZERO;
            for (JsonElement e : server.rows("income", sid)) {
                trans = trans.add(new BigDecimal(e.getAsJsonObject().get("total").getAsString()));
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("trans", money(trans));
            sum.addProperty("balance", funds(server, sid).get("cash").getAsString());
            return Reply.ok(sum);
        });
        server.command("accountTransIncomeList", request -> Reply.page(server.rows("income", request.session().supplierId()), request));

        // Withdrawals: one takes the amount off the withdrawable cash at once and waits for handling.
        server.command("accountCashApp", request -> {
            String sid = request.session().supplierId();
            BigDecimal cash = amount(request.text("cash"));
            JsonObject funds = funds(server, sid);
            BigDecimal available = new BigDecimal(funds.get("cash").getAsString());
            if (cash == null) {
                return Reply.fail("请输入正确的提现金额");
            }
            if (cash.compareTo(MIN_CASH) < 0) {
                return Reply.fail("提现金额不能低于200");
            }
            if (cash.compareTo(available) > 0) {
                return Reply.fail("提现金额不能超过可提现金额" + money(available) + "元");
            }
            funds.addProperty("cash", money(available.subtract(cash)));
            JsonObject bank = server.record("bank", sid);
            JsonObject record = new JsonObject();
            record.addProperty("bankName", text(bank, "bankName"));
            record.addProperty("bankNo", text(bank, "bankNo"));
            record.addProperty("account", text(bank, "account"));
            record.addProperty("cash", money(cash));
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            record.addProperty("reason", "提现" + money(cash) + "元");
            record.addProperty("status", "submit");
            server.rows("withdrawals", sid).asList().add(0, record);
            return Reply.done("提现申请已提交");
        });
        server.command("accountCashAppList", request -> Reply.page(server.rows("withdrawals", request.session().supplierId()), request));

        // A change of bank details takes effect at once; the pictures are kept as served files.
        server.command("supplierBankModify", request -> {
            String bankName = request.text("bank").trim();
            String bankNo = request.text("bankAccount").trim();
            String account = request.text("accountNM").trim();
            List<Request.Upload> bankImg = request.files("bankImg");
            List<Request.Upload> idCard = request.files("idCardf");
            if (bankName.isEmpty() || bankNo.isEmpty() || account.isEmpty()) {
                return Reply.fail("请填写完整的收款信息");
            }
            if (bankImg.isEmpty() || idCard.isEmpty()) {
                return Reply.fail("请上传身份证和银行卡照片");
            }
            JsonObject bank = server.record("bank", request.session().supplierId());
            bank.addProperty("bankName", bankName);
            bank.addProperty("bankNo", bankNo);
            bank.addProperty("account", account);
            bank.addProperty("bankImg", server.store(bankImg.get(0).fileName, bankImg.get(0).content));
            bank.addProperty("idCardf", server.store(idCard.get(0).fileName, idCard.get(0).content));
            List<Request.Upload> idCardBack = request.files("idCardb");
            if (!idCardBack.isEmpty()) {
                bank.addProperty("idCardb", server.store(idCardBack.get(0).fileName, idCardBack.get(0).content));
            }
            return Reply.done("收款信息修改成功");
        });
    }

    /** The supplier's funds record, with zero figures for a supplier that has none. */
    static JsonObject funds(StubServer server, String sid) {
        JsonObject funds = server.record("funds", sid);
        for (String key : new String[]{"deposit", "cash", "expenditure"}) {
            if (!funds.has(key)) {
                funds.addProperty(key, "0.00");
            }
        }
        return funds;
    }

    /** AccountAndBankInfo: the funds figures, the account's name and the bank details. */
    private static JsonObject fundsAndBank(StubServer server, Session session) {
        JsonObject info = funds(server, session.supplierId()).deepCopy();
        info.addProperty("realCd", session.account.get("realCd").getAsString());
        JsonObject bank = server.record("bank", session.supplierId());
        for (String key : new String[]{"bankName", "bankNo", "account"}) {
            info.addProperty(key, text(bank, key));
        }
        return info;
    }

    /** The amount the text names (not negative), or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() < 0 ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
