/*
 * Shows the student last stored by VerificationActivity in its static fields: name, roll number,
 * father name and centre code. It then fetches the student photo through the same Vconnection
 * queue. The photo address is built by joining the stored path and image name. If the image
 * request fails, the image view keeps its layout default.
 */
package calnofen.bisebannu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

public class VerifiedRollNoActivity extends AppCompatActivity {

    ImageView imageViewStudent;
    TextView nameTxtV, rollNoTxtV, fatherNameTxtV, centerTxtV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified_roll_no);

        imageViewStudent = findViewById(R.id.imageViewStudent);
        nameTxtV = findViewById(R.id.textStudentName);
        rollNoTxtV = findViewById(R.id.textRoll_No);
        fatherNameTxtV = findViewById(R.id.textFatherName);
        centerTxtV = findViewById(R.id.textCenterCode);
        // Reads the statics that VerificationActivity fills just before it starts this screen.
        nameTxtV.setText(VerificationActivity.name);
        rollNoTxtV.setText(VerificationActivity.rool_no);
        fatherNameTxtV.setText(VerificationActivity.father_name);
        centerTxtV.setText(VerificationActivity.center_code);

        // The path and image name are joined with nothing in between, so path must end where the
        // file name begins; for example, path "img/" and std_image "s1.jpg" give "img/s1.jpg".
        String url = VerificationActivity.path+VerificationActivity.student_image;
        ImageRequest request = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        imageViewStudent.setImageBitmap(bitmap);
                    }
                }, 0, 0, null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        Vconnection.getInstance(VerifiedRollNoActivity.this).addToRequestQueue(request);
    }
}
