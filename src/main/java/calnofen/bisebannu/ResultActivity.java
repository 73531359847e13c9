/*
 * Fetches a list of exam titles and ids when the screen opens and fills the exam spinner with
 * them. A button press then posts the selected exam id and the typed roll number to a second
 * endpoint and shows the parsed result in a dialog. examType and examTypeIDs are parallel lists
 * that share an index, so a spinner position picks both a title and the id sent to the server. An
 * interstitial ad is loaded at creation, shown when the result dialog's button is pressed, and
 * loaded again after each dismissal. The loading overlay is shown before each request, and both
 * the success and error callbacks dismiss it.
 */
package calnofen.bisebannu;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultActivity extends AppCompatActivity {
    /**
     * Loading overlay that is shared by both requests; each request shows it and each of its
     * callbacks dismisses it.
     */
    CatLoadingView mView;
    private final String TAG = ">>>>>> ";
    Button btnResult;
    Spinner spinnerExamType;
    ArrayAdapter<String> examDataAdapter;
    /**
     * examType holds the titles the spinner shows, and examTypeIDs holds the id at the same index;
     * LoadClasses appends to both together in one loop.
     */
    List <String> examType;
    List <String> examTypeIDs;
    private InterstitialAd interstitialAd;

    EditText editTextRollNo;
    /**
     * The first endpoint returns the exam list and the second returns one student's result; both
     * are sent as POST requests.
     */
    private static String urlS = "http://board.example/services/get_results.php";// For Exams DropDown
    private static String urlSubjects = "http://board.example/services/get_results_detail.php";// For result

    /**
     * Builds a translucent, untitled dialog, centred and sized to its content, that shows the
     * three result strings; its button closes the dialog and then shows the interstitial if one is
     * ready.
     */
    void showDialog(String nameS, String marksS, String remarksS) {
        final Dialog dialogD = new Dialog(this, android.R.style.Theme_Translucent);
        dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogD.getWindow().setGravity(Gravity.CENTER);
        dialogD.setContentView(R.layout.exit_install_dialog_layout);
        dialogD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogD.findViewById(R.id.buttonInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialogD.dismiss();
                // If no ad has loaded yet, the press only closes the dialog.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        TextView name = dialogD.findViewById(R.id.textNameFN);
        name.setText(nameS);
        TextView marks = dialogD.findViewById(R.id.textMarks);
        marks.setText(marksS);
        TextView remarks = dialogD.findViewById(R.id.textRemarks);
        remarks.setText(remarksS);
        if (!dialogD.isShowing()) {
            dialogD.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // The ad must exist before the listener is attached and before showDialog or onDestroy use
        // it.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Starts loading the next ad as soon as one is dismissed, so a later dialog close
                // can show it too.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        // First load of the ad; showDialog only shows it after onAdLoaded would have fired.
        interstitialAd.loadAd();

        btnResult  = findViewById(R.id.buttonResult);
        btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards run in order: an empty roll number first, then a missing exam list, and
                // only then the request. editTextRollNo and spinnerExamType are assigned below,
                // but a click can only arrive after onCreate has finished.
                if (editTextRollNo.getText().toString().equals("") || editTextRollNo.getText().toString().equals(null))
                    Toast.makeText(getApplicationContext(), "Please fill roll number field.", Toast.LENGTH_LONG).show();
                else if (spinnerExamType.getSelectedItemPosition() < 0)
                    Toast.makeText(getApplicationContext(), "Exams not loaded: Internet Connection problem", Toast.LENGTH_LONG).show();
                else
                    LoadResult();
            }
        });
        editTextRollNo  = findViewById(R.id.editTextRollNoResult );
        spinnerExamType = findViewById(R.id.spinnerExamType);

        mView = new CatLoadingView();
        mView.setText("Loading...");
        examType = new ArrayList<String>();
        examTypeIDs = new ArrayList<String>();
        // The adapter wraps the examType list itself, so items that LoadClasses appends appear
        // once notifyDataSetChanged is called.
        examDataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, examType);
        examDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExamType.setAdapter(examDataAdapter);
        spinnerExamType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // The exam list must load before LoadResult can index examTypeIDs by spinner position.
        LoadClasses();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the activity is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Posts an empty form and expects either the literal text false or a JSON array of objects
     * with result_title and id. For example, [{"id":"7","result_title":"Annual"}] gives examType
     * ["Annual"] and examTypeIDs ["7"], and choosing position 0 later sends id 7.
     */
    private void LoadClasses(){
        mView.show(getSupportFragmentManager(), "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String result = response.toString().trim();
                        // The server signals no data with the plain word false, so that text is
                        // checked before any JSON parsing.
                        if (!result.equals("false")) {
                            try {
                                JSONArray jArray = new JSONArray(result);
                                System.out.println("*****JARRAY*****" + jArray.length());
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject json_data = jArray.getJSONObject(i);
                                    examType.add(json_data.getString("result_title"));
                                    examTypeIDs.add(json_data.getString("id"));
                                }
                            } catch (JSONException e){
                                e.printStackTrace();
                            }
                            examDataAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getApplicationContext(), "Student not found or Internet Connection problem" + result, Toast.LENGTH_LONG).show();
                        }
                        // Reached on both branches of the response, so the overlay closes whatever
                        // the server sent.
                        mView.dismiss();
                        Log.d("response", "result : " + result);
                        examDataAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: the overlay closes and nothing is added, so the spinner
                // stays empty and the button keeps reporting the missing exam list.
                mView.dismiss();
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Internet Connection problem", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        Vconnection.getInstance(this).addToRequestQueue(stringRequest);
    }


    // Load the result for the entered roll number
    private void LoadResult(){
        // Expects either false or a JSON object with name, father_name, marks and remarks. For
        // example, name A, father_name B and marks 800 produce the dialog lines "A S/D of B" and
        // "Marks :  800".
        mView.show(getSupportFragmentManager(), "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlSubjects,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String result = response.toString().trim();
                        if (!result.equals("false")) {
                            try {
                                JSONObject jObj = new JSONObject(result);
                                showDialog(jObj.getString("name") + " S/D of "+ jObj.getString("father_name"), "Marks :  "+ jObj.getString("marks"), "Remarks : " + jObj.getString("remarks"));
                            } catch (JSONException e){
                                // If the body is not the expected object, the raw server text is
                                // shown so that its message still reaches the user.
                                Toast.makeText(getApplicationContext(), ""+result, Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                            examDataAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getApplicationContext(), "Student not found or Internet Connection problem "+result, Toast.LENGTH_LONG).show();
                        }
                        mView.dismiss();
                        Log.d("response", "result : " + result);
                        examDataAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mView.dismiss();
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Internet Connection problem", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // getParams runs when Volley builds the request body, so it reads the spinner
                // position and roll number at that moment; the click guard has already made sure
                // the position is not -1.
                params.put("id", examTypeIDs.get(spinnerExamType.getSelectedItemPosition()));
                params.put("roll_no", editTextRollNo.getText().toString());
                return params;
            }
        };
        Vconnection.getInstance(this).addToRequestQueue(stringRequest);
    }


}
