/*
 * Subclasses supply only the service address through getUrl. onCreate binds an adapter over titles
 * and keeps links in a parallel list, so a tapped position indexes both, then calls LoadList.
 * LoadList posts to that address through the shared Volley queue. Its success handler either
 * parses a JSON array into both lists and refreshes the adapter, or shows a toast when the body is
 * "false". Both callbacks dismiss the loading dialog.
 */
package calnofen.bisebannu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A visitor screen: lists the titles that its board service answers ([{title, link}]) and opens a tapped entry's link
public abstract class BoardListActivity extends AppCompatActivity {
    /**
     * Loading dialog shown by LoadList before the request is queued and dismissed in both the
     * success and the error callback.
     */
    CatLoadingView mView;
    ListView listView;
    ArrayAdapter<String> dataAdapter;
    /**
     * titles backs the adapter; links holds each entry's link at the same index, so a tap position
     * from the list selects the matching link.
     */
    List <String> titles;
    List <String> links;

    /**
     * Returns the address of the service whose entries this screen lists; read once per LoadList
     * call.
     */
    abstract String getUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_list);

        mView = new CatLoadingView();
        mView.setText("Loading...");
        titles = new ArrayList<String>();
        links = new ArrayList<String>();
        listView = findViewById(R.id.listViewBoard);
        // The adapter wraps the titles list itself, so appending to titles and then calling
        // notifyDataSetChanged is enough to show new rows.
        dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // optString gives "" for an entry with no link, so tapping such a row starts
                // nothing.
                if (!links.get(position).equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position))));
                }
            }
        });
        LoadList();
    }

    private void LoadList(){
        mView.show(getSupportFragmentManager(), "");
        // POST with no body parameters; the response and error listeners run on the main thread,
        // where Volley delivers them.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Trimmed so that "false" still matches when the body carries surrounding
                        // whitespace or a newline.
                        String result = response.toString().trim();
                        if (!result.equals("false")) {
                            try {
                                JSONArray jArray = new JSONArray(result);
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject json_data = jArray.getJSONObject(i);
                                    // getString throws when an entry has no title, before its link
                                    // is added, so the two lists stay the same length. The loop
                                    // stops at that entry while the earlier entries are kept.
                                    titles.add(json_data.getString("title"));
                                    links.add(json_data.optString("link"));
                                }
                            } catch (JSONException e){
                                e.printStackTrace();
                            }
                            // Runs after the catch as well, so a partly parsed array still shows
                            // the rows read before the failure.
                            dataAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getApplicationContext(), "Nothing found or Internet Connection problem", Toast.LENGTH_LONG).show();
                        }
                        mView.dismiss();
                        Log.d("response", "result : " + result);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error ends the loading dialog the same way as a response, but
                // with its own toast.
                mView.dismiss();
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Internet Connection problem", Toast.LENGTH_LONG).show();
            }
        });
        // The single app-wide queue from Vconnection sends the request.
        Vconnection.getInstance(this).addToRequestQueue(stringRequest);
    }
}
