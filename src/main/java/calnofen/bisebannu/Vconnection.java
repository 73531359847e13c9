/*
 * Lazily builds one Volley request queue and hands it out through a synchronized getInstance, so
 * every screen adds its requests to the same queue.
 */
package calnofen.bisebannu;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The app's one Volley request queue
public class Vconnection {
    private static Vconnection mInstance;
    private RequestQueue requestQueue;

    private Vconnection(Context context) {
        // Building the queue on the application context keeps it from holding on to whichever
        // activity called first.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized Vconnection getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Vconnection(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
