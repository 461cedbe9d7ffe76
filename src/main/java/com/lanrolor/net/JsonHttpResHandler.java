package com.lanrolor.net;

import org.json.JSONObject;

/**
 * Reply handler for {@link XYHttpClient}. Exactly one callback runs per request, always on the
 * main thread: a 2xx reply whose body is a JSON object goes to {@link #onSuccess(int, JSONObject)},
 * any other 2xx body to {@link #onSuccess(String)}, and an error status or a network error to
 * {@link #onFailure(Throwable, String)}. Subclasses override only what they need.
 */
public class JsonHttpResHandler {

    /** A 2xx reply whose body is not a JSON object (raw text, possibly empty). */
    public void onSuccess(String content) {
    }

    /** A 2xx reply with a JSON object body, when {@link #onSuccess(int, JSONObject)} is not overridden. */
    public void onSuccess(JSONObject response) {
    }

    /** A 2xx reply with a JSON object body. By default hands it to {@link #onSuccess(JSONObject)}. */
    public void onSuccess(int statusCode, JSONObject response) {
        onSuccess(response);
    }

    /**
     * An error status (content is the reply body) or a network error (content is the error
     * message).
     */
    public void onFailure(Throwable error, String content) {
    }
}
