/*
 * Part of the stand-in backend server (see StubServer): delivery areas, buyers' comments and replies, supplier certification.
 */
package com.lanrolor.stub;

final class AreaCommands {

    private AreaCommands() {
    }

    static void register(final StubServer server) {
    }
}
