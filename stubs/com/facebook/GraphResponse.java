// Stand-in for the Facebook SDK's GraphResponse (the Graph API can't be reached here): the answer to a request.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }
}
