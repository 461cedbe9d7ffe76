/*
 * Part of the stand-in backend server (see StubServer): customer contacts and staff members with their rights.
 */
package com.lanrolor.stub;

final class PeopleCommands {

    private PeopleCommands() {
    }

    static void register(final StubServer server) {
    }
}
