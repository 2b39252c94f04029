// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
package com.talnelix.backend;

import java.util.Map;

final class BackendAccount {

    private BackendAccount() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
    }
}
