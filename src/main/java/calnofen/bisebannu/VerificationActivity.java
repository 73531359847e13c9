/*
 * Runs a three-step flow with two endpoints for dropdown data and one for verification. On
 * creation it loads years and, from that callback, exam types into two spinners, each backed by
 * parallel name and code lists. The verify button posts the chosen year code, exam code and roll
 * number. A successful response is written into static fields, and VerifiedRollNoActivity is
 * started with no extras and reads the student from those fields. The loading overlay is opened by
 * LoadYears and closed by LoadClasses, or by LoadYears' error callback if the years request fails.
 */
package calnofen.bisebannu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerificationActivity extends AppCompatActivity {
    CatLoadingView mView;
    Button btnVerify;
    EditText editTextRollNo;
    Spinner spinnerExamType, spinnerYear;
    /**
     * examType and examTypeCode share an index, as do examYear and examYearCode; a spinner
     * position selects the code sent to the server.
     */
    List <String> examType;
    List <String> examTypeCode;
    List <String> examYear;
    List <String> examYearCode;

    ArrayAdapter<String> yearDataAdapter;
    ArrayAdapter<String> examDataAdapter;

    /**
     * Filled inside getParams from the current selections just before the verification request is
     * sent.
     */
    String roll_no, exam_code,year;
    /**
     * Static handoff to VerifiedRollNoActivity. These fields keep the last successfully verified
     * student until the next success overwrites them, and they must be set before that activity
     * starts.
     */
    static String rool_no;
    static String name;
    static String father_name;
    static String center_code;
    static String student_image;
    static String path;

    private static String urlS = "http://portal.board.example/Services/student_verification.php";
    private static String urlYear = "http://board.example/services/get_years.php";
    private static String urlExamType = "http://board.example/services/get_exams.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        mView = new CatLoadingView();
        mView.setText("Wait...");
        examType = new ArrayList<String>();
        examTypeCode = new ArrayList<String>();
        examYear = new ArrayList<String>();
        examYearCode = new ArrayList<String>();

        btnVerify  = findViewById(R.id.buttonVerif);
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each spinner reports -1 while its list is empty. Only the spinners are checked
                // here, so an empty roll number is still sent.
                if (spinnerYear.getSelectedItemPosition() < 0 || spinnerExamType.getSelectedItemPosition() < 0)
                    Toast.makeText(getApplicationContext(), "Years or exam types not loaded: Internet Connection problem", Toast.LENGTH_LONG).show();
                else
                    VerifyStudent();
            }
        });

        editTextRollNo  = findViewById(R.id.editTextRollNoVeri );
        spinnerYear = findViewById(R.id.spinnerYearVeri);
        yearDataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, examYear);
        yearDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yearDataAdapter);
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {  }
        });

        spinnerExamType = findViewById(R.id.spinnerExamTypeVeri);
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
        LoadYears();
    }


    /**
     * Expects either the literal text "not found" or a JSON object with roll_no, name,
     * father_name, center_code, std_image and path.
     */
    private void VerifyStudent(){

        mView.show(getSupportFragmentManager(), "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String result = response.toString().trim();
                        // This endpoint uses "not found" as its no-match marker, while the
                        // dropdown endpoints use false.
                        if (!result.equals("not found")) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                rool_no = obj.getString("roll_no");
                                name = obj.getString("name");
                                father_name = obj.getString("father_name");
                                center_code = obj.getString("center_code");
                                student_image = obj.getString("std_image");
                                path = obj.getString("path");
                                System.out.println(">>>>>>>>>>>>   "+rool_no+"  " +name+"   "+father_name+"    "+ center_code+"   "+student_image+"   "+path);
                                // The Intent carries no data; the next screen reads the static
                                // fields assigned just above, so those assignments must come
                                // first.
                                Intent mainIntent = new Intent(VerificationActivity.this,VerifiedRollNoActivity.class);
                                VerificationActivity.this.startActivity(mainIntent);

                            } catch (JSONException e){
                                // Any other non-JSON reply is shown as server remarks.
                                Toast.makeText(getApplicationContext(), "Remarks: " + result, Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Student not found or Internet Connection problem! \nRemarks : " + result, Toast.LENGTH_LONG).show();
                        }
                        // Reached on both branches, so the overlay closes however the body parses.
                        mView.dismiss();
                        Log.d("response", "result : " + result);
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
                // Maps each spinner position to its code. For example, with examYear ["Year A"]
                // and examYearCode ["11"], position 0 sends year 11.
                year = examYearCode.get(spinnerYear.getSelectedItemPosition());
                exam_code = examTypeCode.get(spinnerExamType.getSelectedItemPosition());
                roll_no = editTextRollNo.getText().toString();
                params.put("year", year);
                params.put("exam_code", exam_code);
                params.put("roll_no", roll_no);
                System.out.println(year + ">>>"+ exam_code+ ">>>"+roll_no);
                return params;
            }
        };

        Vconnection.getInstance(this).addToRequestQueue(stringRequest);
    }

        // Get Classes
    private void LoadClasses(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlExamType,
            new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String result = response.toString().trim();
                if (!result.equals("false")) {
                    try {
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("*****JARRAY*****"+jArray.length());
                        for(int i = 0; i < jArray.length(); i++){
                            JSONObject json_data = jArray.getJSONObject(i);
                            examType.add(json_data.getString("name"));
                            examTypeCode.add(json_data.getString("code"));
                        }
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                    examDataAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "Student not found or Internet Connection problem" + result, Toast.LENGTH_LONG).show();
                }
                // Closes the overlay that LoadYears opened, ending the startup loading for both
                // lists.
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
                return params;
            }
        };
        Vconnection.getInstance(this).addToRequestQueue(stringRequest);
    }

    // Get Years
    private void LoadYears(){
        mView.show(getSupportFragmentManager(), "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlYear,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String result = response.toString().trim();
                        Log.d("response", "result : " + result);

                        if (!result.equals("false")) {
                            try {
                                JSONArray jArray = new JSONArray(result);
                                System.out.println("*****JARRAY*****" + jArray.length());
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject json_data = jArray.getJSONObject(i);
                                    examYear.add(json_data.getString("name"));
                                    examYearCode.add(json_data.getString("code"));
                                }
                            } catch (JSONException e){
                                e.printStackTrace();
                            }
                            yearDataAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getApplicationContext(), "Student not found or Internet Connection problem" + result, Toast.LENGTH_LONG).show();
                        }
                        // Called whether the years arrived, the body was false or parsing failed,
                        // so exam types still load and the overlay is still closed by LoadClasses.
                        LoadClasses();
                        Log.d("response", "result : " + result);
                        yearDataAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed years request the exam types are never requested, so both spinners
                // stay empty and the verify button reports the missing lists.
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

}
