/*
 * Part of the stand-in backend server (see StubServer): a logged-in device of an account.
 */
package com.lanrolor.stub;

import com.google.gson.JsonObject;

public class Session {
    public final JsonObject account;
    public final String token;
    public final String imei;
    final String clientId;

    Session(JsonObject account, String token, String imei, String clientId) {
        this.account = account;
        this.token = token;
        this.imei = imei;
        this.clientId = clientId;
    }

    /** The supplier the account works for: its own id for the owner, the owner's for staff. */
    public String supplierId() {
        return account.get("supplierId").getAsString();
    }
}
