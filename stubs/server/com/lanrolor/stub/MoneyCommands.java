/*
 * Part of the stand-in backend server (see StubServer): the bill book, funds, transactions, withdrawals and bank details.
 */
package com.lanrolor.stub;

final class MoneyCommands {

    private MoneyCommands() {
    }

    static void register(final StubServer server) {
    }
}
