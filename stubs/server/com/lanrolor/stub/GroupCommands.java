/*
 * Part of the stand-in backend server (see StubServer): group buys and their buyers' orders.
 */
package com.lanrolor.stub;

final class GroupCommands {

    private GroupCommands() {
    }

    static void register(final StubServer server) {
    }
}
