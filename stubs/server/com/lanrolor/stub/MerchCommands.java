/*
 * Part of the stand-in backend server (see StubServer): goods, their categories, units and pictures, the barcode product page.
 */
package com.lanrolor.stub;

final class MerchCommands {

    private MerchCommands() {
    }

    static void register(final StubServer server) {
    }
}
