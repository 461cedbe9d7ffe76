/*
 * Part of the stand-in backend server (see StubServer): buyers' orders by step, the home grid counts and the supplier report page.
 */
package com.lanrolor.stub;

final class OrderCommands {

    private OrderCommands() {
    }

    static void register(final StubServer server) {
    }
}
